package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.BgImgAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.PersonalBgImgBean;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.ArrayList;

/**
 * Background picker: fetches the available background images and shows them in a grid.
 */
public class MeRebackgroundActivity extends BaseActivity2 {
    GridView gridView;

    //Data
    PersonalBgImgBean bgImgBean;
    PersonalBgImgBean.BgImgBean bgImgItem;
    BgImgAdapter adapter;
    int page = 1;
    private int columnCount = 2;
    /**
     * Both lists start empty, never null.
     */
    ArrayList<String> bgUrlList = new ArrayList<>();
    ArrayList<String> bgBase64List = new ArrayList<>();
    private TextView tvTitle;

    //Handler
    Handler handler = new MeRebackgroundHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merebackground;
    }




    private void loadBackgrounds() {
        // Unlike the message screens, no loading indicator is shown before this request. The
        // "base64" parameter always carries the same fixed text.
        newCall(new FormBodyBuilder()
                        .add("mod", "personal_bgimg")
                        .add("act", "getbg")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .add("base64", "base64图片")
                        .build())
                .enqueue(new MeRebackgroundCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Loads once at creation. When offline, only a toast shows, and nothing retries until the
        // screen is opened again.
        checkNetworkAndLoad();
    }

    private void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(MeRebackgroundActivity.this)) {
            loadBackgrounds();
        } else {
            ToastUtils.show(MeRebackgroundActivity.this,
                    "请检查网络",1000);
        }
    }

    private void initViews() {
        setHeadTitle("更换背景");
        gridView = (GridView)findViewById(R.id.gv);
        tvTitle = (TextView)findViewById(R.id.tv_title);
    }


    @Override
    public void onClick(View v) {
    }
}
