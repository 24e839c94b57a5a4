/*
 * Opens a full-screen image viewer and saves images to storage, as one shared instance.
 * getImagePreview fills the shared ImagePreview builder with fixed defaults, then each show
 * overload adds its images and calls start. saveByBitmap writes a bitmap into the app's external
 * files directory. saveByFile copies an image file into public storage: through MediaStore on
 * Android Q and up, and by direct file copy plus a media scan below that. saveByFile reads its
 * folder name from the ImagePreview singleton, the value getImagePreview last set.
 */
package com.norberex.preview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norberex.preview.bean.ImageInfo;
import com.norberex.preview.tool.file.ProViewFileUtils;
import com.norberex.preview.tool.file.SingleMediaScanner;
import com.norberex.preview.tool.image.ImageUtil;
import com.norberex.preview.tool.ui.PreViewToastUtil;
import com.norberex.preview.view.listener.OnBigImageClickListener;
import com.norberex.preview.view.listener.OnBigImageLongClickListener;
import com.norberex.preview.view.listener.OnBigImagePageChangeListener;
import com.norberex.preview.view.listener.OnOriginProgressListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.ResourceUtils;

public class ImagePreviewManager {

    //单例
    public static ImagePreviewManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    private ImagePreviewManager() {
    }

    public static class SingleInstance {
        static ImagePreviewManager INSTANCE = new ImagePreviewManager();

        private SingleInstance() {
        }
    }

