/*
 * Builds a shareable poster for one activity and picks the layout by fromType: 2 uses the test
 * layout, 1 the topic layout and every other value the lucky layout. initView builds the share
 * info from the launch extras, and initData asks ActivePosterPresenter to load the poster for
 * activityId and fromType. showActivePoster receives the loaded RespAllActShare, fills whichever
 * binding getPosterView inflated, and draws a bottom strip with a QR code of the returned URL. The
 * four share methods send a capture of the poster container to a channel key, and getCopyContent
 * hands out the URL stored from the response.
 */
package com.dorlenia.user.activity.postershare;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.presenter.SharePresenter;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.norberex.zxing.zxing.encode.CodeCreator;
import com.dorlenia.basebean.resp.RespAllActShare;
import com.dorlenia.basebean.resp.RespTopicActiveWish;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.poster.PosterBonusAdapter;
import com.dorlenia.user.adapter.poster.PosterContentAdapter;
import com.dorlenia.user.contract.shareposter.ActivePosterContacts;
import com.dorlenia.user.presenter.shareposter.ActivePosterPresenter;

import com.dorlenia.user.databinding.LuckyPosterBinding;
import com.dorlenia.user.databinding.TestPosterBinding;
import com.dorlenia.user.databinding.TopicPosterBinding;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/MyActivePosterActivity")
public class MyActivePosterActivity extends BasePosterShareActivity<ActivePosterContacts.IView, ActivePosterPresenter> implements ActivePosterContacts.IView {

    /**
     * Selects both the poster layout and the share type code; values 1 to 4 are handled, and 3 and
     * 4 both inflate the lucky layout.
     */
    @Autowired(name = "key_from_type")
    public int fromType;
    @Autowired(name = "key_activity_id")
    public String activityId;
    @Autowired(name = "key_cover_path")
    public String coverPath;
    @Autowired(name = "key_title")
    public String title;
    @Autowired(name = "key_desc")
    public String desc;
    @Autowired(name = "key_button_content")
    public String buttonContent;
    /**
     * Only the binding that getPosterView inflated for the current fromType is non-null; the other
     * two stay null, so code must touch only the one matching fromType.
     */
    public LuckyPosterBinding luckyBinding;
    public TopicPosterBinding topicBinding;
    public TestPosterBinding testBinding;
    /**
     * Set from the response URL in showActivePoster; it stays null until then and is returned as
     * the copy text.
     */
    public String shareUrl;

    @Override
    public ActivePosterContacts.IView createView() {
        return this;
    }

    @Override
    public void shareToWechat() {
        // Each share method captures the poster container when it is called, so the image holds
        // whatever showActivePoster has filled in by then.
        ThirdShareUtils.startImageShare(activity, "WECHAT", captureView(viewBinding.posterContainer));
    }

    @Override
    public void shareToWechatMoments() {
        ThirdShareUtils.startImageShare(activity, "WECHAT_FRIEND", captureView(viewBinding.posterContainer));
    }

    @Override
    public void shareToQq() {
        ThirdShareUtils.startImageShare(activity, "QQ", captureView(viewBinding.posterContainer));
    }

    @Override
    public void shareToWeibo() {
        ThirdShareUtils.startImageShare(activity, "SINA", captureView(viewBinding.posterContainer));
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the poster for the launch activity id and fromType; showActivePoster is the view
        // method that renders the loaded RespAllActShare.
        getPresenter().loadActivePoster(activityId, fromType);
    }

    @Override
    public ActivePosterPresenter createPresenter() {
        return new ActivePosterPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // Maps fromType to the share type code; for any value other than 1 to 4, setShareInfo is
        // not called and sharePresenter is not set here.
        if (fromType == 3) {
            setShareInfo("34");
        } else if (fromType == 4) {//即将开奖
            setShareInfo("35");
        } else if (fromType == 2) {//内测
            setShareInfo("32");
        } else if (fromType == 1) {//话题
            setShareInfo("31");
        }
    }

