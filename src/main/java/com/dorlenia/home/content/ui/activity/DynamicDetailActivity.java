/*
 * Shows the detail screen for one posted item and its comments. Launch extras fill the public
 * fields; initData trims the content id and asks the presenter to load the detail. The presenter
 * calls back onContentDetailLoaded, which stores the detail and fills the header: adapter by type,
 * spannable body with an optional activity tag, terminal, location, topic, vote, counts and
 * app-download card. contentDetail, shareDialog and the bindings are shared state; onLoginSuccess
 * and the topic click read the stored detail. Status "2" or "3" counts as unreviewed, which
 * changes how the detail is loaded and blocks the recommend-video screen.
 */
package com.dorlenia.home.content.ui.activity;

import com.dorlenia.home.databinding.ActivityDynamicDetailBinding;
import com.dorlenia.home.databinding.ContentExtraBinding;
import com.dorlenia.home.databinding.TopicBinding;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.FileHelper;
import com.norberex.basecore.util.SpHelper;
import com.norberex.player.SuperPlayerManager;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespContentApp;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.basebean.resp.RespContentVoteOption;
import com.dorlenia.basebean.resp.RespGroupInfo;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.presenter.contracts.ProductContracts;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.VoteView;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.DynamicDetailContracts;
import com.dorlenia.home.content.presenter.DynamicDetailPresenter;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.dorlenia.home.content.ui.base.BaseContentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.home.util.PackageChecker;
import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.home.databinding.BottomBarBinding;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.home.content.span.ActivityTagSpan;
import com.dorlenia.home.content.span.TagClickSpan;
import com.dorlenia.home.content.adapter.ForwardAdapter;
import com.dorlenia.home.content.adapter.PictureAdapter;
import com.dorlenia.common.event.EventBusHelper;
import com.norberex.basecore.util.ContentFormatter;
import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.NumberFormatter;
import com.norberex.constant.app.HttpCode;

/**
 * Reached through the route "/home/DynamicDetailActivity". It acts as its own presenter view
 * because createView returns this, and it receives the share dialog's dismiss callback.
 */
@Route(path = "/home/DynamicDetailActivity")
public class DynamicDetailActivity extends BaseContentActivity<DynamicDetailContracts.IView, DynamicDetailPresenter> implements CommonContracts.IView, DynamicDetailContracts.IView, ShareContacts.IView, CommentsUpContracts.IView, ProductContracts.IView, ShareDismissCallback {

    /**
     * An empty value makes initView and initListener finish the activity. When non-empty it is
     * parsed with Integer.parseInt for the share bean, so it must then be numeric.
     */
    @Autowired(name = "key_content_id")
    public String contentId;

    @Autowired(name = "key_is_forward")
    public boolean isForward;
    /**
     * When true and the detail has a non-zero comment count, onContentDetailLoaded collapses the
     * app bar.
     */
    @Autowired(name = "key_is_comment")
    public boolean isComment;

    /**
     * Values "2" and "3" mark the content as unreviewed; see isContentUnreviewed.
     */
    @Autowired(name = "key_content_status")
    public String contentStatus;

    /**
     * The value "0", together with a non-empty voteCommentId, makes showVoteData open the comment
     * keyboard as soon as the vote is shown.
     */
    @Autowired(name = "key_from_type")
    public String fromType;
    /**
     * Passed with contentId to the normal detail load; the unreviewed load path does not use it.
     */
    @Autowired(name = "key_from_uid")
    public String fromUid;

    /**
     * Handed to the comments presenter when showVoteData opens the keyboard from a launch.
     */
    @Autowired(name = "key_vote_comment_id")
    public String voteCommentId;
    /**
     * Copied into the vote's anonymous type on that same launch path; it defaults to 0 when the
     * extra is absent.
     */
    @Autowired(name = "key_vote_anonymous_check")
    public int voteAnonymousCheck;

    /**
     * Each adapter is created only on the first load whose type needs it. Later reloads keep the
     * first adapter and the data it was built with.
     */
    public ForwardAdapter forwardAdapter;
    public PictureAdapter pictureAdapter;

    /**
     * Set in getHeaderView. bottomBinding and topicBinding are taken from it in initView, so both
     * are null before that runs.
     */
    public ActivityDynamicDetailBinding binding;
    public BottomBarBinding bottomBinding;
    public TopicBinding topicBinding;

    /**
     * Fetched through ARouter the first time the activity tag is tapped, then reused.
     */
    public ILoginService loginService;

