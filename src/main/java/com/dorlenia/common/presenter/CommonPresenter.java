/*
 * Holds shared actions used by several screens: follow, join and praise, plus fetching the chat
 * count, energy, score and comment-energy status. Each action is a PolicyApi request scheduled
 * with RxSchedulers.applySchedulers, bound with bindLifecycle and handled by a ResponseObserver.
 * Results reach the rest of the app mostly through EventBusHelper events and toasts, with
 * callbacks for energy and praise. It also plays SVGA animations from assets into a FrameLayout,
 * reusing one lazily built SVGAParser. Several methods call getView() to get a Context, so they
 * need an attached view.
 */
package com.dorlenia.common.presenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespAirdrop;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespContentPraise;
import com.dorlenia.basebean.resp.RespEnergyIndex;
import com.dorlenia.common.R;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ICircleService;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.api.PolicyApi;

import com.dorlenia.common.callback.EnergyCallback;
import com.dorlenia.common.callback.PraiseCallback;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

/**
 * @Description: 通用的功能
 */
public class CommonPresenter extends BasePresenter<CommonContracts.IView> {

    /**
     * Created on first use by getSvgaParser and then shared by every playSvga call on this
     * presenter.
     */
    public SVGAParser svgaParser;

    /**
     * @param status     0-未关注 1-已经关注
     */
    public void toggleFollow(int targetId, int targetType, int status) {
        ApiClient.getInstance().create(PolicyApi.class).follow(targetId, targetType, status)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onFail(BaseResponse baseMap) {
                        // super.onFail runs first, and the toast is shown only when the message is
                        // non-empty.
                        super.onFail(baseMap);
                        if (!TextUtils.isEmpty(baseMap.getMsg())) {
                            ToastUtils.showShort(baseMap.getMsg());
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<Map<String, String>> response) {
                        // status is read as the state before the request. A value of 1 posts
                        // TYPE_COMMON_UN_FOLLOW and shows the unfollow toast; any other value
                        // posts TYPE_COMMON_FOLLOW and shows the followed toast. Each event
                        // carries targetId.
                        if (status == 1) {
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMON_UN_FOLLOW, targetId));
                            ToastUtils.showShort(ResourceUtils.getString(R.string.unfollow));
                        } else {
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMON_FOLLOW, targetId));
                            ToastUtils.showShort(ResourceUtils.getString(R.string.followed));
                        }

                    }
                });
    }

    /**
     * @param contentId 点赞的 ID
     */
    public void praise(int type, String contentId) {
        // Delegates with 0 as the third argument and no callback; type is what goes into the
        // praise request.
        praiseContent(type, contentId, 0);
    }

    public void toggleJoin(String status, String groupId) {

        // An empty or null groupId returns before any request. status is not checked, so both
        // strings must be decimal integers, or Integer.parseInt throws here.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        ApiClient.getInstance().create(PolicyApi.class).join(Integer.parseInt(status), Integer.parseInt(groupId))
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onFail(BaseResponse baseMap) {
                        super.onFail(baseMap);
                        // Unlike toggleFollow, the message is toasted even when it is empty.
                        ToastUtils.showShort(baseMap.getMsg());
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<Map<String, String>> response) {
                        // A status of "0" shows the joined toast and posts TYPE_COMMON_JOIN. Any
                        // other value shows the unjoin toast and posts an event with code 84. Both
                        // events carry groupId as a String, not an int.
                        if (Integer.parseInt(status) == 0) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.common_joined));
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMON_JOIN, groupId));
                        } else {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.unjoin));
                            EventBusHelper.getInstance().post(new EventMessage<>(84, groupId));
                        }

                    }
                });
    }

    public void loadChatCount() {
        ApiClient.getInstance().create(PolicyApi.class).chatCount()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespChattingSum>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespChattingSum> data) {
                        // The unread count is posted only when the response has data; otherwise
                        // nothing is posted.
                        if (data.getData() != null) {
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP, data.getData().getCount()));
                        }
                    }
                });
    }

    public void showCommentEnergyStatus() {
        ApiClient.getInstance().create(PolicyApi.class).commentEnergyStatus()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse response) {
                        // On success, stores the string "1" under key_show_comment_energy_status;
                        // a failure leaves the stored value unchanged.
                        SpHelper.getInstance().put("key_show_comment_energy_status", "1");
                    }
                });
    }

    public void loadEnergy(EnergyCallback energyCallback) {
        ApiClient.getInstance().create(PolicyApi.class).energy()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespEnergyIndex>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespEnergyIndex> data) {
                        // A null callback is checked only here, after the request has already run.
                        if (energyCallback == null) {
                            return;
                        }
                        // Missing data or a null energy falls back to "0", so the callback gets a
                        // non-null string. For example, a body with energy "12" passes "12", and
                        // an empty body passes "0".
                        if (data.getData() != null && data.getData().getEnergy() != null) {
                            energyCallback.onEnergy(data.getData().getEnergy());
                        } else {
                            energyCallback.onEnergy("0");
                        }
                    }
                });
    }

    public void claimScore() {
        ApiClient.getInstance().create(PolicyApi.class).score()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<Map<String, String>> data) {
                        // Returns without a toast if the view has detached.
                        if (getView() == null) {
                            return;
                        }
                        if (data.getData() != null) {
                            String score = data.getData().get("score");
                            // A score of null or "0" shows nothing; a score of "5" shows the
                            // ex_add string formatted with 5.
                            if (score != null && !score.equals("0")) {
                                ToastUtils.showShort(ResourceUtils.getFormattedString(R.string.ex_add, score));
                            }
                        }
                    }
                });
    }

    /**
     * 展示点赞的动画
     */
    public void playLikeAnimation(FrameLayout flAnim) {
        // A null container is skipped here, but playAnimation itself expects a non-null one.
        if (flAnim != null) {
            playAnimation(flAnim, "like_big.svga");
        }
    }

    public void playAnimation(FrameLayout flAnim, String svgaPath) {
        // Clears earlier views first, so only the new SVGAImageView remains in the container.
        flAnim.removeAllViews();
        playSvga(flAnim, svgaPath);
    }

    /**
     * Builds the parser lazily, checking for null both before and inside a synchronized block. The
     * first call needs an attached view for its Context.
     */
    public final SVGAParser getSvgaParser() {
        if (this.svgaParser == null) {
            synchronized (this) {
                if (this.svgaParser == null) {
                    this.svgaParser = new SVGAParser(getView().getContext());
                }
            }
        }
        return svgaParser;
    }

    /**
     * SVGA 播放
     */
    public final void playSvga(FrameLayout flContainer, String deflatePath) {
        try {
            // Any exception thrown in this block is caught below and only printed.
            final SVGAImageView view = new SVGAImageView(getView().getContext());
            view.setBackgroundColor(Color.TRANSPARENT);
            // setLoops(1) makes the animation play once.
            view.setLoops(1);
            view.setFillMode(SVGAImageView.FillMode.Forward);
            // The view is added before decoding finishes, so it stays empty in the container until
            // onComplete sets its drawable.
            flContainer.addView(view);

            SVGAParser.ParseCompletion cb = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity variable) {
                    SVGADrawable drawable = new SVGADrawable(variable);
                    view.setImageDrawable(drawable);
                    view.startAnimation();
                    view.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            LogUtils.debug("SVGACallback.onFinished(): ");
                        }

                        @Override
                        public void onStep(int i, double v) {

                        }

                        @Override
                        public void onRepeat() {
                            LogUtils.debug("SVGACallback.onRepeat(): ");
                        }
                    });
                }

                @Override
                public void onError() {

                }
            };
            // deflatePath is looked up in the app's assets, as with "like_big.svga" from
            // playLikeAnimation, and decoding reports back through cb.
            getSvgaParser().decodeFromAssets(deflatePath, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes its arguments to doPraise in the same order, with a null callback.
     */
    public void praiseContent(int type, String contentId, int actionType) {
        doPraise(type, contentId, actionType, null);
    }

    /**
     * The first argument is sent as the praise request's first value. It is also what the
     * PraiseEvent and the callback receive as actionType.
     */
    public void doPraise(final int actionType, final String contentId, int type, final PraiseCallback callback) {
        // An empty or null contentId returns without a request; a non-numeric one makes
        // Integer.parseInt throw.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        ApiClient.getInstance().create(PolicyApi.class).praise(actionType, Integer.parseInt(contentId))
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentPraise>>() {
                    @Override
                    public void onFail(BaseResponse baseMap) {
                        super.onFail(baseMap);

                        if (!TextUtils.isEmpty(baseMap.getMsg())) {
                            ToastUtils.showShort(baseMap.getMsg());
                        }
                    }

                    @Override
                    public void showAirDrop(RespAirdrop data) {
                        super.showAirDrop(data);

                        // The airdrop dialog opens only when the air score is non-zero. It goes
                        // through the ICircleService found at /topic/circleServiceImpl and uses
                        // the attached view's Context.
                        if (data.getAir_socre() != 0) {
                            ICircleService iCircleService = (ICircleService) ARouter.getInstance().build("/topic/circleServiceImpl").navigation(getView().getContext());
                            iCircleService.showAirdropDialog(getView().getContext(), data);
                        }

                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespContentPraise> data) {
                        // A positive level icon opens the level dialog with the user's level under
                        // the key /common/userLevel. The server message is toasted in every
                        // success case.
                        if (data.getData().getLevel_icon() > 0) {
                            ARouter.getInstance().build("/reuse/levelDialogActivity")
                                    .withInt("/common/userLevel", data.getData().getUser_level())
                                    .navigation();
                        }

                        ToastUtils.showShort(data.getMsg());

                        // The PraiseEvent and the optional callback carry the same contentId and
                        // actionType, so event listeners and the caller see the same result.
                        PraiseEvent praiseEvent = new PraiseEvent();
                        praiseEvent.contentId = contentId;
                        praiseEvent.actionType = actionType;
                        EventBusHelper.getInstance().post(praiseEvent);

                        if (callback != null) {
                            callback.onPraise(actionType, contentId);
                        }

                    }
                });
    }

    /**
     * Same as praise, but with a callback that runs after the PraiseEvent has been posted.
     */
    public void praiseWithListener(int type, String contentId, PraiseCallback callback) {
        doPraise(type, contentId, 0, callback);
    }


}
