/*
 * Holds app-wide static lookup data: integer-to-display-name maps filled in static blocks, groups
 * of int constants declared as interfaces, a shared mutable current course, and fonts loaded from
 * assets.
 */
package com.zalsafen.mirror;

import android.graphics.Typeface;

import com.zalsafen.mirror.data.transmit.CourseAssembleModel;

import java.util.HashMap;
import java.util.Map;

public class LookupTables {

    // --- 显示名称映射表 ---
    public static Map<Integer, String> levelNames = new HashMap<>();
    static {
        // Only keys 1 to 3 are filled; get with any other key returns null.
        levelNames.put(1, "初级");
        levelNames.put(2, "中级");
        levelNames.put(3, "高级");
    }

    // --- 显示名称映射表 ---
    public static Map<Integer, String> chargeNames = new HashMap<>();
    static {
        // There is no entry for 2, so get(2) returns null and callers must handle the gap.
        chargeNames.put(1, "免费");
        chargeNames.put(3, "VIP");
    }

    public interface PriorityLevels {
        int LEVEL_A = 1;
        int LEVEL_B = 2;
        int LEVEL_C = 3;
    }

    public interface OrderValues {
        int FIRST = 0;
        int SECOND = 1;
    }

    public interface StatusCodes {
        int STATUS_A = 1;
        int STATUS_B = 2;
        int STATUS_C = 3;
    }

    // --- 显示名称映射表 ---
    public static Map<Integer, String> yesNoNames = new HashMap<>();
    static {
        // Keys follow the same 1/0 numbering as FlagValues and ToggleValues.
        yesNoNames.put(1, "是");
        yesNoNames.put(0, "否");
    }

        public interface FlagValues {
        int FLAG_SET = 1;
        int FLAG_CLEAR = 0;
    }

    public interface ItemTypes {
        int TYPE_A = 1;
        int TYPE_B = 2;
        int TYPE_C = 3;
        int TYPE_D = 4;
    }

        public interface ToggleValues {
        int ON = 1;
        int OFF = 0;
    }

    /**
     * Public and non-final, so any class can change it at run time.
     */
    public static int cutoffTimestamp = 1619841600;

    // --- 共享参考状态 ---
    public static CourseAssembleModel currentCourse;

    public interface FontFaces {
        /**
         * These load when FontFaces is first used, through MirrorApplication.getInstance(), so
         * they depend on onCreate having stored the running application first.
         */
        public static Typeface dinCondRegular = Typeface.createFromAsset(MirrorApplication.getInstance().getAssets(), "DINCond-Regular.otf");
        public static Typeface dinCondBold = Typeface.createFromAsset(MirrorApplication.getInstance().getAssets(), "DINCond_Bold.otf");
        public static Typeface dinCondAlt = Typeface.createFromAsset(MirrorApplication.getInstance().getAssets(), "DINCoud.otf");
        public static Typeface helveticaBold = Typeface.createFromAsset(MirrorApplication.getInstance().getAssets(), "Helvetica_Bold.otf");
    }
}
