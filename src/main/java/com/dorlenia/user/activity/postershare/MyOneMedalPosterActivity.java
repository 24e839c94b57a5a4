/*
 * Shows a shareable poster for a single medal. getPosterView inflates the poster layout, and
 * initData asks OneMedalPosterPresenter for the medal identified by activityId and medalLevel.
 * showSingleMedalPoster then fills avatar, background, owner line, medal cover, title, level text,
 * time text, highlighted count and QR code. Share actions send a captured image of the poster view
 * through ThirdShareUtils, and copying is hidden with empty content.
 */
package com.dorlenia.user.activity.postershare;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.basebean.resp.RespSingleMedal;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.shareposter.OneMedalPosterContacts;
import com.dorlenia.user.presenter.shareposter.OneMedalPosterPresenter;

import com.dorlenia.user.databinding.OneMedalPosterBinding;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/user/MyOneMedalPosterActivity")
public class MyOneMedalPosterActivity extends BasePosterShareActivity<OneMedalPosterContacts.IView, OneMedalPosterPresenter> implements OneMedalPosterContacts.IView
{
    /**
     * Set only in getPosterView, and showSingleMedalPoster writes every poster field through it.
     */
    public OneMedalPosterBinding binding;
    @Autowired(name = "key_from_type")
    public int fromType;
    @Autowired(name = "key_activity_id")
    public String activityId;
    @Autowired(name = "key_medal_level")
    public String medalLevel;

    @Override
    public boolean isCopyHidden()
    {
        return true;
    }

    @Override
    public void shareToWechatMoments()
    {
        ThirdShareUtils.startImageShare(activity, "WECHAT_FRIEND", captureView(viewBinding.posterView));
    }

    @Override
    public String getShareText()
    {
        return ResourceUtils.getString(R.string.save_system_picture);
    }

    @Override
    public OneMedalPosterPresenter createPresenter()
    {
        return new OneMedalPosterPresenter();
    }

    @Override
    public OneMedalPosterContacts.IView createView()
    {
        return this;
    }

    @Override
    public String getCopyContent()
    {
        return "";
    }

    @Override
    public void shareToWechat()
    {
        ThirdShareUtils.startImageShare(activity, "WECHAT", captureView(viewBinding.posterView));
    }

    @Override
    public void showSingleMedalPoster(RespSingleMedal data)
    {
        ImageLoaderHelper.circlePhoto(data.getProfile_image(), binding.ivAvatar);
        ImageLoaderHelper.normalImage(data.getBackground_image(), binding.ivBackground);
        // medal_for_name is a format pattern that receives the nickname.
        binding.tvOwner.setText(String.format(ResourceUtils.getString(R.string.medal_for_name), data.getNickname()));

        ImageLoaderHelper.normalImage(data.getCover2(), binding.ivMedalCover);
        binding.tvTitle.setText(data.getTitle());
        // An empty or null level description hides its line instead of leaving a blank gap.
        binding.tvLevelDesc.setVisibility(TextUtils.isEmpty(data.getLevel_desc()) ? View.GONE : View.VISIBLE);
        binding.tvLevelDesc.setText(data.getLevel_desc());
        binding.tvUpTime.setText(data.getUp_time_desc());

        // This follows the same highlight rule as the medal list poster. For "Owned by
        // {{quantity}} people" with quantity "35", start is 9, the text becomes "Owned by 35
        // people" and end is 11, coloring "35". Any earlier "{" in the text would shift the
        // highlight away from the count.
        int start = data.getContent().indexOf("{");
        String medalNumStr = data.getQuantity();
        String content = data.getContent().replace("{{quantity}}", medalNumStr);
        int end = start + data.getQuantity().length();
        if (start != -1)
        {
            SpannableString ss = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c103_fixed));
            ss.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvContent.setText(ss);
        }
        else
        {
            binding.tvContent.setText(data.getContent());
        }
        // The QR code encodes the share URL, with both sides set to the pixel size of dp_44.
        binding.ivQrCode.setImageBitmap(CodeCreator.createQRCode(data.getShare_url(), ResourceUtils.getDimensionPixelSize(R.dimen.dp_44), ResourceUtils.getDimensionPixelSize(R.dimen.dp_44), null));
    }

    @Override
    public void initData()
    {
        super.initData();
        // Both the activity id and the medal level come from the intent, and a missing extra is
        // passed on as null.
        getPresenter().loadSingleMedalShare(activityId, medalLevel);
    }

    @Override
    public void shareToWeibo()
    {
        ThirdShareUtils.startImageShare(activity, "SINA", captureView(viewBinding.posterView));
    }

    @Override
    public void shareToQq()
    {
        ThirdShareUtils.startImageShare(activity, "QQ", captureView(viewBinding.posterView));
    }

    @Override
    public View getPosterView()
    {
        // Inflates the poster layout and stores the binding used by showSingleMedalPoster.
        binding = OneMedalPosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
