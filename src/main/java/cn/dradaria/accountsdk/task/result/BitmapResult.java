/*
 * Wraps image bytes from a request: non-empty data gives code 0 and a decoded Bitmap, while null
 * or empty data gives code -1 and no bitmap.
 */
package cn.dradaria.accountsdk.task.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapResult extends ApiResult {

    private Bitmap bitmap;

    public BitmapResult(int code) {
        super(code);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private void decodeBitmap(byte[] bytes) {
        try {
            // The code stays 0 even if decoding fails; BitmapFactory returns null for bytes it
            // cannot decode, so getBitmap can return null.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BitmapResult parse(byte[] data) {
        BitmapResult result;
        if (data != null && data.length > 0) {
            result = new BitmapResult(0);
            result.decodeBitmap(data);
        } else {
            result = new BitmapResult(-1);
        }
        return result;
    }
}
