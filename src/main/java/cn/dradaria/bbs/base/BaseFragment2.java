/*
 * Base for framework android.app.Fragment screens: it inflates the subclass layout in onCreateView
 * and offers toasts, slide navigation, the stored uid and two loading bars looked up in the host
 * activity, each needing its init call before its visibility setter.
 */
package cn.dradaria.bbs.base;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.PrefsUtil;

public abstract class BaseFragment2 extends Fragment {

    private Toast toast;
    private ProgressBar loadingBar, loadingBar2;
    private Dialog dialog = null;

    /**
     * Reacts only to what code 1, showing the login-failure toast; any other code falls through.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast("登录失败，请重试！");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the container only supplies layout params.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void startIntentWithAnim(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    protected void showToast(String message) {
        try {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }

    protected String getNubiaUid() {
        // Returns "" when no uid has been stored.
        return PrefsUtil.getString2(getActivity(), "nubia_uid", "");
    }


    protected void initLoadingBar() {
        // Looked up in the host activity's layout; it must run before setLoadingVisible
        // dereferences loadingBar.
        loadingBar = (ProgressBar) getActivity().findViewById(R.id.load_pb);
    }

    protected void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    protected void initLoadingBar2() {
        loadingBar2 = (ProgressBar) getActivity().findViewById(R.id.load_pb2);
    }

    protected void setLoading2Visible(boolean isVisible) {
        if (isVisible) {
            loadingBar2.setVisibility(View.VISIBLE);
        } else {
            loadingBar2.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the last toast reference when the fragment is destroyed.
        this.toast = null;
    }

}