    /**
     * Builds and shows the share dialog for the stored detail, and returns at once if no detail
     * has been loaded. The title falls back from share title, to title, to body text. For a
     * forward (type "7") with an original post, these fields come from the original post instead.
     */
    @Override
    public void onLoginSuccess() {
        RespContentDetail detail = contentDetail;
        if (detail == null) {
            return;
        }
        // The stored uid defaults to empty. With no login uid stored, any post with a non-empty
        // uid takes the report/shield branch below.
        String loginUid = SpHelper.getInstance().getString("user_uid", "");
        String uid = detail.getUid();
        String shareTitle;
        if (TextUtils.equals(detail.getType(), "7") && detail.getOriginal_post() != null) {
            if (!TextUtils.isEmpty(detail.getOriginal_post().getShare_title())) {
                shareTitle = detail.getOriginal_post().getShare_title();
            } else if (!TextUtils.isEmpty(detail.getOriginal_post().getTitle())) {
                shareTitle = detail.getOriginal_post().getTitle();
            } else {
                shareTitle = detail.getOriginal_post().getContent();
            }
        } else if (!TextUtils.isEmpty(detail.getShare_title())) {
            shareTitle = detail.getShare_title();
        } else if (!TextUtils.isEmpty(detail.getTitle())) {
            shareTitle = detail.getTitle();
        } else {
            shareTitle = detail.getContent();
        }
        // If every source is empty, master type "1" with type "1" gets the image title string.
        // Every other combination gets the video title string.
        if (TextUtils.isEmpty(shareTitle)) {
            if (TextUtils.equals("1", detail.getMaster_type()) && TextUtils.equals("1", detail.getType())) {
                shareTitle = ResourceUtils.getString(R.string.share_title_image);
            } else {
                shareTitle = ResourceUtils.getString(R.string.share_title_video);
            }
        }
        ShareInfoBean bean = new ShareInfoBean();
        bean.setTitle(shareTitle);
        // Unreviewed content is marked as not passed.
        bean.setWorkPass(!isContentUnreviewed());
        bean.setShare_desc(String.format(ResourceUtils.getString(R.string.dynamic_from), detail.getUser().getNickname()));
        bean.setCover(detail.getCover());
        bean.setUser_img(detail.getUser().getProfile_image());
        bean.setUser_name(detail.getUser().getNickname());
        bean.setUser_uid(detail.getUser().getUid());
        // user_top must be numeric when present; an empty value gives status 0.
        bean.setStatus(TextUtils.isEmpty(detail.getUser_top()) ? 0 : Integer.parseInt(detail.getUser_top()));
        // The id uses the activity's contentId, not the detail's own id. "0" is used only when
        // contentId is empty.
        bean.setId(!TextUtils.isEmpty(contentId) ? Integer.parseInt(contentId) : 0);
        bean.setMaster_type(detail.getMaster_type());
        bean.setType(detail.getType());
        bean.setForward(TextUtils.equals(detail.getType(), "7"));
        // A dialog kept from an earlier share is reset with setDefault rather than rebuilt.
        // shareDismissCallback clears the field, so a dismissed dialog is created afresh.
        ShareDialog dialog = shareDialog;
        if (dialog == null) {
            shareDialog = new ShareDialog(activity, this);
        } else {
            dialog.setDefault();
        }
        // 自己的动态可置顶和删除，他人的动态可举报和屏蔽
        if (TextUtils.equals(loginUid, uid)) {
            shareDialog.addTop().addDelete();
        } else {
            shareDialog.addReport().addShield();
        }
        // For a forward, the origin fields describe the original post and its author. For any
        // other type they repeat this post's own body, cover and author.
        if (TextUtils.equals(detail.getType(), "7")) {
            bean.setForwardContent(detail.getTitle());
            if (detail.getOriginal_post() != null) {
                bean.setOrigin_id(detail.getOriginal_post().getId());
                bean.setOrigin_cover(detail.getOriginal_post().getCover());
                bean.setOrigin_title(detail.getOriginal_post().getContent());
                if (detail.getOriginal_post().getUser() != null) {
                    bean.setOrigin_uid(detail.getOriginal_post().getUser().getUid());
                    bean.setOrigin_img(detail.getOriginal_post().getUser().getProfile_image());
                    bean.setOrigin_name(detail.getOriginal_post().getUser().getNickname());
                }
            }
        } else {
            bean.setOrigin_title(detail.getContent());
            bean.setOrigin_cover(detail.getCover());
            if (detail.getUser() != null) {
                bean.setOrigin_uid(detail.getUser().getUid());
                bean.setOrigin_img(detail.getUser().getProfile_image());
                bean.setOrigin_name(detail.getUser().getNickname());
            }
        }
        // The fixed actions are appended after the owner-specific ones, and the dialog is then
        // shown with the finished bean.
        shareDialog.addUmShare().addPrivateLetter().addCopy().addForward().setDataShow(getSupportFragmentManager(), bean);
    }

