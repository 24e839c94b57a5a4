/*
 * Shows a menu of rows that open sign details, threads, messages, level, medals, a VIP web page, a
 * drafts web page and the alias screen, with a sign status line above them. The handler it posts
 * to is taken from the hosting NavActivity3 in onActivityCreated, so this fragment must be hosted
 * by that activity. Every tap first checks uid and token; if either is empty, it sends message 100
 * to that handler instead of opening anything. The status line is rebuilt in each onResume, so a
 * streak count saved to preferences while another screen was shown appears on return.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.ui.CommonWebActivity;
import cn.dradaria.bbs.ui.MeAliasActivity;
import cn.dradaria.bbs.ui.MeForumActivity;
import cn.dradaria.bbs.ui.MeLevelActivity;
import cn.dradaria.bbs.ui.MeMedalActivity;
import cn.dradaria.bbs.ui.MeMsgActivity;
import cn.dradaria.bbs.ui.NavActivity3;
import cn.dradaria.bbs.ui.SignDetailsActivity;
import cn.dradaria.bbs.utils.PrefsUtils;

public class MeIn1Fragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout signLayout;
    private TextView signText;
    private RelativeLayout forumLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout levelLayout;
    private RelativeLayout medalLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout draftLayout;
    private RelativeLayout aliasLayout;

    private Handler loginHandler;
    private boolean loginPrompted = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_in1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host is any other activity. handler2 is read
        // once here and kept.
        loginHandler = ((NavActivity3) getActivity()).handler2;

        initViews();
    }

    /**
     * Shows the not-signed text only when uid and token are both empty. Otherwise it reads the
     * streak from the preferences key "lasted", defaulting to "0"; a stored "5", for example,
     * gives 已签到【客户端连续签到5天】.
     */
    private void updateSignStatus() {
        if ("".equals(getUid()) && "".equals(getToken())) {
            signText.setText("未签到");
        } else {
            signText.setText("已签到【客户端连续签到" + PrefsUtils.getString(getActivity(),
                    "lasted", "0") + "天】");
        }
    }

    private void initViews() {
        signLayout = (RelativeLayout) getActivity().findViewById(R.id.sign_layout);
        signText = (TextView) getActivity().findViewById(R.id.sign_text);
        forumLayout = (RelativeLayout) getActivity().findViewById(R.id.forum_layout);
        messageLayout = (RelativeLayout) getActivity().findViewById(R.id.message_layout);
        levelLayout = (RelativeLayout) getActivity().findViewById(R.id.level_layout);
        medalLayout = (RelativeLayout) getActivity().findViewById(R.id.medal_layout);
        vipLayout = (RelativeLayout) getActivity().findViewById(R.id.vip_layout);
        draftLayout = (RelativeLayout) getActivity().findViewById(R.id.draft_layout);
        aliasLayout = (RelativeLayout) getActivity().findViewById(R.id.alias_layout);

        signLayout.setOnClickListener(this);
        forumLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        aliasLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either value being empty is enough to block every row, including the sign row, and to
        // set loginPrompted.
        if ("".equals(getUid()) || "".equals(getToken())) {
            loginHandler.sendEmptyMessage(100);
            loginPrompted = true;
        } else {
            // Each row records a tracking event with its id and label, then opens its screen.
            switch (v.getId()) {
                case R.id.sign_layout:
                    trackEvent("35", "我的_签到");
                    openActivity(SignDetailsActivity.class);
                    break;
                case R.id.forum_layout:
                    trackEvent("36", "我的帖子");
                    openActivity(MeForumActivity.class);
                    break;
                case R.id.message_layout:
                    trackEvent("37", "我的消息");
                    openActivity(MeMsgActivity.class);
                    break;
                case R.id.level_layout:
                    trackEvent("39", "我的等级");
                    openActivity(MeLevelActivity.class);
                    break;
                case R.id.medal_layout:
                    trackEvent("40", "我的勋章");
                    openActivity(MeMedalActivity.class);
                    break;
                // The VIP and draft rows both open CommonWebActivity and differ only in the link
                // extra. The braces give each local intent its own scope, so both cases can
                // declare one.
                case R.id.vip_layout: {
                    trackEvent("41", "我的VIP");
                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                    intent.putExtra("link", "forum.php?mod=app_vip");
                    openActivity(intent);
                }
                break;
                case R.id.draft_layout: {
                    trackEvent("42", "我的草稿");
                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                    intent.putExtra("link", "forum.php?mod=app_draft");
                    openActivity(intent);
                }
                break;
                case R.id.alias_layout:
                    trackEvent("43", "自定义小尾巴");
                    openActivity(MeAliasActivity.class);
                    break;
            }
        }
    }

    /**
     * Runs after onActivityCreated on first show, so signText is already bound when
     * updateSignStatus reads it.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateSignStatus();
    }
}
