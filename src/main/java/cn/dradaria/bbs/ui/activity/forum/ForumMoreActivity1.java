/*
 * A second version of the "more sections" screen, showing the user's collected sections in a grid
 * defined in the layout. onCreate binds the views, requests the section list when online, sets the
 * grid tap handler, and queues message 101 so handler15 can apply night-mode colours. A list
 * response fills mySections and collectedIds and sends message 1, which rebuilds the adapter in
 * initToolbar. In edit mode a tap removes the section locally, redraws the grid and posts the
 * remaining ids. Success sends message 2, which broadcasts GET_FORUM_NEW_DATA in-process and
 * reloads the list. Normal taps open ForumSecondActivity or SeedForumActivity, depending on
 * sub_section.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SectionListAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SectionCollectBean;
import cn.dradaria.bbs.bean.SectionListBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 论坛更多
 */
public class ForumMoreActivity1 extends BaseActivity2 {

	private RelativeLayout titleLayout;
	private TextView moreTitleView;
	private LinearLayout bgLayout;
    private GridView forumGridView;
    private SectionListBean sectionListBean;
    private SectionCollectBean collectBean;
    private ImageView okImageView;
    private ImageView backImageView;
    private SectionListAdapter adapter;
	private Toolbar toolbar8;
    private int listMessage = 1;
    private int collectMessage = 2;
	/**
	 * Backs the grid adapter. It is replaced by each list response and also shrunk in place by
	 * edit-mode taps.
	 */
	private List<SectionListBean.MySectionBean> mySections = new ArrayList<>();
	private List<SectionListBean.ListResultSectionBean> resultSections = new ArrayList<>();
	/**
	 * Holds the fids in the same order as mySections, because requestSectionList builds it from
	 * that list; the edit-mode tap relies on this to remove the same index from both lists.
	 */
	private ArrayList collectedIds = new ArrayList();
	/**
	 * Flipped by the board_iv_ok button and passed to each new SectionListAdapter.
	 */
	private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// initViews must come first: loginWithAccount attaches the listener to forumGridView,
		// which is null until it is found.
		initViews();
        loadSectionsIfNetwork();
        loginWithAccount();
		// The message is queued, so the night-mode styling runs after onCreate returns and the
		// views exist.
		handler15.sendEmptyMessage(101);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_more1;
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.board_iv_ok:
                try{
                    if(!editMode){
                        okImageView.setImageResource(R.drawable.nav_but_zhengque);
                        editMode = true;
                    }else{
                        okImageView.setImageResource(R.drawable.nav_but_bianji);
                        editMode = false;
                    }
					// The adapter is rebuilt because the mode is fixed when the adapter is
					// constructed.
					adapter = new SectionListAdapter(this,mySections,editMode);
					forumGridView.setAdapter(adapter);
                }catch (Exception e){

                }
                break;
        }


    }


    /**
     * Sets the item click listener of the section grid.
     */
    private void loginWithAccount() {
		try{
			forumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Finds the index of the tapped section's fid in collectedIds and removes that
					// index from both lists. It then redraws the grid and posts the new id list;
					// break stops after the first match.
					if (editMode){
						for (int i=0;i<collectedIds.size();i++){
							if (collectedIds.get(i).equals(mySections.get(position).fid)){
								collectedIds.remove(i);
								mySections.remove(i);
								initToolbar();
								syncCollectSections();
								break;
							}
						}

					}else{
						// A sub_section of "0" opens ForumSecondActivity with the fid. Any other
						// value opens SeedForumActivity with the section name and fid.
						if(mySections.get(position).sub_section.equals("0")){
							Intent intent=new Intent(ForumMoreActivity1.this, ForumSecondActivity.class);
							intent.putExtra("fid",mySections.get(position).fid);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
						}else {
							Intent intent=new Intent(ForumMoreActivity1.this, SeedForumActivity.class);
							intent.putExtra("fName",mySections.get(position).name);
							intent.putExtra("fid",mySections.get(position).fid);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
						}

					}


				}

			});
		}catch (Exception e){

		}

    }

    private void loadSectionsIfNetwork() {
        // Skips the request entirely when no network is reported.
        if(baseUtil.isNetworkAvailable(this)){
            requestSectionList();
        }
    }

    private void initViews() {

        forumGridView=(GridView)findViewById(R.id.forum_more_gv);
        okImageView=(ImageView)findViewById(R.id.board_iv_ok);
        backImageView=(ImageView)findViewById(R.id.title_iv_back);
		bgLayout=(LinearLayout)findViewById(R.id.more1_ll_bg);
		titleLayout=(RelativeLayout)findViewById(R.id.more_rl_title_bg);
		moreTitleView=(TextView)findViewById(R.id.more_tv_more_bg);
        okImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }



    /**
     * Created on the main thread without a Looper argument, so every case below runs on the UI
     * thread.
     */
    Handler handler15 = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch(msg.what){
                case 1:

                    try{
						initToolbar();
                    }catch (Exception e){

                    }

                    break;

				case 2:

					try{
						// Sent through LocalBroadcastManager, so only receivers in this process
						// registered for this action get it; the list is then reloaded.
						Intent intent = new Intent("android.intent.action.GET_FORUM_NEW_DATA");
						LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
						requestSectionList();
					}catch (Exception e){
					}
					break;
				case 101:
					// Night mode colours
					if (AppUtil.getIsnotifynew(getApplicationContext())){
						setDefaultNavBarColor(0xff3c3c3f);
						NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
						NightModeUtils.setTitleBackGroundColor(getApplicationContext(), moreTitleView, 2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), forumGridView, 2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
						// The toolbar becomes the support action bar with the up arrow shown. The
						// status bar is coloured and then switched by StatusBarUtil2.
						toolbar8 = (Toolbar) findViewById(R.id.toolbar);
						StatusBarUtil.setColor(ForumMoreActivity1.this, getResources().getColor(R.color.night_title_color), 0);
						setSupportActionBar(toolbar8);
						if (getSupportActionBar() != null) {
							getSupportActionBar().setDisplayHomeAsUpEnabled(true);
						}
						StatusBarUtil2.setStatusBarMode(ForumMoreActivity1.this, false);
					}
					break;
            }
        }
    };
    private void requestSectionList (){
		if(baseUtil.isNetworkAvailable(getApplicationContext())){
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
            MainApplication.getRequestManager().newCall(request).enqueue(new Callback(){

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    Gson gson = new Gson();
                    try {
                        // Parsed on the OkHttp background thread; the handler message defers the
                        // grid update to the UI thread.
                        sectionListBean = gson.fromJson(response.body().string(), SectionListBean.class);
                        resultSections=sectionListBean.resultSection;
                        mySections=sectionListBean.resultMySection;
						// Rebuilt in the same order as mySections. For example, fids 2, 5 and 9
						// give [2, 5, 9].
						collectedIds = new ArrayList();
                        for (int i=0;i<mySections.size();i++){
                            collectedIds.add(mySections.get(i).fid);
                        }

                        // A parse failure or missing field goes to the catch block, and no message
                        // is sent.
                        handler15.sendEmptyMessage(listMessage);

                    } catch (Exception e) {
                        return;
                    }
                }


            });

        }

    }
    private void syncCollectSections () {
        String ids="";
        // Adds a comma after every id except the last. [2, 5, 9] gives "2,5,9", sent as "[2,5,9]";
        // an empty list sends "[]".
        for (int i=0;i<collectedIds.size();i++){
			if(collectedIds.size()-1==i){
				 ids=ids+collectedIds.get(i);
			}else {
				 ids=ids+collectedIds.get(i)+",";
			}

        }
        FormBody formRequest = new FormBody.Builder()
                .add("mod", "section_list")
                .add("act", "section_collect")
                .add("uid", this.getUid()+"")
                .add("token", this.getToken4()+"")
                .add("section_ids","[" + ids + "]")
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

                    // Only errCode 0 with errMsg exactly "ok" triggers the broadcast and reload; a
                    // null errMsg throws into the catch block.
                    if(collectBean.errCode==0&&collectBean.errMsg.equals("ok")){
                        handler15.sendEmptyMessage(collectMessage);

                    }




                } catch (Exception e) {
                    return;
                }
            }


        });
    }
    private void initToolbar(){
        try{
            // Replaces the grid adapter with one built from the current mySections and editMode.
            adapter = null;
            adapter = new SectionListAdapter(this,mySections,editMode);
            forumGridView.setAdapter(adapter);

        }catch (Exception e){

        }

    }
}
