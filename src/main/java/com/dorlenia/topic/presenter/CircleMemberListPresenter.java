/*
 * Presenter for lists of circle owners, admins and members, backed by CircleService. loadMembers
 * fetches user data for a category, topic and user and passes it to showUserData. followMember
 * posts a member status change and, once the server returns data, gives the row position and
 * member object back to showMember. Both subscriptions are lifecycle-bound and leave failures to
 * ResponseObserver.
 */
package com.dorlenia.topic.presenter;

import android.content.Context;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespCircleMember;
import com.dorlenia.basebean.resp.RespTopicUserData;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.contract.CircleMemberListContacts.IView;

import java.util.Map;

import com.dorlenia.topic.api.CircleService;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

/**
 * Des:圈主、管理员、成员(子圈成员)
 */
public class CircleMemberListPresenter extends BasePresenter<IView> {
    public Context context;

    public CircleMemberListPresenter(Context context) {
        this.context = context;
    }

    /**
     * 更新成员状态(status 固定为 3)
     *
     * @param categroyId       categroyId
     * @param user_id          user_id
     * @param position         position
     * @param respCircleMember respCircleMember
     */
    public void followMember(int categroyId, int user_id, int position, RespCircleMember respCircleMember) {
        // The status argument is the literal 3, placed between categroyId and user_id. position
        // and respCircleMember are not sent; they are only handed back to the view on success.
        ApiClient.getInstance().create(CircleService.class).updateMemberStatus(categroyId, 3, user_id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {

                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (getView() != null) {
                            // A success with null data still skips showMember, so that row keeps
                            // its old state.
                            if (response != null && response.getData() != null) {
                                getView().showMember(position, respCircleMember);
                            }
                        }
                    }
                });
    }


    public void loadMembers(int categroyId, int topicId, int userId) {
        ApiClient.getInstance().create(CircleService.class).getUserData(categroyId, topicId, userId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespTopicUserData>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespTopicUserData> response) {
                        // If the response or its data is null, showUserData is not called and the
                        // view keeps what it showed.
                        if (null != response && null != response.getData()) {
                            getView().showUserData(response.getData());
                        }
                    }
                });
    }

}
