/*
 * Static helpers that turn doubles into display strings with fixed decimal places, round them to
 * one or two decimals, and add two values using decimal rather than binary arithmetic.
 */
package com.zalsafen.mirror.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DoubleFormatTools {

        /**
         * DecimalFormat rounds half-even by default and uses the default locale's decimal
         * separator, so 0.25 gives "0.2"; one integer digit is always kept, so 0.04 gives "0.0".
         */
        public static String format1points(double d) {
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");
            return decimalFormat.format(d);
        }

        public static String format2points(double d) {
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            return decimalFormat.format(d);
        }
        /**
         * The two mandatory integer digits pad small values, so 5.3 becomes "05.30" while 123.4
         * stays "123.40".
         */
        public static String format2point2(double d) {
            DecimalFormat decimalFormat = new DecimalFormat("######00.00");
            return decimalFormat.format(d);
        }

        public static double format1pointToDouble(double value) {
            // new BigDecimal(double) keeps the exact binary value before rounding half-up, so
            // 1.25, exact in binary, becomes 1.3, while a value stored slightly below its decimal
            // form rounds down.
            BigDecimal b = new BigDecimal(value);
            return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        public static double format2pointToDouble(double value) {
            // Example: 2.675 is stored as 2.67499…, so this returns 2.67.
            BigDecimal b = new BigDecimal(value);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    public static  double add(double v1, double v2){
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3 rather
        // than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
