/*
 * Lets the user choose one of three picture modes, saves the choice as "1", "2" or "3" under the
 * "PIC_MODEL" preference, and marks the chosen row by swapping icons. Every view change goes
 * through the handler. Messages 1 to 3 set the icons, message 4 sends two local broadcasts after a
 * choice changes, and message 101 applies night colours. The views are bound in onCreate before
 * any message is sent. The handler is built on the main thread, so its messages run there only
 * after onCreate returns, in the order they were queued.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

public class PicBrowseActivity extends BaseActivity2 {


    /**
     * Looked up only when message 101 applies night colours; otherwise it stays null.
     */
    private Toolbar toolbar;
    private ImageView backButton;
    private TextView centerTitle;

    /**
     * Selection marks for the three rows: after message 1, 2 or 3 runs, exactly one shows
     * pic_selected_s and the other two show pic_selected_n.
     */
    private ImageView zlIcon;
    private ImageView dtIcon;
    private ImageView wtIcon;

    /**
     * The three tappable rows; a tap saves that row's mode and reselects it.
     */
    private RelativeLayout zlLayout;
    private RelativeLayout dtLayout;
    private RelativeLayout wtLayout;
    private RelativeLayout titleLayout;
    private LinearLayout contentLayout;

    /**
     * Dividers that message 101 recolours when night colours apply.
     */
    private View titleDivider;
    private View znDivider;
    private View dtDivider;
    private View wtDivider;

    private TextView znText;
    private TextView dtText;
    private TextView wtText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_picbrowse;
    }

    /**
     * Views must be bound before initToolbar runs, because it writes to centerTitle directly
     * rather than through the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginWithAccount();
        initToolbar();
    }

    private void initToolbar() {
        centerTitle.setText(R.string.me_setting_pic_title);
    }

    /**
     * Binds every view this screen touches and makes this activity the click listener for the back
     * button and the three rows. It then queues the message that restores the saved selection,
     * followed by the night-colour message.
     */
    private void loginWithAccount() {
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        centerTitle = (TextView) findViewById(R.id.title_tv_center);
        zlIcon = (ImageView) findViewById(R.id.pic_iv_zl);
        dtIcon = (ImageView) findViewById(R.id.pic_iv_dt);
        wtIcon = (ImageView) findViewById(R.id.pic_iv_wt);

        zlLayout = (RelativeLayout) findViewById(R.id.pic_rl_zl);
        dtLayout = (RelativeLayout) findViewById(R.id.pic_rl_dt);
        wtLayout = (RelativeLayout) findViewById(R.id.pic_rl_wt);

        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        contentLayout = (LinearLayout) findViewById(R.id.pic_ll);
        titleDivider = findViewById(R.id.pic_view_title);
        znDivider = findViewById(R.id.pic_view_zn);
        dtDivider = findViewById(R.id.pic_view_dt);
        wtDivider = findViewById(R.id.pic_view_wt);

        znText = (TextView) findViewById(R.id.pic_tv_zn);
        dtText = (TextView) findViewById(R.id.pic_tv_dt);
        wtText = (TextView) findViewById(R.id.pic_tv_wt);

        backButton.setOnClickListener(this);
        zlLayout.setOnClickListener(this);
        dtLayout.setOnClickListener(this);
        wtLayout.setOnClickListener(this);

        // A missing preference reads as "1", so the first row starts selected. Any other stored
        // value sends no icon message, and the icons stay as the layout defines them.
        switch (PrefsUtil.getString(getApplicationContext(),"PIC_MODEL", "1")) {
            case "1":
                handler.sendEmptyMessage(1);
                break;
            case "2":
                handler.sendEmptyMessage(2);
                break;
            case "3":
                handler.sendEmptyMessage(3);
                break;
        }
        // Queued after the icon message, so it is handled after the icons are set. It changes
        // nothing unless AppUtil.getIsnotifynew returns true.
        handler.sendEmptyMessage(101);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            // The preference is written before either message is queued, so the new value is
            // already stored when message 4 sends its broadcasts. Message 4 follows the icon
            // message, so the icons change first.
            case R.id.pic_rl_zl:
                PrefsUtil.setString(getApplicationContext(),"PIC_MODEL", "1");
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessage(4);
                break;
            case R.id.pic_rl_dt:
                PrefsUtil.setString(getApplicationContext(),"PIC_MODEL", "2");
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(4);
                break;
            case R.id.pic_rl_wt:
                PrefsUtil.setString(getApplicationContext(), "PIC_MODEL","3");
                handler.sendEmptyMessage(3);
                handler.sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and goes through exitActivity, the same path as the back icon, so
        // the platform's default back handling does not run. Every other key falls through to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exitActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so every message runs on the
     * main looper and may touch views. Codes other than 1, 2, 3, 4 and 101 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each case sets all three icons, so the previous selection is cleared whichever
                // row was marked before.
                case 1:
                    zlIcon.setImageResource(R.mipmap.pic_selected_s);
                    dtIcon.setImageResource(R.mipmap.pic_selected_n);
                    wtIcon.setImageResource(R.mipmap.pic_selected_n);

                    break;
                case 2:
                    zlIcon.setImageResource(R.mipmap.pic_selected_n);
                    dtIcon.setImageResource(R.mipmap.pic_selected_s);
                    wtIcon.setImageResource(R.mipmap.pic_selected_n);
                    break;
                case 3:
                    zlIcon.setImageResource(R.mipmap.pic_selected_n);
                    dtIcon.setImageResource(R.mipmap.pic_selected_n);
                    wtIcon.setImageResource(R.mipmap.pic_selected_s);
                    break;
                case 4:
                    // Both intents carry no extras, so the new mode itself exists only in the
                    // PIC_MODEL preference.
                    Intent cartIntent = new Intent("android.intent.action.CART_BROADCAST_PIC");
                    Intent cartIntent2 = new Intent("android.intent.action.CART_BROADCAST_PIC_2F");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(cartIntent);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(cartIntent2);
                    break;
                case 101:
                    // Night colours are only ever applied here, never removed. When the check
                    // returns false, the colours from the layout stay.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(PicBrowseActivity.this.getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(PicBrowseActivity.this.getApplicationContext(), zlLayout, 2);
                        NightModeUtils.setBackGroundColor(PicBrowseActivity.this.getApplicationContext(), dtLayout, 2);
                        NightModeUtils.setBackGroundColor(PicBrowseActivity.this.getApplicationContext(), wtLayout, 2);
                        NightModeUtils.setBackGroundColor(PicBrowseActivity.this.getApplicationContext(), contentLayout, 2);
                        NightModeUtils.setViewGroundColor(PicBrowseActivity.this.getApplicationContext(), titleDivider, 2);
                        NightModeUtils.setViewGroundColor(PicBrowseActivity.this.getApplicationContext(), znDivider, 2);
                        NightModeUtils.setViewGroundColor(PicBrowseActivity.this.getApplicationContext(), dtDivider, 2);
                        NightModeUtils.setViewGroundColor(PicBrowseActivity.this.getApplicationContext(), wtDivider, 2);
                        NightModeUtils.setText1Color(PicBrowseActivity.this.getApplicationContext(), znText, 2);
                        NightModeUtils.setText1Color(PicBrowseActivity.this.getApplicationContext(), dtText, 2);
                        NightModeUtils.setText1Color(PicBrowseActivity.this.getApplicationContext(), wtText, 2);
                        // The toolbar is looked up and installed as the support action bar only on
                        // this path. The status bar takes the night_title_color resource.
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(PicBrowseActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarLightMode(PicBrowseActivity.this, false);
                    }
                    break;
            }
        }
    };
}
