/*
 * Hosts a JS-bridge web view in a borderless dialog and closes the dialog when the page posts a
 * recognised action. onCreateView styles the dialog window, inflates the layout and passes it to
 * initView. initView prepares the web view through WebViewManager, registers the bridge handler
 * and only then loads content. The handler parses each message as JSON with "action" and "params"
 * fields. The result action also turns params into a WaterWallCallbackBean and logs it, and both
 * recognised actions end in dismiss(). The stopped flag records whether the fragment is between
 * onStop and the next onResume.
 */
package com.dorlenia.common.dialog.fragment;

import com.norberex.basecore.util.LifecycleSubject;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dorlenia.basebean.bean.WaterWallCallbackBean;
import com.dorlenia.common.R;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.jsbridge.WebViewManager;

import org.json.JSONObject;

import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.LogUtils;

/**
 * 水墙Dialog
 */
public class WaterWallDialogFragment extends DialogFragment {
    public static final String TAG = WaterWallDialogFragment.class.getSimpleName();

    /**
     * Set in onCreate, so it stays null until the fragment has been created.
     */
    public FragmentManager childFragmentManager;

    /**
     * Starts false, becomes true in onStop and goes back to false in onResume.
     */
    public boolean stopped = false;

    public final LifecycleSubject<FragmentEvent> lifecycleSubject = LifecycleSubject.create();

    public interface Callback {

    }

    public static Callback obtainCallback(WaterWallDialogFragment fragment) {
        return null;
    }

    public final void initView(View view) {
        WVJBWebView mWvbWebView = view.findViewById(R.id.m_web_view);
        WebViewManager.getInstance().init(mWvbWebView);
        // The page must call this exact handler name, and each call carries one JSON string in
        // data.
        mWvbWebView.registerHandler("jsBridgeRegister", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Any JSON or Gson failure is printed and swallowed, so the dialog stays open
                // after a malformed message.
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject JsonObject = new JSONObject(data);
                        // optString gives "" for a missing key, so a message without an action
                        // matches neither branch and is ignored. For example,
                        // {"action":"API_BACK"} only closes the dialog and never reads params.
                        String action = JsonObject.optString("action");
                        String responseData = JsonObject.optString("params");
                        if (("LISTENER_WATERPROOFWALL_CODE").equals(action)) {
                            /**
                             * 水墙返回信息
                             */
                            WaterWallCallbackBean waterWallCallbackBean = GsonUtils.fromJson(responseData, WaterWallCallbackBean.class);
                            LogUtils.log(TAG, waterWallCallbackBean);
                            WaterWallDialogFragment.obtainCallback(WaterWallDialogFragment.this);
                            dismiss();

                        } else if (("API_BACK").equals(action)) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        WebViewManager.getInstance().loadUrl(mWvbWebView);
        mWvbWebView.loadUrl("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Has to run before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps no longer close the dialog, so it closes through the bridge actions or the
        // back key.
        getDialog().setCanceledOnTouchOutside(false);
        // attachToRoot is false because DialogFragment attaches the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.common_dialog_waterwall, container, false);
        this.initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

}
