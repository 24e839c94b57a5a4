/*
 * Lets the user place draggable text and product tags over one picture, then returns their
 * positions to the caller. After the root view is laid out, initData works out the scaled image
 * height and candidate positions, loads the best image path, and restores saved tags or adds one
 * empty tag. Tag callbacks track the focused tag, update a character counter and keep dropped tags
 * clear of the bottom bar. A global layout listener lifts the bottom bar above the keyboard. Every
 * exit collects the non-empty tags into position records and finishes with them as the result.
 */
package com.dorlenia.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.edit.R;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespPos;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.common.dialog.bottomsheet.ProductBottomSheetDialog;
import com.dorlenia.common.dialog.normal.LoadingDialog;
import com.dorlenia.common.widget.stamp.RandomDragTagView;

import com.dorlenia.edit.databinding.ActivityStampPictureBinding;
import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 给图片添加盖印tag
 */
@Route(path = "/edit/StampPictureActivity")
public class StampPictureActivity extends BaseUIActivity<ActivityStampPictureBinding> {
    /**
     * Filled by the generated injector from the JSON extra. initData closes the screen when it is
     * still null.
     */
    @Autowired(name = "key_edit_picture_data")
    public LocalMediaEntity mediaEntity;
    /**
     * Filled once layout is known. Indexes 0, 1, 3 and 4 are offsets of 100 to 400 px from
     * topBottomHeight, and index 2 is half the screen width.
     */
    public List<Float> list;
    public int rootWidth;
    public int rootHeight;
    public int imageHeight;
    /**
     * Height of the band above the image when it is fitted to the root width. It is negative when
     * the scaled image is taller than the root.
     */
    public int topBottomHeight;
    /**
     * Direction code from 1 to 4, advanced by rotateDirection.
     */
    public int direction = 1;
    // 记录一个有交互焦点的View
    public RandomDragTagView tagView;
    // 各个item标签的坐标
    public ArrayList<RespPos> respPositionPoints;
    public ProductBottomSheetDialog productPopupWindow;
    /**
     * How far the bottom bar's lower edge, including its margin, reaches past the visible frame
     * while the keyboard is shown.
     */
    public int keyboardHeight;
    public LoadingDialog loadingDialog;

    @Override
    public ActivityStampPictureBinding getViewBinding() {
        return ActivityStampPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * Runs on the main thread when a product is picked elsewhere. It relies on tagView, which is
     * set only by focus or text input callbacks or by the direction button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // 返回选中的商品
        if (eventMessage.getCode() == EventType.TYPE_SHOP_PRODUCT_LIST_FROM_EDIT && eventMessage.getData() instanceof RespRankProducts) {
            if (productPopupWindow != null && productPopupWindow.isVisible()) {
                productPopupWindow.stateHidden();
            }
            RespRankProducts products = (RespRankProducts) eventMessage.getData();
            tagView.addProductText(products.getTitle(), products.getId(), products.getPlatform());
        }
    }

    /**
     * 初始化全局布局监听, 监听键盘
     *
     * @param rootView
     * @param adjustView
     */
    public void bindKeyboardListener(View rootView, View adjustView) {
        // Registered once, from initListener. The lambda runs on every layout pass, including the
        // passes caused by its own margin changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustForKeyboard(rootView, adjustView));
    }

    private void adjustForKeyboard(View rootView, View adjustView) {
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        int screenHeight = rootView.getRootView().getHeight();
        // Height of the region below the visible frame; for example, a root height of 2340 with a
        // visible bottom of 1500 gives 840.
        int keyboardHeight = screenHeight - visibleFrame.bottom;

        // Heuristic threshold to detect keyboard
        if (keyboardHeight > 180) {
            int[] location = new int[2];
            adjustView.getLocationInWindow(location);

            // Bottom edge of adjustView plus its bottom margin, in window coordinates. For
            // example, top 1400 + height 200 + margin 0 = 1600, which against a visible bottom of
            // 1500 gives a 100 px shift.
            int targetY = location[1] + adjustView.getHeight() + ((RelativeLayout.LayoutParams) adjustView.getLayoutParams()).bottomMargin;
            this.keyboardHeight = targetY - visibleFrame.bottom;

            // Scroll up if needed
            if (this.keyboardHeight > 0) applyBottomMargin(this.keyboardHeight);

        } else {
            // Keyboard hidden
            rootView.scrollTo(0, 0);
            // Together with the scroll reset above, this undoes both the keyboard shift and any
            // scroll set after a drag.
            applyBottomMargin(0);
        }
    }

