/*
 * Shows a shareable profile poster built mostly from intent extras. initView runs bindPosterViews
 * to size the cover and fill the name, descriptions, badge, avatar and cover image. initData asks
 * PersonCenterPresenter for a share URL for activityId, and showPersonPoster turns it into a QR
 * code only when fromType is 6. Each share action captures the poster view as an image for
 * ThirdShareUtils, and copying is hidden.
 */
package com.dorlenia.user.activity.postershare;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.shareposter.PersonCenterContacts;
import com.dorlenia.user.presenter.shareposter.PersonCenterPresenter;

import com.dorlenia.user.databinding.PersonCenterPosterBinding;
import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/user/MyPersonCenterPosterActivity")
public class MyPersonCenterPosterActivity extends BasePosterShareActivity<PersonCenterContacts.IView, PersonCenterPresenter> implements PersonCenterContacts.IView
{
    /**
     * Set only by getPosterView. Both bindPosterViews and showPersonPoster dereference it.
     */
    public PersonCenterPosterBinding binding;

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
    @Autowired(name = "key_my_desc")
    public String myDesc;
    @Autowired(name = "key_person_desc")
    public String personDesc;
    @Autowired(name = "key_person_type")
    public int personType;
    @Autowired(name = "key_user_join_counts")
    public String userJoinCounts;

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
    public PersonCenterPresenter createPresenter()
    {
        return new PersonCenterPresenter();
    }

    @Override
    public PersonCenterContacts.IView createView()
    {
        return this;
    }

    public final void bindPosterViews()
    {
        // 重置海报大小
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivCover.getLayoutParams();
        // The cover spans the screen width minus dp_56 on each side, and its height is 4/3 of that
        // width. If the screen is 1080 px and dp_56 resolves to 168 px, the width is 744 and the
        // height 992. The cast above requires ivCover to sit in a ConstraintLayout.
        lp.height = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_56) * 2) * (4.0f / 3));
        binding.ivCover.setLayoutParams(lp);

        // 设置用户名
        binding.tvName.setText(personName);
        binding.tvPersonDesc.setText(personDesc);
        binding.tvNameSingle.setText(personName);
        // With no person description, the name-plus-description pair gives way to a single name
        // line. Otherwise the pair is shown and the single line is hidden.
        if (TextUtils.isEmpty(personDesc))
        {
            binding.tvName.setVisibility(View.GONE);
            binding.tvPersonDesc.setVisibility(View.GONE);
            binding.tvNameSingle.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.tvName.setVisibility(View.VISIBLE);
            binding.tvPersonDesc.setVisibility(View.VISIBLE);
            binding.tvNameSingle.setVisibility(View.GONE);
        }

        // 设置自我介绍
        if (TextUtils.isEmpty(myDesc))
        {
            // An empty self-description falls back to the share_community pattern, filled with
            // userJoinCounts from the intent.
            binding.tvMyDesc.setText(String.format(ResourceUtils.getString(R.string.share_community), userJoinCounts));
        }
        else
        {
            binding.tvMyDesc.setText(myDesc);
        }

        // 是否是创作者还是企业
        switch (personType)
        {
            // Type 1 hides the badge, 2 and 3 show ic_office, and 4 shows ic_creation. Any other
            // value, including the default 0, leaves the badge as the layout declared it.
            case 1:
                binding.ivUserType.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                binding.ivUserType.setVisibility(View.VISIBLE);
                binding.ivUserType.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_office));
                break;
            case 4:
                binding.ivUserType.setVisibility(View.VISIBLE);
                binding.ivUserType.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_creation));
                break;
            default:
                break;
        }

        //加载用户头像
        ImageLoaderHelper.circlePhotoWithFade(avatarPath, binding.ivAvatar, null, true);

        // 加载封面图
        binding.ivCover.post(new Runnable()
        {
            // Runs after the pending layout pass, when ivCover has taken its new height. This lets
            // thumbnailUrl ask for a thumbnail sized to the measured height rather than to the
            // zero height a view reports before layout.
            @Override
            public void run()
            {
                // 加载封面图
                ImageLoaderHelper.squareImage(ImageLoaderHelper.thumbnailUrl(coverPath,
                        binding.ivCover.getHeight()), binding.ivCover, null, true);
            }
        });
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
    public void initData()
    {
        super.initData();
        // The share URL is fetched for activityId, and only the QR code depends on this request.
        getPresenter().loadShareUrl(activityId);
    }

    @Override
    public void initView()
    {
        super.initView();
        // Binding runs after the base view setup and needs binding already inflated by
        // getPosterView.
        bindPosterViews();
    }

    @Override
    public void shareToWeibo()
    {
        ThirdShareUtils.startImageShare(activity, "SINA", captureView(viewBinding.posterView));
    }

    @Override
    public void showPersonPoster(String shareUrl)
    {

        // 设置二维码
        if (fromType == 6)
        {
            // The QR code is drawn only for fromType 6, with both sides set to the pixel size of
            // dp_60. For any other type the QR view keeps what the layout shows.
            binding.ivQrCode.setImageBitmap(CodeCreator.createQRCode(shareUrl, ResourceUtils.getDimensionPixelSize(R.dimen.dp_60), ResourceUtils.getDimensionPixelSize(R.dimen.dp_60), null));
        }
    }

    @Override
    public void shareToQq()
    {
        ThirdShareUtils.startImageShare(activity, "QQ", captureView(viewBinding.posterView));
    }

    @Override
    public View getPosterView()
    {
        // Inflates the poster layout and stores the binding read by bindPosterViews and
        // showPersonPoster.
        binding = PersonCenterPosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
