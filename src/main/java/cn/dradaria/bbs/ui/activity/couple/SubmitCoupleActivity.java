/*
 * Lets the user pick a product model and a category, then opens either the bug report screen or
 * the requirement submission screen with both choices as extras. onCreate binds the views, shows
 * the loading bar, starts requestModelData and registers a local receiver that finishes the
 * activity. The network reply is parsed on a background thread and handed to handler12, which
 * fills the model spinner and the first model's categories. Choosing a model makes the handler
 * rebuild the category list from that model's sub list. The name and id lists are shared between
 * the handler and the spinner listeners and must stay index-aligned.
 */
package cn.dradaria.bbs.ui.activity.couple;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CoupleBackSelectBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import java.io.IOException;
import java.util.ArrayList;

public class SubmitCoupleActivity extends BaseActivity2 {

    private Toolbar toolbar6;
    private TextView bugTab;
    private TextView needTab;
    private TextView submitButton;
    /**
     * 0 opens the bug screen on submit and 1 the requirement screen; onClick changes it together
     * with the tab styling.
     */
    private int selectedTab = 0;

    private Spinner modelSpinner;
    private Spinner typeSpinner;
    private ArrayAdapter<String> modelAdapter;
    private ArrayAdapter<String> typeAdapter;
    private CoupleBackSelectBean backSelectBean;
    private ArrayList<CoupleBackSelectBean.SectionList> sections;
    /**
     * modelNames and modelIds, like typeNames and typeIds, are parallel lists: the name at spinner
     * position i pairs with the id at the same index.
     */
    private ArrayList<String> modelNames = new ArrayList<>();
    private ArrayList<String> modelIds = new ArrayList<>();
    private ArrayList<String> typeNames = new ArrayList<>();
    private ArrayList<String> typeIds = new ArrayList<>();
    private RelativeLayout titleLayout;
    private LinearLayout contentLayout;
    private View modelDivider;
    private View typeDivider;
    /**
     * Index into sections for the chosen model; message 2 reads that section's sub list to rebuild
     * the category spinner.
     */
    private int selectedModelPosition = 0;