    /**
     * Lifts the bottom bar by margin px above its normal place.
     */
    public final void applyBottomMargin(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.bottomLayout.getLayoutParams();
        // An unchanged margin asks for no new layout pass (this runs on every pass).
        if (params.bottomMargin == margin) return;
        params.bottomMargin = margin;
        viewBinding.bottomLayout.setLayoutParams(params);
    }

    @Override
    public void initView() {
        super.initView();
        // Resize mode makes the window shrink for the keyboard, and adjustForKeyboard reads that
        // change through the visible frame.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 图片高度设为可见窗口的高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.imageView.getLayoutParams();
        // The image takes the visible frame's height; for example, top 80 and bottom 2340 give
        // 2260 px.
        layoutParams.height = rect.bottom - rect.top;
    }

    @Override
    public void initData() {
        super.initData();
        // Without an entity there is no size or path to work with, so the screen closes at once.
        if (mediaEntity == null) {
            finish();
            return;
        }

        ScreenUtils.refreshScreenSize();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Posted to run after the root view is laid out, so its width and height are known.
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                rootWidth = getRootView().getWidth();
                rootHeight = getRootView().getHeight();
                // Scales the picture to the root width while keeping its aspect ratio. For
                // example, a 1080×1440 picture in a 1080×2340 root gives 1440, so topBottomHeight
                // is (2340−1440)/2 = 450.
                imageHeight = rootWidth * mediaEntity.getHeight() / mediaEntity.getWidth();
                topBottomHeight = (rootHeight - imageHeight) / 2;
                list = new ArrayList<>();
                // With topBottomHeight 450 and a screen width of 1080, the list becomes 550, 650,
                // 540, 750, 850.
                list.add((float) topBottomHeight + 100);
                list.add((float) topBottomHeight + 200);
                list.add((float) screenWidth / 2);
                list.add((float) topBottomHeight + 300);
                list.add((float) topBottomHeight + 400);
                // When the picture has no filtered path, it shows the cut path if the picture is
                // cut and has one, otherwise the original. Otherwise it shows the filtered cut
                // path if the picture is cut and has one, otherwise the filtered path.
                if (TextUtils.isEmpty(mediaEntity.getFilterPath()) && TextUtils.isEmpty(mediaEntity.getFilterCutPath())) {
                    if (mediaEntity.isCut() && !TextUtils.isEmpty(mediaEntity.getCutPath()))
                        ImageLoaderHelper.normalImage(mediaEntity.getCutPath(), viewBinding.imageView, true);
                    else
                        ImageLoaderHelper.normalImage(mediaEntity.getPath(), viewBinding.imageView, true);
                } else {
                    if (mediaEntity.isCut() && !TextUtils.isEmpty(mediaEntity.getFilterCutPath()))
                        ImageLoaderHelper.normalImage(mediaEntity.getFilterCutPath(), viewBinding.imageView, true);
                    else
                        ImageLoaderHelper.normalImage(mediaEntity.getFilterPath(), viewBinding.imageView, true);
                }

                // Saved tags are restored at their stored original coordinates. When there are
                // none, one empty tag goes at list[0] as X and list[2] as Y, with line type 2.
                if (mediaEntity != null && ListUtils.isNotEmpty(mediaEntity.getTagList()))
                    for (RespPos event : mediaEntity.getTagList()) {
                        // The tag text is passed both as the content and as the shop-tag name.
                        addTagInternal(event.getContent(), event.getOriginalX(), event.getOriginalY(), event.getLine_type(),
                                event.getContent(), event.getContent_id()); // 添加标签到布局
                        // The tag view takes no platform when made, so a product tag gets its own here.
                        if (!TextUtils.isEmpty(event.getContent_id()))
                            viewBinding.tagLayout.getTagView().addProductText(event.getContent(), event.getContent_id(), event.getPlatform());
                    }
                else
                    addTagInternal("", list.get(0), list.get(2), 2, "", "");  // Add Tag
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        bindKeyboardListener(getRootView(), viewBinding.bottomLayout);
        // A tap on the tag layout saves and closes the same way as the done button. Each stream
        // keeps only the first click per second, so a quick double tap saves once.
        ObservableWrapper.clicks(viewBinding.tagLayout).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(@NotNull Object o) {
                        // The dialog is created on first use, reused on later clicks and dismissed
                        // in onDestroy.
                        KeyboardUtils.hideSoftInput(viewBinding.doneButton); // 关闭输入法
                        if (loadingDialog == null)
                            loadingDialog = new LoadingDialog(activity);
                        loadingDialog.setMessage(ResourceUtils.getString(R.string.saving));
                        loadingDialog.show();
                        // onBackPressed is overridden to collect the tags and finish with the
                        // result.
                        onBackPressed();
                    }
                });

        ObservableWrapper.clicks(viewBinding.doneButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(@NotNull Object o) {
                        KeyboardUtils.hideSoftInput(viewBinding.doneButton); // 关闭输入法
                        if (loadingDialog == null)
                            loadingDialog = new LoadingDialog(activity);
                        loadingDialog.setMessage(ResourceUtils.getString(R.string.saving));
                        loadingDialog.show();
                        onBackPressed();
                    }
                });

        ObservableWrapper.clicks(viewBinding.addTagButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new ResponseObserver<Object>() {
                    // Only the layout's current tag is checked for empty text. The new empty tag
                    // gets a random X within the root width, a Y from list indexes 0 to 3 and a
                    // line type from 1 to 4.
                    @Override
                    public void onSuccess(@NotNull Object o) {
                        // 如果原来的内容为空则回收掉原来的View
                        if (viewBinding.tagLayout.getTagView() != null) {
                            if (TextUtils.isEmpty(viewBinding.tagLayout.getTagView().getTagText()))
                                viewBinding.tagLayout.getTagView().removeTagView();
                        }
                        // Add Tag
                        addTagInternal("", new Random().nextInt(rootWidth),
                                list.get(new Random().nextInt(4)),
                                new Random().nextInt(4) + 1, "", "");
                    }
                });

        ObservableWrapper.clicks(viewBinding.directionButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(@NotNull Object o) {
                        // The button icon and direction code advance first. tagView falls back to
                        // the layout's current tag when no tag has taken focus yet.
                        rotateDirection();
                        if (tagView == null)
                            tagView = viewBinding.tagLayout.getTagView();
                        tagView.switchDirection();
                    }
                });
    }

    /**
     * 添加tag
     *
     * @param centerX
     * @param centerY
     * @param lineType 连接线的方向
     * @param shopId   要添加的商品id
     */
    public final void addTagInternal(String contentText, float centerX, float centerY, int lineType, String shopTagName, String shopId) {
        // Passes the picture's pixel width and height along with the center. The layout's
        // listeners are set again on each call.
        viewBinding.tagLayout.addTagView(contentText, centerX, centerY, lineType,
                mediaEntity.getWidth(), mediaEntity.getHeight(), shopTagName, shopId);
        viewBinding.tagLayout.setListener(new RandomDragTagView.ActionChange() {
            @Override
            public void removeTag(RandomDragTagView view) {
                // Keeps the layout's tag count in step when a tag removes itself.
                if (viewBinding.tagLayout != null) viewBinding.tagLayout.removeCount();
            }

            @Override
            public void textInput(RandomDragTagView view, int length) {
                tagView = view;
                // The counter shows the typed length out of 14, for example "5/14".
                if (viewBinding.countText != null) viewBinding.countText.setText(String.format("%s/14", length));
            }

            @Override
            public void hasFocus(RandomDragTagView view) {
                tagView = view;
                if (viewBinding.countText != null) viewBinding.countText.setText(String.format("%s/14", view.getTagText().length()));
            }

            @Override
            public void showProduct(RandomDragTagView view) {
            }
        }, new RandomDragTagView.OnRandomDragListener() {
            @Override
            public void onStartDrag(RandomDragTagView tagView) {
                // The keyboard is hidden and the mask shown for the length of the drag.
                KeyboardUtils.hideSoftInput(viewBinding.dragMaskView);
                viewBinding.dragMaskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopDrag(final RandomDragTagView tagView) {
                if (tagView == null) return;
                // toggleSoftInput flips the keyboard state, which brings it back after the drag.
                KeyboardUtils.toggleSoftInput();
                viewBinding.dragMaskView.setVisibility(View.GONE);
                // The 300 ms delay lets the keyboard and layout settle before the tag is checked
                // against the bottom bar.
                viewBinding.dragMaskView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If a tag lands below the bar's top, it bounces back when the image is
                        // shorter than the root. Otherwise the root scrolls by the overlap plus
                        // the tag height; for example, originalY 1700, bar top 1500 and height 80
                        // give 280.
                        if (viewBinding.bottomLayout.getTop() < tagView.getOriginalY()) {
                            if (rootHeight > imageHeight) {
                                tagView.startReBoundAnimator();
                            } else {
                                int scrollValue = (int) ((tagView.getOriginalY() - viewBinding.bottomLayout.getTop()) + tagView.getHeight());
                                getRootView().scrollTo(0, scrollValue);
                            }
                        } else {
                            // A tag above the image that has moved up into the top band bounces
                            // back; this only applies when the band has positive height.
                            if (topBottomHeight > 0 && topBottomHeight > tagView.getTranslationY()) {
                                tagView.startReBoundAnimator();
                            }
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * 上下左右切换
     */
    public final void rotateDirection() {
        // Cycles 1→2→4→3→1, setting the icon for each new direction. Any other value leaves both
        // the code and the icon unchanged.
        switch (direction) {
            case 1:
                viewBinding.directionButton.setImageResource(R.drawable.bt_edit_stamp_tag_rb);
                direction = 2;
                break;
            case 2:
                viewBinding.directionButton.setImageResource(R.drawable.bt_edit_stamp_tag_lb);
                direction = 4;
                break;
            case 3:
                viewBinding.directionButton.setImageResource(R.drawable.bt_edit_stamp_tag_rt);
                direction = 1;
                break;
            case 4:
                viewBinding.directionButton.setImageResource(R.drawable.bt_edit_stamp_tag_lt);
                direction = 3;
                break;
            default:
                break;
        }
    }

    /**
     * 遍历tag，收集各个标签的坐标
     */
    public final void collectTagPositions() {
        // The list is created once and appended to on every call. It holds one record per tag with
        // text: type "1" for shop tags and "0" for the rest, with the center truncated to int
        // pixels.
        if (respPositionPoints == null) respPositionPoints = new ArrayList<>();
        int childCount = viewBinding.tagLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewBinding.tagLayout.getChildAt(i);
            if (child instanceof RandomDragTagView) {
                RandomDragTagView childTag = (RandomDragTagView) child;
                // Tags with empty text are skipped; later children are still collected.
                if (childTag.getTagText() == null || TextUtils.isEmpty(childTag.getTagText())) {
                    continue;
                }
                RespPos respPositionPoint = new RespPos();
                respPositionPoint.setLine_type(((RandomDragTagView) child).getLink_type());
                respPositionPoint.setContent(((RandomDragTagView) child).getTagText());
                respPositionPoint.setX((int) ((RandomDragTagView) child).getCenterX());
                respPositionPoint.setY((int) ((RandomDragTagView) child).getCenterY());
                respPositionPoint.setOriginalX(((RandomDragTagView) child).getOriginalX());
                respPositionPoint.setOriginalY(((RandomDragTagView) child).getOriginalY());
                respPositionPoint.setType(((RandomDragTagView) child).isShopTag() ? "1" : "0");
                respPositionPoint.setContent_id(((RandomDragTagView) child).getShopId());
                respPositionPoint.setPlatform(((RandomDragTagView) child).getPlatform());
                respPositionPoints.add(respPositionPoint);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the saving dialog from outliving the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Every way of leaving the screen, including the back key, returns the collected tag
        // positions.
        saveAndFinish();
    }

    public final void saveAndFinish() {
        collectTagPositions();
        // The list is never null here, because collectTagPositions creates it; it can be empty
        // when no tag has text.
        setResult(Activity.RESULT_OK, new Intent().putExtra("key_edit_picture_stamp_position", respPositionPoints));
        finish();
    }
}
