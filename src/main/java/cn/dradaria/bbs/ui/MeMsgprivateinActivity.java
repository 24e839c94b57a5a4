/*
 * Sets the title of the private-message detail screen and shows a toast when offline; it sends no
 * request, and onClick does nothing.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;

public class MeMsgprivateinActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgprivatein;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        checkNetwork();
    }

    private void initViews() {
        setHeadTitle("私信详情");
    }

    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
