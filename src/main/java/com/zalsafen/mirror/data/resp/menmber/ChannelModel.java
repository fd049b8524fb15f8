/*
 * Defines a serializable purchase option whose public fields are set by its single constructor,
 * which takes all seven values in declaration order.
 */
package com.zalsafen.mirror.data.resp.menmber;

import java.io.Serializable;

public class ChannelModel implements Serializable {

    /**
     * type is a plain int; the constructor does not check it against these four consecutive
     * constants, 1001 to 1004.
     */
    public static final int ONE = 1001;
    public static final int TWO = 1002;
    public static final int THREE = 1003;
    public static final int FOUR = 1004;

    public int type;
    public String id;
    public String name;
    public String price;
    public String market_price;
    public String unit_price;
    public String unit;

    public ChannelModel(int type, String id, String name, String price, String market_price, String unit_price, String unit) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.price = price;
        this.market_price = market_price;
        this.unit_price = unit_price;
        this.unit = unit;
    }
}
