/*
 * Converts between bytes and lowercase hex strings, binary strings and 16- or 32-bit integers in
 * either byte order, and computes a one-byte XOR checksum. Byte order is set per method rather
 * than by suffix, so each method states which byte is most significant. The methods are stateless
 * and share only the HEX_CHAR table.
 */
package com.zalsafen.mirror.utils;

public class BytesUtil {

    private static final char[] HEX_CHAR = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * b >>> 4 promotes b to int with sign extension, and the & 15 mask keeps only the nibble, so
     * -1 becomes "ff".
     */
    public static String byte2Hex(byte b) {
        return new String(new char[]{HEX_CHAR[b >>> 4 & 15], HEX_CHAR[b & 15]});
    }

    /**
     * Reads the byte as unsigned; (byte) 0xFF gives 255.
     */
    public static int byteToHexToInt(byte letter) {
        return hexToInt(byte2Hex(letter));
    }

    /**
     * Treats the array as a big-endian unsigned number; {0x01, 0x00} gives 256. More than eight
     * hex digits, or eight digits starting above 7, overflow int and make parseInt throw
     * NumberFormatException.
     */
    public static int byteToHexToInt(byte[] letter) {
        return hexToInt(bytes2Hex(letter));
    }

    /**
     * buf[pos] is the least significant byte, and four bytes from pos are needed; {0x01, 0x02,
     * 0x03, 0x04} gives 0x04030201.
     */
    public static int byteToInt_HL(byte[] buf, int pos) {
        int n1 = (buf[pos + 3] & 255) << 24 & -16777216;
        int n2 = (buf[pos + 2] & 255) << 16 & 16711680;
        int n3 = (buf[pos + 1] & 255) << 8 & '\uff00';
        int n4 = buf[pos + 0] & 255;
        return n1 | n2 | n3 | n4;
    }

    /**
     * buf[pos] is the low byte; {0x34, 0x12} gives 0x1234.
     */
    public static short byteToShort_HL(byte[] buf, int pos) {
        int n1 = buf[pos + 1] << 8 & '\uff00';
        int n2 = buf[pos] & 255;
        short ret = (short) (n1 | n2);
        return ret;
    }

    /**
     * Here buf[pos] is the high byte; {0x12, 0x34} gives 0x1234.
     */
    public static short byteToShort_LH(byte[] buf, int pos) {
        int n1 = buf[pos] << 8 & '\uff00';
        int n2 = buf[pos + 1] & 255;
        short ret = (short) (n1 | n2);
        return ret;
    }

    /**
     * Returns the digit's index in the uppercase table, so either case works and any non-hex
     * character gives -1.
     */
    private static int toByte(char c) {
        String str = "0123456789ABCDEF";
        return (byte) str.indexOf(Character.toUpperCase(c));
    }

    /**
     * Leading zeros are dropped; "0A" gives "1010".
     */
    public static String num16ToBinstr(String s) {
        int b = Integer.parseInt(s, 16);
        String binstr = Integer.toBinaryString(b);
        return binstr;
    }

    public static String num16ToBinstr(byte letter1, byte letter2) {
        int b = Integer.parseInt(byte2Hex(letter1) + byte2Hex(letter2), 16);
        String binstr = Integer.toBinaryString(b);
        return binstr;
    }


    /**
     * Needs at least one byte; {0x01, 0x02, 0x04} gives 0x07.
     */
    public static byte getXor(byte[] datas) {

        byte temp = datas[0];

        for (int i = 1; i < datas.length; i++) {
            temp ^= datas[i];
        }
        return temp;
    }

    public static int hexToInt(String hexString) {
        return Integer.parseInt(hexString, 16);

    }

    /**
     * The first byte is low and the second high, read unsigned; {0x34, 0x12} gives 4660.
     */
    public static int bytes2Int(byte[] buf) {
        int n1 = buf[0] & 255;
        int n2 = (buf[1] & 255) << 8;
        return n1 | n2;
    }
    /**
     * Signed 16-bit value with buf as the high byte; (0x12, 0x34) gives 4660 and (0xFF, 0xFE)
     * gives -2.
     */
    public static int byteToBinToDec(byte buf,byte buf1) {
        short x = (short) (0 ^ buf);
        x = (short)(x << 8);
        x = (short) (x ^ (buf1 & 0xff));
        return x;
    }