    /**
     * Replaces sharePresenter with a new one built on a ShareInfoBean from the launch extras and
     * the given type code, with master type fixed at "0".
     */
    public final void setShareInfo(String type) {
        sharePresenter = new SharePresenter(activity);
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setMaster_type("0");
        // The id is set only when activityId is non-empty; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(activityId)) {
            shareInfoBean.setId(Integer.parseInt(activityId));
        }
        shareInfoBean.setType(type);
        shareInfoBean.setTitle(title);
        shareInfoBean.setCover(coverPath);
        shareInfoBean.setShare_desc(desc);
        shareInfoBean.setActivity_btn_content(buttonContent);
        sharePresenter.setShareInfoBean(shareInfoBean);
    }

    /**
     * Fills the binding that matches fromType, so getPosterView must already have inflated that
     * binding; for fromType 3 only shareUrl is stored and no view is filled.
     */
    @Override
    public void showActivePoster(RespAllActShare respAllActShare) {
        RespAllActShare.ActiveBean active = respAllActShare.getActive();
        shareUrl = respAllActShare.getUrl();
        if (fromType == 2) {
            // Cover width is the screen width less a fixed margin, and the height keeps a 16:9
            // ratio by integer division: a 1080 px screen and a 330 px margin give 750 px wide and
            // 750*9/16 = 421 px high.
            int screenWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_110);
            LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) testBinding.imgCover.getLayoutParams();
            linearLp.width = screenWidth;
            linearLp.height = screenWidth * 9 / 16;
            testBinding.imgCover.setLayoutParams(linearLp);
            ImageLoaderHelper.normalImage(active.getDetail_img(), testBinding.imgCover, 16);
            // A type attribute of "1" hides the price and quota block; any other value, null
            // included, shows it with the price and the number of places.
            if (TextUtils.equals("1", active.getType_attr())) {
                testBinding.tvTestType.setText("NOVAGEAR 内测");
                testBinding.layoutProductInfo.setVisibility(View.GONE);
            } else {
                testBinding.tvTestType.setText("NOVAGEAR 众测");
                testBinding.layoutProductInfo.setVisibility(View.VISIBLE);
                testBinding.tvPrice.setText(String.format("￥%s", active.getProduct_price()));
                testBinding.tvQuota.setText(String.format("%s个名额", active.getProduct_num()));
            }
            // An empty or null share description hides its text view instead of leaving a blank
            // line.
            if (!TextUtils.isEmpty(active.getTest_act_share_desc())) {
                testBinding.tvShareDesc.setText(active.getTest_act_share_desc());
            } else {
                testBinding.tvShareDesc.setVisibility(View.GONE);
            }
            testBinding.tvEndTime.setText(String.format("%s截止", DateFormatter.formatDate(active.getEnd_at(), "yyyy-MM-dd")));
            // Passes text such as "NO.12期" so that setPeriodText can resize its last character.
            setPeriodText(String.format("NO.%s期", active.getPoster_period()), testBinding.tvPeriod);
            testBinding.tvTitle.setText(active.getTitle());
            // An empty or null content list hides the RecyclerView instead of attaching an empty
            // adapter.
            if (active.getContent_list() != null && active.getContent_list().size() > 0) {
                setupContentList(testBinding.rvContent, active.getContent_list());
            } else {
                testBinding.rvContent.setVisibility(View.GONE);
            }
            // Each branch passes the id of the bottom strip inside its own layout; this one is the
            // test layout's.
            fillBottomPoster(R.id.ll_pos_test_bottom, active.getBottom_desc(), respAllActShare.getUrl());
        } else if (fromType == 4) {
            //产品图
            ImageLoaderHelper.normalImage(active.getProduct_img(), luckyBinding.imgProduct, 16.0F);
            luckyBinding.tvTitle.setText(active.getTitle());
            // Price and end time use string resources as format patterns, and the end time keeps
            // only the month and day.
            luckyBinding.tvPrice.setText(String.format(ResourceUtils.getString(R.string.active_product_price), active.getMarket_price()));
            luckyBinding.tvEndTime.setText(String.format(ResourceUtils.getString(R.string.active_end_time), DateFormatter.formatDate(active.getPrize_at(), "MM-dd")));
            luckyBinding.tvProductDesc.setText(active.getNew_product_desc());
            fillBottomPoster(R.id.ll_pos_lucky_bottom, active.getBottom_desc(), respAllActShare.getUrl());
        } else if (fromType == 1) {
            int screenWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_110);
            LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) topicBinding.imgCover.getLayoutParams();
            linearLp.width = screenWidth;
            linearLp.height = screenWidth * 9 / 16;
            topicBinding.imgCover.setLayoutParams(linearLp);
            ImageLoaderHelper.normalImage(active.getDetail_img(), topicBinding.imgCover, 16);
            // Summaries longer than 100 characters are cut to their first 99, so a 150-character
            // summary shows 99 and a 100-character one shows in full. The summary's length is read
            // directly, so this branch needs a non-null summary.
            String describe = (active.getSummary().length() > 100) ? TextUtils.substring(active.getSummary(), 0, 99) : active.getSummary();
            topicBinding.tvSummary.setText(describe);
            // The discussion line appears only when an activity description exists, placed into
            // the topic_people_discuss format.
            if (!TextUtils.isEmpty(active.getAct_desc())) {
                topicBinding.tvDiscuss.setVisibility(View.VISIBLE);
                topicBinding.tvDiscuss.setText(String.format(ResourceUtils.getString(R.string.topic_people_discuss), active.getAct_desc()));
            } else {
                topicBinding.tvDiscuss.setVisibility(View.GONE);
            }
            topicBinding.tvTitle.setText(String.format("# %s", active.getTitle()));
            if (active.getContent_list() != null && active.getContent_list().size() > 0) {
                setupContentList(topicBinding.rvContent, active.getContent_list());
            } else {
                topicBinding.rvContent.setVisibility(View.GONE);
            }
            // The prize row shows when prize info exists and either its wish list or its product
            // list is non-empty; otherwise both the row and its header are hidden.
            if (respAllActShare.getPrize_info() != null && (ListUtils.isNotEmpty(respAllActShare.getPrize_info().getWish_list()) || ListUtils.isNotEmpty(respAllActShare.getPrize_info().getProduct_list()))) {
                setupPrizeList(topicBinding.rvPrize, respAllActShare.getPrize_info().getWish_list(), respAllActShare.getPrize_info().getProduct_list());
            } else {
                topicBinding.rvPrize.setVisibility(View.GONE);
                topicBinding.prizeHeader.setVisibility(View.GONE);
            }
            fillBottomPoster(R.id.ll_pos_topic_bottom, active.getBottom_desc(), respAllActShare.getUrl());
        }
    }

    @Override
    public String getCopyContent() {
        return shareUrl;
    }

    /**
     * Shows products first, tagged type 1, then wishes, tagged type 2, in one horizontal row; the
     * tags are written into the passed objects themselves. For 2 products and 3 wishes the adapter
     * gets 5 items with types 1, 1, 2, 2, 2.
     */
    public final void setupPrizeList(RecyclerView rv, List<RespTopicActiveWish> wishList, List<RespTopicActiveWish> productList) {
        PosterBonusAdapter adapter = new PosterBonusAdapter();
        // Overriding canScrollHorizontally stops the row from scrolling, so items past the row's
        // width cannot be swiped into view.
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv.setAdapter(adapter);
        List<RespTopicActiveWish> allList = new ArrayList<>();
        if (productList != null && productList.size() > 0) {
            for (RespTopicActiveWish product : productList) {
                product.setType(1);
            }
            allList.addAll(productList);
        }
        if (wishList != null && wishList.size() > 0) {
            for (RespTopicActiveWish wish : wishList) {
                wish.setType(2);
            }
            allList.addAll(wishList);
        }
        adapter.setList(allList);
    }

    /**
     * Shows the content entries in a vertical list, with a fresh adapter on each call.
     */
    public final void setupContentList(RecyclerView rv, List<RespAllActShare.ActiveBean.ContentListBean> contList) {
        PosterContentAdapter adapter = new PosterContentAdapter();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setList(contList);
    }

    /**
     * Fills the bottom strip inside the container with the given id: a square QR code of url with
     * both sides from the dp_69 dimension, the current user's avatar and nickname from
     * UserManager, and desc. The container must exist in the current layout, because the child
     * lookups run on the result of findViewById.
     */
    public final void fillBottomPoster(int containerId, String desc, String url) {
        RelativeLayout layout = findViewById(containerId);
        ImageView imgCode = layout.findViewById(R.id.img_scan_code);
        ImageView imgAvatar = layout.findViewById(R.id.img_user_cover);
        TextView tvNickName = layout.findViewById(R.id.tv_user_name);
        TextView tvUserDesc = layout.findViewById(R.id.tv_user_desc);

        //二维码交给客户端生成
        Bitmap qrCode_bitmap = CodeCreator.createQRCode(url, ResourceUtils.getDimensionPixelSize(R.dimen.dp_69), ResourceUtils.getDimensionPixelSize(R.dimen.dp_69), null);
        imgCode.setImageBitmap(qrCode_bitmap);
        //头像
        ImageLoaderHelper.circlePhoto(UserManager.getInstance().getAvatar(), imgAvatar);
        tvNickName.setText(UserManager.getInstance().getNickName());
        tvUserDesc.setText(desc);
    }

    /**
     * Enlarges only the last character of msg to the h6 size; for "NO.12期" (6 characters) the span
     * covers index 5 to 6, the 期. An empty or null msg returns without touching the view.
     */
    public final void setPeriodText(String msg, TextView view) {
        if (TextUtils.isEmpty(msg)) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg);
        int startIndex = msg.length() - 1;
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ResourceUtils.getDimensionPixelSize(R.dimen.h6));
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        builder.setSpan(absoluteSizeSpan, startIndex, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * Inflates one of three layouts by fromType and stores its binding: 2 gives the test poster, 1
     * the topic poster, and any other value, 3 and 4 included, the lucky poster.
     */
    @Override
    public View getPosterView() {
        if (fromType == 2) {
            testBinding = TestPosterBinding.inflate(getLayoutInflater());
            return testBinding.getRoot();
        } else if (fromType == 1) {
            topicBinding = TopicPosterBinding.inflate(getLayoutInflater());
            return topicBinding.getRoot();
        }
        luckyBinding = LuckyPosterBinding.inflate(getLayoutInflater());
        return luckyBinding.getRoot();
    }
}