    /**
     * Creates an empty .nomedia marker in the app cache directory if it is missing, so Android
     * media scanners skip that folder; an IOException is swallowed and leaves no marker.
     */
    private void noMediaFile() {
        File file = new File(ResourceUtils.getApplication().getCacheDir().getAbsolutePath(), "/" + ".nomedia");
        try {
            if (!file.exists()) {
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            file.getPath();
        } catch (IOException iOException) {
        }
    }

    /**
     * Returns the process-wide ImagePreview with every option reset to the same values, so
     * settings left by a previous call are overwritten. Callers must add images and call start
     * themselves. Click, long-click and page-change listeners do nothing; only the progress
     * callback acts.
     */
    public ImagePreview getImagePreview(Context context, int index) {
        return ImagePreview.getInstance()
                .setContext(context)
                .setIndex(index)
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                .setFolderName(ResourceUtils.getString(R.string.zte_bbs))
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setShowCloseButton(true)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                    }
                })
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        return false;
                    }
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                //配置进度条
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void finish(View progress) {
                    }

                    // Mirrors the same value on the bar and the label; for example progressInt 42
                    // sets the bar to 42 and the text to "42%".
                    @Override
                    public void progress(View progress, int progressInt) {
                        ProgressBar progressBar = progress.findViewById(R.id.sh_progress_view);
                        TextView progressTxt = progress.findViewById(R.id.sh_progress_text);
                        progressBar.setProgress(progressInt);
                        progressTxt.setText(progressInt + "%");
                    }
                });
    }

    /***
     * 直接显示图片
     */
    //单张
    public void show(final Context context, final String imageUrl) {
        getImagePreview(context, 0)
                .setImage(imageUrl)
                .start();
    }

    //多张
    public void show(final Context context, final int initKey, final List<ImageInfo> imageInfoList) {
        getImagePreview(context, initKey)
                .setImageInfoList(imageInfoList)
                .start();
    }

    /**
     * Same as the list overload, but also passes contentId and userId on to the preview.
     */
    public void show(final Context context, final int initKey, final List<ImageInfo> imageInfoList, String contentId, String userId) {
        getImagePreview(context, initKey)
                .setImageInfoList(imageInfoList)
                .setContentId(contentId)
                .setUserId(userId)
                .start();
    }

    /**
     * Plain URL strings instead of ImageInfo objects; initKey again selects the starting page.
     */
    public void show(final Context context, final int initKey, final ArrayList<String> imageUrlList) {
        getImagePreview(context, initKey)
                .setImageList(imageUrlList)
                .start();
    }

    /**
     * 将bitmap保存至本地
     */
    public void saveByBitmap(Context context, String fileName, Bitmap bitmap) {
        // Delegates to the full overload with an empty first argument and no listener.
        saveByBitmap(context, "", fileName, bitmap, null);
    }

    public void saveByBitmap(Context context, String folderName, String fileName, Bitmap bitmap) {
        saveByBitmap(context, folderName, fileName, bitmap, null);
    }

    /**
     * Receives the absolute path of the written file, and only after the bitmap was fully written
     * and the stream closed.
     */
    public interface OnSavedListener {
        void onSaved(String path);
    }

    /**
     * Writes into the root of the app-specific external files directory under fileName plus
     * ".png". For example, "photo" becomes <externalFilesDir>/photo.png. Any exception is caught
     * and dropped, and the listener is then not called.
     */
    public void saveByBitmap(Context context, String title, String fileName, Bitmap bitmap, @Nullable OnSavedListener l) {
        //获得SD目录
        String sdcardDir = context.getExternalFilesDir("").getAbsolutePath();
        //保存图片文件
        File outputImageFile = new File(sdcardDir, fileName + ".png");
        try {
            OutputStream os = new FileOutputStream(outputImageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            if (l != null) {
                l.onSaved(outputImageFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 将File保存至本地
     */
    public void saveByFile(Context context, String fileName, File file) {
        // Read before the version branch because both the MediaStore relative path and the legacy
        // directory are built from it.
        String folderName = ImagePreview.getInstance().getFolderName();
        // From Android Q, scoped storage applies, so the image is inserted through MediaStore; the
        // RELATIVE_PATH column used below exists only from Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//AndroidQ
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            // Builds the MIME type from the helper's result; a result of "png" gives "image/png".
            values.put(MediaStore.Images.Media.MIME_TYPE,
                    String.format("image/%s", ImageUtil.getImageTypeWithMime(file.getAbsolutePath())));
            // Places the entry under Pictures/<folderName>/; for folder "gallery" that is
            // Pictures/gallery/.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName + "/");
            // insert can return null. In that case no output stream is opened and the copy loop
            // below is skipped.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = null;
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
                if (uri != null) {
                    out = contentResolver.openOutputStream(uri);
                }
                if (out != null) {
                    int bytesRead;
                    // Copies in 4096-byte chunks until read returns -1 at end of file, writing
                    // only bytesRead bytes so a short final chunk adds no stale data.
                    byte[] buffer = new byte[4096];
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                    out.flush();
                }
                PreViewToastUtil.getInstance()._short(context, ResourceUtils.getString(R.string.save_success_tips));
            } catch (IOException e) {
                e.printStackTrace();
                PreViewToastUtil.getInstance()._short(context, ResourceUtils.getString(R.string.save_error));
            } finally {
                // Each stream is closed in its own try, so a failure closing out still lets in be
                // closed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Before Q, the file goes straight under the external storage root in <folderName>/.
            // Any existing file with the same name is removed first, and copyFile's boolean result
            // chooses the success or error toast.
            String path = Environment.getExternalStorageDirectory() + "/" + folderName + "/";
            String fullName = path + fileName;
            ProViewFileUtils.createFileByDeleteOldFile(fullName);
            if (ProViewFileUtils.copyFile(file, path, fileName)) {
                PreViewToastUtil.getInstance()._short(context, ResourceUtils.getString(R.string.save_success) + path);
                // Constructing the scanner asks the media scanner to index the new file so
                // galleries can find it; the finish callback does nothing.
                new SingleMediaScanner(context, path + fileName, new SingleMediaScanner.ScanListener() {
                    @Override
                    public void onScanFinish() {
                    }
                });
            } else {
                PreViewToastUtil.getInstance()._short(context, ResourceUtils.getString(R.string.save_error));
            }
        }
    }

}
