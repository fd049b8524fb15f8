/*
 * Launches PictureSelector's camera or image gallery from an activity or a fragment, limited to
 * images, and hands the chosen media back through the caller's result callback. The gallery
 * variants exclude GIFs and the in-gallery camera entry, and they compress unless told not to.
 */
package com.zalsafen.mirror.utils;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Every builder chain in this class ends with forResult(188).
 */
public class TakePhotoTools {
    public static void TakePhoto(AppCompatActivity mContext) {
        PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    public static void getPic(AppCompatActivity mContext) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .compress(true)
                .minimumCompressSize(100)
                .isGif(false)
                .isCamera(false)
                .forResult(188);
    }

    /**
     * This variant omits the compress(true) and minimumCompressSize(100) calls that the activity variant makes.
     */
    public static void TakePhoto(Fragment fragment) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .forResult(188);
    }

    /**
     * isCompress is unboxed into compress(boolean), so it must not be null. The other settings
     * match getPic(AppCompatActivity).
     */
    public static void getPic(AppCompatActivity mContext,Boolean isCompress) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .compress(isCompress)
                .minimumCompressSize(100)
                .isGif(false)
                .isCamera(false)
                .forResult(188);
    }
    /**
     * This is the fragment counterpart of getPic(AppCompatActivity) with the same settings, so the
     * fragment, not its activity, receives the result.
     */
    public static void getPic(Fragment fragment) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .compress(true)
                .minimumCompressSize(100)
                .isGif(false)
                .isCamera(false)
                .forResult(188);
    }
}
