/*
 * Pages through top-level and second-level comment lists and sends likes, choosing between a
 * general endpoint and an equipment-review endpoint by from_type (3 means equipment review). Every
 * list request builds its query from the shared fields through getParamMap, so pageNum, type,
 * comment_id and id must be set before a request is made. A successful list response with non-null
 * data advances pageNum. refreshList and refreshChildList reset it to 1 first, while loadList and
 * loadChildList continue from the current page. Results go to callbacks supplied by the caller on
 * the main thread, not to the view.
 */
package com.norberex.reuse.comments.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.comments.contracts.CommentListContracts;
import com.norberex.reuse.comments.service.CommentsApiService;
import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespCommentReply;
import com.dorlenia.common.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import io.reactivex.schedulers.Schedulers;

public class CommentListPresenter extends BasePresenter<CommentListContracts.IView> implements CommentListContracts.IPresenter {
    /**
     * Next page to request. One counter is shared by all four list requests, so top-level and
     * second-level paging affect each other. It only moves forward after a successful response, so
     * a failed load asks for the same page again.
     */
    private int pageNum  = 1;
    private int pageSize = 15;
    /**
     * The sentinel -1 makes getParamMap leave out the comment_id key entirely.
     */
    private int comment_id = -1;
    /**
     * 请求类型
     * 0: 按 id 请求
     * 3: 器材评测（按 equip_uid 请求）
     */
    private int from_type;
    /**
     * 请求的id
     */
    private String id;
    /**
     * 请求参数类型
     */
    private int type = 0;

    /**
     * from_type decides both the endpoint used and whether id is sent as "id" or "equip_uid".
     */
    public CommentListPresenter(int from_type, String id) {
        this.from_type = from_type;
        this.id = id;
    }

    /**
     * Sent as the "type" query value. The refresh methods overwrite it before requesting.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    /**
     * Replaces the id that getParamMap sends, under whichever key from_type selects.
     */
    public void setCid(String cid) {
        this.id = cid;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    /**
     * 详细请求获取评论列表
     */
    @Override
    public void requestCommentList(CommentListContracts.CommentListCallback callback) {
        // The request runs on the io scheduler and results are observed on the main thread, so
        // callback methods run on the UI thread.
        ApiClient.getInstance().create(CommentsApiService.class).getDetailCommentList(getParamMap()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespCommentBean>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        callback.showError(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespCommentBean> response) {
                        // When no view is attached or data is missing, the result is dropped and
                        // pageNum stays unchanged, so the next load asks for the same page again.
                        if (getView() == null || response == null || (response.getData() == null)) {
                            return;
                        }
                        callback.showList(response.getData());
                        // getParamMap reads pageNum when a request is built, so this increment
                        // only affects the next request.
                        pageNum++;
                    }
                });
    }

