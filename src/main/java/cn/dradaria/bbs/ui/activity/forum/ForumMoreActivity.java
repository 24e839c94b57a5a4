/*
 * Shows the user's collected forum sections as a two-column grid built in code, with an edit mode
 * for removing them. onCreate binds the views and, when the network is up, posts the section list
 * request. The OkHttp callback parses the reply on a background thread into mySections and
 * collectedIds. It then sends message 1 to handler14, which rebuilds the grid on the UI thread.
 * The edit button flips editMode and rebuilds the grid. In edit mode a tap drops that section's
 * fid from collectedIds and posts the remaining ids; on success, message 2 requests the list
 * again, which refreshes the grid. Outside edit mode a tap opens the section. Exceptions along
 * these paths are caught and ignored, so a failure leaves the screen as it was.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SectionGridAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SectionCollectBean;
import cn.dradaria.bbs.bean.SectionListBean;
import cn.dradaria.bbs.ui.view.myGridView;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForumMoreActivity extends BaseActivity2 {

    private LinearLayout collectLayout;
    private TextView boardTextView;
    private GridView boardGridView;
    private myGridView collectGridView;
    private SectionListBean sectionListBean;
    private SectionCollectBean collectBean;
    private ImageView okImageView;
    private ImageView backImageView;
    private SectionGridAdapter adapter;
    /**
     * listMessage and collectMessage are the what codes sent to handler14, whose cases use the
     * literals 1 and 2; changing one here without its case label breaks the dispatch.
     */
    private int listMessage = 1;
    private int collectMessage = 2;
    /**
     * Replaced as a whole by each list response; it backs the grid adapter and is indexed by grid
     * position in the item click listener.
     */
    private List<SectionListBean.MySectionBean> mySections = new ArrayList<>();
    private List<SectionListBean.ListResultSectionBean> resultSections = new ArrayList<>();
    /**
     * Raw list of the fid values of the collected sections, rebuilt from mySections on each list
     * response, shortened by edit-mode taps, and sent to the server by syncCollectSections.
     */
    private ArrayList collectedIds = new ArrayList();

    /**
     * Flipped by the board_iv_ok button; it is passed to the adapter and decides whether a grid
     * tap removes a section or opens it.
     */
    private boolean editMode = false;
    private ArrayList collectionList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the request is started, because the response path
        // rebuilds the grid inside collectLayout.
        loginWithAccount();
        initToolbar();
    }

    private void initToolbar() {

       // requestSectionList checks the network again itself; this outer check only avoids calling
       // it when offline.
       if(baseUtil.isNetworkAvailable(this)){
           requestSectionList();
       }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_more;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through exitActivity and is consumed by returning true, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();


            return true;

        }
        return super.onKeyDown(keyCode, event);
    }





    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.board_iv_ok:
                try{
                    // The button icon is swapped so that it matches the mode being entered.
                    if(!editMode){
                        okImageView.setImageResource(R.drawable.nav_but_zhengque);
                        editMode = true;
                    }else{
                        okImageView.setImageResource(R.drawable.nav_but_bianji);
                        editMode = false;
                    }

                    // The grid has to be rebuilt because the adapter receives editMode only when
                    // it is constructed.
                    refreshCollectGrid();
                }catch (Exception e){

                }
                break;
        }


    }


    /**
     * Binds the views and their click listeners.
     */
    private void loginWithAccount() {
        // These ids must exist in the layout returned by getLayoutId; both buttons route their
        // clicks to onClick through this activity.
        okImageView=(ImageView)findViewById(R.id.board_iv_ok);
        backImageView=(ImageView)findViewById(R.id.title_iv_back);
        collectLayout=(LinearLayout) findViewById(R.id.board_ll_2);
        boardTextView=(TextView) findViewById(R.id.board_tv_1);
        boardGridView=(GridView)findViewById(R.id.board_gv_1);
        okImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    private void refreshCollectGrid(){
       try{
           // Old views are cleared first so that a rebuild does not stack a second header and
           // grid. With an empty mySections the area stays blank.
           collectLayout.removeAllViews();
           if(mySections.size() >0){
               showCollectGrid();
           }
       }catch (Exception e){

       }

    }
    private void requestSectionList (){
        if(baseUtil.isNetworkAvailable(this)){
            // Requests the full section list; uid and token identify the user to the webapp
            // endpoint.
            FormBody formRequest = new FormBody.Builder()
                    .add("mod", "section_list")
                    .add("act", "list")
                    .add("uid", this.getUid())
                    .add("token", this.getToken4())
                    .build();
            Request request = new Request.Builder()
                    .url("https://bbs.app.forum.example/webapp.php")
                    .post(formRequest)
                    .build();
            // enqueue runs the callback on an OkHttp background thread, which is why UI work is
            // handed to handler14 instead of being done here.
            MainApplication.getRequestManager().newCall(request).enqueue(new Callback(){

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    Gson gson = new Gson();
                    try {
                        // These fields are written on the background thread and are read later on
                        // the UI thread once the handler message arrives.
                        sectionListBean = gson.fromJson(response.body().string(), SectionListBean.class);
                        resultSections=sectionListBean.resultSection;
                        mySections=sectionListBean.resultMySection;
                        // A fresh list drops the ids from the previous response. For example, my
                        // sections with fids 2, 5 and 9 give [2, 5, 9].
                        collectedIds = new ArrayList();
                        for (int i=0;i<mySections.size();i++){
                            collectedIds.add(mySections.get(i).fid);
                        }

                        // A body that cannot be parsed, or a null field, ends in the catch block,
                        // and no message is sent.
                        handler14.sendEmptyMessage(listMessage);

                    } catch (Exception e) {
                        return;
                    }
                }


            });

        }

    }
    private void syncCollectSections () {
        // Joins the ids with a trailing comma and then cuts it off. [2, 5, 9] gives "2,5,9," and
        // then "2,5,9", so section_ids is "[2,5,9]"; an empty list sends "[]".
        String ids="";
        for (int j=0;j<collectedIds.size();j++){
            ids=ids+collectedIds.get(j)+",";
        }
        // Drop the trailing comma; an empty list stays empty.
        String idList = ids.isEmpty() ? "" : ids.substring(0,ids.length()-1);
        FormBody formRequest = new FormBody.Builder()
                .add("mod", "section_list")
                .add("act", "section_collect")
                .add("uid", this.getUid()+"")
                .add("token", this.getToken4()+"")
                .add("section_ids","["+idList+"]")
                .build();
        Request request = new Request.Builder()
                .url("https://bbs.app.forum.example/webapp.php")
                .post(formRequest)
                .build();

        MainApplication.getRequestManager().newCall(request).enqueue(new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Gson gson = new Gson();
                try {
                    collectBean = gson.fromJson(response.body().string(), SectionCollectBean.class);

                    // Only errCode 0 together with the exact text "ok" counts as success. A
                    // missing errMsg throws into the catch block, and no reload happens.
                    if(collectBean.errCode==0&&collectBean.errMsg.equals("ok")){
                        handler14.sendEmptyMessage(collectMessage);

                    }




                } catch (Exception e) {
                    return;
                }
            }


        });
    }
    /**
     * This Handler is created without a Looper argument, so it binds to the thread that builds the
     * activity, which is the main thread; that lets handleMessage touch views.
     */
    private Handler handler14 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                      try{
                          refreshCollectGrid();

                      }catch (Exception e){

                      }

                    break;
                // After the server accepts a collection change, the list is fetched again so the
                // grid shows the server's state.
                case 2:
                    try{
                        requestSectionList();
                    }catch (Exception e){

                    }
                    break;

            }
        }
    };

    /**
     * 像素转换
     */
    private int dpToPx(float dp) {
        // Converts using the display density. At density 2.0, 10 dp becomes 20 px; the int cast
        // truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds, in order, a vertical gray container with top padding, a title text and a two-column
     * grid, all inside collectLayout.
     */
    private void showCollectGrid(){
        Resources r = getResources();

        // 创建父容器
        LinearLayout parentlayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        parentlayout.setLayoutParams(linearlayoutparams);
        parentlayout.setOrientation(LinearLayout.VERTICAL);
        parentlayout.setPadding(0, dpToPx(10), 0, 0);
        parentlayout.setBackgroundColor(getResources().getColor(R.color.gray_F4));
        collectLayout.addView(parentlayout);
        // 创建TextView
        TextView systemnotice_textView_title = new TextView(this);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, r.getDisplayMetrics());
        LinearLayout.LayoutParams paramtv = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        systemnotice_textView_title.setLayoutParams(paramtv);
        systemnotice_textView_title.setPadding(dpToPx(14), 0, 0, dpToPx(10));
        systemnotice_textView_title.setText("我的收藏");
        systemnotice_textView_title.setTextSize(14);
        systemnotice_textView_title.setTextColor(getResources().getColor(R.color.gray_65));
        parentlayout.addView(systemnotice_textView_title);

        // create child widgets
        collectGridView = new myGridView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        collectGridView.setLayoutParams(param);
        collectGridView.setPadding(0, dpToPx(9), 0, dpToPx(9));
        // The collected sections are laid out two per row.
        collectGridView.setNumColumns(2);
        collectGridView.setBackgroundColor(getResources().getColor(R.color.white));
        parentlayout.addView(collectGridView);
        collectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
               try{

                   if (editMode){
                       // Compares each collected id with the fid of the tapped item. On a match it
                       // removes that entry and sends the remaining ids to the server.
                       for (int i=0;i<collectedIds.size();i++){
                           if (collectedIds.get(i).equals(mySections.get(position).fid)){
                               collectedIds.remove(i);
                               syncCollectSections();
                           }
                       }


                   }else{
                       // Outside edit mode a tap opens the section, passing its fid, with a
                       // slide-in animation.
                       Intent intent=new Intent(ForumMoreActivity.this, ForumSecondActivity.class);
                       intent.putExtra("fid",mySections.get(position).fid);
                       startActivity(intent);
                       overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                   }
               }catch (Exception e){

               }


            }

        });


        // 绑定数据适配器
        try{
            // A new adapter is built from the current list and mode on each rebuild.
            adapter = new SectionGridAdapter(this,mySections,editMode);
            collectGridView.setAdapter(adapter);
        }catch (Exception e){

        }

    }

}
