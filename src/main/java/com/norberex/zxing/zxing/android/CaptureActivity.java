/*
 * Scans a code and returns its text to the activity that started this screen. onCreate reads the
 * optional ZxingConfig extra, sets up the viewfinder and album button, and registers for surface
 * events. surfaceCreated opens the camera and sends each preview frame to onPreviewFrame;
 * surfaceDestroyed releases the camera. Live frames and album pictures are both decoded by
 * CodeDecoder, and text found by either goes to handleDecode, which sets RESULT_OK with the text
 * and finishes.
 */
package com.norberex.zxing.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norberex.reuse.R;
import com.norberex.zxing.zxing.bean.ZxingConfig;
import com.norberex.zxing.zxing.decode.CodeDecoder;

import java.io.InputStream;

/**
 * The scan screen: reads codes from the camera preview, or from a picture picked from the
 * album, and returns the text as the "codedContent" extra.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String CODED_CONTENT = "codedContent";
    private static final int REQUEST_ALBUM = 10;
    private Camera camera;
    private ZxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_activity_capture);
        // Without the extra, defaults are used, so config is non-null from here on.
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        // 0 means no colour resource was set; otherwise it becomes the viewfinder's background.
        if (config.getReactColor() != 0) {
            findViewById(R.id.viewfinder_view).setBackgroundResource(config.getReactColor());
        }
        // With full-screen scan, the default, the viewfinder is hidden. Frames are decoded whole
        // in both cases.
        findViewById(R.id.viewfinder_view).setVisibility(config.isFullScreenScan() ? View.GONE : View.VISIBLE);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        TextView album = findViewById(R.id.albumTv);
        album.setVisibility(config.isShowAlbum() ? View.VISIBLE : View.GONE);
        album.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM));
        SurfaceView preview = findViewById(R.id.preview_view);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() takes the first back-facing camera. A null return or any failure
            // leaves camera null and shows no preview.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The callback is cleared before release so no frame arrives for a released camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames are read as NV21 at the current preview size. Decoding runs on the main thread,
        // where the camera was opened.
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = CodeDecoder.decode(data, size.width, size.height);
        if (text != null) {
            handleDecode(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result without an image uri.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picture is decoded at full size, which is why OutOfMemoryError is caught along with
        // exceptions.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A stream that doesn't decode to a bitmap counts as a failed scan, the same as a
            // picture without a code. Both cases show the failure tip and keep the screen open.
            String text = bitmap == null ? null : CodeDecoder.decode(bitmap);
            if (text != null) {
                handleDecode(text);
            } else {
                ((TextView) findViewById(R.id.tipTv)).setText(R.string.zxing_scan_failed);
            }
        } catch (Exception | OutOfMemoryError e) {
            ((TextView) findViewById(R.id.tipTv)).setText(R.string.zxing_scan_failed);
        }
    }

    /** Returns the scanned text to the caller. */
    public void handleDecode(String text) {
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        finish();
    }
}
