// Stand-in for PictureSelector 2.2.x: the media kinds a PictureSelector can pick (0 all, 1 image,
// 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
