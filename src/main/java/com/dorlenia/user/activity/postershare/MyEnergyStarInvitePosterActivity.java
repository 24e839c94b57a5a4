/*
 * Shows a ready-made invite poster built only from launch extras, with no presenter and nothing
 * loaded. initView writes the user's avatar and nickname, the invite code, two descriptions, an
 * optional invite image and a QR code of codeUrl into the binding that getPosterView inflates. The
 * copy action is hidden, the share button text is the save_poster string, and the four share
 * methods send a capture of the poster container.
 */
package com.dorlenia.user.activity.postershare;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.EnergyStarInvitePosterBinding;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;

/**
 * 我的助力邀请码
 */
@Route(path = "/user/ACTIVITY_MY_ENERGY_STAR_INVITE_POSTER")
public class MyEnergyStarInvitePosterActivity extends BasePosterShareActivity<IBasePosterShareView, BasePresenter<IBasePosterShareView>> {

    @Autowired(name = "key_from_type")
    public int fromType;
    @Autowired(name = "key_activity_id")
    public String activityId;
    @Autowired(name = "key_cover_path")
    public String coverPath;
    @Autowired(name = "key_product_id")
    public String productId;

    @Autowired(name = "key_code_url")
    public String codeUrl;
    @Autowired(name = "key_code_content")
    public String codeContent;
    @Autowired(name = "key_copy_content")
    public String copyContent;
    @Autowired(name = "key_invite_img")
    public String inviteImg;

    @Autowired(name = "key_copy_content")
    public String copyContentBackup;
    @Autowired(name = "key_my_desc")
    public String myDesc;

    /**
     * Assigned only in getPosterView; initView uses it directly, so getPosterView must run first.
     */
    public EnergyStarInvitePosterBinding binding;

    @Override
    public IBasePosterShareView createView() {
        return this;
    }

    @Override
    public BasePresenter<IBasePosterShareView> createPresenter() {
        // With no presenter, every poster value comes from the Intent.
        return null;
    }

    @Override
    public boolean isCopyHidden() {
        // Hides the copy action, though getCopyContent still returns copyContent.
        return true;
    }

    @Override
    public void shareToWechat() {
        ThirdShareUtils.startImageShare(activity, "WECHAT", captureView(viewBinding.posterContainer));
    }

    @Override
    public void shareToWechatMoments() {
        ThirdShareUtils.startImageShare(activity, "WECHAT_FRIEND", captureView(viewBinding.posterContainer));
    }

    @Override
    public void shareToQq() {
        ThirdShareUtils.startImageShare(activity, "QQ", captureView(viewBinding.posterContainer));
    }

    @Override
    public void shareToWeibo() {
        ThirdShareUtils.startImageShare(activity, "SINA", captureView(viewBinding.posterContainer));
    }

    @Override
    public void initView() {
        super.initView();
        ImageLoaderHelper.circlePhoto(UserManager.getInstance().getAvatar(), binding.imgAvatar, null, false);
        binding.tvNickName.setText(UserManager.getInstance().getNickName());
        binding.tvInviteCode.setText(codeContent);
        binding.tvMyDesc.setText(myDesc);
        // The bottom text uses copyContentBackup, which holds the same key_copy_content extra as
        // copyContent.
        binding.tvBottomDesc.setText(copyContentBackup);
        // The invite image loads only when a URL is given, and its maximum width is the screen
        // width less two dp_55 margins: 1080 − 2 × 165 = 750 px if that dimension resolves to 165
        // px.
        if (!TextUtils.isEmpty(inviteImg)) {
            int screenWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_55) * 2;
            binding.imgInvite.setMaxWidth(screenWidth);
            ImageLoaderHelper.adaptiveImage(inviteImg, binding.imgInvite, null, true, false);
        }
        // The QR code is square, with both sides taken from the dp_44 dimension.
        Bitmap qrCode_bitmap = CodeCreator.createQRCode(codeUrl, ResourceUtils.getDimensionPixelSize(R.dimen.dp_44), ResourceUtils.getDimensionPixelSize(R.dimen.dp_44), null);
        binding.imgQrCode.setImageBitmap(qrCode_bitmap);
    }

    @Override
    public String getShareText() {
        return ResourceUtils.getString(R.string.save_poster);
    }

    @Override
    public String getCopyContent() {
        return copyContent;
    }

    @Override
    public View getPosterView() {
        binding = EnergyStarInvitePosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
