/*
 * Converts app values into display strings: lists joined with single spaces, calorie counts scaled
 * between cal and Kcal, a summary that joins text, a level label and calories, a two-line text
 * preview that may end in "...更多", and second or millisecond counts shown as minutes, hours or
 * colon-separated spans. Every method is static and keeps no state, and covertTimeLevelKcl builds
 * on coverKcal.
 */
package com.zalsafen.mirror.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;

import java.util.List;

/**
 * 字符串转换中心，用于规范一些数据的类型转换
 */

public class StringConvertCentre {
    /**
     * 将器械列表数据转换为字符串
     */
    public static String convertInstrument(List<InstrumentBean> datas){
        // Null or empty lists give an empty string, not null.
        if(datas==null||datas.size()==0){
            return "";
        }
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < datas.size();i++) {
            // The last name gets no trailing space, so names a, b and c yield "a b c".
            if (i == datas.size() - 1){
                result.append(datas.get(i).getName());
            }else {
                result.append(datas.get(i).getName() + " ");
            }
        }
        return result.toString();
    }

    /**
     * Uses the same joining rule as convertInstrument but over plain strings: ["x","y"] gives "x
     * y", and null or empty gives "".
     */
    public static String convertPurpose(List<String> datas){
        if(datas==null||datas.size()==0){
            return "";
        }
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < datas.size();i++) {
            if (i == datas.size() - 1){
                result.append(datas.get(i));
            }else {
                result.append(datas.get(i) + " ");
            }
        }
        return result.toString();
    }

    /**
     * 将int整型的kcl转换
     */
    public static String coverKcal(int kcl) {
        //传入的消耗转化中心内的单位都换成了cal
        return kcl > 1000 ? kcl / 1000 + "Kcal":
                 kcl + "cal";
    }

    /**
     * 1000以上使用Kcal为单位，1000以下使用cal为单位
     */
    public static String[] coverKcalArray(int kcl){
        String[] result=new String[2];
        // Only values strictly above 1000 switch to Kcal, with integer division, so 1999 gives
        // {"1","Kcal"} and 1000 stays {"1000","cal"}. Index 0 holds the number and index 1 the
        // unit, matching coverKcal's string.
        if(kcl>1000){
            result[0]=String.valueOf(kcl / 1000);
            result[1]="Kcal";
        }else{
            result[0]=String.valueOf(kcl);
            result[1]="cal";
        }
        return result;
    }

    /**
     * 将Str的一些字符串拼接起来
     */
    public static String covertTimeLevelKcl(String str, int level, int kcl){
        // The level label is looked up by index and cast to String, and the pieces are joined with
        // " . ", so kcl 2500 makes the result end in " . 2Kcal".
        String strLevel= (String) LookupTables.levelNames.get(level);
        String strKcl=coverKcal(kcl);
        str=str+" . "+strLevel+" . "+strKcl;
        return str;
    }

    /**
     * @param str
     * @param textView    绘制文本的画笔
     * @param shouldWidth text所在的view能占满时的宽度
     * @return
     */
    public static String get2LinesAndMoreString(String str, TextPaint textView, int shouldWidth) {
        String newStr = "";
        if (str == null || "".equals(str)) {
            return newStr;
        }
        // The text is laid out at the full view width only to measure it. getLineEnd(0) is the
        // number of characters that fit on the first line, and every later check assumes each line
        // holds that same number.
        StaticLayout staticLayout1 = new StaticLayout(str, textView, shouldWidth, Layout.Alignment
                .ALIGN_NORMAL, 1.0f, 0.0f, false);
        //获得一行能放的字符数
        int lineSize = staticLayout1.getLineEnd(0);

        // The 5 is the length of the "...更多" suffix. Text that fits within two lines together with
        // the suffix is returned whole with the suffix added: with lineSize 20, a 30-character
        // text becomes the text plus "...更多".
        if (str.length() + 5 < lineSize) {//文本一行一字,多字1行情况处理
            return str + "...更多";
        }
        if (str.length() + 5 < lineSize * 2) {
            return str + "...更多";
        }
        //超过两行时截取两行能放的字符数减去5个字符，再加“...更多”
        if (str.length() > 2 * lineSize) {
            // Longer text is cut to 2 * lineSize - 5 characters so the suffix fills the gap:
            // lineSize 20 and length 50 give the first 35 characters plus "...更多".
            newStr = str.substring(0, 2 * lineSize - 5) + "...更多";
        } else {
            // Lengths from 2 * lineSize - 5 through 2 * lineSize (35 to 40 when lineSize is 20)
            // are returned unchanged, with no suffix.
            newStr = str;
        }
        return newStr;
    }

    /**
     * 根据时间秒，展示为 xx小时xx分
     */
    public static String getHour(String time){

        // Integer.parseInt throws NumberFormatException for non-numeric input. Division is
        // integer, so seconds are truncated, not rounded: "150" gives "2分", "3900" gives "1小时5分",
        // and "7200" gives "2小时" because a zero minute part is dropped.
        Integer Time=Integer.parseInt(time);
        String test="";
        if (Time<3600){
            test = Math.round(Time / 60) +"分";
        }else {
                int hour=Math.round(Time/3600);
                int min=Math.round((Time-hour*3600)/60);
                test=hour+"小时"+(min==0? "": min+"分");
        }
        return test;
    }
    /**
     * 根据时间秒，展示为 xx小时xx分钟
     */
    public static String getTime(int Time){

        // Leftover seconds are truncated and minutes are always shown: 3725 gives "1小时2分钟" and 59
        // gives "0分钟".
        int hour=Time/3600;
        int min=(Time-hour*3600)/60;
        String test="";
        if (hour>0){
            test=hour+"小时"+min+"分钟";

        }else {
            test=min+"分钟";

        }
        return test;
    }
    //21:23
    public static String getmin(String Time){
        String test="";
        String test2="";
        // Minutes are not folded into hours, so 6000 gives "100:00". 125 gives "02:05" and 45
        // gives "00:45".
        int min = Integer.parseInt(Time) / 60;
        int s= Integer.parseInt(Time)%60;
        test2=s>=10? String.valueOf(s): "0"+String.valueOf(s);
        int time=Integer.parseInt(Time) / 60;
        if (time>0){
            if (min<10){
                test="0"+min+":"+test2;
            }
                else {
                test=min+":"+test2;

            }
            }else{
            test="00:"+test2;
        }
        return test;
    }

    /**
     * 毫秒转换成天、小时、分钟、秒
     * @param millis 毫秒值
     * @param precision 精度（1:天，2:小时，3:分钟，4:秒）
     * @return 如1:30:
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        // A precision below 1 returns null and one above 4 is treated as 4. Every unit is a colon,
        // so the output is a colon-terminated run of numbers.
        if (precision <= 0) return null;
        precision = Math.min(precision, 4);
        String[] units = {":", ":", ":", ":"};
        if (millis == 0) return "0" + units[precision - 1];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        int[] unitLen = {86400000, 3600000, 60000, 1000};
        // A span shorter than the smallest unit shown returns "0:", and any minus sign already
        // appended is discarded.
        if (millis < unitLen[precision - 1]) return "0" + units[precision - 1];
        for (int i = 0; i < precision; i++) {
            // Units that come out as zero are skipped, and any remainder below the last unit is
            // dropped: 3661000 ms at precision 4 gives "1:1:1:", while 3601000 gives "1:1:".
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

}
