/*
 * Shows the picked images one page at a time and lets the user crop, filter and place stamp tags
 * on the current one before handing everything on. The injector fills list, position,
 * stampPositions and fromEdit from the intent. initData then picks the current LocalMedia,
 * computes the screen-to-image scale and draws that image's stamps. The crop and stamp screens are
 * opened for a result, and onActivityResult writes the crop, stamp and filter answers back into
 * the current LocalMedia, into list and into stampPositions, which is keyed by each image's
 * getPath. The Next item either returns the list and stamps as JSON or opens the dynamic editor.
 */
package com.dorlenia.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorlenia.edit.databinding.EditPictureBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;
import com.yalantis.ucrop.UCrop;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.FileHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.constant.edit.EditRequestCode;
import com.norberex.edit.R;
import com.norberex.preview.tool.image.ImageUtil;
import com.norberex.preview.view.stampview.ImageTagView;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespPos;
import com.dorlenia.common.base.ui.BaseUIActivity;

import com.jakewharton.rxbinding2.view.RxView;

import com.dorlenia.edit.adapter.EditPictureAdapter;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@Route(path = "/edit/EditPictureActivity")
public class EditPictureActivity extends BaseUIActivity<EditPictureBinding> {

    /**
     * Static handle to the running instance. It is set at the end of initData and cleared in
     * onDestroy, so it is null before data setup and after destruction.
     */
    public static class ActivityHolder {
        public static EditPictureActivity activity;
    }

    /**
     * A single MATCH_PARENT params object, created in initView, is shared by every stamp view
     * added to stampLayout.
     */
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Maps stamp coordinates stored in image pixels to screen pixels. It is recomputed whenever
     * the current image changes.
     */
    public double scale;
    /**
     * The image on the shown page, kept equal to list.get(position). Crop, filter and stamp
     * results are written into this object.
     */
    public LocalMedia media;
    public EditPictureAdapter adapter;
    public int screenWidth;
    public String cropSourceUri; // GIF 截图保存后的 Uri，作为裁剪源

    /**
     * 是否来自编辑页面
     * 0 返回结果给上一页
     * 其他 跳转到动态编辑页
     */
    @Autowired(name = "key_edit_picture_from_edit")
    public int fromEdit;

    /**
     * 数据列表
     *
     */
    @Autowired(name = "key_edit_picture_list")
    public List<LocalMedia> list;


    /**
     * 当前图片位置
     *
     */
    @Autowired(name = "key_edit_picture_position")
    public int position;


    /**
     * 贴标列表
     *
     */
    @Autowired(name = "key_edit_picture_stamp_position")
    public ArrayMap<String, ArrayList<RespPos>> stampPositions;


