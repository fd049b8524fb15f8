// Stand-in for PictureSelector 2.2.x: the options of one pick. forResult starts no gallery of its own:
// it starts the system camera (MediaStore.ACTION_IMAGE_CAPTURE) or content picker (ACTION_GET_CONTENT,
// multiple unless selectionMode is SINGLE) for result with the given request code, so the chosen file
// comes back to the caller's onActivityResult as the intent's data. compress, minimumCompressSize,
// isGif and isCamera are kept but not applied (there is no gallery or compressor here).
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {
    private static final int SINGLE = 1;
    private static final int MULTIPLE = 2;

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = MULTIPLE;
    private boolean compress;
    private int minimumCompressSize;
    private boolean isGif;
    private boolean isCamera = true;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(mimeType == 2 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == 1 ? "image/*" : mimeType == 2 ? "video/*" : mimeType == 3 ? "audio/*" : "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != SINGLE);
        }
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
