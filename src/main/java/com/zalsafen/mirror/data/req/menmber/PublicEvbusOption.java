/*
 * Message pairing a fixed type tag with an Option list; the constructor stores the list reference
 * without copying it.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.zalsafen.mirror.mvp.ui.person.bean.Option;

import java.util.List;

public class PublicEvbusOption {
    public final String type;
    public final List<Option> optionList;
    public PublicEvbusOption(String type, List<Option> optionList) {
        this.type = type;
        this.optionList = optionList;
    }
}
