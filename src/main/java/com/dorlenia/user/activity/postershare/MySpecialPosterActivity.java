/*
 * Shows a poster whose main body is a web page. initView calls setupWebPoster, which loads
 * shareUrl into a WebView and draws a QR code for codeUrl. It also fills a bottom strip with the
 * signed-in user's avatar, nickname and copyContent, recolored when the intent gives a background
 * color. No presenter is created, so all content comes from the intent and UserManager, while
 * share actions capture the poster view as an image for ThirdShareUtils.
 */
package com.dorlenia.user.activity.postershare;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.common.jsbridge.WebViewManager;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.SpecialPosterBinding;
import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;

@Route(path = "/user/MySpecialPosterActivity")
public class MySpecialPosterActivity extends BasePosterShareActivity<IBasePosterShareView, MvpPresenter<IBasePosterShareView>>
{
    /**
     * Assigned only in getPosterView. setupWebPoster uses it to reach the poster container and the
     * WebView.
     */
    public SpecialPosterBinding binding;

    @Autowired(name = "key_from_type")
    public int fromType;
    @Autowired(name = "key_activity_id")
    public String activityId;
    @Autowired(name = "key_cover_path")
    public String coverPath;
    @Autowired(name = "key_share_url")
    public String shareUrl;
    @Autowired(name = "key_share_height")
    public int shareHeight;
    //是否有分享按钮 0否 1是
    @Autowired(name = "key_share_is_poster")
    public int shareIsPoster;
    @Autowired(name = "key_share_title")
    public String shareTitle;
    @Autowired(name = "key_special_desc")
    public String specialDesc;
    //分享图背景色
    @Autowired(name = "key_color_background")
    public String colorBackground;
    //分享图标题颜色
    @Autowired(name = "key_color_title")
    public String colorTitle;
    //分享描述颜色
    @Autowired(name = "key_color_desc")
    public String colorDesc;
    //二维码地址
    @Autowired(name = "key_code_url")
    public String codeUrl;
    //分享文案
    @Autowired(name = "key_copy_content")
    public String copyContent;

    @Override
    public boolean isShareButtonHidden()
    {
        // Only 0 hides the share buttons, and 1 or any other value shows them.
        return shareIsPoster == 0;
    }

    @Override
    public String getCopyText()
    {
        // Labels the copy action, whose content is codeUrl from getCopyContent.
        return ResourceUtils.getString(R.string.copy_link);
    }

    @Override
    public void shareToWechatMoments()
    {
        ThirdShareUtils.startImageShare(activity, "WECHAT_FRIEND", captureView(viewBinding.posterView));
    }


    @Override
    public IBasePosterShareView createView()
    {
        return this;
    }

    public final void setupWebPoster()
    {
        // The loading indicator is dismissed after a fixed 3000 ms, whether or not the page has
        // finished loading.
        showLoading();
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                dismissLoading();
            }
        }, 3000);
        binding.layoutPoster.setVisibility(View.VISIBLE);

        // The WebView is set up through WebViewManager before the URL is loaded into it.
        WebViewManager.getInstance().init(activity, binding.webView);
        binding.webView.loadUrl(shareUrl);

        // 底部布局
        RelativeLayout rlBottom = findViewById(R.id.ll_pos_h5_bottom);
        // The bottom strip is looked up by id through the activity's view tree rather than through
        // binding. ll_pos_h5_bottom must therefore be part of the content view and hold these four
        // children.
        ImageView imgScanCode = rlBottom.findViewById(R.id.img_scan_code);
        ImageView imgUserCover = rlBottom.findViewById(R.id.img_user_cover);
        TextView tvUserName = rlBottom.findViewById(R.id.tv_user_name);
        TextView tvUserDesc = rlBottom.findViewById(R.id.tv_user_desc);

        // 生成二维码
        Bitmap bitmap = CodeCreator.createQRCode(codeUrl, ResourceUtils.getDimensionPixelSize(R.dimen.dp_60), ResourceUtils.getDimensionPixelSize(R.dimen.dp_60), null);
        // The QR code encodes codeUrl, with both sides set to the pixel size of dp_60.
        imgScanCode.setImageBitmap(bitmap);

        // 个人信息
        ImageLoaderHelper.circlePhoto(UserManager.getInstance().getAvatar(), imgUserCover);
        // Avatar and name are the signed-in user's from UserManager, not values from the intent.
        tvUserName.setText(UserManager.getInstance().getNickname());
        tvUserDesc.setText(copyContent);

        // 重置背景色
        if (!TextUtils.isEmpty(colorBackground))
        {
            // Colors are applied only when a background color is given. In that case colorTitle
            // and colorDesc must also parse, because Color.parseColor throws
            // IllegalArgumentException on an unknown color string.
            binding.layoutPoster.setBackgroundColor(Color.parseColor(colorBackground));
            tvUserName.setTextColor(Color.parseColor(colorTitle));
            tvUserDesc.setTextColor(Color.parseColor(colorDesc));
        }
    }

    @Override
    public String getCopyContent()
    {
        // The copy action copies the QR target URL, not shareUrl.
        return codeUrl;
    }

    @Override
    public void shareToWechat()
    {
        ThirdShareUtils.startImageShare(activity, "WECHAT", captureView(viewBinding.posterView));
    }


    @Override
    public void initView()
    {
        super.initView();
        // Runs after the base view setup, so the binding from getPosterView is available to
        // setupWebPoster.
        setupWebPoster();
    }

    @Override
    public MvpPresenter<IBasePosterShareView> createPresenter()
    {
        // No presenter is created, so this poster makes no data request of its own.
        return null;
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
        // Inflates the poster layout and stores the binding that setupWebPoster relies on.
        binding = SpecialPosterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
