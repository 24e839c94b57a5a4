/*
 * Shows a shareable poster of the user's work and sends it as an image to one of four social
 * channels. getPosterView inflates the poster layout into the binding field, initView fills it
 * with cover, name, avatar and date, and initData asks the presenter for a share URL. The QR code
 * appears only when showWorkPoster receives that URL. Each share method takes a bitmap of the
 * poster container at the moment of the tap and passes it to ThirdShareUtils with a channel
 * string. Everything touching binding depends on getPosterView having run first.
 */
package com.dorlenia.user.activity.postershare;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.shareposter.WorkPosterContacts;
import com.dorlenia.user.presenter.shareposter.WorkPosterPresenter;

import com.dorlenia.user.databinding.MyWorkPosterBinding;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/user/MyWorkPosterActivity")
public class MyWorkPosterActivity extends BasePosterShareActivity<WorkPosterContacts.IView, WorkPosterPresenter>
        implements WorkPosterContacts.IView {

    @Autowired(name = "key_from_type")
    public int fromType;

    @Autowired(name = "key_activity_id")
    public String activityId;

    @Autowired(name = "key_cover_path")
    public String coverPath;

    @Autowired(name = "key_person_name")
    public String personName;

    @Autowired(name = "key_avatar_path")
    public String avatarPath;

    /**
     * Assigned only in getPosterView; fillPosterContent and showWorkPoster throw
     * NullPointerException if they run before it.
     */
    public MyWorkPosterBinding binding;

    @Override
    public WorkPosterPresenter createPresenter() {
        return new WorkPosterPresenter();
    }

    @Override
    public WorkPosterContacts.IView createView() {
        return this;
    }

    @Override
    public View getPosterView() {
        binding = MyWorkPosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // activityId comes from the launch extras and may be null if the caller did not pass
        // key_activity_id.
        getPresenter().loadShareUrl(activityId);
    }

    @Override
    public String getCopyContent() {
        return "";
    }


    @Override
    public void initView() {
        super.initView();
        fillPosterContent();
    }

    /**
     * Hiding copy matches getCopyContent returning an empty string, so there is never text to
     * copy.
     */
    @Override
    public boolean isCopyHidden() {
        return true;
    }

    @Override
    public void shareToWechat() {
        // The capture covers the whole posterView container from the base binding, so the QR code
        // is in the image only if showWorkPoster ran before the tap.
        Bitmap bitmap = captureView(viewBinding.posterView);
        ThirdShareUtils.startImageShare(activity, "WECHAT", bitmap);
    }

    @Override
    public void shareToWechatMoments() {
        Bitmap bitmap = captureView(viewBinding.posterView);
        ThirdShareUtils.startImageShare(activity, "WECHAT_FRIEND", bitmap);
    }

    @Override
    public void shareToWeibo() {
        Bitmap bitmap = captureView(viewBinding.posterView);
        ThirdShareUtils.startImageShare(activity, "SINA", bitmap);
    }

    @Override
    public void shareToQq() {
        Bitmap bitmap = captureView(viewBinding.posterView);
        ThirdShareUtils.startImageShare(activity, "QQ", bitmap);
    }

    public final void fillPosterContent() {
        // The cast requires posterView's parent to be a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.posterView.getLayoutParams();
        layoutParams.leftMargin = ResourceUtils.getDimen(R.dimen.dp_38);
        layoutParams.rightMargin = ResourceUtils.getDimen(R.dimen.dp_38);
        viewBinding.posterView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.ivCover.getLayoutParams();
        // The cover fills the width left after both 38dp margins at a 9:16 portrait ratio; with a
        // 1080 px screen and dp_38 at 114 px, (1080 - 228) * 16 / 9 = 1514.67, truncated to 1514
        // px.
        int newHeight = (int) ((ScreenUtils.getScreenWidth() - (ResourceUtils.getDimen(R.dimen.dp_38) * 2)) * (16f / 9f));
        linearLayoutParams.height = newHeight;
        binding.ivCover.setLayoutParams(linearLayoutParams);

        binding.tvName.setText(personName);
        ImageLoaderHelper.circlePhotoWithFade(avatarPath, binding.ivAvatar, null, true);
        String url = ImageLoaderHelper.thumbnailUrl(coverPath, binding.ivCover.getHeight());
        ImageLoaderHelper.squareImage(url, binding.ivCover, true);
        binding.tvDate.setText(DateFormatter.formatDate("MM-dd"));
    }


    @Override
    public void showWorkPoster(String shareUrl) {
        // The QR bitmap is square, using the dp_40 size for both width and height.
        binding.ivQrCode.setImageBitmap(CodeCreator.createQRCode(shareUrl, ResourceUtils.getDimen(R.dimen.dp_40),
                ResourceUtils.getDimen(R.dimen.dp_40), null));
    }
}
