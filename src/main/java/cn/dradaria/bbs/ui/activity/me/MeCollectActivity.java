/*
 * Shows the user's saved threads in a pull-to-refresh list, loaded page by page from the server,
 * and lets the user delete entries. Network callbacks parse JSON with Gson and post numbered
 * messages to uiHandler, which changes the list and views on the main thread. The canRequest flag
 * links the two sides: refresh and load-more clear it when they start a request, and the handler
 * sets it again when it handles a result. The delete button toggles normalMode, which decides
 * whether tapping a row opens the thread or deletes it.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MeCollectAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeCollectBean;
import cn.dradaria.bbs.bean.MeCollectDelBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的收藏
 */
public class MeCollectActivity extends BaseActivity2 implements XListView.OnXListViewListener {

  private ImageView backButton5;
  private TextView titleView11;
  private ImageView deleteButton;
  private XListView listView;
  private RelativeLayout noDataLayout3;
  private TextView reloadButton;
  private RelativeLayout titleLayout;
  private LinearLayout rootLayout;

  private MeCollectBean collectBean = null;
  private MeCollectDelBean delBean;
  /**
   * Page 1 assigns this from the network callback before message 1 is sent, so the handler builds
   * its adapter from it.
   */
  private List<MeCollectBean.Result> results = null;
  private MeCollectAdapter adapter;
  private Handler handler24;

  /**
   * The page number is 1-based and sent with each list request. onRefresh and onResume reset it to
   * 1, and onLoadMore raises it by one.
   */
  private int page = 1;
  /**
   * When true, tapping a row opens the thread; when false, tapping deletes it. The value is passed
   * to each new adapter.
   */
  private boolean normalMode = true;
  private int selectedPosition;
  private View footerView;
  /**
   * Keeps the "no more" footer from being added twice and tells onRefresh there is one to remove.
   */
  private boolean footerAdded = false;
  private Toolbar toolbar;
  /**
   * While false, onRefresh and onLoadMore only stop the spinners. Messages 1, 2, 3 and 4 and a
   * failed list request set it back to true.
   */
  private boolean canRequest = true;

  @Override protected int getLayoutId() {
    return R.layout.activity_me_collect;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
  }

  private void reloadData() {
    loadCollections();
  }

