/*
 * Shows the signed-in user's profile for editing and sends each change to the server. The main
 * presenter loads the user info in initData and hands it back through showUserInfo, which fills
 * every row. Row clicks then open pickers, dialogs or other screens. Gender and birthday go out
 * through uploadPresenter.updateUserField, the area goes through the main presenter, and a picked
 * image goes through uploadPresenter.uploadProfileImage. Nickname and introduction edits come back
 * as EventBus events. The two change flags gathered along the way are reported to the caller as
 * the activity result on back press.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.entity.AreaEntity;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.BottomSelectorDialog;
import com.dorlenia.common.widget.timepickerview.DateSelectorView;
import com.dorlenia.common.widget.timepickerview.view.TimePickerView;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.MyEditInfoContract;
import com.dorlenia.user.contract.UploadUserInfoContract;
import com.dorlenia.user.dialog.MyAvatarPreviewDialog;
import com.dorlenia.user.presenter.MyEditInfoPresenter;
import com.dorlenia.user.presenter.UploadUserInfoPresenter;

import com.dorlenia.user.databinding.ActivityEditInfoBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import io.reactivex.functions.Consumer;
import com.dorlenia.common.callback.LoginNavigationCallback;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.norberex.basecore.util.ResourceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/EditInfoActivity")
public class EditInfoActivity extends BaseBindingActivity<ActivityEditInfoBinding, MyEditInfoContract.IView, MyEditInfoPresenter>
        implements MyEditInfoContract.IView, UploadUserInfoContract.IView {

    /**
     * Second presenter, attached in initView with this activity as its view, so that its upload
     * results arrive in onUploadSuccess and onUploadFailed.
     */
    public UploadUserInfoPresenter uploadPresenter;
    public MyAvatarPreviewDialog avatarPreviewDialog;

    public BottomSelectorDialog bottomSelectorDialog;
    /**
     * Built in initView and rebuilt in changeTheme; the birthday row click calls show() on it
     * directly.
     */
    public TimePickerView birthdayPicker;

    /** 国家名(默认值) */
    public final String defaultCountry = ResourceUtils.getString(R.string.china);                      //国家


    /**
     * Reads the birthday as epoch seconds and multiplies by 1000 for Date's milliseconds,
     * formatting in the device's default time zone; e.g. "1500" becomes 1,500,000 ms. A
     * non-numeric string throws NumberFormatException, so showUserInfo keeps null, empty and "0"
     * away from it.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatBirthday(String birthday) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long longDate = Long.parseLong(birthday);
        return dateFormat.format(new Date(longDate * 1000));
    }

    @Override
    public MyEditInfoPresenter createPresenter() {
        return new MyEditInfoPresenter(this);
    }

    @Override
    public MyEditInfoContract.IView createView() {
        return this;
    }

    @Override
    public ActivityEditInfoBinding getViewBinding() {
        return ActivityEditInfoBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("ResourceAsColor")
    public final void initBirthdayPicker() {
        // The callback shows its first argument on the birthday row and uploads its second as the
        // "birthday" field, so the two arguments are not interchangeable.
        birthdayPicker = DateSelectorView.getInstance().init(activity, new DateSelectorView.Callback() {
            @Override
            public void handle(String timestamp, String time) {
                viewBinding.tilBirthday.setRight_text(timestamp, R.color.c1);
                if (uploadPresenter != null) {
                    uploadPresenter.updateUserField("birthday", String.valueOf(time), "");
                }
            }
        });
    }

    /**
     * One dialog instance is shared with the gender selector, so the listener and button texts are
     * set again on every call rather than once at creation.
     */
    public final void initAvatarPickerDialog() {
        if (bottomSelectorDialog == null) {
            bottomSelectorDialog = new BottomSelectorDialog(activity);
        }

        bottomSelectorDialog.setDialogClickListener(new BottomSelectorDialog.SelectorListener() {
            @Override
            public void onFirstClick() {
                bottomSelectorDialog.dismiss();
                // Gallery and camera both use PictureConfig.CHOOSE_REQUEST, so either result lands
                // in the same branch of onActivityResult.
                ImagePickerHelper.getInstance().openGallery(activity, true, PictureConfig.CHOOSE_REQUEST, 1, 1, 1);

            }

            @Override
            public void onSecondClick() {
                bottomSelectorDialog.dismiss();
                // Camera capture is cropped to a 1:1 square and compressed before it is returned
                // for upload.
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        // 是否剪切
                        .isEnableCrop(true)
                        .isCompress(true)
                        .withAspectRatio(1, 1)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .showCropFrame(false)
                        .synOrAsy(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        bottomSelectorDialog.showWithTexts(ResourceUtils.getString(R.string.choose_photo), ResourceUtils.getString(R.string.take_pictures));
    }

    @Override
    public boolean isEventBusEnable() {
        // Must stay true for getEvents to receive the nickname and introduction events.
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // The reply comes back asynchronously through showUserInfo.
        getPresenter().loadUserInfo();
    }

    /**
     * Kept from the last showUserInfo call and reloaded into the avatar view after each successful
     * upload.
     */
    public String profileImage;
    @Override
    public void showUserInfo(RespGetUserInfo respGetUserInfo) {
        profileImage = respGetUserInfo.getProfile_image();
        //背景封面
        ImageLoaderHelper.normalImage(respGetUserInfo.getCover_image(), viewBinding.ivCover, 4f, null, true);

        //用户头像
        ImageLoaderHelper.circlePhoto(respGetUserInfo.getProfile_image(), viewBinding.ivAvatar);

        viewBinding.tvNickname.setText(respGetUserInfo.getNickname());

        //昵称
        if (respGetUserInfo.getNickname_status() == 2) {
            viewBinding.tilNickname.setRight_text(respGetUserInfo.getNickname(), R.color.c3);
        } else {
            viewBinding.tilNickname.setRight_text(respGetUserInfo.getNew_nickname(), R.color.c3);
            viewBinding.tilNickname.setRightExtra(respGetUserInfo.getNickname_status() == 1 ? "审核中" : "审核不通过");
        }

        //uid
        viewBinding.tilUid.setRight_text(String.valueOf(respGetUserInfo.getUid()), R.color.c3);

        //手机号
        viewBinding.tilPhone.setRight_text((respGetUserInfo.getMobile()), R.color.c3);

        //简介
        if (TextUtils.isEmpty(respGetUserInfo.getDescription())) {
            viewBinding.tilIntroduction.setRight_text(ResourceUtils.getString(R.string.click_settings), R.color.c2);
        } else {
            viewBinding.tilIntroduction.setRight_text(respGetUserInfo.getDescription(), R.color.c2);
        }

        //生日
        if (respGetUserInfo.getBirthday() == null || TextUtils.isEmpty(respGetUserInfo.getBirthday()) || "0".equals(respGetUserInfo.getBirthday())) {
            viewBinding.tilBirthday.setRight_text(ResourceUtils.getString(R.string.click_settings), R.color.c2);
        } else {
            viewBinding.tilBirthday.setRight_text(formatBirthday(respGetUserInfo.getBirthday()), R.color.c2);
        }

        //地区
        if (TextUtils.isEmpty(respGetUserInfo.getLocation())) {
            viewBinding.tilArea.setRight_text(ResourceUtils.getString(R.string.click_settings), R.color.c2);
        } else {
            viewBinding.tilArea.setRight_text(respGetUserInfo.getLocation(), R.color.c2);
        }

        //性别
        if (respGetUserInfo.getGender() == 1) {
            viewBinding.tilGender.setRight_text(ResourceUtils.getString(R.string.boy), R.color.c2);
        } else if (respGetUserInfo.getGender() == 2) {
            viewBinding.tilGender.setRight_text(ResourceUtils.getString(R.string.girl), R.color.c2);
        } else if (respGetUserInfo.getGender() == 0) {
            viewBinding.tilGender.setRight_text(ResourceUtils.getString(R.string.click_settings), R.color.c2);
        }


    }

    /**
     * Whenever localCoverPath or profileImage is non-empty, coverChanged is set and both image
     * caches are cleared. The freshly picked local file is then shown on the cover view and the
     * avatar URL is reloaded.
     */
    @Override
    public void onUploadSuccess() {
        dismissLoading();
        if (!TextUtils.isEmpty(localCoverPath)) {
            //用本地加载
            ImageLoaderHelper.normalImage(localCoverPath, viewBinding.ivCover, 4f, null, true);
            coverChanged = true;
        }
        if (!TextUtils.isEmpty(profileImage)) {
            ImageLoaderHelper.circlePhoto(profileImage, viewBinding.ivAvatar, null, false);
            coverChanged = true;
        }
        if (coverChanged){
            ImageLoaderHelper.clearDiskCache(ResourceUtils.getContext());
            ImageLoaderHelper.clearMemory(ResourceUtils.getContext());
        }
        // Clearing the path stops a later success from showing this file again.
        localCoverPath = "";
    }

    @Override
    public void onUploadFailed() {
        dismissLoading();
    }

    @Override
    public void changeTheme(boolean isDark) {
        // A shown picker is dismissed and a new instance is built, so the next show uses one
        // created after the theme change.
        if( birthdayPicker!=null){
            birthdayPicker.dismiss();
            initBirthdayPicker();
        }
    }

    /**
     * 接收昵称、简介修改的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage event) {
        // The nickname is shown with the pending label at once and copied to the header text too,
        // because a new nickname goes through review. Both branches set profileChanged so
        // onBackPressed reports the edit.
        if (event.getType() == EventType.TYPE_MY_NICK_NAME) {
            viewBinding.tilNickname.setRight_text(event.getData().toString(), R.color.c3);
            viewBinding.tvNickname.setText(event.getData().toString());
            viewBinding.tilNickname.setRightExtra("审核中");
            profileChanged = true;
        } else if (event.getType() == EventType.TYPE_MY_USER_DESC) {
            viewBinding.tilIntroduction.setRight_text(event.getData().toString(), R.color.c3);
            profileChanged = true;
        }
    }

    /**
     * Empty means no picked image is waiting; set in onActivityResult and cleared in
     * onUploadSuccess.
     */
    public String localCoverPath = "";

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.edit_data));
        initBirthdayPicker();
        uploadPresenter = new UploadUserInfoPresenter();
        // Attaching makes the upload presenter report back to this view; the null checks elsewhere
        // guard calls made before this point.
        attachPresenter(uploadPresenter,this);
    }

    @Override
    public void initListener() {
        // Every click stream drops repeat clicks within one second and is bound to the activity
        // lifecycle, so a double tap cannot open two screens or dialogs.
        super.initListener();
        /*点击修改封面*/
        RxView.clicks(viewBinding.ivCover)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The preview dialog is created once and reused; its modify action leads
                        // into the same avatar picker, so cover and avatar share one
                        // pick-and-upload path.
                        if (avatarPreviewDialog == null)
                            avatarPreviewDialog = new MyAvatarPreviewDialog(activity);
                        avatarPreviewDialog.setViewClickListener(new MyAvatarPreviewDialog.ModifyClickListener() {
                            @Override
                            public void onModify() {
                                avatarPreviewDialog.dismiss();
                                initAvatarPickerDialog();
                            }
                        });
                        avatarPreviewDialog.show();
                    }
                });
        RxView.clicks(viewBinding.tilNickname)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Uses the info cached by the presenter, so a nickname still at status 1
                        // cannot be edited again.
                        if (getPresenter().getUserInfo().getNickname_status() == 1){
                            ToastUtils.showShort("新昵称正在审核中");
                            return;
                        }
                        // Type 2 and the row's current text go to the rename screen, whose result
                        // returns as a TYPE_MY_NICK_NAME event.
                        ARouter.getInstance()
                                .build("/user/ModifyNameActivity")
                                .withString("key_nick_name", viewBinding.tilNickname.getRight_txt())
                                .withInt("key_change_name_type", 2)
                                .navigation();
                    }
                });
        RxView.clicks(viewBinding.tilPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance()
                                .build("/user/OldPhoneActivity")
                                .withString("key_old_phone", viewBinding.tilPhone.getRight_txt())
                                .navigation(activity, new LoginNavigationCallback());
                    }
                });

        //点击修改性别
        RxView.clicks(viewBinding.tilGender)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (bottomSelectorDialog == null)
                            bottomSelectorDialog = new BottomSelectorDialog(activity);
                        // The shared dialog's listener is replaced here so its two buttons mean
                        // male and female instead of gallery and camera.
                        bottomSelectorDialog.setDialogClickListener(new BottomSelectorDialog.SelectorListener() {
                            @Override
                            public void onFirstClick() {
                                bottomSelectorDialog.dismiss();
                                if (uploadPresenter != null) {
                                    uploadPresenter.updateUserField("gender", "1", "");
                                }
                                // The row text changes right after the request is sent, without
                                // waiting for the server's answer.
                                viewBinding.tilGender.setRight_text(ResourceUtils.getString(R.string.boy), R.color.c2);
                            }

                            @Override
                            public void onSecondClick() {
                                bottomSelectorDialog.dismiss();
                                if (uploadPresenter != null) {
                                    uploadPresenter.updateUserField("gender", "2", "");
                                }
                                viewBinding.tilGender.setRight_text(ResourceUtils.getString(R.string.girl), R.color.c2);
                            }
                        });
                        bottomSelectorDialog.showWithTexts(ResourceUtils.getString(R.string.boy), ResourceUtils.getString(R.string.girl));
                    }
                });

        //个人简介
        RxView.clicks(viewBinding.tilIntroduction)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Type 1 and the current text go to the introduction screen, whose result
                        // returns as a TYPE_MY_USER_DESC event.
                        ARouter.getInstance()
                                .build("/user/MyIntroductionActivity")
                                .withString("key_user_desc", viewBinding.tilIntroduction.getRight_txt())
                                .withInt("key_change_desc_type", 1)
                                .navigation();
                    }
                });

        //生日
        RxView.clicks(viewBinding.tilBirthday)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Relies on the picker built in initView; the selection is handled by its
                        // callback.
                        birthdayPicker.show();
                    }
                });
        //头像
        RxView.clicks(viewBinding.ivAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        initAvatarPickerDialog();
                    }
                });

        //编辑状态下的
        RxView.clicks(viewBinding.ivEditAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        initAvatarPickerDialog();
                    }
                });

        //地区
        RxView.clicks(viewBinding.tilArea)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent areaIntent = new Intent(activity, CountryListActivity.class);
                        areaIntent.putExtra("selectCountry", defaultCountry);
                        // The reply is matched in onActivityResult by result code 111 alone;
                        // request code 1 is not checked there.
                        startActivityForResult(areaIntent, 1);
                    }
                });


    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes. When both flags are true the later setResult(3) replaces the setResult(1), so
        // the caller sees 3.
        if (profileChanged) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path",profileChanged);
            setResult(1,intent);
        }

        if (coverChanged) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path",coverChanged);
            setResult(3,intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {//修改头像结果返回
            // Only the first picked item is used; its upload path becomes localCoverPath for
            // onUploadSuccess.
            if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                localCoverPath = PictureSelector.obtainMultipleResult(data).get(0).getUploadPath();
                if (uploadPresenter != null) {
                    // The loading dialog is dismissed by onUploadSuccess or onUploadFailed, or by
                    // the catch below if the upload call throws.
                    showLoading(ResourceUtils.getString(R.string.avatar_uploading));
                    try {
                        File avatarFile = new File(localCoverPath);
                        uploadPresenter.uploadProfileImage(avatarFile, localCoverPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                        dismissLoading();
                    }
                }
            }
        }

        if (resultCode == 111) {
            // 选择城市成功
            AreaEntity areaEntity = data.getParcelableExtra("data");
            // Country, state and city are joined without separators, e.g. "A", "B" and "C" give
            // "ABC". The full string is sent with state and city also passed on their own.
            viewBinding.tilArea.setRight_text(areaEntity.getCountry() + areaEntity.getState() + areaEntity.getCity(), R.color.c3);
            getPresenter().updateUserInfo(areaEntity.getCountry() + areaEntity.getState() + areaEntity.getCity(), areaEntity.getState(), areaEntity.getCity());
        }

    }


    @Override
    public void onDestroy() {
        // The dialog and picker references are dropped before the base class tears down.
        if( birthdayPicker!=null){
            birthdayPicker = null;
        }
        if (bottomSelectorDialog!=null){
            bottomSelectorDialog = null;
        }
        if  (avatarPreviewDialog!=null){
            avatarPreviewDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 封面是否修改
     * 在{@link #onBackPressed()}中
     */
    public boolean coverChanged = false;
    /**
     * 昵称或简介是否修改
     */
    public boolean profileChanged = false;

}
