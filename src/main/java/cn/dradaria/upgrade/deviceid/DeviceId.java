package cn.dradaria.upgrade.deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DeviceId {

    /**
     * Where device ids come from: a provider that must be ready before its ids are read.
     */
    public interface IdSource {
        boolean isReady(Context context, Uri authority);

        Cursor obtainIds(Context context, Uri data);
    }
}