  private void initViews() {

    backButton5 = findViewById(R.id.collect_iv_back);
    titleView11 = findViewById(R.id.title_tv_center);
    deleteButton = findViewById(R.id.collect_iv_del);
    listView = findViewById(R.id.collect_lv);
    noDataLayout3 = findViewById(R.id.common_rl_nodata);
    reloadButton = findViewById(R.id.common_collect_reload);
    titleLayout = findViewById(R.id.collect_rl_title_bg);
    rootLayout = findViewById(R.id.collect_ll_bg);

    reloadButton.setOnClickListener(this);
    backButton5.setOnClickListener(this);
    deleteButton.setOnClickListener(this);

    handler24 = new Handler();
    listView.setPullLoadEnable(true);
    listView.setPullRefreshEnable(true);
    listView.setXListViewListener(this);
    listView.setRefreshTime(currentTimeText());
    listView.setFocusable(false);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
          if (!normalMode) {
            // The list position is one ahead of the index into results, so position - 1 picks the
            // matching entry. Its favid travels with message 4 so that the same row is removed once
            // the server confirms. A position with no entry is swallowed by the catch.
            selectedPosition = position - 1;
            padTo16(results.get(position - 1).favid);
          } else {
            Intent intent = new Intent(getApplicationContext(), NewsForumDetailActivity.class);
            // Uses the same position - 1 offset to pick the thread id for the detail screen.
            intent.putExtra("tid", results.get(position - 1).tid);
            startActivityWithAnim(intent);
          }
        } catch (Exception e) {
        }
      }
    });
    // Night-mode styling runs through the handler as message 101, after every view has been looked
    // up.
    uiHandler.sendEmptyMessage(101);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.collect_iv_back:
        finish();
        break;
      case R.id.collect_iv_del:
        // The toggle does nothing until a list has loaded. Message 1 then rebuilds the adapter so
        // the rows redraw in the new mode.
        if (results != null) {
          if (!normalMode) {
            normalMode = true;
            deleteButton.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_rect));
          } else {
            normalMode = false;
            deleteButton.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_close));
          }
          uiHandler.sendEmptyMessage(1);
        }
        break;
      case R.id.common_collect_reload:
        // Message 1 makes the list visible again once data arrives.
        loadCollections();
        noDataLayout3.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Routes the reply by errCode and page. An errCode of -1 on page 1 sends 6 (empty screen) and on
   * later pages sends 2 (end of list). Otherwise page 1 replaces results and sends 1, while later
   * pages send their rows in message 3 to be appended. For example, the first onLoadMore asks for
   * page 2, and its rows arrive as message 3.
   */
  public void loadCollections() {
    FormBody req = new FormBody.Builder().add("mod", "collection_threads")
        .add("act", "list")
        .add("uid", getUid())
        .add("token", getToken4())
        .add("page", String.valueOf(page))
        .build();
    executeRequest(req).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        // A failure only re-enables requests, on the main thread, and leaves the screen as it was.
        uiHandler.post(new Runnable() {
          @Override public void run() {
            canRequest = true;
          }
        });
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        try {
          Gson gson = new Gson();
          // A reply that fails to parse is swallowed by the catch, and no message is sent.
          collectBean = gson.fromJson(response.body().string(), MeCollectBean.class);
          if (collectBean.errCode == -1) {
            if (page == 1) {
              uiHandler.sendEmptyMessage(6);
            } else {
              uiHandler.sendEmptyMessage(2);
            }
          } else {
            if (page == 1) {
              //第一页
              results = collectBean.result;
              uiHandler.sendEmptyMessage(1);
            } else {
              //其他页
              uiHandler.obtainMessage(3, collectBean.result).sendToTarget();
            }
          }
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Deletes one favorite by favid. A reply with errCode 0 sends message 4 carrying the favid, and
   * any other code sends 5. A network failure shows nothing.
   */
  public void padTo16(final String favid) {
    FormBody req = new FormBody.Builder().add("mod", "collection_threads")
        .add("act", "del")
        .add("favids", favid)
        .add("uid", getUid())
        .add("token", getToken4())
        .build();
    executeRequest(req).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {

      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        try {
          Gson gson = new Gson();
          delBean = gson.fromJson(response.body().string(), MeCollectDelBean.class);
          if (delBean.errCode == 0) {
            uiHandler.obtainMessage(4, favid).sendToTarget();
          } else {
            uiHandler.sendEmptyMessage(5);
          }
        } catch (Exception e) {
        }
      }
    });
  }

  @Override public void onRefresh() {
    if (baseUtil.isNetworkAvailable(getApplicationContext())) {
      // The delay is zero, so the work runs on a later turn of the main loop, after the listener
      // returns.
      handler24.postDelayed(new Runnable() {
        @Override public void run() {
          // The page is reset before the canRequest check, even when no new request starts.
          page = 1;
          if (canRequest) {
            loadCollections();
            // A fresh first page may have more pages after it, so load-more is re-enabled and the
            // end-of-list footer is taken off.
            listView.setPullLoadEnable(true);
            if (footerView != null) {
              listView.removeFooterView(footerView);
              footerAdded = false;
            }
            canRequest = false;
          }
          // The spinners stop at once whether or not a request started, and the rows arrive later
          // through uiHandler.
          finishLoading();
        }
      }, 0);
    } else {
      showToast("网络不可用!");
    }
  }

  @Override public void onLoadMore() {
    if (baseUtil.isNetworkAvailable(getApplicationContext())) {
      handler24.postDelayed(new Runnable() {
        @Override public void run() {
          if (canRequest) {
            // The page rises only when a request actually starts, so a skipped call does not skip
            // a page.
            page++;
            loadCollections();
            canRequest = false;
          }
          finishLoading();
        }
      }, 0);
    } else {
      showToast("网络不可用!");
    }
  }

  private void finishLoading() {
    listView.stopRefresh();
    listView.stopLoadMore();
    listView.setRefreshTime(currentTimeText());
  }

  private String currentTimeText() {
    // Formats the time as two-digit month-day and 24-hour hour:minute for the refresh label.
    return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
  }

  /**
   * The handler is created with no Looper, so it binds to the thread that builds the activity, the
   * main thread, and every message below touches views safely.
   */
  Handler uiHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {

        case 101:
          // The night-mode styling is applied only when this flag returns true.
          if (AppUtil.getIsnotifynew(getApplicationContext())) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            StatusBarUtil.setColor(MeCollectActivity.this, getResources().getColor(R.color.night_title_color), 0);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
              getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            setDefaultNavBarColor(0xff3c3c3f);
            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
            NightModeUtils.setBackGroundColor(getApplicationContext(), listView, 2);
            NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
            NightModeUtils.setText1Color(getApplicationContext(), titleView11, 2);
            StatusBarUtil2.setStatusBarMode(MeCollectActivity.this, false);
          }
          break;

        case 1:
          try {
            canRequest = true;
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built each time so that the current normalMode takes effect.
            adapter = new MeCollectAdapter(getApplicationContext(), results, normalMode);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
          } catch (Exception ex) {
          }
          break;

        case 3:
          try {
            canRequest = true;
            // Appends the page to results, the list given to the adapter when it was built, then
            // tells the adapter to redraw.
            results.addAll((List<MeCollectBean.Result>) msg.obj);
            adapter.notifyDataSetChanged();
          } catch (Exception ex) {
          }
          break;

        case 2://加载更多时 errCode 为 -1，显示没有更多
          try {
            canRequest = true;
            // Stops pull-to-load and shows the end-of-list footer once.
            listView.setPullLoadEnable(false);
            if (!footerAdded) {
              footerView = getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
              listView.addFooterView(footerView);
              footerAdded = true;
            }
          } catch (Exception ex) {
          }
          break;

        case 4:
          try {
            canRequest = true;
            // Removes the first entry whose favid matches. If none matches, nothing is removed,
            // but the adapter is still notified.
            for (int i = 0; i < results.size(); i++) {
              if (results.get(i).favid.equals(msg.obj)) {
                results.remove(i);
                break;
              }
            }
            adapter.notifyDataSetChanged();
          } catch (Exception ex) {
          }
          break;

        case 5:
          showToast("删除失败，请稍后再试");
          break;

        //第一页 errCode 为 -1，显示无数据
        case 6:
          // Swaps the list for the no-data layout, whose reload button calls loadCollections
          // again.
          listView.setVisibility(View.GONE);
          noDataLayout3.setVisibility(View.VISIBLE);
          break;
      }
    }
  };

  @Override protected void onResume() {
    super.onResume();
    // Each resume, including the first after onCreate, reloads page 1. This replaces results and
    // rebuilds the adapter without checking canRequest.
    page = 1;
    reloadData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    setContentView(R.layout.activity_view);
    System.gc();
  }
}
