/*
 * Provides a base activity for poster screens. initView puts the subclass's poster view into the
 * frame, builds the share presenter and main-thread handler, and sets button visibility and labels
 * from overridable hooks. initListener wires the back, save, copy and four share buttons. Each
 * share button checks that its app is installed, records a share type in UserManager, then calls
 * the subclass's share method. Saving first asks for a storage or media permission and disables
 * the save button. It then renders the poster frame to a bitmap and writes it through MediaStore
 * on Android Q and later, or to a DCIM file before that, re-enabling the button afterwards.
 */
package com.dorlenia.user.activity.postershare;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.preview.ImagePreview;
import com.norberex.reuse.share.presenter.SharePresenter;
import com.norberex.thirdlibs.login.ThirdLoginUtil;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.dorlenia.user.databinding.PosterShareBinding;

import com.norberex.basecore.mvp.MvpPresenter;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.MainHandler;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.common.user.UserManager;

/**
 * Subclasses supply the poster view and the share and copy actions of IBasePosterShareView; V and
 * P are the MVP view and presenter types passed to BaseBindingActivity along with the
 * PosterShareBinding layout.
 */
public abstract class BasePosterShareActivity<V extends IBasePosterShareView, P extends MvpPresenter<V>> extends
        BaseBindingActivity<PosterShareBinding, V, P>
        implements IBasePosterShareView, MainHandler.Callback {

    /**
     * Created in initView with this activity as its callback, so its messages reach handleMessage;
     * onDestroy clears its queue.
     */
    public MainHandler handler;
    /**
     * handleMessage reads the saved file path from this field's obj, which must be a String.
     */
    public Message message;
    /**
     * Set by handleMessage from message.obj.
     */
    public String filePath;
    /**
     * Built in initView from this activity; public so subclasses can reach it.
     */
    public SharePresenter sharePresenter;

    @Override
    public PosterShareBinding getViewBinding() {
        return PosterShareBinding.inflate(getLayoutInflater());
    }

    /**
     * Visibility hooks read once in initView; returning true hides the copy button, and the
     * default false shows it.
     */
    public boolean isCopyHidden() {
        return false;
    }

    /**
     * Returning true hides the save-poster button.
     */
    public boolean isShareButtonHidden() {
        return false;
    }

    /**
     * Returning true hides all four share channel buttons together.
     */
    public boolean isShareChannelsHidden() {
        return false;
    }

    /**
     * Called once in initView and added to flPoster, so it must not already have a parent;
     * captureView later renders flPoster, so this view is what gets saved.
     */
    public abstract View getPosterView();

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.tvSavePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSavePoster();
            }
        });
        // Each share button follows the same order: check the target app is installed, show a
        // toast and stop if not, else record a share type code in UserManager before calling the
        // subclass hook.
        viewBinding.tvQq.setOnClickListener(view -> {
            if (!ThirdLoginUtil.getTencent(activity).isQQInstalled(activity)) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_qq));
                return;
            }
            UserManager.getInstance().setShareType(2);
            shareToQq();
        });
        viewBinding.tvWeibo.setOnClickListener(view -> {
            if (!ThirdLoginUtil.getIwbapi(activity)
                    .isWBAppInstalled()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_weibo));
                return;
            }
            UserManager.getInstance().setShareType(3);
            shareToWeibo();
        });
        viewBinding.tvWechat.setOnClickListener(view -> {
            if (!ThirdLoginUtil.getWxApi(activity).isWXAppInstalled()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
                return;
            }
            UserManager.getInstance().setShareType(1);
            shareToWechat();

        });
        // Checks the same app as the button above but records a different type code, 4 instead of
        // 1.
        viewBinding.tvWechatMoments.setOnClickListener(view -> {
            if (!ThirdLoginUtil.getWxApi(activity).isWXAppInstalled()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
                return;
            }
            UserManager.getInstance().setShareType(4);
            shareToWechatMoments();
        });
        viewBinding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the subclass's getCopyContent, not getCopyText, which only labels the
                // button.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(getCopyContent());
                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_success));

            }
        });

    }

    /**
     * Label for the copy button, set once in initView; override to change it.
     */
    public String getCopyText() {
        return ResourceUtils.getString(R.string.copy_content);
    }

    /**
     * Label for the save button, set once in initView.
     */
    public String getShareText() {
        return ResourceUtils.getString(R.string.share_poster);
    }

    @Override
    public void initView() {
        super.initView();
        // Fills ARouter-injected fields that subclasses may declare, before the poster view is
        // built from them.
        ARouter.getInstance().inject(this);
        setToolbarVisible(View.GONE);
        // The poster must sit in flPoster before any save, because captureView draws the frame
        // rather than the poster view itself.
        viewBinding.flPoster.addView(getPosterView());
        sharePresenter = new SharePresenter(this.activity);
        handler = new MainHandler(this, this);

        // The hooks are read only here, so later changes to what they return have no effect on
        // this screen.
        viewBinding.tvCopy.setVisibility(isCopyHidden() ? View.GONE : View.VISIBLE);
        viewBinding.tvCopy.setText(getCopyText());

        viewBinding.tvSavePoster.setVisibility(isShareButtonHidden() ? View.GONE : View.VISIBLE);
        viewBinding.tvSavePoster.setText(getShareText());
        viewBinding.tvQq.setVisibility(isShareChannelsHidden() ? View.GONE : View.VISIBLE);
        viewBinding.tvWechatMoments.setVisibility(isShareChannelsHidden() ? View.GONE : View.VISIBLE);
        viewBinding.tvWeibo.setVisibility(isShareChannelsHidden() ? View.GONE : View.VISIBLE);
        viewBinding.tvWechat.setVisibility(isShareChannelsHidden() ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so handleMessage does not run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Save path used before Android Q: writes the bitmap as JPEG at quality 90 to a file named
     * dirName under DCIM, or DCIM/Camera for two brands. It registers the file in the media store
     * with dirName as title and broadcasts a media scan. On an exception it shows an error toast
     * and returns false. For example, dirName "42" on an unlisted brand gives <external
     * storage>/DCIM/42.
     */
    public boolean saveBitmapToFile(Bitmap bitmap, String dirName) {
        String root = "";
        FileOutputStream fos;
        // This brand match is case-sensitive, unlike the check below.
        if (TextUtils.equals(Build.BRAND, "xiaomi")) {//小米手机
            root = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + dirName;
        } else if (Build.BRAND.equalsIgnoreCase("Huawei")) {
            root = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + dirName;
        } else {
            root = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + dirName;
        }
        File file = new File(root);
        // Removes any earlier poster with the same name so the new one replaces it.
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            //压缩图片
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), dirName, null);
            }

        } catch (FileNotFoundException e) {
            new StringBuilder().append("FileNotFoundException:").append(e.getMessage().toString());
            e.printStackTrace();
            ToastUtils.showShort(ResourceUtils.getString(R.string.save_error));
            return false;
        } catch (IOException e) {
            new StringBuilder().append("IOException:").append(e.getMessage().toString());
            e.printStackTrace();
            ToastUtils.showShort(ResourceUtils.getString(R.string.save_error));
            return false;
        } catch (Exception e) {
            new StringBuilder().append("IOException:").append(e.getMessage().toString());
            e.printStackTrace();
            ToastUtils.showShort(ResourceUtils.getString(R.string.save_error));
            return false;
        } finally {
            // Runs before any return, so the button is re-enabled after both success and failure.
            viewBinding.tvSavePoster.setClickable(true);
        }
        // Asks the media scanner to index the new file so it shows in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + root));
        sendBroadcast(intent);
        ToastUtils.showShort(ResourceUtils.getString(R.string.save_success_tips));
        return true;
    }

    /**
     * Save path for Android Q and later. It inserts a MediaStore row for a PNG under
     * Pictures/<preview folder>/ and streams the bitmap into it at quality 100. It then updates
     * the row to clear IS_PENDING and DATE_EXPIRES. For example, dirName "42" gives the display
     * name Screenshot_42.png.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final void saveBitmapToGallery(String dirName, Bitmap bitmap) {
        final ContentResolver resolver = getContentResolver();

        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("Screenshot_%s.png", dirName));
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, String.format("Screenshot_%s.png", dirName));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, String
                .format("%s/%s/", Environment.DIRECTORY_PICTURES, ImagePreview.getInstance().getFolderName()));

        // 插入媒体数据库
        final Uri emptyUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // try-with-resources closes the stream before the row is updated, so the image data is
            // fully written first.
            try (OutputStream out = resolver.openOutputStream(emptyUri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }

            //清空
            values.clear();
            // values was cleared so this update sets only the pending and expiry columns and
            // leaves the name and path as inserted.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(emptyUri, values, null, null);

            viewBinding.tvSavePoster.setClickable(true);
            // Appends the relative folder so the toast tells the user where the image went.
            ToastUtils.showShort(ResourceUtils.getString(R.string.save_success) + String
                    .format("%s/%s/", Environment.DIRECTORY_PICTURES, ImagePreview.getInstance().getFolderName()));

        } catch (IOException e) {
            viewBinding.tvSavePoster.setClickable(true);
            ToastUtils.showShort(ResourceUtils.getString(R.string.save_error));
        }
    }

    /**
     * 动态权限申请 屏幕截取
     */
    public void requestSavePoster() {
        //request存储
        RxPermissions request = new RxPermissions(this);
        // Permission logging follows the app's log switch.
        request.setLogging(!LogUtils.isLogDisabled());
        // Android 13 and later asks for READ_MEDIA_IMAGES, earlier versions for
        // WRITE_EXTERNAL_STORAGE; both branches then run the same save logic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The subscription is bound to this activity's lifecycle and registered with the base
            // class's disposables, so the result is not handled after the screen ends.
            addDisposable(request.request(Manifest.permission.READ_MEDIA_IMAGES).as(bindLifecycle())
                    .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isGranted) throws Exception {
                    if (isGranted) {
                        // Disabled until the save method re-enables it, which blocks repeat taps
                        // while a save runs.
                        viewBinding.tvSavePoster.setClickable(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The stored user_id, or "Poster!" when absent, names the saved image.
                            saveBitmapToGallery(SpHelper.getInstance().getString("user_id", "Poster!"),
                                    captureView(viewBinding.flPoster));
                        } else {
                            saveBitmapToFile(captureView(viewBinding.flPoster),
                                    SpHelper.getInstance().getString("user_id", "Poster!"));
                        }
                    } else {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.get_save_permission_error));
                    }
                }
            }));
        } else {
            addDisposable(request.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).as(bindLifecycle())
                    .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isGranted) throws Exception {
                    if (isGranted) {
                        // Same steps as the branch above, reached on versions below Android 13.
                        viewBinding.tvSavePoster.setClickable(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveBitmapToGallery(SpHelper.getInstance().getString("user_id", "Poster!"),
                                    captureView(viewBinding.flPoster));
                        } else {
                            saveBitmapToFile(captureView(viewBinding.flPoster),
                                    SpHelper.getInstance().getString("user_id", "Poster!"));
                        }
                    } else {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.get_save_permission_error));
                    }
                }
            }));
        }
    }

    /**
     * Draws the view into a new RGB_565 bitmap of its current size. The format has no alpha, so
     * transparent areas come out black. The view must already be laid out, since a zero width or
     * height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    @Override
    public void handleMessage(Message msg) {
        filePath = (String) this.message.obj;
        String[] paths = filePath.split("/");
        //刷新系统相册
        String fileName = paths[paths.length - 1];
        try {
            MediaStore.Images.Media.insertImage(ResourceUtils.getContext().getContentResolver(), filePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        viewBinding.tvSavePoster.setClickable(true);
        ToastUtils.showShort(ResourceUtils.getString(R.string.save_success_tips));
    }
}