    @Override
    public EditPictureBinding getViewBinding() {
        return EditPictureBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        super.initData();
        // A missing or empty list closes the screen before anything reads position or media.
        if (list == null || list.size() == 0) {
            finish();
            return;
        }
        if (ListUtils.isNotEmpty(list)) {
            media = list.get(position);
            // The title is 1-based: position 2 in a list of 5 shows "3/5".
            setTopTitle(String.format("%s/%s", position + 1, list.size()));
        }
        screenWidth = ScreenUtils.getScreenWidth();
        // Screen width over image width, for example a 1080-px screen and a 2160-px wide image
        // give 0.5.
        scale = 1.0 * screenWidth / media.getWidth();
        if (stampPositions == null) {
            // A missing map is replaced by an empty one, so later put and remove calls always have
            // a map to work on.
            stampPositions = new ArrayMap<>();
        } else {
            try {
                Iterator<Map.Entry<String, ArrayList<RespPos>>> it = stampPositions.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<String, ArrayList<RespPos>> entry = it.next();

                    String pictureUrl = entry.getKey();
                    ArrayList<RespPos> stampList = entry.getValue();

                    // Only the entry keyed by the current image's getPath is drawn. Stamps of
                    // other images stay in the map until their page is selected. An exception is
                    // printed and ignored, leaving whatever stamps were already posted.
                    if (ListUtils.isNotEmpty(stampList) && TextUtils.equals(pictureUrl, getOriginalPath(media))) {
                        for (RespPos stampPos : stampList) {
                            addStampView(stampPos);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter = new EditPictureAdapter(list);
        viewBinding.banner.setAdapter(adapter, false);
        // The banner starts on page 0, so it is only moved for a non-zero start position, without
        // a smooth scroll.
        if (position != 0) {
            viewBinding.banner.setCurrentItem(position, false);
        }
        ActivityHolder.activity = this;
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first click in each one-second window and drops the rest. The
        // same applies to the filter and stamp buttons.
        RxView.clicks(viewBinding.cropButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Cropping starts only when the banner has a bound holder whose ImageView exists.
                if (adapter != null && adapter.getViewHolder() != null) {
                    if (((BannerImageHolder)adapter.getViewHolder()).imageView != null ) {
                        // For a GIF, the frame currently drawn in the ImageView is saved as a
                        // bitmap file, and that still image is cropped as JPEG. Its Uri is kept in
                        // cropSourceUri so singleCropHandleResult can make it the image's new
                        // path. requireNonNull throws if saving returned null.
                        if (ImageUtil.isGifImageWithMime(getEditablePath(media))) {
                            BannerImageHolder holder = (BannerImageHolder) adapter.getViewHolder();
                            Bitmap bitmap = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
                            cropSourceUri = Objects.requireNonNull(FileHelper.saveBitmap(activity, bitmap)).toString();
                            startCrop(cropSourceUri, "", "image/jpg", media.getRatioId());
                        } else if (isFilterApplied(media)) {
                            // 名称不为空、不是原图且有滤镜路径，则证明选择过滤镜
                            startCrop(media.getPath(), media.getFilterPath(), media.getMimeType(), media.getRatioId());
                        } else {
                            // Without an applied filter only the original path is cropped, and an
                            // empty filter path is passed.
                            startCrop(media.getPath(), "", media.getMimeType(), media.getRatioId());
                        }
                    }
                }
            }
        });

        RxView.clicks(viewBinding.filterButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toLocalMediaEntity(media);
            }
        });

        RxView.clicks(viewBinding.stampButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tags already placed on this image are handed over so they can be edited. The
                // result comes back under request code CODE_EDIT_STAMP.
                LocalMediaEntity entity = toLocalMediaEntity(media);
                if (ListUtils.isNotEmptyMap(stampPositions) && stampPositions.containsKey(getOriginalPath(media))) {
                    List<RespPos> posList = stampPositions.get(getOriginalPath(media));
                    if (ListUtils.isNotEmpty(posList)) {
                        entity.setTagList(posList);
                    }
                }
                ARouter.getInstance().build("/edit/StampPictureActivity")
                        .withObject("key_edit_picture_data", entity)
                        .navigation(activity, EditRequestCode.CODE_EDIT_STAMP);
            }
        });

        viewBinding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The current image is replaced before scale, because scale divides by the new
                // image's width.
                position = pos;
                media = list.get(position);
                scale = 1.0 * screenWidth / media.getWidth();
                setTopTitle(String.format("%s/%s", position + 1, list.size()));
                // The previous image's stamp views are removed before the new image's stamps are
                // drawn, so views from two pages never mix.
                if (viewBinding.stampLayout.getChildCount() != 0) {
                    viewBinding.stampLayout.removeAllViews();
                }
                if (ListUtils.isNotEmptyMap(stampPositions) && stampPositions.containsKey(getOriginalPath(media))) {
                    List<RespPos> posList = stampPositions.get(getOriginalPath(media));
                    if (ListUtils.isNotEmpty(posList)) {
                        for (RespPos stampPos : posList) {
                            addStampView(stampPos);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens CropPictureActivity for one source image. A second call inside DoubleUtils' fast-click
     * window returns at once. An empty source returns after a toast.
     */
    public void startCrop(String uCropSource, String filterPath, String mimeType, int ratioType) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(uCropSource)) {
            Toast.makeText(this, getString(com.luck.picture.lib.R.string.picture_not_crop_data), Toast.LENGTH_LONG).show();
            return;
        }
        // With a cache engine configured, the engine's cache path for the source is looked up on
        // an IO thread and CropPictureActivity is launched from onSuccess. Without one, null is
        // passed in its place.
        if (PictureSelectionConfig.cacheResourcesEngine != null) {
            PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    return PictureSelectionConfig.cacheResourcesEngine.onCachePath(EditPictureActivity.this.getContext(), uCropSource);
                }

                @Override
                public void onSuccess(String result) {
                    CropPictureActivity.launch(activity, uCropSource, result, filterPath, mimeType, ratioType);
                }
            });
        } else {
            CropPictureActivity.launch(activity, uCropSource, null, filterPath, mimeType, ratioType);
        }
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setNavi(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
        getToolbar().setBackgroundColor(ResourceUtils.getColor(R.color.c65));
        // With fromEdit 0, the list and the stamp map go back to the caller as JSON strings. The
        // list is sent under key_edit_picture_data, not the key it arrived under. Any other value
        // opens EditDynamicActivity with the list. Both paths finish this screen.
        setSubTextItem(ResourceUtils.getString(R.string.common_next), ResourceUtils.getColor(R.color.c10), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromEdit == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_edit_picture_data", GsonUtils.toJson(list));
                    bundle.putString("key_edit_picture_stamp_position", GsonUtils.toJson(stampPositions));
                    setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                } else {
                    ARouter.getInstance().build("/edit/EditDynamicActivity")
                            .withObject("key_edit_picture_list", list).navigation();
                }
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Swiping is turned off, so the page changes only through setCurrentItem.
        viewBinding.banner.setUserInputEnabled(false);
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (ListUtils.isNotEmpty(list)) {
            for (LocalMedia m : list) {
                // An image with a width or height of 0 is measured from its file, because scale
                // and stamp placement divide by and multiply with these sizes.
                if (m.getWidth() == 0 || m.getHeight() == 0) {
                    readImageSize(m);
                }
            }
        }
        // Content is laid out behind the status bar with stable insets, so the layout does not
        // jump when system bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stamp, crop and filter screens answer here. A cancelled result or one without data
        // changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case EditRequestCode.CODE_EDIT_STAMP:
                // The key is read once before anything changes, so the old stamps are removed and
                // the new ones stored under the same path.
                String originalPath = getOriginalPath(media);
                if (viewBinding.stampLayout != null) {
                    if (viewBinding.stampLayout.getChildCount() != 0) {
                        viewBinding.stampLayout.removeAllViews();
                    }
                    // The returned list replaces this image's stamps as a whole. Views and the map
                    // entry are cleared first. A non-empty list is then stored and drawn, while an
                    // empty or missing list leaves the image with no stamps.
                    if (ListUtils.isNotEmptyMap(stampPositions)) {
                        stampPositions.remove(originalPath);
                    }
                }
                try {
                    ArrayList<RespPos> postList = data.getParcelableArrayListExtra("key_edit_picture_stamp_position");
                    if (ListUtils.isNotEmpty(postList)) {
                        stampPositions.put(originalPath, postList);
                        for (RespPos stampPos : postList) {
                            addStampView(stampPos);
                        }
                    } else {
                        if (ListUtils.isNotEmptyMap(stampPositions)) {
                            stampPositions.remove(originalPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EditRequestCode.CODE_EDIT_CROP:
                singleCropHandleResult(data);
                break;
            case EditRequestCode.CODE_EDIT_FILTER:
                // 选择完过滤镜回调
                LocalMediaEntity newData = (LocalMediaEntity) data.getSerializableExtra("key_edit_picture_data");
                // A result without a filter path clears the filter name and path, which makes
                // isFilterApplied false for this image.
                if (newData != null) {
                    String filterPath = newData.getFilterPath();
                    if (!TextUtils.isEmpty(filterPath)) {
                        media.setFilterName(newData.getFilterName());
                        media.setFilterPath(filterPath);
                    }else {
                        media.setFilterName("");
                        media.setFilterPath("");
                    }
                    list.set(position, media);
                    if (adapter != null && adapter.getViewHolder() != null) {
                        if (((BannerImageHolder)adapter.getViewHolder()).imageView != null) {
                            // The shown image is reloaded from the filter output when there is
                            // one, otherwise from the editable path.
                            ImageLoaderHelper.adaptiveImage(
                                    (TextUtils.isEmpty(media.getFilterPath()) ? getEditablePath(media) : media.getFilterPath()),
                                    ((BannerImageHolder)adapter.getViewHolder()).imageView, null, true, false
                            );
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back sets no result, so unlike Next the caller receives no list or stamps.
        super.onBackPressed();
    }

    /**
     * Applies a UCrop result to the current image. Missing extras or a missing output Uri leave
     * the image unchanged.
     */
    public final void singleCropHandleResult(Intent result) {
        if (result != null && result.getExtras() != null) {
            Uri resultUri = UCrop.getOutput(result);
            if (resultUri == null) {
                return;
            }
            String cutPath = resultUri.getPath();
            // GIF 图片：path 改为裁剪前保存的静态图 Uri
            if (ImageUtil.isGifImageWithMime(getEditablePath(media))) {
                // Stamps are keyed by getPath, so this image's stamps are moved to the new key.
                ArrayList<RespPos> oldStamps = stampPositions.remove(getOriginalPath(media));
                media.setPath(cropSourceUri);
                if (oldStamps != null) {
                    stampPositions.put(getOriginalPath(media), oldStamps);
                }
            }
            // 选择过滤镜时记录滤镜图的裁剪结果
            if (isFilterApplied(media)) {
                // The crop screen returns a separate output for the filtered image, kept as the
                // filter cut path.
                Uri filterResultUri = result.getParcelableExtra("com.yalantis.ucrop.FilterOutputUri");
                if (filterResultUri != null) {
                    media.setFilterCutPath(filterResultUri.getPath());
                }
            }
            // Size and ratio come from the crop screen's extras. A key that is absent reads as 0
            // through getInt's default.
            media.setWidth(result.getExtras().getInt("com.yalantis.ucrop.ImageWidth"));
            media.setHeight(result.getExtras().getInt("com.yalantis.ucrop.ImageHeight"));
            media.setRatioId(result.getExtras().getInt("com.yalantis.ucrop.CropAspectRatio"));
            media.setCut(true);
            // Compress path and cut path both point at the crop output, so getEditablePath returns
            // it whether or not the image was compressed.
            media.setCompressPath(cutPath);
            media.setCutPath(cutPath);
            list.set(position, media);
            // A payload with notifyItemChanged lets the adapter rebind only this page instead of
            // rebuilding it.
            adapter.notifyItemChanged(position, "Update");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityHolder.activity = null;
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the image header and fill outWidth and
     * outHeight without allocating pixels. The size is taken from getRealPath, not from getPath.
     */
    public final void readImageSize(LocalMedia m) {
        if (m == null) {
            return;
        }
        BitmapFactory.Options imageSize = new BitmapFactory.Options();
        imageSize.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(m.getRealPath(), imageSize);

        m.setWidth(imageSize.outWidth);
        m.setHeight(imageSize.outHeight);
    }

    public final void addStampView(RespPos stampPos) {
        // Posting defers the work until stampLayout has been laid out, so getHeight gives its real
        // height instead of 0 on first display. scale and media are read when the Runnable runs,
        // not when it is posted.
        viewBinding.stampLayout.post(new Runnable() {
            @Override
            public void run() {

                double x = stampPos.getX() * scale;
                double y = stampPos.getY() * scale;

                int mHeight = media.getHeight();
                int cHeight = viewBinding.stampLayout.getHeight();


                // Stored coordinates are in image pixels and are scaled, then y is shifted by half
                // the gap between the scaled image height and the layout height, as for a
                // vertically centred image. Example: scale 0.5 and image height 3000 give 1500 px.
                // A 1800-px layout adds 150 to y, and a 1200-px layout subtracts 150.
                if (mHeight * scale <= cHeight) {
                    y += (cHeight - mHeight * scale) / 2;
                } else if ((mHeight * scale) > cHeight) {
                    y -= ((mHeight * scale) - cHeight) / 2;
                }

                ImageTagView stampView = new ImageTagView(activity);
                // Content and line type pass through unchanged. Only a type of exactly "1" turns
                // on the view's boolean flag.
                stampView.addView(stampPos.getContent(), (float) x, (float) y,
                        stampPos.getLine_type(), TextUtils.equals(stampPos.getType(), "1"));

                stampView.setLayoutParams(layoutParams);

                viewBinding.stampLayout.addView(stampView, layoutParams);
            }
        });
    }

    /**
     * Builds the entity handed to other edit screens from a LocalMedia. A null input gives an
     * empty entity. The compress path and the ratio id are not copied.
     */
    public final LocalMediaEntity toLocalMediaEntity(LocalMedia localMedia) {
        if (localMedia == null) {
           return new LocalMediaEntity();
        }
        LocalMediaEntity localMediaEntity = new LocalMediaEntity();
        localMediaEntity.setMimeType(localMedia.getMimeType());
        localMediaEntity.setCompressed(localMedia.isCompressed());
        localMediaEntity.setCut(localMedia.isCut());
        localMediaEntity.setRealPath(localMedia.getRealPath());
        localMediaEntity.setPath(localMedia.getPath());
        localMediaEntity.setCutPath(localMedia.getCutPath());
        localMediaEntity.setAndroidQToPath(localMedia.getAndroidQToPath());
        localMediaEntity.setWidth(localMedia.getWidth());
        localMediaEntity.setHeight(localMedia.getHeight());
        localMediaEntity.setFilterName(localMedia.getFilterName());
        localMediaEntity.setFilterPath(localMedia.getFilterPath());
        localMediaEntity.setFilterCutPath(localMedia.getFilterCutPath());
        return localMediaEntity;
    }

    public final String getEditablePath(LocalMedia localMedia) {
        String editablePath;
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            editablePath = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) {
            editablePath = localMedia.getCompressPath();
        } else {
            editablePath = localMedia.getPath();
            if (editablePath.startsWith("content://")) {
                editablePath = localMedia.getRealPath();
            } else if (editablePath.startsWith("file://")) {
                editablePath = localMedia.getRealPath();
            }
        }
        return editablePath;
    }

    /**
     * This value is the key of stampPositions. In this class it changes only when a GIF crop
     * replaces the path with the saved still image.
     */
    public final String getOriginalPath(LocalMedia localMedia) {
        return localMedia.getPath();
    }

    /**
     * True only when a filter name is set, the name is not the localized "original image" label,
     * and a filtered file exists as a filter path or a filter cut path. An empty name gives false.
     */
    public final boolean isFilterApplied(LocalMedia media) {
        return !TextUtils.isEmpty(media.getFilterName())
                && !TextUtils.equals(ResourceUtils.getString(R.string.original_image), media.getFilterName())
                && (!TextUtils.isEmpty(media.getFilterPath()) || !TextUtils.isEmpty(media.getFilterCutPath()));
    }
}
