/*
 * Shows the forum's boards as grids built at run time: a block for the user's collected sections,
 * then one block per server section, each made of a title and a two-column grid. Loading runs
 * loadData, message 66, refreshOnlineState, then requestSectionList, whose parsed reply fills
 * sections, mySections and collectedIds and posts message 1 to rebuild boardLayout2. While
 * editMode is on, grid taps add or remove fids in collectedIds, and saveCollectedSections posts
 * the whole list, with message 2 reloading after a successful save. Every view change goes through
 * the one handler, which is also fed by the receivers registered in onActivityCreated and removed
 * in onDestroyView.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.BoardGridAdapter;
import cn.dradaria.bbs.adapter.MySectionGridAdapter;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.SectionCollectBean;
import cn.dradaria.bbs.bean.SectionListBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.forum.ForumMoreActivity1;
import cn.dradaria.bbs.ui.activity.forum.ForumSecondActivity;
import cn.dradaria.bbs.ui.activity.forum.SeedForumActivity;
import cn.dradaria.bbs.ui.view.myGridView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumFragment extends NewBaseFragment implements View.OnClickListener {
    private ImageView closeIcon;
    private ImageView okIcon;
    private TextView myCollectTitle;
    private TextView sectionTitle;
    private TextView titleCenterText;
    private LinearLayout noNetLayout;
    private TextView noNetLoadingText;
    private MySectionGridAdapter myCollectAdapter;
    private BoardGridAdapter subSectionAdapter;
    private RelativeLayout titleBar;

    private LinearLayout boardLayout1;
    private LinearLayout boardLayout2;
    private TextView boardTitleText;
    private GridView boardGrid;
    private ScrollView forumScrollView;
    private myGridView myCollectGrid;
    private myGridView subSectionGrid;
    private LinearLayout myCollectContainer;
    private LinearLayout sectionContainer;
    private ProgressBar loadingBar;


    /**
     * Handler of the hosting NavActivity's tabs; onClick sends it code 100 when the edit button is
     * tapped with no uid and no token.
     */
    private Handler navHandler;
    private BroadcastReceiver notifyReceiver, forumDataReceiver, forumsReceiver;
    /**
     * Collected sections from the last list response. It may be null if the response has none, and
     * refreshSectionViews checks for that before building anything.
     */
    private List<SectionListBean.MySectionBean> mySections = new ArrayList<SectionListBean.MySectionBean>();
    /**
     * Server sections in display order; each becomes one block whose grid view id is its index in
     * this list.
     */
    private List<SectionListBean.ListResultSectionBean> sections = new ArrayList<SectionListBean.ListResultSectionBean>();
    /**
     * fids of the collected sections. The list is rebuilt from mySections on every list response
     * and edited by grid taps in edit mode, and saveCollectedSections always sends all of it.
     */
    private ArrayList collectedIds = new ArrayList();
    private SectionListBean sectionListResult;
    private SectionCollectBean sectionCollectResult;
    /**
     * While true, grid taps edit the collection instead of opening a board. Adapters receive this
     * value only when they are built, so each toggle is followed by refreshSectionViews.
     */
    private boolean editMode = false;
    private ArrayList pendingIds = new ArrayList();
    private boolean isCollect = false;
    /**
     * Cleared only after a list response parses. Until the first success, loadData starts a load;
     * afterwards reloads come only from the receivers and the retry tap.
     */
    private boolean needsReload = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log("1  onDestroy");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations in onActivityCreated, which runs again each time the view
        // is made; the login receiver uses the same activity.
        getActivity().unregisterReceiver(loginReceiver);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.unregisterReceiver(notifyReceiver);
        lbm.unregisterReceiver(forumDataReceiver);
        lbm.unregisterReceiver(forumsReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.log("1  onCreateView");
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log("1  onActivityCreated");
        // The fragment must be hosted by NavActivity; any other host makes this cast throw.
        navHandler = ((NavActivity) getActivity()).tabHandler;
        // Views are looked up before the receivers are registered, because the messages those
        // receivers post touch these views.
        initViews();

        IntentFilter intentFilter = new IntentFilter();
        // "refreshLogin" is a plain (non-local) broadcast registered on the activity, so
        // unregistering it in onDestroyView is required.
        intentFilter.addAction("refreshLogin");
        getActivity().registerReceiver(loginReceiver, intentFilter);
        registerForumsReceiver();
        // If the AppUtil flag is already set, message 102 applies the variant-2 colours as soon as
        // the view exists, before any skin broadcast arrives.
        if(AppUtil.getIsnotifynew(getContext())){
            handler.sendEmptyMessage(102);
        }
        registerNotifyReceiver();

        registerForumDataReceiver();
    }

    //登录广播
    protected BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.log("onReceive refreshLogin");
            // A login change posts 66, which re-checks the network and reloads the list with the
            // new uid and token.
            handler.sendEmptyMessage(66);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("1 onResume");
    }

    /**
     * initviews
     */
    private void initViews() {
        titleCenterText = (TextView) getActivity().findViewById(R.id.title_tv_center);
        closeIcon = (ImageView) getActivity().findViewById(R.id.board_iv_close);
        okIcon = (ImageView) getActivity().findViewById(R.id.board_iv_ok);
        //仅为编辑按钮下第一个布局
        boardLayout1 = (LinearLayout) getActivity().findViewById(R.id.board_ll_1);
        //编辑按钮下第二个布局
        boardLayout2 = (LinearLayout) getActivity().findViewById(R.id.board_ll_2);
        boardTitleText = (TextView) getActivity().findViewById(R.id.board_tv_1);
        boardGrid = (GridView) getActivity().findViewById(R.id.board_gv_1);
        forumScrollView = (ScrollView) getActivity().findViewById(R.id.forum_sv);
        noNetLayout = (LinearLayout) getActivity().findViewById(R.id.frag_ll_no_net);
        noNetLoadingText = (TextView) getActivity().findViewById(R.id.frag_tv_no_net_loading);
        loadingBar = (ProgressBar) getActivity().findViewById(R.id.forum_load_pb);
        titleBar = (RelativeLayout) getActivity().findViewById(R.id.fornum_rl_bg);

        closeIcon.setOnClickListener(this);
        okIcon.setOnClickListener(this);
        noNetLoadingText.setOnClickListener(this);
    }

    /**
     * When connected, hides the offline layout and requests the list. Otherwise it shows the
     * layout and sends nothing, leaving the retry text to call back here through message 66.
     */
    private void refreshOnlineState() {
        if (NetworkUtils.isConnected(getActivity())) {
            noNetLayout.setVisibility(View.GONE);
            requestSectionList();
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Shows the progress bar and starts the 66 load chain only while needsReload is still
        // true. The bar is hidden again by message 1 or by a parse failure.
        if (needsReload) {
            loadingBar.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(66);

        }
    }

    /**
     * click
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.board_iv_ok: {
                try {
                    if (NetworkUtils.isConnected(getActivity())) {
                        onStatEvent("22", "版块收藏");
                        if (!editMode) {
                            // An empty uid together with an empty token counts as signed out: the
                            // nav handler gets 100, isCollect is set, and editMode stays off.
                            if ("".equals(getUid()) && "".equals(getToken())) {
                                navHandler.sendEmptyMessage(100);
                                isCollect = true;
                            } else {
                                okIcon.setImageResource(R.drawable.nav_but_zhengque);
                                editMode = true;
                            }

                        } else {
                            // Leaving edit mode restores the edit icon and hides the close icon;
                            // the refresh below rebuilds the adapters without edit state.
                            okIcon.setImageResource(R.drawable.nav_but_bianji);
                            closeIcon.setVisibility(View.INVISIBLE);
                            editMode = false;
                        }
                        // Rebuilds in both directions so that every grid adapter is recreated with
                        // the new editMode.
                        refreshSectionViews();
                    }else{
                        showToast("网络不可用！");
                    }
                }catch (Exception e){
                }
            }
            break;
            case R.id.board_iv_close: {
                try {
                    // Close always rebuilds the views, and it resets the icons only when edit mode
                    // was on.
                    if (editMode) {
                        okIcon.setImageResource(R.drawable.nav_but_bianji);
                        closeIcon.setVisibility(View.INVISIBLE);
                        editMode = false;
                    }
                    refreshSectionViews();
                }catch (Exception e){
                }
            }
            break;
            case R.id.frag_tv_no_net_loading:{
                // Retry: the offline layout is hidden first, and refreshOnlineState shows it again
                // if the connection is still down.
                noNetLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(66);
            }
        }
    }

    private void refreshSectionViews() {
        try {
            // Every block is generated at run time, so the layout is emptied before rebuilding;
            // otherwise blocks would stack up on each refresh.
            boardLayout2.removeAllViews();

            // With mySections null, neither the collected block nor the section blocks are built,
            // which leaves the area empty.
            if (mySections != null) {
                //建立分区模块
                if (mySections.size() > 0) {
                    buildMySectionView();
                }

                // Blocks are appended in list order, and each index becomes that grid's view id.
                for (int i = 0; i < sections.size(); i++) {
                    buildSectionView(sections.get(i), i);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Posts mod=section_list and act=list with the current uid and token. The callback only stores
     * the parsed result and hands the display work to handler through message 1.
     */
    private void requestSectionList() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("mod", "section_list");
            params.put("act", "list");
            params.put("uid", getUid());
            params.put("token", getToken());
            OkHttpUtils.build()
                    .postOkHttp("", params)
                    .setCallback(new OkHttpUtils.Callback() {
                        @Override
                        public void onFailure(Exception e) {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                Gson  gson = new Gson();
                                sectionListResult = gson.fromJson(response, SectionListBean.class);
                                sections = sectionListResult.resultSection;
                                mySections = sectionListResult.resultMySection;
                                // Building a new list from the mySections fids keeps collectedIds
                                // equal to the server's copy. For collected fids 3 and 7 it
                                // becomes [3, 7], and any unsaved local edit is dropped.
                                collectedIds = new ArrayList();
                                if (mySections != null) {

                                    for (int i = 0; i < mySections.size(); i++) {
                                        collectedIds.add(mySections.get(i).fid);
                                    }
                                }
                                // needsReload is cleared only here. If parsing throws, the catch
                                // hides the progress bar and needsReload stays true for the next
                                // loadData.
                                needsReload = false;
                                handler.sendEmptyMessage(1);
                            }catch (Exception e){
                                setLoadProgressVisible(false);
                            }
                        }
                    });
        }catch (Exception e){
        }

    }


    /**
     * Built with no Looper, so it runs on the thread that created the fragment, the main thread.
     * Codes: 1 rebuilds the views, 2 reloads the list, 66 checks the network and loads, and 101 or
     * 102 recolours then rebuilds.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        loadingBar.setVisibility(View.GONE);
                        refreshSectionViews();
                    }catch (Exception e){

                    }
                }
                break;
                case 2: {
                    try {
                        // Sent after a successful collection save, so the server's list replaces
                        // the local one.
                        requestSectionList();
                    }catch (Exception e){
                    }
                }
                break;
                case 66:{
                    try{
                        refreshOnlineState();
                    }catch (Exception e){
                    }
                }
                break;
                case 101:{
                    // Variant-1 colours for the fixed views. Message 1 follows because the
                    // generated blocks read the AppUtil flag only while they are being built.
                    NightModeUtils.setTitleBackGroundColor(getContext(), titleBar, 1);
                    NightModeUtils.setBackGroundColor(getContext(), noNetLayout, 1);
                    NightModeUtils.setText1Color(getContext(), titleCenterText, 1);
                    handler.sendEmptyMessage(1);

                }
                break;
                case 102:{
                    try{
                    // The flag is read again when the message is handled, so the variant-2 colours
                    // apply only if it is still set; message 1 is posted either way.
                    if(AppUtil.getIsnotifynew(getContext())) {
                        NightModeUtils.setTitleBackGroundColor(getContext(), titleBar, 2);
                        NightModeUtils.setBackGroundColor(getContext(), noNetLayout, 2);
                        NightModeUtils.setText1Color(getContext(), titleCenterText, 2);
                    }
                        handler.sendEmptyMessage(1);
                    }catch (Exception e){
                    }
                }
                break;
                default:
                    break;

            }
        }
    };

    private void saveCollectedSections() {
        try {
            if (baseUtil.isNetworkAvailable(getActivity())) {
                // Joins collectedIds into a bracketed comma list: [3, 7] gives "3,7,", then "3,7",
                // then "[3,7]". An empty list gives "[]".
                String section_ids = "";
                String sIds = "";
                for (int i = 0; i < collectedIds.size(); i++) {

                    section_ids += collectedIds.get(i) + ",";
                }

                if (section_ids.length() > 0) {
                    section_ids = section_ids.substring(0, section_ids.length() - 1);
                    sIds = "[" + section_ids + "]";
                } else
                    sIds = "[]";

                HashMap<String, String> params = new HashMap<>();
                params.put("mod", "section_list");
                params.put("act", "section_collect");
                params.put("uid", getUid() + "");
                params.put("token", getToken() + "");
                // The whole collection is sent rather than a single change, so the server ends up
                // holding exactly collectedIds.
                params.put("section_ids", sIds);
                OkHttpUtils.build()
                        .postOkHttp("", params)
                        .setCallback(new OkHttpUtils.Callback() {
                            @Override
                            public void onFailure(Exception e) {
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    Gson gson = new Gson();
                                    sectionCollectResult = gson.fromJson(response, SectionCollectBean.class);
                                    // Only errCode 0 together with errMsg "ok" counts as saved and
                                    // triggers message 2. Any other reply, or a failed call,
                                    // leaves collectedIds edited locally with the views not
                                    // rebuilt.
                                    if (sectionCollectResult.errCode == 0 && sectionCollectResult.errMsg.equals("ok")) {
                                        handler.sendEmptyMessage(2);
                                    }
                                } catch (Exception e) {
                                }
                            }

                        });
            }
        }catch (Exception e){    System.out.println("板块请求异常");
        }
    }


    /**
     * Converts dp to pixels with the screen density and truncates the result: 14 dp at density
     * 2.75 is 38.5, which becomes 38.
     */
    private int dpToPx(float dp) {
        Resources resources = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * 绘制我的收藏
     */
    private void buildMySectionView() {
        // Builds the collected block, made of a vertical container, a title and a two-column grid,
        // and appends it to boardLayout2. The container, title and grid fields are replaced on
        // each rebuild.
        Resources resources = getResources();

        myCollectContainer = new LinearLayout(getActivity());
        ViewGroup.LayoutParams containerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myCollectContainer.setLayoutParams(containerParam);
        myCollectContainer.setOrientation(LinearLayout.VERTICAL);
        myCollectContainer.setPadding(0, 0, 0, 0);
        // Night colours here depend on the AppUtil flag at build time, which is why the skin
        // messages end with a rebuild.
        if(AppUtil.getIsnotifynew(getContext())){
            myCollectContainer.setBackgroundColor(getResources().getColor(R.color.night_title_color));
        }
        boardLayout2.addView(myCollectContainer);

        myCollectTitle = new TextView(getActivity());
        ViewGroup.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myCollectTitle.setLayoutParams(textParam);
        myCollectTitle.setPadding(dpToPx(14), dpToPx(15), 0, dpToPx(15));
        myCollectTitle.setText("我的收藏");
        myCollectTitle.setTextSize(14);
        if(AppUtil.getIsnotifynew(getContext())){
            myCollectTitle.setBackgroundColor(getResources().getColor(R.color.night_title_color));
        }else{
            myCollectTitle.setBackgroundColor(getResources().getColor(R.color.base_fa));
        }
        myCollectTitle.setTextColor(resources.getColor(R.color.gray_65));
        myCollectContainer.addView(myCollectTitle);

        myCollectGrid = new myGridView(getActivity());
        ViewGroup.LayoutParams gridParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myCollectGrid.setLayoutParams(gridParam);
        myCollectGrid.setNumColumns(2);
        myCollectGrid.setPadding(0, 0, 0, 0);
        if(AppUtil.getIsnotifynew(getContext())){
            myCollectGrid.setBackgroundColor(getResources().getColor(R.color.night_color));
        }

        try {
            myCollectContainer.addView(myCollectGrid);
        }catch (Exception e){

        }

        try {
            myCollectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    // Position 5, the sixth cell, opens ForumMoreActivity1 whether or not edit
                    // mode is on and is never treated as a collected section.
                    if (i == 5) {
                        if (baseUtil.isNetworkAvailable(getActivity())) {
                            Intent intent = new Intent(getActivity(), ForumMoreActivity1.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }else{
                            showToast("网络不可用！");
                        }
                    } else {
                        if (editMode) {
                            // In edit mode, the tapped section's fid is removed from collectedIds
                            // and the list is saved. The grid changes only after the server
                            // accepts the save and the reload finishes.
                            for (int m = 0; m < collectedIds.size(); m++) {
                                if (collectedIds.get(m).equals(mySections.get(i).fid)) {
                                    collectedIds.remove(m);
                                    if (NetworkUtils.isConnected(getActivity())) {
                                        saveCollectedSections();
                                    }
                                }
                            }

                        } else {
                            if(baseUtil.isNetworkAvailable(getActivity())) {
                                // A sub_section of "0" opens ForumSecondActivity with the fid,
                                // except for the section named 产品反馈, which opens nothing. Any
                                // other value opens SeedForumActivity with the name and fid.
                                if (mySections.get(i).sub_section.equals("0")) {
                                    if (!mySections.get(i).name.equals("产品反馈")) {
                                        Intent intent = new Intent(getActivity(), ForumSecondActivity.class);
                                        intent.putExtra("fid", mySections.get(i).fid);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), SeedForumActivity.class);
                                    intent.putExtra("fName", mySections.get(i).name);
                                    intent.putExtra("fid", mySections.get(i).fid);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                                }
                            }else{
                                showToast("网络不可用！");
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
        }

        try{
        // The adapter takes mySections and editMode as they are now; a later change shows only
        // after refreshSectionViews.
        myCollectAdapter = new MySectionGridAdapter(getActivity(), mySections, editMode);
        myCollectGrid.setAdapter(myCollectAdapter);
        }catch (Exception e){
        }
    }


    /**
     * 绘制分区模块
     * @param section
     * @param sectionIndex
     */
    private void buildSectionView(final SectionListBean.ListResultSectionBean section, int sectionIndex) {
        // Builds one block titled with section.name whose grid lists section.sub; its click
        // listener keeps the section it was built for.
        Resources resources = getResources();
        sectionContainer = new LinearLayout(getActivity());
        ViewGroup.LayoutParams containerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sectionContainer.setLayoutParams(containerParam);
        sectionContainer.setOrientation(LinearLayout.VERTICAL);
        sectionContainer.setPadding(0, 0, 0, 0);
        if(AppUtil.getIsnotifynew(getContext())){
            sectionContainer.setBackgroundColor(getResources().getColor(R.color.night_title_color));
        }
        boardLayout2.addView(sectionContainer);

        sectionTitle = new TextView(getActivity());
        ViewGroup.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sectionTitle.setLayoutParams(textParam);
        sectionTitle.setPadding(dpToPx(14), dpToPx(15), 0, dpToPx(15));
        sectionTitle.setText(section.name);
        sectionTitle.setTextSize(14);
        sectionTitle.setTextColor(resources.getColor(R.color.gray_65));
        if(AppUtil.getIsnotifynew(getContext())) {
            sectionTitle.setBackgroundColor(getResources().getColor(R.color.night_title_color));
        }else{
            sectionTitle.setBackgroundColor(getResources().getColor(R.color.base_fa));
        }

        sectionContainer.addView(sectionTitle);

        subSectionGrid = new myGridView(getActivity());
        ViewGroup.LayoutParams gridParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subSectionGrid.setLayoutParams(gridParam);
        // The view id is the section's index, so ids run 0, 1, 2 and so on in display order.
        subSectionGrid.setId(sectionIndex);
        subSectionGrid.setNumColumns(2);
        subSectionGrid.setPadding(0, 0, 0, 0);
        if(AppUtil.getIsnotifynew(getContext())){
            subSectionGrid.setBackgroundColor(getResources().getColor(R.color.night_color));
        }
        try {
            sectionContainer.addView(subSectionGrid);
        }catch (Exception e){

        }
        try {
            subSectionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (editMode) {
                        // In edit mode, the tapped board's fid is appended at once. Offline, it
                        // stays only in the local list, and a toast is shown instead of a save.
                        collectedIds.add(section.sub.get(i).fid);
                        if (NetworkUtils.isConnected(getActivity())) {
                            saveCollectedSections();
                        }else {
                            showToast("网络不可用！");
                        }

                    } else {
                        if (baseUtil.isNetworkAvailable(getActivity())) {
                            // Opening a board follows the same sub_section and 产品反馈 rules as the
                            // collected grid.
                            if (section.sub.get(i).sub_section.equals("0")) {

                                if (!section.sub.get(i).name.equals("产品反馈")) {

                                    Intent intent = new Intent(getActivity(), ForumSecondActivity.class);
                                    intent.putExtra("fid", section.sub.get(i).fid);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), SeedForumActivity.class);
                                intent.putExtra("fName", section.sub.get(i).name);
                                intent.putExtra("fid", section.sub.get(i).fid);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                            }
                        }else{
                            showToast("网络不可用！");
                        }

                    }

                }
            });
        }catch (Exception e){
        }


        try{
            // Each section grid gets its own adapter built from its sub list and the current
            // editMode.
            subSectionAdapter = new BoardGridAdapter(getActivity(), section.sub, editMode);
            subSectionGrid.setAdapter(subSectionAdapter);
        }catch (Exception e){
        }
    }

    /**
     * 注册换肤广播
     */
    private void registerNotifyReceiver() {
        try {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
            IntentFilter intentFilter = new IntentFilter();
            // Skin change broadcast: the receiver picks 102 or 101 according to the AppUtil flag
            // when the broadcast is received.
            intentFilter.addAction("android.intent.action.CART_BROADCAST_FORUM");
            lbm.registerReceiver(notifyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context,
                                      Intent intent) {
                    if(AppUtil.getIsnotifynew(getContext())){
                        handler.sendEmptyMessage(102);
                    }else{
                        handler.sendEmptyMessage(101);
                    }
                }
            }, intentFilter);
        }catch (Exception e){

        }

    }


    /**
     * 检测是否有新的数据
     */
    private void registerForumDataReceiver() {
        try{
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.GET_FORUM_NEW_DATA");
        lbm.registerReceiver(forumDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context,
                                  Intent intent) {
                    // Posts 66 without a network check, since refreshOnlineState makes its own.
                    handler.sendEmptyMessage(66);
            }
        }, intentFilter);
        }catch (Exception e){
        }
    }

    /**
     * 注册广播，刷新板块
     */
    private void registerForumsReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_FORUMS");
        lbm.registerReceiver(forumsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unlike the new-data receiver, this one reloads only when baseUtil reports a
                // network. Offline it changes nothing, not even the offline layout.
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(66);
                }
            }
        }, intentFilter);
    }
}
