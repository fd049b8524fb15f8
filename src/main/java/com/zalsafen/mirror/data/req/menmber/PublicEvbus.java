/*
 * Message object with a fixed type tag and four mutable string slots, all set by the single
 * constructor.
 */
package com.zalsafen.mirror.data.req.menmber;

public class PublicEvbus {
    public final String type;
    public String number,string,strings,stringss;

    public PublicEvbus(String type, String number, String string, String strings, String stringss) {
        this.type = type;
        this.number = number;
        this.string = string;
        this.strings = strings;
        this.stringss = stringss;
    }
}
