/*
 * Shows a paged message list with pull-to-refresh and load-more, and lets the user delete messages
 * or mark them read, in bulk through a checkbox edit mode or per row through an inline bar opened
 * by a long press. requestMessages posts a form request through executeRequest. Its OkHttp
 * callback parses the JSON with Gson and hands the result to messageHandler on the main thread,
 * whose cases 1 to 4 replace or extend the list, show the empty state or mark the end of data.
 * Bulk actions gather the selection in three parallel lists, send one comma-joined id string, and
 * change the local messages list at once without waiting for the server's reply; resetEditMode
 * then rebuilds the adapter. The adapter receives editMode and selectAll through its constructor,
 * so the mode changes here build a new adapter rather than notifying the existing one.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.AdminListAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.AdminListBean;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements XListView.OnXListViewListener so pull gestures arrive in onRefresh and onLoadMore;
 * the views given this as click listener in initViews are handled in onClick.
 */
public class MeMsgAdminActivity extends BaseActivity2 implements XListView.OnXListViewListener {
    private View titleView;
    private RelativeLayout emptyLayout;
    private AdminListAdapter adapter;
    private LinearLayout backgroundLayout;
    private RelativeLayout titleBgLayout;
    private RelativeLayout contentBgLayout;



    private Toolbar toolbar;
    private TextView emptyTextView;
    /**
     * One-based page number sent with each list request; 1 means refresh, and any higher value
     * appends to messages.
     */
    private int page = 1;
    /**
     * Allows one list request at a time. It goes false when a request starts, and handler cases 1,
     * 2 and 4, a failed request and an empty page set it back to true.
     */
    private boolean canRequest = true;
    private XListView listView;
    private View footerView;
    private TextView editView;
    /**
     * Backing list shared with the adapter; stays null until the first non-empty page arrives,
     * which is why several click cases check it first.
     */
    private ArrayList<AdminListBean.List> messages;
    /**
     * Last parsed server reply; it is written on the OkHttp callback thread.
     */
    private AdminListBean response;
    /**
     * True while checkboxes are shown; row taps then toggle selection instead of opening the link.
     */
    private boolean editMode = false;
    private LinearLayout checkBoxLayout;
    private LinearLayout manageLayout;
    private ImageView backImage;
    private TextView deleteTextView, markReadTextView, selectAllTextView, setTypeTextView;
    /**
     * Which bulk action the confirm button runs: 1 deletes and any other value marks read (the
     * delete and mark-read buttons set 1 and 2).
     */
    private int actionType = 1;
    /**
     * Selected message ids; an id's presence here is what the row click uses to decide between
     * selecting and unselecting.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * Zero-based indices into messages for the same selection, added and removed together with
     * selectedIds and selectedIdCopies.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    private ArrayList<String> selectedIdCopies = new ArrayList<String>();
    /**
     * Status of each message in list order, handed to the adapter together with messages.
     */
    private ArrayList<String> statusList = new ArrayList<String>();
    /**
     * List position of the row whose inline action bar is open; 0 means none is open.
     */
    private int longPressPosition = 0;
    private boolean selectAll = false;
    /**
     * Set by handler case 4 once the server reports no further page, cleared by a successful
     * refresh; it decides whether load-more may be re-enabled.
     */
    private boolean noMoreData = false;
    /**
     * Plain Handler used only to push refresh and load-more work onto a later pass of the main
     * loop.
     */
    private Handler delayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        checkNetworkAndLoad();
        // Queued rather than run directly, so case 101 applies the night colours after onCreate
        // returns and all views from initViews exist.
        messageHandler.sendEmptyMessage(101);
    }
    @SuppressWarnings("unchecked")
    private void initViews() {
        listView = castView(XListView.class, R.id.admin_lv);
        editView = castView(TextView.class, R.id.title_tv_edit);
        backImage = castView(ImageView.class, R.id.title_iv_back);
        manageLayout = castView(LinearLayout.class, R.id.admin_ll_gl);
        deleteTextView = castView(TextView.class, R.id.admin_tv_gl_dle);
        markReadTextView = castView(TextView.class, R.id.admin_tv_gl_yd);
        checkBoxLayout = castView(LinearLayout.class, R.id.admin_ll_cb);
        selectAllTextView = castView(TextView.class, R.id.admin_tv_all);
        setTypeTextView = castView(TextView.class, R.id.admin_tv_set_type);
        emptyLayout = castView(RelativeLayout.class, R.id.msg_rl_nodata);
        emptyTextView = castView(TextView.class, R.id.msg_tv_nodata);
        titleView = castView(View.class,R.id.admin_title_view);
        backgroundLayout = (LinearLayout) findViewById(R.id.admin_ll_bg);
        titleBgLayout = (RelativeLayout) findViewById(R.id.admin_ll_title_bg);
        contentBgLayout = (RelativeLayout) findViewById(R.id.admin_rl_bg);
        delayHandler = new Handler();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(currentTimeText());
        listView.setFocusable(false);
        backImage.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        markReadTextView.setOnClickListener(this);
        selectAllTextView.setOnClickListener(this);
        setTypeTextView.setOnClickListener(this);
        // List positions are one ahead of messages indices, so position p reads messages.get(p -
        // 1); position 1 is the first message.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any tap first closes an inline action bar left open by a long press.
                if (longPressPosition != 0) {
                    setManageLayoutVisible(false, longPressPosition);
                }
                // Rejects positions past the last message, for example position 11 when 10
                // messages are loaded.
                if (position > messages.size()) {
                    return;
                }
                if (editMode) {
                   // indexOf returns -1 when the id is not selected yet, so the tap selects it;
                   // otherwise the tap unselects it.
                   int index= selectedIds.indexOf(messages.get(position - 1).gpmid);
                    if (index == -1) {
                        selectedIds.add(messages.get(position - 1).gpmid);
                        selectedPositions.add(position - 1);
                        selectedIdCopies.add(messages.get(position - 1).gpmid);
                        setCheckIcon(true, position);
                    } else {
                        selectedIds.remove(index);
                        // Drops the matching index and its id copy so the three selection lists
                        // keep the same length.
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            if (selectedPositions.get(i)==position-1) {
                                selectedPositions.remove(i);
                                selectedIdCopies.remove(messages.get(position - 1).gpmid);
                            }
                        }
                        setCheckIcon(false, position);
                    }
                } else {
                    // Outside edit mode the tap opens the message's href in CommonWebActivity and
                    // hides the row's new-item mark at once.
                    Intent intent = new Intent(MeMsgAdminActivity.this, CommonWebActivity.class);
                    intent.putExtra("link", messages.get(position - 1).href);
                    startActivityWithAnim(intent);
                    setNewsIconVisible(false, position);
                }
            }
        });
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // gesture.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longPressPosition != 0) {
                    setManageLayoutVisible(false, longPressPosition);
                }
                longPressPosition = position;
                setManageLayoutVisible(true, position);
                return true;
            }
        });
        initLoadingBar();
        setLoadingVisible(false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_admin;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                // In edit mode the back icon shows a close image and leaves edit mode instead of
                // closing the screen.
                if (editMode) {
                    resetEditMode();
                } else {
                    exitActivity();
                }
                break;
            case R.id.title_tv_edit:
                // The top management bar opens only once messages exist and not during edit mode;
                // a second tap hides it again.
                if (messages != null) {
                    if ( manageLayout.getVisibility()==View.VISIBLE) {
                        manageLayout.setVisibility(View.GONE);
                    } else {
                        if (!editMode) {
                            manageLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Enters delete selection mode. Pull refresh and load-more are switched off so no
            // request replaces messages while selectedPositions index into it.
            case R.id.admin_tv_gl_dle:
                actionType = 1;
                editMode = true;
                selectAll=false;
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                manageLayout.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.VISIBLE);
                // The confirm button takes the action's label; tapping it later runs the action
                // chosen by actionType.
                setTypeTextView.setText(getResources().getText(R.string.com_admin_dle)+"");
                backImage.setImageResource(R.mipmap.admin_iv_close);
                // The adapter is rebuilt, not notified, because editMode and selectAll only reach
                // it through its constructor.
                if(adapter!=null){
                    adapter = null;
                    adapter = new AdminListAdapter(this, messages, editMode,selectAll,statusList);
                    listView.setAdapter(adapter);
                }
                break;
            // Same as the delete case, but sets actionType to 2 so the confirm button marks read.
            case R.id.admin_tv_gl_yd:
                actionType = 2;
                editMode = true;
                selectAll=false;
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                manageLayout.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.VISIBLE);
                setTypeTextView.setText(getResources().getText(R.string.com_admin_yd)+"");
                backImage.setImageResource(R.mipmap.admin_iv_close);
                if(adapter!=null){
                    adapter = null;
                    adapter = new AdminListAdapter(this, messages, editMode,selectAll,statusList);
                    listView.setAdapter(adapter);
                }
                break;
            case R.id.admin_tv_all:
                if (messages != null) {
                    // Selects every message only when not all are selected yet; when all already
                    // are, the tap does nothing.
                    if (selectedIds.size() != messages.size()) {
                        selectedIds.clear();
                        selectedPositions.clear();
                        selectedIdCopies.clear();
                        for (int i = 0; i < messages.size(); i++) {
                            selectedIds.add(messages.get(i).gpmid);
                            selectedPositions.add(i);
                            selectedIdCopies.add(messages.get(i).gpmid);
                        }
                        selectAll=true;
                        if(adapter!=null){
                            adapter=null;
                            adapter = new AdminListAdapter(MeMsgAdminActivity.this, messages, editMode,selectAll,statusList);
                            listView.setAdapter(adapter);
                        }
                    }
                }

                break;
            case R.id.admin_tv_set_type:
                if (messages != null) {
                    if (selectedIds.size() > 0) {
                        // Joins ids with a trailing comma, for example "12" and "34" give
                        // "12,34,", and deleteMessages strips the last comma before sending.
                        if (actionType == 1) { // 删除消息
                            StringBuilder strLink = new StringBuilder();
                            if (selectedIds != null && selectedIds.size() > 0) {
                                for (String s : selectedIds) {
                                    strLink.append(s).append(",");
                                }
                            }
                            deleteMessages(strLink + "");
                            // Removes each selected message from the local list by id;
                            // selectedPositions.size() serves as the count because it matches
                            // selectedIdCopies in length.
                            for (int i=0; i < selectedPositions.size(); i++) {
                              for(int j=0;j<messages.size();j++){
                                  if(messages.get(j).gpmid.equals(selectedIdCopies.get(i))){
                                      messages.remove(j);
                                  }
                              }
                            }
                            messages.size();
                            // The selection is cleared before resetEditMode, which builds a new
                            // adapter over the shortened list.
                            selectedIds.clear();
                            selectedPositions.clear();
                            selectedIdCopies.clear();
                            resetEditMode();
                        } else { // 标为已读消息
                            StringBuilder sb = new StringBuilder();
                            if (selectedIds != null && selectedIds.size() > 0) {
                                for (String s : selectedIds) {
                                    sb.append(s).append(",");
                                }
                            }
                            markMessagesRead(sb + "");
                            // selectedPositions are zero-based indices into messages, so the local
                            // status changes without reloading.
                            for (int i = 0; i < selectedPositions.size(); i++) {
                                messages.get(selectedPositions.get(i)).setStatus("1");
                            }
                            selectedIds.clear();
                            selectedPositions.clear();
                            selectedIdCopies.clear();
                            resetEditMode();
                        }
                    } else {
                        // Confirming with nothing selected just leaves edit mode.
                        resetEditMode();
                    }
                }
                break;
        }
    }

    /**
     * Changes only a row that is on screen; the child index is position minus the first visible
     * position, so with first visible 5, position 7 is child 2. Off-screen rows keep whatever the
     * adapter draws.
     */
    private void setNewsIconVisible(boolean visible, int position) {
        int visiblePosition = listView.getFirstVisiblePosition();
        int visibleLastPosition = listView.getLastVisiblePosition();
        if (position >= visiblePosition && position <= visibleLastPosition) {
            View messageView = listView.getChildAt(position - visiblePosition);
            View newsView = messageView.findViewById(R.id.item_admin_view_news);
            if (visible) {
                newsView.setVisibility(View.VISIBLE);
            } else {
                newsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the inline action bar of one visible row, using the same visible-range check
     * and child offset as setNewsIconVisible.
     */
    private void setManageLayoutVisible(boolean visible, int position) {
        int visiblePosition = listView.getFirstVisiblePosition();
        int visibleLastPosition = listView.getLastVisiblePosition();
        if (position >= visiblePosition && position <= visibleLastPosition) {
            View messageView = listView.getChildAt(position - visiblePosition);
            LinearLayout manageLayout = (LinearLayout) messageView.findViewById(R.id.item_admin_ll_gl);
            if (visible) {
                manageLayout.setVisibility(View.VISIBLE);
            } else {
                manageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the checkbox image of one visible row, selected or not.
     */
    private void setCheckIcon(boolean selected, int position) {
        int visiblePosition = listView.getFirstVisiblePosition();
        int visibleLastPosition = listView.getLastVisiblePosition();
        if (position >= visiblePosition && position <= visibleLastPosition) {
            View messageView = listView.getChildAt(position - visiblePosition);
            ImageView checkBox = (ImageView) messageView.findViewById(R.id.item_admin_iv_cb);
            if (selected) {
                checkBox.setImageResource(R.mipmap.admin_checked_in);
            } else {
                checkBox.setImageResource(R.mipmap.admin_checked_on);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A zero delay still runs the work on a later pass of the main loop, on the same thread
        // where the handler cases change canRequest and page.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canRequest) {
                    page = 1;
                    requestMessages();
                    canRequest = false;
                }
                // The pull spinner stops right away, not when the response arrives.
                stopListLoading();
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canRequest) {
                    // page is raised before the request; the empty-page branch in requestMessages
                    // lowers it again.
                    page++;
                    requestMessages();
                    canRequest = false;
                }
                stopListLoading();
            }
        }, 0);
    }

    private void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(currentTimeText());
    }


    private void requestMessages() {
        // Fixed form fields select the list action; page is read when the form is built.
        executeRequest(new FormBody.Builder().add("mod", "common_msg").add("act", "list")
                .add("uid", getUid()).add("token", getToken()).add("type", "1")
                .add("page", String.valueOf(page)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only reopens requests, done on the main thread where
                // canRequest is otherwise changed.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        canRequest = true;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // enqueue runs this callback on an OkHttp worker thread, so every change to
                // messages is posted to messageHandler rather than done here.
                try {
                    Gson gson = new Gson();
                    MeMsgAdminActivity.this.response = gson.fromJson(response.body().string(), AdminListBean.class);
                    // An errCode of "0" means success; any other code is treated as the end of
                    // data.
                    if (MeMsgAdminActivity.this.response.errCode.equals("0")) {
                        if (MeMsgAdminActivity.this.response.data.list.size() > 0) {
                            final ArrayList<AdminListBean.List> list = MeMsgAdminActivity.this.response.data.list;
                            if (page == 1) {// 刷新
                                messageHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A refresh replaces the list reference, so case 1 builds
                                        // a new adapter around it.
                                        messages = list;
                                        messageHandler.sendEmptyMessage(1);
                                    }
                                });
                            } else {// 加载更多
                                messageHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Load-more appends to the same list object the adapter
                                        // holds, so case 2 only needs notifyDataSetChanged.
                                        messages.addAll(list);
                                        messageHandler.sendEmptyMessage(2);
                                    }
                                });
                            }
                        } else {
                            // An empty page only restores the request state. A later page also
                            // shows a toast; an empty first page changes nothing on screen.
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    canRequest = true;
                                    if (page != 1) {
                                        showToast("没有更多数据");
                                        page--;
                                    }
                                }
                            });

                        }
                    } else {
                        // An error on the first page shows the empty layout (case 3); on a later
                        // page it shows the no-more footer (case 4).
                        if (page == 1) {
                            messageHandler.sendEmptyMessage(3);
                        } else {
                            messageHandler.sendEmptyMessage(4);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Drops the last character of messageId, the trailing comma from the bulk join, so messageId
     * must not be empty or substring throws. Both callbacks ignore the reply, so the local read
     * state is never rolled back.
     */
    private void markMessagesRead(String messageId) {
        executeRequest(new FormBody.Builder().add("mod", "common_msg").add("act", "mark_readed")
                .add("uid", getUid()).add("token", getToken())
                .add("gpmid", messageId.substring(0, messageId.length() - 1)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }

    /**
     * adapterPos is a zero-based index into messages, so the row's list position is adapterPos +
     * 1. itemID is passed unchanged to requests that drop its last character. A delete rebuilds
     * the adapter through resetEditMode; a mark-read only updates the row and its status.
     */
    public void handleItemAction(boolean isDelete, int adapterPos, String itemID) { // 当前item对应的id
        if (isDelete) { // 删除消息
            deleteMessages(itemID);
            messages.remove(adapterPos);
            resetEditMode();
        } else { // 标为已读消息
            setNewsIconVisible(false, adapterPos + 1);
            markMessagesRead(itemID);
            messages.get(adapterPos).setStatus("1");
        }
    }

    /**
     * Same request shape as markMessagesRead with the delete action; the local list has already
     * been changed before this reply arrives, and the reply is ignored.
     */
    private void deleteMessages(String messageId) {
        executeRequest(new FormBody.Builder().add("mod", "common_msg").add("act", "delete_msg")
                .add("uid", getUid()).add("token", getToken())
                .add("gpmid", messageId.substring(0, messageId.length() - 1)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                resetEditMode();
                result = true;
            } else {
                exitActivity();
                result = true;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }



    /**
     * Returns to normal browsing by clearing all three selection lists and both flags, restoring
     * the pull gestures, hiding both action bars and the checkboxes, and putting the back arrow
     * back.
     */
    private void resetEditMode() {
        selectedIds.clear();
        selectedPositions.clear();
        selectedIdCopies.clear();
        editMode = false;
        selectAll=false;
        // Load-more stays off once the end of data has been reached.
        if(noMoreData){
            listView.setPullLoadEnable(false);
        }else {
            listView.setPullLoadEnable(true);
        }
        listView.setPullRefreshEnable(true);
        manageLayout.setVisibility(View.GONE);
        checkBoxLayout.setVisibility(View.GONE);
        backImage.setImageResource(R.drawable.nav_but_back2);
        // The adapter is rebuilt only once a first page has created one.
        if(adapter!=null){
            adapter = null;
            adapter = new AdminListAdapter(this, messages, editMode,selectAll,statusList);
            listView.setAdapter(adapter);
        }
    }


    /**
     * Runs only for the first load; with no network a toast shows and the list stays empty until
     * the user pulls to refresh.
     */
    private void checkNetworkAndLoad() {
        if (baseUtil.isNetworkAvailable(this)) {
            requestMessages();
        } else {
            ToastUtil.showToast(MeMsgAdminActivity.this, "数据网络不可用，请建立有效的数据连接!", 1000);
        }
    }

    /**
     * Label for the pull header's last refresh time, formatted as month-day and hour:minute.
     */
    private String currentTimeText() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }
    /**
     * Created without a Looper argument, so it uses the thread that builds the activity, the main
     * thread. Codes: 1 refreshed, 2 appended, 3 first-page error, 4 no more pages, 101 night
     * colours.
     */
    Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    setLoadingVisible(false);
                    canRequest = true;
                    // Case 1 appends the statuses of the new list to statusList.
                    if(messages.size()>0){
                        for (int i = 0; i < messages.size(); i++) {
                            statusList.add(messages.get(i).status);
                        }
                    }
                    if (messages.size() > 0) {
                        adapter = new AdminListAdapter(MeMsgAdminActivity.this, messages, editMode,selectAll,statusList);
                        listView.setAdapter(adapter);
                    }
                    // After the end was reached earlier, a refresh removes the no-more footer and
                    // clears the flag so load-more works again.
                    if(noMoreData){
                        listView.setPullLoadEnable1(true);
                        listView.removeFooterView(footerView);
                        noMoreData=false;
                    }else {
                        listView.setPullLoadEnable(true);
                    }
                    break;
                case 2:
                    canRequest = true;
                    if(messages.size()>0) {
                        // Case 2 rebuilds statusList from the whole grown list so it lines up with
                        // messages again.
                        statusList.clear();
                        for (int j = 0; j < messages.size(); j++) {
                            statusList.add(messages.get(j).status);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if(!noMoreData) {
                        listView.setPullLoadEnable(true);
                    }
                    break;
                case 3:
                    setLoadingVisible(false);
                    // Only a first-page error gets here; the list is hidden and the empty-state
                    // text is shown.
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyTextView.setText(getResources().getText(R.string.msg_no_adamin_date) + "");
                    break;
                case 4:
                    canRequest = true;
                    noMoreData=true;
                    listView.setPullLoadEnable(false);
                    // The footer is inflated on first use and the same view is reused afterwards.
                    if (footerView == null) {
                        footerView = MeMsgAdminActivity.this.getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                        listView.addFooterView(footerView);
                    } else {
                        listView.addFooterView(footerView);
                    }
                    showToast("没有更多数据");
                    break;
                case 101:
                    // When AppUtil.getIsnotifynew returns true, the title, content, list, empty
                    // text and divider get the night colours (mode 2), and the toolbar becomes the
                    // action bar with an up arrow and dark status-bar icons turned off.
                    if(AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBgLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), contentBgLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), listView, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), emptyTextView, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), titleView, 2);
                        toolbar = (Toolbar) MeMsgAdminActivity.this.findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeMsgAdminActivity.this, MeMsgAdminActivity.this.getResources().getColor(R.color.night_title_color), 0);
                        MeMsgAdminActivity.this.setSupportActionBar(toolbar);
                        if (MeMsgAdminActivity.this.getSupportActionBar() != null) {
                            MeMsgAdminActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarLightMode(MeMsgAdminActivity.this, false);
                    }
                    break;
            }
        }
    };
}