    @Override
    public View getHeaderView() {
        // binding stays null until this runs, and initView and every view-filling method read it.
        binding = ActivityDynamicDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter();
    }

    @Override
    public DynamicDetailContracts.IView createView() {
        return this;
    }

    /**
     * Fills the app download card. The ViewStub inflates only on the first call, and later calls
     * reuse extraBinding.
     */
    public final void showAppInfo(RespContentApp info) {
        // getParent() is non-null only while the ViewStub is still in the hierarchy, which means
        // before its first inflate.
        if (binding.stubView.getParent() != null) {
            extraBinding = ContentExtraBinding.bind(binding.stubView.inflate());
        }

        // Returns without filling anything when the stub is gone but no binding was stored.
        if (extraBinding == null) {
            return;
        }

        ImageLoaderHelper.roundedImage(info.getIcon(), extraBinding.appIcon);
        extraBinding.appNameText.setText(info.getSoft_name());
        extraBinding.appSizeText.setText(FileHelper.formatFileSize(info.getFile_size()));

        // throttleFirst accepts one tap and drops any further taps within the next second.
        ObservableWrapper.clicks(extraBinding.downloadView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Uri uri;
                        // Opens the app market's details page for the package name when a market
                        // is available. Otherwise it opens the file URL directly.
                        if (PackageChecker.isMarketAvailable(ResourceUtils.getContext())) {
                            uri = Uri.parse("market://details?id=" + info.getPackage_name());
                        } else {
                            uri = Uri.parse(info.getFile_url());
                        }

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // The intent is started from ResourceUtils.getContext() rather than
                            // from this activity. The new-task flag lets it start when that
                            // context is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ResourceUtils.getContext().startActivity(intent);
                        } catch (Exception exception) {
                            // A failed start, such as no handler for the URI, is only logged, so
                            // the tap then does nothing.
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Changes only the left margin of the header content view. The cast requires that view to have
     * ConstraintLayout params; initView passes dp_16.
     */
    public final void setContentMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)
                headerBinding.headerContentView.getLayoutParams();
        params.leftMargin = margin;
        headerBinding.headerContentView.setLayoutParams(params);
    }

