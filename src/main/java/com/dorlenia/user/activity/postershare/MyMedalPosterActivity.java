/*
 * Shows a shareable poster of the user's medals. getPosterView inflates the poster layout,
 * initData asks MedalPosterPresenter for the share data of activityId, and showMedalPoster fills
 * the poster with nickname, highlighted count, avatar, background, QR code and a medal grid. Each
 * share action captures the poster view as an image and hands it to ThirdShareUtils with a
 * platform key. The copy action is hidden and its content is empty, and the share text is the
 * save-picture string.
 */
package com.dorlenia.user.activity.postershare;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.basebean.resp.RespMedalShare;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MedalListAdapter;
import com.dorlenia.user.contract.shareposter.MedalPosterContacts;
import com.dorlenia.user.presenter.shareposter.MedalPosterPresenter;

import com.dorlenia.user.databinding.MedalPosterBinding;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/user/MyMedalPosterActivity")
public class MyMedalPosterActivity extends BasePosterShareActivity<MedalPosterContacts.IView, MedalPosterPresenter> implements MedalPosterContacts.IView
{
    /**
     * Assigned only in getPosterView. showMedalPoster writes through it, so the inflation has to
     * have happened before poster data is shown.
     */
    public MedalPosterBinding binding;
    @Autowired(name = "key_from_type")
    public int fromType;
    @Autowired(name = "key_activity_id")
    public String activityId;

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
    public MedalPosterPresenter createPresenter()
    {
        return new MedalPosterPresenter();
    }

    @Override
    public MedalPosterContacts.IView createView()
    {
        return this;
    }

    @Override
    public String getCopyContent()
    {
        return "";
    }

    @Override
    public void showMedalPoster(RespMedalShare data)
    {
        binding.tvNickname.setText(data.getNickname());

        // The placeholder is located by the first "{" in the raw text, before replacing, so start
        // marks where the count will begin. For "Got {{possessing}} medals" with possessing "12",
        // start is 4, the text becomes "Got 12 medals" and end is 6, coloring exactly "12". The
        // text must have no other "{" before the placeholder for the highlight to land on the
        // count.
        int start = data.getContent().indexOf("{");
        String medalNumStr = data.getPossessing();
        String content = data.getContent().replace("{{possessing}}", medalNumStr);
        // Computed before the check but used only when a brace was found.
        int end = start + data.getPossessing().length();
        // Without any brace the raw content is shown with no highlight.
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

        ImageLoaderHelper.circlePhoto(data.getProfile_image(), binding.ivAvatar);
        ImageLoaderHelper.normalImage(data.getBackground_image(), binding.ivBackground);

        // The QR code encodes the share URL, with both sides set to the pixel size of dp_44.
        binding.ivQrCode.setImageBitmap(CodeCreator.createQRCode(data.getShare_url(), ResourceUtils.getDimensionPixelSize(R.dimen.dp_44), ResourceUtils.getDimensionPixelSize(R.dimen.dp_44), null));

        // A three-column grid whose vertical scrolling is switched off, so the medal list does not
        // scroll inside the poster.
        binding.rvMedals.setLayoutManager(new GridLayoutManager(activity, 3)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        BaseQuickAdapter<RespMedalList, BaseViewHolder> adapter = new MedalListAdapter(1);
        adapter.setList(data.getList());
        binding.rvMedals.setAdapter(adapter);
    }

    @Override
    public void shareToWechat()
    {
        ThirdShareUtils.startImageShare(activity, "WECHAT", captureView(viewBinding.posterView));
    }

    @Override
    public void initData()
    {
        // The base setup runs first, then the medal share data is requested for the activityId
        // taken from the intent.
        super.initData();
        getPresenter().loadMedalShare(activityId);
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
        // Inflates the poster layout and keeps its binding for showMedalPoster. The returned root
        // is the view this activity supplies as its poster.
        binding = MedalPosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
