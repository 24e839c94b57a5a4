package com.dorlenia.common.jsbridge;

import android.content.Context;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Where the downloaded H5 bundle lives: rootPath ends in "/", and its index.html is the page the
 * web views load (the bundled asset when none was downloaded).
 */
public class H5Manager {
    public static String rootPath = rootPath(ResourceUtils.getContext());

    private static String rootPath(Context context) {
        return context == null ? "" : context.getFilesDir().getAbsolutePath() + "/h5/";
    }
}