    /**
     * Presenter callback with the loaded detail. It hides the placeholder, records the detail,
     * then fills each header section in turn, ending with the vote and app card.
     */
    @Override
    public void onContentDetailLoaded(RespContentDetail detail) {
        hideInflatedView();

        setContentDetail(detail);

        if (!commentsShown) {
            showComments(detail.getComments_num(), "");
        }
        // A null, empty or "0" comment count leaves the app bar expanded, even when the screen was
        // opened from a comment.
        if (isComment &&
                !TextUtils.isEmpty(detail.getComments_num()) &&
                !TextUtils.equals("0", detail.getComments_num())) {
            // 从评论过来时需要收缩appbar，以显示真正的评论
            contentBinding.appBarLayout.setExpanded(false);
        }

        // Type "7" shows the original post through ForwardAdapter, and types "1" and "3" show
        // pictures. Any other type sets no adapter.
        if (TextUtils.equals(detail.getType(), "7")) {
            if (forwardAdapter == null) {
                forwardAdapter = new ForwardAdapter(activity, detail.getOriginal_post());
                binding.recyclerView.setAdapter(forwardAdapter);
            }
        } else if (TextUtils.equals(detail.getType(), "1") ||
                TextUtils.equals(detail.getType(), "3")) {
            if (pictureAdapter == null) {
                pictureAdapter = new PictureAdapter(activity, detail.getPicture(), detail.getType(), contentId, detail.getUid());
                pictureAdapter.setNavigationListener(new PictureAdapter.OnNavigationListener() {
                    @Override
                    public void navigation() {
                        // Unreviewed content shows a fixed toast instead of opening the
                        // recommend-video screen, which receives the detail's own id.
                        if (isContentUnreviewed()) {
                            ToastUtils.showShort("\u5185\u5bb9\u6682\u672a\u901a\u8fc7\u5ba1\u6838\uff0c\u65e0\u6cd5\u8fdb\u5165\u89c6\u9891\u63a8\u8350\u6d41\u6d4f\u89c8");
                        } else {
                            ARouter.getInstance().
                                    build("/home/RecommendVideoActivity").
                                    withString("key_content_id", detail.getId()).
                                    navigation();
                        }
                    }
                });
                binding.recyclerView.setAdapter(pictureAdapter);
            }
        }

        String content;
        String activityContent = "";
        // Forwards use the title as their body text; all other types use the content.
        if (TextUtils.equals(detail.getType(), "7")) {
            content = detail.getTitle();
        } else {
            content = detail.getContent();
        }

        if (detail.getActivity_info() != null) {
            activityContent = detail.getActivity_info().getTitle();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (activityContent != null && !TextUtils.isEmpty(activityContent)) {
            // The tag text is padded with two leading spaces and one trailing space. The icon span
            // covers only the first character, and the click span covers the whole string. For
            // example, title "Run" gives "  Run " (6 chars): the icon spans 0..1 and the click
            // spans 0..6.
            SpannableString string = new SpannableString("  " + activityContent + " ");
            if (string.length() > 0) {
                string.setSpan(new ActivityTagSpan(this, R.drawable.ic_topic_activity, 1),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 设置超级链接
                string.setSpan(new TagClickSpan(new TagClickSpan.Callback() {
                    @Override
                    public void onClick(View view) {
                        if (loginService == null) {
                            loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                        }
                        // activity_info is read again at click time, so a null value then makes
                        // the tap do nothing.
                        if (detail.getActivity_info() != null) {
                            loginService.goActiveNavigation(activity, detail.getActivity_info().getType(), detail.getActivity_info().getId(), detail.getActivity_info().getType_attr());
                        }
                    }
                }), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(string);
            }
        }

        // The body view is hidden only when both the tag and the body are empty. A tag alone still
        // shows, followed by an empty body.
        if (TextUtils.isEmpty(activityContent) && TextUtils.isEmpty(content)) {
            binding.contentText.setVisibility(View.GONE);
        } else {
            if (content == null) {
                content = "";
            } else if (content.length() > 3000) {
                // Bodies longer than 3000 characters keep only their first 2999. For example, a
                // 3500-character body keeps indexes 0..2998.
                content = content.substring(0, 2999);
            }

            // The formatted body is appended after the tag, so the tag always comes first.
            builder.append(ContentFormatter.format(content, 3));
            binding.contentText.setText(builder);
            // LinkMovementMethod is what lets the click spans in this text receive taps.
            binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        boolean isContainTerminal = false;
        // The terminal line appears only when my_power contains "1-12-1". The view is hidden only
        // in the empty-list branch, so a non-empty list without that entry leaves its visibility
        // as it was.
        if (ListUtils.isNotEmpty(detail.getMy_power())) {
            for (String power : detail.getMy_power()) {
                if (TextUtils.equals("1-12-1", power)) {
                    isContainTerminal = true;
                    break;
                }
            }
            if (isContainTerminal) {
                binding.terminalText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detail.getOs_ver())) {
                    // For example, terminal name "A" with OS version "12" reads "A(12)". Without a
                    // version, only the name is shown.
                    binding.terminalText.setText(String.format("%s(%s)", detail.getTerminal_name(), detail.getOs_ver()));
                } else {
                    binding.terminalText.setText(String.format("%s", detail.getTerminal_name()));
                }
            }
        } else {
            binding.terminalText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(detail.getLocation())) {
            binding.locationText.setVisibility(View.GONE);
        } else {
            // The top padding is dp_4 beneath a shown terminal line and dp_16 otherwise.
            binding.locationText.setPadding(0, ResourceUtils.getDimensionPixelSize(isContainTerminal ? R.dimen.dp_4 : R.dimen.dp_16), 0, 0);
            binding.locationText.setVisibility(View.VISIBLE);
            binding.locationText.setText(detail.getLocation());
        }
        bindUserInfo();

        // is_praise 0 shows the unliked icon; any other value shows the liked one.
        bottomBinding.praiseIcon.setImageResource(detail.getIs_praise() == 0 ?
                R.drawable.ic_unlike : R.drawable.ic_like);

        // Without topic info, showTopicInfo is skipped and the topic container is left as it is.
        if (detail.getTopic_info() != null) {
            showTopicInfo(detail.getTopic_info());
        }

        refreshCounts();

        showVoteData(detail.getVote_data());

        // The download card appears only when the app info has a non-empty file URL.
        if (detail.getNubia_app_info() != null && !TextUtils.isEmpty(detail.getNubia_app_info().getFile_url())) {
            showAppInfo(detail.getNubia_app_info());
        }
    }

    /**
     * The name gets a leading "#", so "Travel" becomes "#Travel". The users line is left untouched
     * when users_count is empty.
     */
    public final void showTopicInfo(RespGroupInfo info) {
        topicBinding.topicContainer.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(info.getAdvert(), topicBinding.topicCover,
                2.0f, null, true);
        topicBinding.topicName.setText(String.format("#%s", info.getName()));
        if (!TextUtils.isEmpty(info.getUsers_count())) {
            topicBinding.topicUsers.setText(String.format(ResourceUtils.getString(R.string.how_many_Z_friends_are_discussing), NumberFormatter.formatNumber(info.getUsers_count())));
        }
    }

    /**
     * Builds VoteView rows from the options and picks a display type. A null vote returns at once,
     * and an empty option list hides the view.
     */
    public final void showVoteData(RespContentVote voteData) {
        if (voteData == null) {
            return;
        }

        if (voteData.getVote_options() != null && voteData.getVote_options().size() > 0) {
            binding.voteView.setVisibility(View.VISIBLE);
            List<VoteView.RadioVo> radioVoList = new ArrayList<>();
            for (RespContentVoteOption vo : voteData.getVote_options()) {
                VoteView.RadioVo radioVo = new VoteView.RadioVo();
                // Option ids must be numeric strings; a non-numeric id throws
                // NumberFormatException.
                radioVo.id = Integer.parseInt(vo.getId());
                radioVo.value = vo.getName();
                radioVo.progress = vo.getSingle_total_num();
                // vote_flag 1 marks the option the user chose.
                radioVo.clicked = vo.getVote_flag() == 1;
                radioVoList.add(radioVo);
            }
            // Expiry is checked before vote state. For is_single "1": expired gives 4, voted 3,
            // not voted 2. For "2": expired gives 8, voted 7, not voted 6. Any other combination
            // leaves the type unchanged.
            if (voteData.getIs_expire() == 1 && TextUtils.equals(voteData.getIs_single(), "1")) {
                // 已过期
                binding.voteView.setType(4);

            } else if (voteData.getIs_expire() == 1 && TextUtils.equals(voteData.getIs_single(), "2")) {
                // 已过期
                binding.voteView.setType(8);

            } else if (voteData.getIs_have_vote() == 1 && TextUtils.equals(voteData.getIs_single(), "1")) {
                // 已投票
                binding.voteView.setType(3);

            } else if (voteData.getIs_have_vote() == 0 && TextUtils.equals(voteData.getIs_single(), "1")) {
                // 未投票
                binding.voteView.setType(2);

            } else if (voteData.getIs_have_vote() == 1 && TextUtils.equals(voteData.getIs_single(), "2")) {
                // 已投票
                binding.voteView.setType(7);

            } else if (voteData.getIs_have_vote() == 0 && TextUtils.equals(voteData.getIs_single(), "2")) {
                // 未投票
                binding.voteView.setType(6);

            }
            binding.voteView.setRadioList(radioVoList);
            binding.voteView.setVote_id(voteData.getVote_id());
            binding.voteView.setQuestionTxt(voteData.getVote_title());
            binding.voteView.setDescriptionTxt(voteData.getVote_desc());
        } else {
            binding.voteView.setVisibility(View.GONE);
        }
        // Runs even when the vote has no options. A launch with fromType "0" and a vote comment id
        // sets attitude 1, hands on the id and anonymous choice, and opens the comment keyboard.
        if (TextUtils.equals(fromType, "0") && !TextUtils.isEmpty(voteCommentId)) {
            commentsUpPresenter.setAttitude(1);
            commentsUpPresenter.setVote_comment_id(voteCommentId);
            voteData.setAnonymous_type(voteAnonymousCheck);
            showCommentKeyboard(voteData);
        }
    }

    /**
     * Unreviewed content loads through the toast-showing call without fromUid; all other content
     * loads with fromUid.
     */
    @Override
    public void initData() {
        super.initData();

        // trim() requires contentId to be non-null at this point.
        contentId = contentId.trim();
        if (isContentUnreviewed()) {
            getPresenter().loadContentDetailWithToast(contentId);
        } else {
            getPresenter().loadContentDetail(contentId, fromUid);
        }
    }

    @Override
    public void initListener() {
        // With no content id, the activity finishes and skips all listener setup, including
        // super.initListener.
        if (TextUtils.isEmpty(contentId)) {
            finish();
            return;
        }
        super.initListener();

        ObservableWrapper.clicks(bottomBinding.lovedTaView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance().
                                build("/home/LovedTaActivity").
                                withString("key_content_id", contentId).
                                navigation();
                    }
                });

        ObservableWrapper.clicks(topicBinding.topicContainer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {// 跳转话题详情页面
                        // Taps do nothing until a detail with topic info has been loaded.
                        if (contentDetail != null) {
                            if (contentDetail.getTopic_info() != null) {
                                ARouter.getInstance().
                                        build("/topic/TopicDetailsActivity").
                                        withString("key_shop_topic_id", contentDetail.getTopic_info().getId()).
                                        navigation();
                            }
                        }
                    }
                });

