/*
 * Parses the price with BigDecimal and formats its double value through DecimalUtils; null or
 * unparsable input such as "1,000" or " 12" comes back unchanged.
 */
package com.lib.utils.format;

import com.lib.utils.math.DecimalUtils;

import java.math.BigDecimal;

/**
 * 价格显示：去掉多余的小数位，无法解析时原样返回
 */
public class MoneyFormatter {
    public static String format(String price) {
        try {
            return DecimalUtils.format(new BigDecimal(price).doubleValue());
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }
}
