package com.zalsafen.mirror.utils;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.luck.picture.lib.c_2;
import com.luck.picture.lib.config.b_2;

/**
 * Every builder chain in this class ends with b(188).
 */
public class TakePhotoTools {
    public static void TakePhoto(AppCompatActivity mContext) {
        c_2.a(mContext)
                .a(b_2.c())
                .b(true)
                .f(100)
                .b(188);
    }

    public static void getPic(AppCompatActivity mContext) {
        c_2.a(mContext)
                .b(b_2.c())
                .h(1)
                .b(true)
                .f(100)
                .i(false)
                .g(false)
                .b(188);
    }

    /**
     * This variant omits the b(true) and f(100) calls that the activity variant makes.
     */
    public static void TakePhoto(Fragment fragment) {
        c_2.a(fragment)
                .a(b_2.c())
                .b(188);
    }

    /**
     * Same chain as getPic(AppCompatActivity), except that isCompress replaces the fixed true.
     */
    public static void getPic(AppCompatActivity mContext,Boolean isCompress) {
        c_2.a(mContext)
                .b(b_2.c())
                .h(1)
                .b(isCompress)
                .f(100)
                .i(false)
                .g(false)
                .b(188);
    }
    public static void getPic(Fragment fragment) {
        c_2.a(fragment)
                .b(b_2.c())
                .h(1)
                .b(true)
                .f(100)
                .i(false)
                .g(false)
                .b(188);
    }
}