        // A vote tap with a non-null vote and presenter does four things. It copies the anonymous
        // choice into the vote, sets attitude 1, passes the vote's comment id, and opens the
        // comment keyboard. This matches the launch path in showVoteData.
        binding.voteView.setOnVoteListener(new VoteView.OnVoteListener() {
            @Override
            public void voted(boolean clicked, RespContentVote content, int voteAnonymousCheck) {
                if (clicked && content != null && commentsUpPresenter != null) {
                    content.setAnonymous_type(voteAnonymousCheck);
                    commentsUpPresenter.setAttitude(1);
                    commentsUpPresenter.setVote_comment_id(content.getComment_id());
                    showCommentKeyboard(content);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Uses the same empty-id guard as initListener; super.initView is skipped as well.
        if (TextUtils.isEmpty(contentId)) {
            finish();
            return;
        }
        super.initView();

        // initListener and onContentDetailLoaded read these fields, so they stay null until this
        // point.
        bottomBinding = binding.bottomBar;
        topicBinding = binding.topic;

        showInflatedView();

        // 禁止列表自身纵向滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // The parent result is ignored. Returning false keeps the RecyclerView from
                // scrolling vertically by itself.
                super.canScrollVertically();
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);

        setContentMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_16));
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the player before the base teardown runs.
        SuperPlayerManager.release(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        //暂停播放器
        SuperPlayerManager.pause();

        // EventBus registration lasts only between onResume and onPause. The isRegistered checks
        // keep each call from running twice.
        if (EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().unregister(this);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this);
        }
    }