    private String modelName;
    private String modelId;
    private String typeName;
    private String typeId;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver finishReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_couple;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and listeners are bound here. Message 101 is handled on the main thread only after
        // onCreate returns, so the night styling it applies finds them in place.
        loginWithAccount();
        initToolbar();
        registerFinishReceiver();
        handler12.sendEmptyMessage(101);
    }

    private void initToolbar() {
        setLoadingVisible(true);
        requestModelData();
    }

    private void loginWithAccount() {
        setTitleText(getResources().getString(R.string.submit_couple_title));
        initLoadingBar();
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        contentLayout = (LinearLayout) findViewById(R.id.submit_couple_ll_all);
        modelSpinner = (Spinner) findViewById(R.id.submit_couple_tv_model);
        typeSpinner = (Spinner) findViewById(R.id.submit_couple_tv_type);
        bugTab = (TextView) findViewById(R.id.submit_couple_tv_bug);
        needTab = (TextView) findViewById(R.id.submit_couple_tv_need);
        submitButton = (TextView) findViewById(R.id.submit_couple_tv_sub);
        modelDivider = findViewById(R.id.submit_couple_view_model);
        typeDivider = findViewById(R.id.submit_couple_view_type);

        bugTab.setOnClickListener(this);
        needTab.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("====:" + position);
                // position follows the order in which the lists were filled, so the name and id
                // stay paired. Message 2 then reloads the categories for this model.
                modelName = modelNames.get(position);
                modelId = modelIds.get(position);
                selectedModelPosition = position;
                handler12.sendEmptyMessage(2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("分类====:" + position);
                // Only stores the pick; the values are read when submit is pressed.
                typeName = typeNames.get(position);
                typeId = typeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.submit_couple_tv_bug:
                bugTab.setBackground(getResources().getDrawable(R.drawable.rectangle_redee_1));
                bugTab.setTextColor(getResources().getColor(R.color.red_ee));
                needTab.setBackground(getResources().getDrawable(R.drawable.couple_et_bg));
                needTab.setTextColor(getResources().getColor(R.color.base_a4));
                selectedTab = 0;
                break;
            case R.id.submit_couple_tv_need:
                needTab.setBackground(getResources().getDrawable(R.drawable.rectangle_redee_1));
                needTab.setTextColor(getResources().getColor(R.color.red_ee));
                bugTab.setBackground(getResources().getDrawable(R.drawable.couple_et_bg));
                bugTab.setTextColor(getResources().getColor(R.color.base_a4));
                selectedTab = 1;
                break;
            case R.id.submit_couple_tv_sub:
                // Both branches send the same four extras, holding whatever the spinner listeners
                // last stored, or null if no selection has arrived yet.
                if (selectedTab == 0) {
                    Intent intntBug = new Intent(getApplicationContext(), SubmitCoupleBugActivity.class);
                    intntBug.putExtra("DataModeName", modelName);
                    intntBug.putExtra("DataModeId", modelId);
                    intntBug.putExtra("DataTypeName", typeName);
                    intntBug.putExtra("DataTypeId", typeId);
                    startActivity(intntBug);
                } else {
                    Intent intntReq = new Intent(getApplicationContext(), SubmitCoupleNeedsActivity.class);
                    intntReq.putExtra("DataModeName", modelName);
                    intntReq.putExtra("DataModeId", modelId);
                    intntReq.putExtra("DataTypeName", typeName);
                    intntReq.putExtra("DataTypeId", typeId);
                    startActivity(intntReq);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler12 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    setLoadingVisible(false);
                    // Models come from every section, but categories come only from section 0,
                    // which matches the spinner's first entry; an empty section list leaves both
                    // spinners empty.
                    if (sections.size() > 0) {
                        for (int i = 0; i < sections.size(); i++) {
                            modelNames.add(sections.get(i).name);
                            modelIds.add(sections.get(i).fid);
                        }
                        for (int i = 0; i < sections.get(0).sub.size(); i++) {
                            typeNames.add(sections.get(0).sub.get(i).name);
                            typeIds.add(sections.get(0).sub.get(i).fid);
                        }
                    }

                    // A true result from AppUtil.getIsnotifynew picks the night item layout; each
                    // adapter repeats the same check.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        modelAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_night_item, modelNames);
                    } else {
                        modelAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, modelNames);
                    }
                    modelSpinner.setAdapter(modelAdapter);

                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_night_item, typeNames);
                    } else {
                        typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, typeNames);
                    }
                    typeSpinner.setAdapter(typeAdapter);
                    break;
                case 2:
                    // The lists are cleared first so they hold only the selected model's entries;
                    // a new adapter is then built over the refilled lists.
                    typeNames.clear();
                    typeIds.clear();
                    for (int i = 0; i < sections.get(selectedModelPosition).sub.size(); i++) {
                        typeNames.add(sections.get(selectedModelPosition).sub.get(i).name);
                        typeIds.add(sections.get(selectedModelPosition).sub.get(i).fid);
                    }
                    System.out.println("dataType:" + typeNames.toString());
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_night_item, typeNames);
                    } else {
                        typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, typeNames);
                    }
                    typeSpinner.setAdapter(typeAdapter);
                    break;
                case 101:
                    // Any exception while styling is swallowed, so the screen keeps its default
                    // colors if a step fails.
                    try {
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setDefaultNavBarColor(0xff3c3c3f);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), contentLayout, 2);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), modelDivider, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), typeDivider, 2);

                            // Only in this night branch is the toolbar installed as the action bar
                            // with an up arrow and the status bar recolored.
                            toolbar6 = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(SubmitCoupleActivity.this, getResources().getColor(R.color.night_title_color), 0);
                            setSupportActionBar(toolbar6);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            StatusBarUtil2.setStatusBarMode(SubmitCoupleActivity.this, false);
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求选择器数据
     */
    private void requestModelData() {
        // Posts mod=forum_section and act=product_model_base through executeRequest. enqueue runs
        // the callback on an OkHttp background thread, which is why the results go through
        // handler12.
        executeRequest(new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "product_model_base")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                // Only a log line is printed; the loading bar shown in initToolbar stays visible.
                System.out.println("请求失败----");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    backSelectBean = gson.fromJson(response.body().string(), CoupleBackSelectBean.class);
                    System.out.println(backSelectBean.toString());
                    // Only errCode "0" fills sections and sends message 1. Any other code, or a
                    // parse exception, leaves the loading bar up and the spinners empty.
                    if (backSelectBean.errCode.equals("0")) {
                        sections = backSelectBean.section_list;
                        handler12.sendEmptyMessage(1);
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Lets another screen close this one by sending this action through the local broadcast
     * manager, which delivers only within this app's process.
     */
    private void registerFinishReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_FINISH_CUOPLE");
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("-------关闭 submitCoupleActivity");
                finish();
            }
        };
        broadcastManager.registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the null check covers a destroy that happens
        // before registration was done.
        if (broadcastManager != null && finishReceiver != null) {
            broadcastManager.unregisterReceiver(finishReceiver);
        }
    }
}
