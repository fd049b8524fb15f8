/*
 * Decimal arithmetic helpers. The double versions turn each operand into a BigDecimal, compute,
 * and return the result as a double; the BigDecimal versions work on their arguments directly.
 * Division and rounding use ROUND_HALF_UP at a given scale and throw IllegalAccessException for a
 * negative scale. format renders a double with at most two fraction digits.
 */
package com.lib.utils.math;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalUtils {

    /**
     * 加减乘除方法
     * @param v1
     * @param v2
     * @return
     */
    public static double add2(double v1, double v2) {
        // new BigDecimal(double) takes the exact binary value of the double, so the result is that
        // exact sum rounded once to a double. NaN or infinite inputs throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.add(b2).doubleValue();
    }

    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static BigDecimal add3(BigDecimal v1, BigDecimal v2) {
        return v1.add(v2);
    }

    public static BigDecimal multiply3(BigDecimal v1, BigDecimal v2) {
        return v1.multiply(v2);
    }

    public static BigDecimal subtract3(BigDecimal v1, BigDecimal v2) {
        return v1.subtract(v2);
    }

    /**
     * @param v1
     * @param v2
     * @param scale 小数位 0表示整数，如果传递负数，则抛出异常
     * @return
     */
    public static double divide2(double v1, double v2, int scale) throws IllegalAccessException {
        // The scale check runs before any conversion. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        // Example: divide2(2, 3, 2) gives 0.666… rounded HALF_UP to 0.67, and scale 0 gives 1.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     *
     * @param v1
     * @param v2
     * @param scale 小数位 0表示整数，如果传递负数，则抛出异常
     * @return
     */
    public static BigDecimal divide3(BigDecimal v1, BigDecimal v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Scale 0 gives a whole number, for example 7 divided by 2 gives 4 under HALF_UP.
        return v1.divide(v2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static double round(double v, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Example: 1.25 is exact in binary, so round(1.25, 1) gives 1.3.
        BigDecimal b = new BigDecimal(Double.valueOf(v)).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }

    public static double round(BigDecimal bigDecimal, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }

        // The BigDecimal is rounded as given, so round(new BigDecimal("2.345"), 2) gives 2.35 with
        // no binary conversion of the input.
        BigDecimal b = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }

    public static String format(double num) {
        // The instance uses the default locale, so the decimal separator follows the device
        // locale.
        DecimalFormat mFormat = (DecimalFormat) DecimalFormat.getInstance();
        // The "#" digits drop trailing zeros, and the pattern has no grouping: 3.10 formats as
        // "3.1" and 12.0 as "12". Extra fraction digits are rounded with DecimalFormat's default
        // HALF_EVEN mode.
        mFormat.applyPattern("####.##");
        return String.valueOf(mFormat.format(num));
    }

}
