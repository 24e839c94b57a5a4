/*
 * Shows the current user's invite poster and shares it as an image. initView writes the avatar and
 * nickname from SpHelper preferences. initData either fills the poster straight from launch
 * extras, when fromType is 5 and an invite code was passed, or asks InvitePosterPresenter to load
 * share info when fromType is 5 and no code was passed. showInviteInfo renders a RespUserShareInfo
 * and replaces copyContent with its copy note, which getCopyContent returns.
 */
package com.dorlenia.user.activity.postershare;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.basebean.resp.RespUserShareInfo;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.shareposter.InvitePosterContacts;
import com.dorlenia.user.presenter.shareposter.InvitePosterPresenter;

import com.dorlenia.user.databinding.InvitePosterBinding;

import com.norberex.basecore.util.ResourceUtils;

/**
 * 我的邀请码
 */
@Route(path = "/user/MyInvitePosterActivity")
public class MyInvitePosterActivity extends BasePosterShareActivity<InvitePosterContacts.IView, InvitePosterPresenter> implements InvitePosterContacts.IView {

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
     * Assigned only in getPosterView, which must run before initView or initData touch the poster
     * views.
     */
    public InvitePosterBinding binding;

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
    public InvitePosterPresenter createPresenter() {
        return new InvitePosterPresenter();
    }

    @Override
    public InvitePosterContacts.IView createView() {
        return this;
    }

    @Override
    public void initData() {
        super.initData();
        //填充数据
        if (fromType == 5 && !TextUtils.isEmpty(codeContent)) {
            binding.tvInviteCode.setText(codeContent);
            binding.tvPosterDesc.setText(myDesc);
            binding.tvBottomDesc.setText(copyContentBackup);
            if (!TextUtils.isEmpty(inviteImg)) {
                // Sets the same maximum width that setupUserInfo sets before the image loads: the
                // screen width less two dp_31 margins, so 1080 − 2 × 93 = 894 px if that dimension
                // resolves to 93 px.
                int screenWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_31) * 2;
                binding.imgPoster.setMaxWidth(screenWidth);
                ImageLoaderHelper.adaptiveImage(inviteImg, binding.imgPoster, null, true, false);
            }
            // The QR code of codeUrl is square, with both sides from the dp_80 dimension, the same
            // size that showInviteInfo uses.
            Bitmap qrCode_bitmap = CodeCreator.createQRCode(codeUrl, ResourceUtils.getDimensionPixelSize(R.dimen.dp_80), ResourceUtils.getDimensionPixelSize(R.dimen.dp_80), null);
            binding.imgQrCode.setImageBitmap(qrCode_bitmap);
        } else if (fromType == 5) {
            // Loads share info for the activity and product; showInviteInfo is the view method
            // that renders such data.
            getPresenter().loadShareInfo(activityId, productId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupUserInfo();
    }

    /**
     * Caps the poster image width and fills the avatar and nickname from stored preferences, each
     * defaulting to an empty string when its key is absent.
     */
    public final void setupUserInfo() {
        int screenWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_31) * 2;
        binding.imgPoster.setMaxWidth(screenWidth);
        //头像、昵称
        ImageLoaderHelper.circlePhotoWithFade(SpHelper.getInstance().getString("user_profile_image", ""), binding.imgAvatar, null, true);
        binding.tvNickName.setText(SpHelper.getInstance().getString("user_nike_name", ""));
    }

    @Override
    public void showInviteInfo(RespUserShareInfo respUserShareInfo) {
        // A missing poster image URL leaves imgPoster as it is, while every other poster field is
        // overwritten.
        if (!TextUtils.isEmpty(respUserShareInfo.getPoster_img())) {
            ImageLoaderHelper.adaptiveImage(respUserShareInfo.getPoster_img(), binding.imgPoster, null, true, false);
        }
        Bitmap qrCode_bitmap = CodeCreator.createQRCode(respUserShareInfo.getShare_url(), ResourceUtils.getDimensionPixelSize(R.dimen.dp_80), ResourceUtils.getDimensionPixelSize(R.dimen.dp_80), null);
        binding.imgQrCode.setImageBitmap(qrCode_bitmap);
        binding.tvInviteCode.setText(respUserShareInfo.getInvited_code());
        binding.tvPosterDesc.setText(respUserShareInfo.getPoster_desc());
        binding.tvBottomDesc.setText(respUserShareInfo.getBottom_desc());
        // From here on, getCopyContent returns the loaded copy note instead of the launch extra,
        // and copyContentBackup keeps the extra.
        copyContent = respUserShareInfo.getCopy_note();
    }

    @Override
    public String getCopyContent() {
        return copyContent;
    }

    @Override
    public View getPosterView() {
        binding = InvitePosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
