/*
 * Builds a share message for WeChat, QQ or Weibo from either a page link or a Bitmap, and hands it
 * to that platform's SDK object obtained from ThirdLoginUtil. The two public entry points only
 * choose the message shape for each platform string. sendWx, shareQQ and shareWeibo each check
 * that the platform is usable, show a toast from string resources when it isn't, and otherwise
 * send. Any other platform string does nothing, and neither entry point reports whether a share
 * succeeded.
 */
package com.norberex.thirdlibs.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.thirdlibs.R;
import com.norberex.thirdlibs.login.ThirdLoginUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a web page or an image to a platform: "WECHAT" (chat), "WECHAT_FRIEND" (moments), "QQ" or
 * "SINA", through the platform's SDK. A platform whose app is missing gets a toast and nothing is sent.
 */
public class ThirdShareUtils {

    /**
     * imageUrl only reaches QQ. WeChat gets title and desc, and Weibo gets a single text made of
     * title, a space and url.
     */
    public static void startWebShare(Activity activity, String platform, String url, String title, String imageUrl, String desc) {
        if ("WECHAT".equals(platform) || "WECHAT_FRIEND".equals(platform)) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(page);
            msg.title = title;
            msg.description = desc;
            sendWx(activity, platform, msg, "webpage");
        } else if ("QQ".equals(platform)) {
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            shareQQ(activity, params);
        } else if ("SINA".equals(platform)) {
            WeiboMultiMessage message = new WeiboMultiMessage();
            message.textObject = new TextObject();
            message.textObject.text = title + " " + url;
            shareWeibo(activity, message);
        }
    }

    public static void startImageShare(Activity activity, String platform, Bitmap bitmap) {
        // A null bitmap sends nothing and shows no toast.
        if (bitmap == null) {
            return;
        }
        if ("WECHAT".equals(platform) || "WECHAT_FRIEND".equals(platform)) {
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            sendWx(activity, platform, msg, "img");
        } else if ("QQ".equals(platform)) {
            // QQ takes an image by local path, so the bitmap is first written as a full-quality
            // PNG into the cache dir under a millis-stamped name. These files are not deleted
            // here.
            File file = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // If the file can't be written, the share is dropped without any message to the
                // user.
                return;
            }
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
            shareQQ(activity, params);
        } else if ("SINA".equals(platform)) {
            WeiboMultiMessage message = new WeiboMultiMessage();
            message.imageObject = new ImageObject();
            message.imageObject.setImageObject(bitmap);
            shareWeibo(activity, message);
        }
    }

    /**
     * Used by both WeChat paths; type only labels the transaction.
     */
    private static void sendWx(Activity activity, String platform, WXMediaMessage msg, String type) {
        IWXAPI api = ThirdLoginUtil.getWxApi(activity);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type followed by the current millis. This tags the request as
        // webpage or img and makes it distinct per millisecond.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // WECHAT_FRIEND posts to moments (WXSceneTimeline); WECHAT posts to a chat
        // (WXSceneSession).
        req.scene = "WECHAT_FRIEND".equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static void shareQQ(Activity activity, Bundle params) {
        Tencent tencent = ThirdLoginUtil.getTencent(activity);
        // A null Tencent object is taken to mean QQ is missing. Unlike the WeChat and Weibo paths,
        // there is no installed-app check here.
        if (tencent == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_qq));
            return;
        }
        // The listener ignores completion, error and cancel, so the outcome of a QQ share never
        // reaches the caller.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private static void shareWeibo(Activity activity, WeiboMultiMessage message) {
        IWBAPI api = ThirdLoginUtil.getIwbapi(activity);
        if (!api.isWBAppInstalled()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_weibo));
            return;
        }
        api.shareMessage(activity, message, false);
    }
}