    /**
     * 获取器材评测评论列表
     */
    @Override
    public void getEquipCommentList(CommentListContracts.CommentListCallback callback) {
        // Same flow as requestCommentList, but against the equipment-review comment endpoint with
        // the same parameter map.
        ApiClient.getInstance().create(CommentsApiService.class).getEquipComment(getParamMap()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespCommentBean>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        callback.showError(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespCommentBean> response) {
                        if (getView() == null || response == null || (response.getData() == null)) {
                            return;
                        }
                        callback.showList(response.getData());
                        pageNum++;
                    }
                });
    }

    /**
     * 获取二级评论列表
     */
    @Override
    public void getChildCommentList(CommentListContracts.CommentChildListCallback callback){
        // Second-level replies share the parameter map with the top-level lists. comment_id is
        // usually what tells them apart, when it is not -1.
        ApiClient.getInstance().create(CommentsApiService.class).getSecondCommentList(getParamMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespCommentReply>>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        callback.showError(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<RespCommentReply>> response) {
                        // This handler has no getView() check, so the callback receives data even
                        // when no view is attached. pageNum still advances in that case.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        callback.showList(response.getData());
                        pageNum++;
                    }
                });
    }

    /**
     * 获取器材评测二级评论
     */
    @Override
    public void getEquipChildCommentList(CommentListContracts.CommentChildListCallback callback){
        // Equipment-review counterpart of getChildCommentList, with the same paging rules as the
        // other list requests.
        ApiClient.getInstance().create(CommentsApiService.class).getEquipCommentChild(getParamMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespCommentReply>>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        callback.showError(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<RespCommentReply>> response) {
                        if (getView() == null || response == null || (response.getData() == null)) {
                            return;
                        }
                        callback.showList(response.getData());
                        pageNum++;
                    }
                });
    }
    @Override
    public void requestPraise(String id, int type, final int position, CommentListContracts.CommentPraiseCallback callback) {
        ApiClient.getInstance().create(CommentsApiService.class).commentPraise(id, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse == null || (baseResponse.getData() == null)) {
                            return;
                        }
                        // position and type are handed back unchanged so the caller can update
                        // that row.
                        callback.onResult(position, type);
                    }
                });
    }

    /**
     * 获取器材评测点赞
     */
    @Override
    public void requestEquipPraise(String id, int type, final int position, CommentListContracts.CommentPraiseCallback callback){
        // Same as requestPraise, but against the equipment-review like endpoint.
        ApiClient.getInstance().create(CommentsApiService.class).commentEquipPraise(id, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse == null || (baseResponse.getData() == null)) {
                            return;
                        }
                        callback.onResult(position, type);
                    }
                });
    }

    /**
     * Builds a new map on each call from the current field values. Example: pageNum 2, type 0,
     * comment_id -1, from_type 3 gives {pageNum=2, type=0, pageSize=15, equip_uid=id}. Any
     * from_type other than 0 or 3 sends no id key at all.
     */
    public HashMap<String, Object> getParamMap() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("type", type);
        params.put("pageSize", pageSize);
        if(comment_id!=-1)
            params.put("comment_id", comment_id);
        if (from_type == 0) {
            params.put("id", id);
        } else if (from_type == 3){
            params.put("equip_uid", id);
        }
        return params;
    }

    /**
     * Starts over from page 1 with a new type. from_type 3 goes to the equipment endpoint, and
     * every other value goes to the general one.
     */
    public void refreshList(int type, CommentListContracts.CommentListCallback callback) {
        pageNum = 1;
        setType(type);
        if (from_type == 3) {
            getEquipCommentList(callback);
        } else {
            requestCommentList(callback);
        }
    }

    /**
     * Requests the page pageNum currently points at without resetting it, so it continues after
     * the last successful load.
     */
    public void loadList(CommentListContracts.CommentListCallback callback) {
        if (from_type == 3) {
            getEquipCommentList(callback);
        } else {
            requestCommentList(callback);
        }
    }

    /**
     * Routes a like to the equipment or general endpoint by from_type, using the same
     * 3-versus-other rule as the list methods.
     */
    public void praise(String id, int type, int position, CommentListContracts.CommentPraiseCallback callback){
        if(from_type == 3){ // 器材评测点赞
            requestEquipPraise(id,type,position,callback);
        } else {
            requestPraise(id,type,position,callback);
        }
    }

    /**
     * Child-list version of refreshList. It resets the same shared pageNum.
     */
    public void refreshChildList(int type, CommentListContracts.CommentChildListCallback callback){
        pageNum = 1;
        setType(type);
        if (from_type == 3) {
            getEquipChildCommentList(callback);
        } else {
            getChildCommentList(callback);
        }
    }

    /**
     * Continues second-level paging from the shared pageNum.
     */
    public void loadChildList(CommentListContracts.CommentChildListCallback callback){
        if(from_type == 3){
            getEquipChildCommentList(callback);
        }else{
            getChildCommentList(callback);
        }
    }
}