    @Override
    public boolean isContentUnreviewed() {
        // Only status "2" or "3" counts; null or any other value is treated as reviewed.
        return TextUtils.equals("2", contentStatus) || TextUtils.equals("3", contentStatus);
    }


    /**
     * Clearing the field makes onLoginSuccess build a new ShareDialog next time instead of
     * resetting the dismissed one.
     */
    @Override
    public void shareDismissCallback() {
        //销毁
        shareDialog = null;
    }

    /**
     * errCode must be non-null and, when non-empty, numeric, because it is parsed with
     * Integer.parseInt. The no-content and fail codes toast any message and finish. Otherwise
     * "403" shows the back bar, and every other code only restores the content state.
     */
    @Override
    public void showError(String errorMsg, String errCode) {
        super.showError(errorMsg, errCode);
        dismissLoading();
        viewBinding.stateLayout.showContent();
        viewBinding.stateLayout.hideLoading();
        //string 转int 判断
        if (!errCode.isEmpty() && (Integer.parseInt(errCode) == HttpCode.CODE_HTTP_NO_CONTENT || Integer.parseInt(errCode) == HttpCode.CODE_HTTP_FAIL)) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showShort(errorMsg);
            }
            finish();
        } else if (TextUtils.equals("403", errCode)) {
            showBackBar(errorMsg);
        }
    }

    /**
     * Unreviewed content reloads only the detail, with a toast. Other content reloads both the
     * detail and the comments.
     */
    @Override
    public void onRefreshData() {
        if (isContentUnreviewed()) {
            getPresenter().loadContentDetailWithToast(contentId);
        } else {
            getPresenter().loadContentDetail(contentId, fromUid);
            refreshComments();
        }
    }
}
