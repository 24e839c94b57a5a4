/*
 * Loads the contacts matching a name and turns them into a pinyin-sorted list for an indexed
 * picker. searchContacts requests one batch of up to 200 contacts and converts it through
 * buildSortedPinyin inside flatMap. On success it stores the list in pinyinList, rebuilds the
 * index letters in firstChars and hands both to the view. An empty or missing response shows the
 * empty layout and emits nothing downstream.
 */
package com.dorlenia.edit.presenter;

import com.dorlenia.edit.api.ApiService;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.common.cn.CNPinyin;
import com.dorlenia.common.cn.CNPinyinFactory;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.contract.AddRemindContract;

import com.dorlenia.edit.contract.IAddRemindPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.dorlenia.common.net.ApiClient;

import com.dorlenia.common.net.ResponseObserver;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

public class AddRemindPresenter extends BasePresenter<AddRemindContract.IView> implements IAddRemindPresenter {

    /**
     * Latest sorted result, cleared and refilled on each successful search; getPinyinList returns
     * this same instance.
     */
    public List<CNPinyin<RespPerson>> pinyinList = new ArrayList<>();
    /**
     * Distinct first characters of pinyinList in sorted order, kept across searches and cleared
     * before each rebuild.
     */
    public StringBuilder firstChars = new StringBuilder();

    public List<CNPinyin<RespPerson>> getPinyinList() {
        return pinyinList;
    }

    public void searchContacts(String name) {
        ApiClient.getInstance().create(ApiService.class)
                .reqContactList(name, 1, 200)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //先转成拼音
                .flatMap(new Function<BaseResponse<List<RespPerson>>, ObservableSource<List<CNPinyin<RespPerson>>>>() {
                    @Override
                    public ObservableSource<List<CNPinyin<RespPerson>>> apply(BaseResponse<List<RespPerson>> respBaseResponse) throws Exception {
                        // observeOn comes before flatMap, so this runs on the main thread:
                        // setEmptyLayout can touch the view directly, and the conversion and sort
                        // in buildSortedPinyin also run there.
                        if (respBaseResponse != null && respBaseResponse.getData() != null && respBaseResponse.getData().size() != 0) {
                            return buildSortedPinyin(respBaseResponse.getData());
                        } else {
                            getView().setEmptyLayout(name);
                            // Completing without an item means no list reaches onSuccess for an
                            // empty response.
                            return Observable.empty();
                        }
                    }
                })
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<List<CNPinyin<RespPerson>>>() {

                    @Override
                    public void onSuccess(@NotNull List<CNPinyin<RespPerson>> cnPinyinList) {
                        pinyinList.clear();
                        if (!cnPinyinList.isEmpty()) {
                            pinyinList.addAll(cnPinyinList);
                            firstChars.delete(0, firstChars.length());
                            for (CNPinyin<RespPerson> person : pinyinList) {
                                // The list is sorted, so first characters arrive in order and this
                                // check keeps one of each: A, A, B, D yields "ABD".
                                if (firstChars.indexOf("" + person.getFirstChar()) < 0) {
                                    firstChars.append((person.getFirstChar()));
                                }
                            }
                            getView().setChars(firstChars.toString().toCharArray());
                        }
                        // The view receives the emitted list, which holds the same items just
                        // copied into pinyinList, after the index letters are set.
                        getView().setData(cnPinyinList);
                    }
                });
    }

    /**
     * 转成拼音
     */
    public final ObservableSource<List<CNPinyin<RespPerson>>> buildSortedPinyin(final List<RespPerson> conList) {
        return Observable.create(new ObservableOnSubscribe<List<CNPinyin<RespPerson>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CNPinyin<RespPerson>>> emitter) throws Exception {
                // Wraps every contact, sorts by CNPinyin's natural ordering, then emits exactly
                // one list and completes, so flatMap yields one result per response.
                ArrayList<CNPinyin<RespPerson>> cnPinyinList = CNPinyinFactory.createCNPinyinList(conList);
                Collections.sort(cnPinyinList);
                emitter.onNext(cnPinyinList);
                emitter.onComplete();
            }
        });
    }

}
