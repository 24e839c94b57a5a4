/*
 * Shows the share layout, points its share button at onShare, and then initializes ShareSDK with
 * this activity.
 */
package cn.dradaria.bbs.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dradaria.bbs.R;

/**
 * ShareSDK.
 */
public class ShareSDKActivity extends Activity implements View.OnClickListener {
    private TextView shareButton;

    private void initViews() {
        shareButton = (TextView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
    }

    private void onShare() {
    }

    @Override
    public void onClick(View v) {
        // Only the share button is registered with this listener; any other id reaches the default
        // branch and does nothing.
        switch (v.getId()) {
        case R.id.share:
            onShare();
            break;

        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_sdk);
        initViews();
        cn.sharesdk.framework.ShareSDK.initSDK(this);
    }
}
