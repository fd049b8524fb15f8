// Stand-in for zxing-library 1.1.x: the scanner fragment. It inflates the layout given by
// CodeUtils.setFragmentArgs, which must hold a SurfaceView with id preview_view and a ViewfinderView with
// id viewfinder_view (ids are looked up by name in the app's resources). When that surface exists and
// a camera opens, it previews and decodes preview frames one at a time (zxing core MultiFormatReader);
// a frame without a code is simply followed by the next one.
// Without a camera (Robolectric), hand it a frame with decodeFrame(Bitmap): a code found calls
// AnalyzeCallback.onAnalyzeSuccess(frame, text), none calls onAnalyzeFailed().
// After a success, decoding pauses (frames handed in are ignored) until restartPreviewAndDecode().
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean decoding = true;
    private Camera camera;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
        int previewId = getResources().getIdentifier("preview_view", "id", getContext().getPackageName());
        SurfaceView preview = (SurfaceView) view.findViewById(previewId);
        preview.getHolder().addCallback(this);
        return view;
    }

    /** Decodes one frame; see the top comment. */
    public void decodeFrame(Bitmap frame) {
        if (!decoding) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = decode(new RGBLuminanceSource(width, height, pixels));
        if (result != null) {
            decoding = false;
            analyzeCallback.onAnalyzeSuccess(frame, result.getText());
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    /** Resumes decoding after a success. */
    public void restartPreviewAndDecode() {
        decoding = true;
        requestPreviewFrame();
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void requestPreviewFrame() {
        if (camera != null && decoding) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        Result result = decode(source);
        if (result == null) {
            requestPreviewFrame();
            return;
        }
        decoding = false;
        Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            camera.release();
            camera = null;
            return;
        }
        camera.startPreview();
        requestPreviewFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
