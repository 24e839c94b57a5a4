/*
 * Sends a forward request for a content, reports the outcome, and reads the largest allowed share
 * size from cached app info. The forward reply reaches the view through onForwardResponse after
 * the loading indicator is dismissed. A failure dismisses the indicator and toasts the server
 * message.
 */
package com.dorlenia.home.content.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespForward;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.contract.ForwardContracts;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.home.content.api.ForwardApi;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.home.content.contract.IForwardPresenter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class ForwardPresenter extends BasePresenter<ForwardContracts.IView> implements IForwardPresenter {
    /**
     * Forwards using zid as both the content id and the zid argument of forwardContent.
     */
    @Override
    public void forward(String zid, String remark) {
        forwardContent(zid, zid, remark);
    }

    @Override
    public void forwardContent(String cid, String zid, String remark) {
        ApiClient.getInstance().create(ForwardApi.class).forward(cid, zid, remark)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespForward>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        if(getView() != null){
                            getView().dismissLoading();
                        }
                        // The toast is shown whether or not a view is attached.
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespForward> baseResponse) {
                        // Loading is dismissed and the result delivered only when a view is
                        // attached and the reply carries data.
                        if (getView() != null && baseResponse.getData() != null) {
                            getView().dismissLoading();
                            getView().onForwardResponse(baseResponse.getData());
                        }
                    }
                });
    }


    @Override
    public int getShareSizeMax() {
        // Looks in the in-memory CacheManager first, then in SpHelper under a second key; the
        // first RespAppInfo found supplies share_size_max.
        RespAppInfo info = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");

        if (info == null) {
            info = SpHelper.getInstance().get("key_preferences_sp_app_info", RespAppInfo.class);
            if (info == null) {
                // With no app info in either place the limit is Integer.MAX_VALUE, so any int size
                // fits under it.
                return Integer.MAX_VALUE;
            }
            return info.getShare_size_max();
        }
        return info.getShare_size_max();
    }
}
