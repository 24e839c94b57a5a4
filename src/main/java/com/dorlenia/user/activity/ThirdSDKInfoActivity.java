/*
 * Displays a fixed notice about the app's bundled third-party SDKs and turns each listed link in
 * it into a colored, tappable span. initView copies sdkNoticeText into the shared noticeSpannable,
 * then calls highlightLink for each URL in a hard-coded list. Each call finds the URL in the plain
 * text and sets spans on the same range of the builder. A tap routes through ARouter to an in-app
 * web view page carrying that URL.
 */
package com.dorlenia.user.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.user.R;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.user.databinding.ActivityThirdSdkInfoBinding;
import com.norberex.basecore.util.ResUtils;

/**
 * ARouter registers this activity under this path, so other modules can open it by path instead of
 * by class.
 */
@Route(path = "/user/ThirdSDKInfoActivity")
public class ThirdSDKInfoActivity extends BaseUIActivity<ActivityThirdSdkInfoBinding> {
    /**
     * Offsets found in this plain string are reused in noticeSpannable, which holds an identical
     * copy starting at position 0.
     */
    public final String sdkNoticeText = "我们的产品/服务中可能会包含第三方SDK或其他类似的应用程序，您在我们的应用程序上使用这类由第三方提供的服务时，代表您同意其由其收集和处理您的信息。" +
            "目前我们产品/服务中包含的第三方SDK包括下列:\n"+
            "\n（1） 微信功能/服务：帮助用户登录微信，并使用微信分享功能\n" +
            "官网链接：https://open.weixin.qq.com/\n" +
            "隐私政策链接：https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/ONwPihxKd82RAkIJ\n" +
            "申请调用的权限：查看WLAN连接；读取外置存储卡；读取手机状态和身份；写入外部存储卡；检索正在运行的应用收集个人信息类型：设备信息（IMEI、IMSI、MAC等信息）；Wi-Fi地址\n"+
            "\n（2） QQ功能/服务：使用QQ分享功能\n" +
            "官网链接：http://wiki.connect.qq.com/\n" +
            "隐私政策链接：https://wiki.connect.qq.com/qq%e4%ba%92%e8%81%94sdk%e9%9a%90%e7%a7%81%e4%bf%9d%e6%8a%a4%e5%a3%b0%e6%98%8e\n" +
            "申请调用的权限：查看WLAN连接；粗略获取位置；获取精确位置；读取外置存储卡；读取手机状态和身份；写入外部存储卡收集个人信息类型：设备信息（IMEI、IMSI、MAC等信息）；Wi-Fi地址；位置信息\n"+
            "\n（3） 新浪微博功能/服务：帮助用户登录微博，并使用微博分享功能\n" +
            "官网链接：https://open.weibo.com/\n" +
            "隐私政策链接：https://weibo.com/signup/v5/privacy\n" +
            "申请调用的权限：查看WLAN连接；读取外置存储卡；读取手机状态和身份；写入外部存储卡；检索正在运行的应用收集个人信息类型：设备信息（IMEI、IMSI、MAC等信息）；Wi-Fi地址\n"+
            "\n（4） 腾讯浏览服务功能/服务：腾讯浏览服务，依托X5内核强大的能力，致力于提供优化移动端浏览体验的整套解决方案。\n" +
            "官网链接：https://x5.tencent.com/\n" +
            "隐私政策链接：https://x5.tencent.com/tbs/guide/develop.html#5\n" +
            "申请调用的权限：查看WLAN连接；读取手机状态和身份；检索正在运行的应用收集个人信息类型：设备信息（IMEI、IMSI、MAC等信息）；Wi-Fi地址\n"+
            "\n（5） 高德定位服务功能/服务：高德定位依托海量的数据以及高精尖算法，提供业内最丰富、优秀的定位能力。\n" +
            "官网链接：https://lbs.amap.com/\n" +
            "隐私政策链接：https://cache.amap.com/h5/h5/publish/238/index.html\n" +
            "申请调用的权限：查看WLAN连接；读取手机状态和身份；检索正在运行的应用收集个人信息类型："+"括设备标识符(IMEI、IDFA、AndroidID、MAC、OAID、IMSI、OpenUDID、硬件席列号及其他设备相关信息)；Wi-Fi地址";
    /**
     * Filled in initView: the notice text first, then the spans that highlightLink adds for each
     * URL.
     */
    public final SpannableStringBuilder noticeSpannable = new SpannableStringBuilder();

    @Override
    public ActivityThirdSdkInfoBinding getViewBinding() {
        return ActivityThirdSdkInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initToolbar() {

        super.initToolbar();
        setTopTitle(ResUtils.getString(R.string.about_nubia_sdk));

    }
    @Override
    public void initView() {
        super.initView();
        // Each entry must match the notice text character for character; an entry that is not
        // found stays plain text. Order does not matter, since each lookup scans from the start.
        List<String> urlList = new ArrayList<>();
        urlList.add("https://open.weixin.qq.com/");
        urlList.add("https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/ONwPihxKd82RAkIJ");
        urlList.add("http://wiki.connect.qq.com/");
        urlList.add("https://wiki.connect.qq.com/qq%e4%ba%92%e8%81%94sdk%e9%9a%90%e7%a7%81%e4%bf%9d%e6%8a%a4%e5%a3%b0%e6%98%8e");
        urlList.add("https://open.weibo.com/");
        urlList.add("https://weibo.com/signup/v5/privacy");
        urlList.add("https://x5.tencent.com/");
        urlList.add("https://x5.tencent.com/tbs/guide/develop.html#5");
        urlList.add("https://lbs.amap.com/");
        urlList.add("https://cache.amap.com/h5/h5/publish/238/index.html");

        // Must run before highlightLink, or setSpan would get positions beyond the empty builder's
        // length.
        noticeSpannable.append(sdkNoticeText);

        for (String url : urlList){
            highlightLink(url);
        }
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so links
        // would be colored but not clickable.
        viewBinding.tvInfo2.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvInfo2.setText(noticeSpannable);

    }


    public final void highlightLink(final String url) {
        try {
            // Find the URL in the notice text
            int startPos = sdkNoticeText.indexOf(url);
            // The span range runs from startPos to startPos + url.length(); a 23-character URL
            // found at 500 is styled over 500 to 523.
            if (startPos >= 0 && startPos + url.length() <= sdkNoticeText.length()) {
                ForegroundColorSpan styleRedSpan = new ForegroundColorSpan(Color.parseColor("#4D80EA"));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View textView) {
                        // Open the URL in the in-app web view
                        ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                                .withBoolean("common_web_delayed", false)
                                .withString("common_web_url", url)
                                .navigation();
                    }
                };
                // Apply clickable span to highlight the URL
                noticeSpannable.setSpan(clickableSpan, startPos, startPos + url.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                noticeSpannable.setSpan(styleRedSpan, startPos, startPos + url.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {

        }
    }
}
