package com.dorlenia.home.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Whether an app market is installed: some app answers market:// links.
 */
public final class PackageChecker {
    private PackageChecker() {
    }

    public static boolean isMarketAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
