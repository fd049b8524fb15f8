// Stand-in for zxing-library 1.1.x: the display metrics ZXingLibrary.initDisplayOpinion records
// (ViewfinderView sizes its strokes from density).
package com.uuzuche.lib_zxing;

public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenhightPx;
    public static float density;
}
