/*
 * Bottom-anchored dialog listing activity tasks, where tapping a task's action button closes the
 * dialog and starts that task. initUI builds the views, window size, adapter, share presenter and
 * edit service. initListener then wires the close button, the per-type child-click dispatch and
 * the throttled details button, so it needs initUI to have run first. Callers supply the activity
 * data through setActiveInfo, setEditCallback, setTaskList and setTaskOnClickListener. The
 * constructor's flag ("1", "2" or anything else) selects the title, the share type and several
 * navigation branches.
 */
package com.norberex.reuse.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.presenter.SharePresenter;
import com.norberex.reuse.view.adapter.TaskListAdapter;
import com.dorlenia.basebean.resp.RespActiveTaskList;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.IEditService;
import com.dorlenia.common.service.ILoginService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import com.jakewharton.rxbinding2.view.RxView;
import com.norberex.basecore.util.ResourceHelper;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.UserPrefs;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.callback.PublishActionListener;
import com.dorlenia.common.callback.PublishNavCallback;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.reuse.service.LotteryApi;
import com.dorlenia.common.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveTaskDialog extends BaseDialog {

    private RecyclerView rvBaseList;
    private TaskListAdapter taskAdapter;
    private SharePresenter sharePresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private TaskOnClickListener taskOnClickListener;
    private TextView integral_list_tv;
    private ImageView closeImg;
    /**
     * Parsed with Integer.parseInt for sharing and the circle form, so it must be numeric when
     * those tasks are tapped. Empty values make those branches return early.
     */
    private String activeId;
    private String aid;
    private String coverImg;
    private String btnStr;
    private String title;
    private ILoginService loginService;
    private TextView dialogTitle;
    private IEditService service;
    private PublishActionListener editCallback;
    private String link_type;
    /**
     * Compared only with TextUtils.equals against "1", "2" and "3". Any other value, including
     * null, takes the final else branches.
     */
    private String flag;
    /**
     * Used only as an argument of the lottery code request.
     */
    private String product_id;

    public ActiveTaskDialog(Activity activity, String flag) {
        super(activity, R.style.OptionDialog);
        this.flag = flag;
    }

    @Override
    public void initListener(Context context) {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                // The dialog closes before the click is dispatched. This applies to every child
                // click, including the branches that return early for missing activity data.
                dismiss();
                RespActiveTaskList taskList = (RespActiveTaskList) adapter.getData().get(position);
                if (view.getId() == R.id.do_task_tv) {
                    if (taskList.getType() == 0) {
                        // Sharing needs the id, cover and title from setActiveInfo. If any is
                        // empty, the tap only closes the dialog.
                        if (TextUtils.isEmpty(activeId) || TextUtils.isEmpty(coverImg) || TextUtils.isEmpty(title)) {
                            return;
                        }

                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.setId(Integer.parseInt(activeId));
                        shareInfoBean.setActivity_btn_content(btnStr);
                        shareInfoBean.setMaster_type("0");
                        // Share type mapping: flag "1" gives "31", flag "2" gives "32", and any
                        // other flag gives "35".
                        if (TextUtils.equals(flag,"1")) {
                            shareInfoBean.setType("31");

                        }else if (TextUtils.equals(flag,"2")){
                            shareInfoBean.setType("32");
                        }else {
                            shareInfoBean.setType("35");

                        }
                        shareInfoBean.setCover(coverImg);
                        shareInfoBean.setTitle(title);
                        JSONObject jsonObject;
                        // pid becomes a JSON object string holding the stored user uid. It stays
                        // an empty string if building the JSON fails.
                        String pid = "";
                        try {
                            jsonObject = new JSONObject();
                            jsonObject.put("pid", UserPrefs.getInstance().getString("user_uid"));
                            pid = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The bean is set on the presenter before both WeChat requests are issued.
                        sharePresenter.setShareInfoBean(shareInfoBean);
                        sharePresenter.requestBoostShare(pid, "WECHAT");
                        sharePresenter.reqActivityShare("WECHAT");
                    } else if (taskList.getType() == 1) {
                        if (TextUtils.isEmpty(activeId)) {
                            return;
                        }
                        // Flags "1" and "2" both open the invite poster page with from type 5.
                        // Other flags share like type 0 instead, but with a fixed type "35" and
                        // requestShareUrl in place of requestBoostShare.
                        if (TextUtils.equals(flag,"1")) {
                            ARouter.getInstance()
                                    .build("/user/MyInvitePosterActivity")
                                    .withString("key_activity_id", activeId)
                                    .withInt("key_from_type", 5)
                                    .navigation(activity);
                        }else if (TextUtils.equals(flag,"2")){
                            ARouter.getInstance()
                                    .build("/user/MyInvitePosterActivity")
                                    .withString("key_activity_id", activeId)
                                    .withInt("key_from_type", 5)
                                    .navigation(activity);

                        } else {
                            if (TextUtils.isEmpty(activeId) || TextUtils.isEmpty(coverImg) || TextUtils.isEmpty(title)) {
                                return;
                            }
                            ShareInfoBean shareInfoBean = new ShareInfoBean();
                            shareInfoBean.setId(Integer.parseInt(activeId));
                            shareInfoBean.setMaster_type("0");
                            shareInfoBean.setType("35");
                            shareInfoBean.setActivity_btn_content(btnStr);
                            shareInfoBean.setCover(coverImg);
                            shareInfoBean.setTitle(title);
                            JSONObject jsonObject;
                            String pid = "";
                            try {
                                jsonObject = new JSONObject();
                                jsonObject.put("pid", UserPrefs.getInstance().getString("user_uid"));
                                pid = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sharePresenter.setShareInfoBean(shareInfoBean);
                            sharePresenter.requestShareUrl(pid, "WECHAT");
                            sharePresenter.reqActivityShare("WECHAT");
                        }
                    } else if (taskList.getType() == 2) {
                        if (editCallback != null) {
                            editCallback.onPublishAction(2);
                        }
                    } else if (taskList.getType() == 3) {
                        // Outside flag "3", a task with no group id or group id "0" goes to the
                        // main page with its task type. Any other group opens that topic's
                        // details. Under flag "3", the main page is opened without a task type.
                        if (!TextUtils.equals(flag,"3")) {
                            if (TextUtils.isEmpty(taskList.getGroup_id()) || TextUtils.equals(taskList.getGroup_id(), "0")) {
                                navigationMain(0, 1, taskList.getType());
                            } else {
                                ARouter.getInstance()
                                        .build("/topic/TopicDetailsActivity")
                                        .withString("key_shop_topic_id", taskList.getGroup_id())
                                        .withString("key_task_type", String.valueOf(taskList.getType()))
                                        .navigation(activity);
                            }
                        } else {
                            navigationMain(0, 1);
                        }
                    } else if (taskList.getType() == 4) {
                        // Types 4 and 6 open main tab 0, home tab 1 and carry the task type. Types
                        // 7 and 8 open main tab 1 with home tab -1 and no task type.
                        navigationMain(0, 1, taskList.getType());
                    } else if (taskList.getType() == 5) {
                        // Attendance is not opened here. An event is posted for whichever
                        // subscriber handles it.
                        EventBus.getDefault().post(new EventMessage<>(EventType.TYPE_HOME_GO_ATTENDANCE));
                    } else if (taskList.getType() == 6) {
                        navigationMain(0, 1, taskList.getType());
                    } else if (taskList.getType() == 7) {
                        navigationMain(1, -1);
                    } else if (taskList.getType() == 8) {
                        navigationMain(1, -1);
                    } else if (taskList.getType() == 9) {
                        if (TextUtils.isEmpty(activeId)) {
                            return;
                        }
                        // The activity id is parsed to an int, so a non-numeric id would throw
                        // here after the dialog has already closed.
                        ARouter.getInstance()
                                .build("/topic/CircleInfoFormActivity")
                                .withInt("topic_detail_id", Integer.parseInt(activeId))
                                .withInt("circle_info_mate", 1)
                                .withInt("circle_apply_info_type", 1)
                                .navigation(activity, new PublishNavCallback());
                    } else if (taskList.getType() == 10) {
                        // Under flag "2" with no published comparison, or under flag "3" without
                        // an existing comment, a cached comment draft reopens the editor through
                        // the service. Otherwise the edit callback receives 1. Flag "3" with a
                        // comment already made claims the lottery code instead. Flag "2" with a
                        // published comparison falls to the final else branch, where jump type 3
                        // goes to main tab 1.
                        if (taskList.getIs_publish_comparison() == 0 && TextUtils.equals("2", flag)) {
                            // The service comes from ARouter in initUI and may be null, so the
                            // draft path is taken only when both the service and the cached
                            // content exist.
                            if (service != null && CacheManager.getInstance().get("key_comments_content") != null) {
                                service.showCarryOnEdit(activity);
                            } else if (editCallback != null) {
                                editCallback.onPublishAction(1);
                            }
                        } else if (TextUtils.equals("3", flag)) {
                            if (taskList.getIs_have_comment() == 1) {
                                getLotteryCode();
                            } else {
                                if (service != null && CacheManager.getInstance().get("key_comments_content") != null) {
                                    service.showCarryOnEdit(activity);
                                } else if (editCallback != null) {
                                    editCallback.onPublishAction(1);
                                }
                            }
                        } else {
                            if (taskList.getJump_type() == 3) {
                                navigationMain(1, -1);
                            } else {
                                if (service != null && CacheManager.getInstance().get("key_comments_content") != null) {
                                    service.showCarryOnEdit(activity);
                                } else if (editCallback != null) {
                                    editCallback.onPublishAction(1);
                                }
                            }
                        }
                    } else if (taskList.getType() == 11) { //去补充个人信息
                        ARouter.getInstance()
                                .build("/user/EditInfoActivity")
                                .navigation(activity);
                    } else if (taskList.getType() == 13) { //跳转自定义链接
                        // The token and activity id are appended with "&" when the URL already has
                        // a query, otherwise with "?". For example, "page?x=1" becomes
                        // "page?x=1&token=T&aid=A", and "page" becomes "page?token=T&aid=A".
                        String url;
                        if (taskList.getUrl().contains("?")) {
                            url = String.format("%s&token=%s&aid=%s", taskList.getUrl(), UserManager.getInstance().getToken(), activeId);
                        } else {
                            url = String.format("%s?token=%s&aid=%s", taskList.getUrl(), UserManager.getInstance().getToken(), activeId);
                        }
                        ARouter.getInstance()
                                .build("/reuse/WVJBWebViewActivity")
                                .withBoolean("common_web_delayed", false)
                                .withString("common_web_url", url)
                                .navigation(activity);
                    }
                } else if (view.getId() == R.id.invite_user_img) {
                    // The invite icon only reports the task's warning text to the listener.
                    // Nothing happens if no listener is set.
                    if (taskOnClickListener != null) {
                        taskOnClickListener.showInviteTip(taskList.getWarn_text());
                    }

                }

            }
        });

        // throttleFirst lets only the first tap in each 2-second window through, so quick repeated
        // taps call showIntegralList once.
        RxView.clicks(integral_list_tv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismiss();
                if (taskOnClickListener != null) {
                    taskOnClickListener.showIntegralList();
                }
            }
        });
    }

    /**
     * 用于领取中奖码
     */
    private void getLotteryCode() {

        // Sends product_id and activeId from setActiveInfo, running on the io scheduler and
        // delivering on the main thread. The success handler does nothing with the response.
        ApiClient.getInstance().create(LotteryApi.class).getLotteryCode(product_id, activeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespPublishComment>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespPublishComment> result) {
                    }
                });
    }

    /**
     * 跳转至首页
     *
     * @param type 主 tab 下标
     * @param code 首页 tab 下标
     */
    private void navigationMain(int type, int code) {
        // Opens the main activity with the main tab index and the home tab index. Callers pass -1
        // as the home index when they switch to main tab 1.
        ARouter.getInstance()
                .build("/login/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("key_login_main_tab_index", type)
                .withInt("key_home_tab_index", code)
                .navigation(activity);
    }

    /**
     * 跳转至首页
     *
     * @param type 主 tab 下标
     * @param code 首页 tab 下标
     * @param task 任务类型
     */
    private void navigationMain(int type, int code, int task) {
        // Same as the two-argument form, but also passes the task type as a string under
        // key_task_type.
        ARouter.getInstance().build("/login/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("key_login_main_tab_index", type)
                .withString("key_task_type", String.valueOf(task))
                .withInt("key_home_tab_index", code)
                .navigation(activity);
    }


    @Override
    public void initUI(Context context) {
        // The layout is inflated without a parent and becomes the whole dialog content. The window
        // is then sized and animated to slide up from the bottom.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_dialog_actvie_task_list, null);
        setContentView(view);
        rvBaseList = view.findViewById(R.id.rv_base_list);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        closeImg = view.findViewById(R.id.close_img);
        integral_list_tv = view.findViewById(R.id.integral_list);
        dialogTitle = view.findViewById(R.id.day_task_list_name_tv);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The height is 72% of the screen, e.g. a 2000 px screen gives a 1440 px dialog. The int
        // cast drops any fraction.
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.72);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.anim_bottom_to_top;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //task列表
        rvBaseList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and receives its rows later through setTaskList.
        taskAdapter = new TaskListAdapter(null);
        rvBaseList.setAdapter(taskAdapter);
        sharePresenter = new SharePresenter(this.activity);
        service = (IEditService) ARouter.getInstance().build("/edit/EditServiceImpl").navigation();

        // Only these two views raise onItemChildClick. A new clickable view in the row must be
        // registered here for the dispatch in initListener to see it.
        taskAdapter.addChildClickViewIds(R.id.do_task_tv);
        taskAdapter.addChildClickViewIds(R.id.invite_user_img);

        // Both pull-to-refresh and load-more are turned off, so the refresh layout only wraps the
        // list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * These values feed the share, poster, circle form, lottery and custom-link tasks. They are
     * read at tap time, so they must be set before the user taps a task.
     */
    public void setActiveInfo(String id, String cover, String title, String product_id, String btnStr) {
        activeId = id;
        coverImg = cover;
        this.title = title;
        this.product_id = product_id;
        this.btnStr = btnStr;
    }

    public void setEditCallback(PublishActionListener callback) {
        this.editCallback = callback;
    }

    /**
     * Replaces the adapter's rows. It works only after initUI has created the adapter.
     */
    public void setTaskList(List<RespActiveTaskList> data) {
        taskAdapter.setList(data);
    }

    public void setTaskOnClickListener(TaskOnClickListener taskOnClickListener) {
        this.taskOnClickListener = taskOnClickListener;
    }


    /**
     * The title and details button are set after super.show(), using views created in initUI.
     * Under any flag other than "1" or "2", the details button is hidden.
     */
    @Override
    public void show() {
        super.show();
        if (TextUtils.equals(flag,"1")){
            dialogTitle.setText(ResourceHelper.getString(R.string.boost_popularity));
            integral_list_tv.setText(ResourceHelper.getString(R.string.view_details));
        }else if (TextUtils.equals(flag,"2")){
            dialogTitle.setText(ResourceHelper.getString(R.string.boost_the_selected_value));
            integral_list_tv.setText(ResourceHelper.getString(R.string.view_details));

        }else {
            dialogTitle.setText(ResourceHelper.getString(R.string.get_the_winning_code));
            integral_list_tv.setVisibility(View.GONE);
        }
    }



    /**
     * Implemented by the host to show the invite tip text and the points list. Both are called
     * only when a listener has been set.
     */
    public interface TaskOnClickListener {
        void showInviteTip(String tip);

        void showIntegralList();
    }
}
