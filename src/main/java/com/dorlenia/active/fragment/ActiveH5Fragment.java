/*
 * Returns a WebView that renders the HTML string passed in the "active_h5_content" argument.
 */
package com.dorlenia.active.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * An activity's page of rich text (its product details or its rules, "active_h5_content"), shown as
 * HTML.
 */
@Route(path = "/active/ActiveH5Fragment")
public class ActiveH5Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        // No arguments and no such key both give an empty string, so an empty page loads instead
        // of null content.
        String html = getArguments() == null ? null : getArguments().getString("active_h5_content");
        // The content is loaded as UTF-8 text/html into a new WebView each time the view is
        // created.
        web.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        return web;
    }
}
