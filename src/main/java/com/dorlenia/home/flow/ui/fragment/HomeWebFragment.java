/*
 * Shows one web page. initView hands the WebView to WebViewManager and loads the url from
 * "key_home_web_url" only when it is non-empty, so a missing url leaves the page blank.
 * onDestroyView releases the WebView.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.HomeWebBinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.base.BaseUiFragment;
import com.dorlenia.common.jsbridge.WebViewManager;

@Route(path = "/home/HomeWebFragment")
public class HomeWebFragment extends BaseUiFragment<HomeWebBinding> {

    @Autowired(name = "key_home_web_url")
    public String url;

    @Override
    public HomeWebBinding getViewBinding(LayoutInflater inflater) {
        return HomeWebBinding.inflate(inflater);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        WebViewManager.getInstance().init(viewBinding.webView);
        if (!TextUtils.isEmpty(url)) {
            viewBinding.webView.loadUrl(url);
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView before super.onDestroyView, while the binding is still reachable.
        if (viewBinding != null && viewBinding.webView != null) {
            viewBinding.webView.release();
        }
        super.onDestroyView();
    }
}