    public static String bytes2Hex(byte[] bts) {
        char[] chars = new char[bts.length * 2];
        int i = 0;
        for (byte b : bts) {
            chars[i++] = HEX_CHAR[b >>> 4 & 15];
            chars[i++] = HEX_CHAR[b & 15];
        }
        return new String(chars);
    }

    /**
     * Two characters make one byte, the first as the high nibble; "1A" gives 0x1A. A trailing odd
     * character is ignored.
     */
    public static byte[] hexStringToByte(String hex) {
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(chars[pos]) << 4);
            result[i] = (byte) (result[i] | (byte) toByte(chars[pos + 1]));
        }
        return result;
    }

    /**
     * Writes the low byte first; 0x12345678 becomes 78 56 34 12 in buf[pos] to buf[pos+3].
     */
    public static void intToByte_LH(int n, byte[] buf, int pos) {
        buf[pos + 0] = (byte) (n & 255);
        buf[pos + 1] = (byte) (n >> 8 & 255);
        buf[pos + 2] = (byte) (n >> 16 & 255);
        buf[pos + 3] = (byte) (n >> 24 & 255);
    }

    /**
     * 0x1234 gives {0x34, 0x12}, while shortTobytes2HL gives {0x12, 0x34}.
     */
    public static byte[] shortTobytes2LH(short value) {
        byte[] src = new byte[2];
        src[0] = (byte) (value & 0xFF); // 低位字节
        src[1] = (byte) ((value & 0xFF00) >> 8); // 高位字节
        return src;
    }

    public static byte[] shortTobytes2HL(short value) {
        byte[] src = new byte[2];
        src[1] = (byte) (value & 0xFF); // 低位字节
        src[0] = (byte) ((value & 0xFF00) >> 8); // 高位字节
        return src;
    }

    public static void shortToByte_LH(short n, byte[] buf, int pos) {
        buf[pos + 0] = (byte) (n & 255);
        buf[pos + 1] = (byte) (n >> 8 & 255);
    }

    /**
     * Formats the value as little-endian hex pairs and drops high zero bytes, keeping at least two
     * pairs; 0x05 gives "0500" and 0x123456 gives "563412". Each loop pass moves one more byte
     * from temp2 into low_str. The first pass skips the shift because temp2 already starts one
     * byte down.
     */
    public static String lowHigh(int sourceData) {
        int num = 0;
        int temp2 = sourceData >>> 8;
        String high_str = Integer.toHexString(temp2);
        String low_str = String.format("%02x", sourceData & 0xff);
        while (high_str.length() > 2) {
            num++;
            if (num > 1) {
                temp2 = temp2 >>> 8;
            }
            high_str = Integer.toHexString(temp2 >>> 8);
            low_str = low_str + String.format("%02x", temp2 & 0xff);
        }
        high_str = high_str.length() < 2 ? ("0" + high_str) : high_str;
        low_str = low_str.length() < 2 ? ("0" + low_str) : low_str;

        String sb = low_str + high_str;
        return sb;
    }
    /**
     * Big-endian counterpart of lowHigh; 0x05 gives "0005" and 0x123456 gives "123456".
     */
    public static String highLow(int sourceData) {
        int num = 0;
        int temp2 = sourceData >>> 8;

        String high_str = Integer.toHexString(temp2);
        String low_str = String.format("%02x", sourceData & 0xff);

        while (high_str.length() > 2) {
            num++;
            if (num > 1) {
                temp2 = temp2 >>> 8;
            }

            high_str = Integer.toHexString(temp2 >>> 8);
            low_str = String.format("%02x", temp2 & 0xff) + low_str;
        }
        high_str = high_str.length() < 2 ? ("0" + high_str) : high_str;
        low_str = low_str.length() < 2 ? ("0" + low_str) : low_str;
        String sb = high_str + low_str;
        return sb;
    }

}
