/*
 * Supplies device ids from a content provider. isReady checks that a Uri's authority resolves to
 * an installed provider, and obtainIds queries a Uri and hands back the resulting Cursor, which
 * the caller must close.
 */
package cn.dradaria.upgrade.deviceid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public class IdSourceOEM implements DeviceId.IdSource {
    private static final String TAG = "IdSourceOEM";

    @Override
    public boolean isReady(Context context, Uri authority) {
        boolean ready = false;
        if (context != null && authority != null) {
            if (context.getPackageManager().resolveContentProvider(authority.getAuthority(), 0) != null) {
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Cursor obtainIds(Context context, Uri data) {
        Cursor bestCursor = null;
        if (context != null && data != null) {
            // Makes up to three query attempts 10 ms apart; the first non-null cursor wins,
            // otherwise null is returned.
            for (int i = 0; i < 3; i++) {
                Cursor cursor = null;
                try {
                    // An unstable client keeps a crash in the provider's process from also killing
                    // this one; the failure is caught and the loop retries.
                    ContentProviderClient cpc = context.getContentResolver().acquireUnstableContentProviderClient(data);
                    if (cpc != null) {
                        try {
                            cursor = cpc.query(data, null, null, null, null);
                        } catch (Exception e) {
                            // Ignore, retry below
                        }
                        try {
                            // ContentProviderClient.close() is available from API 24 (N); earlier
                            // releases only offer release().
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cpc.close();
                            } else {
                                cpc.release();
                            }
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                } catch (Exception e) {
                    // Ignore, retry below
                }
                if (cursor != null) {
                    bestCursor = cursor;
                    break;
                }
                if (i < 2) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            }
        }
        return bestCursor;
    }
}
