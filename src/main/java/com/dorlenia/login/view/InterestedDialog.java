/*
 * Shows a centered dialog that lists interest topics fetched from the account API, with a start
 * button that hides the dialog and passes the click to an optional listener. initUI inflates the
 * layout, sizes the window, builds the topic list and its adapter, and then starts the request.
 * loadTopics appends the server data to that same list and refreshes the adapter. initListener
 * uses the button found in initUI, so it relies on initUI having run first.
 */
package com.dorlenia.login.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespTopicInterest;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.R;
import com.dorlenia.login.adapter.InterestTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.login.api.AccountApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe: 首登感兴趣的标签
 */

public class InterestedDialog extends BaseDialog {

    private Button startButton;

    private RecyclerView topicRecyclerView;

    private InterestTopicAdapter adapter;

    /**
     * Backing list owned by the adapter; results are appended to it in place, so it is never
     * replaced after initUI.
     */
    private List<RespTopicInterest> topics;

    /**
     * Optional; while it is null, the button only hides the dialog.
     */
    private StartClickListener listener;

    public InterestedDialog(Activity activity) {
        super(activity, R.style.OptionDialog);
    }

    private void loadTopics() {
        // The request runs on the io scheduler, and the result is delivered on the main thread
        // because onSuccess changes the adapter.
        ApiClient.getInstance().create(AccountApi.class).observable()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<List<RespTopicInterest>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RespTopicInterest>> response) {
                        // Drops the result if the response is null or if the list and adapter have
                        // not been created by initUI yet.
                        if (null != response
                                && adapter != null
                                && topics != null) {
                            // Appends rather than replaces, so each extra call to loadTopics would
                            // add the topics again after the existing ones.
                            topics.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initListener(Context mContext) {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden before the listener runs, so the listener sees it already
                // closed.
                hide();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void initUI(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_dialog_interested, null);
        this.setContentView(view);
        topicRecyclerView = view.findViewById(R.id.topic_rv);
        startButton = view.findViewById(R.id.start_btn);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width leaves the dp_40 margin on both sides: for example, a 1080 px screen with a
        // 120 px dimension gives 1080 - 240 = 840 px.
        lp.width = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_40) * 2;
        dialogWindow.setAttributes(lp);

        // With both set to false, neither back nor an outside touch closes the dialog, which
        // leaves the start button as the only way out here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        topics = new ArrayList<>();
        adapter = new InterestTopicAdapter(topics);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        topicRecyclerView.setLayoutManager(linearLayoutManager);
        topicRecyclerView.setAdapter(adapter);

        // Called last, after the list and adapter exist; otherwise the guard in onSuccess would
        // drop the loaded topics.
        loadTopics();
    }

    public interface StartClickListener {
        void onClick(View v);
    }

    public void setListener(StartClickListener listener) {
        this.listener = listener;
    }
}
