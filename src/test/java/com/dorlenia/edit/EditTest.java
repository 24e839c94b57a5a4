package com.dorlenia.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlenia.common.cn.CNPinyin;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.api.ApiService;
import com.dorlenia.edit.contract.AddRemindContract;
import com.dorlenia.edit.presenter.AddRemindPresenter;
import com.dorlenia.basebean.resp.RespSubmit;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.share.bean.RespPerson;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** Publishing and reminding friends against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().putString("accesstoken", "token-1");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    static class RemindView implements AddRemindContract.IView {
        List<CNPinyin<RespPerson>> data;
        char[] chars;
        String empty;

        @Override
        public void setChars(char[] chars) {
            this.chars = chars;
        }

        @Override
        public void setData(List<CNPinyin<RespPerson>> pinyinList) {
            data = pinyinList;
        }

        @Override
        public void setEmptyLayout(String type) {
            empty = type;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    static AddRemindPresenter remindPresenter(RemindView view) {
        AddRemindPresenter presenter = new AddRemindPresenter();
        presenter.setLifecycleOwner(new Owner());
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void friendsToRemindComeSortedByPinyinWithTheirIndex() throws Exception {
        RemindView view = new RemindView();
        remindPresenter(view).searchContacts("");
        waitFor(() -> view.data != null);
        assertEquals(2, view.data.size());
        assertEquals("Alice", view.data.get(0).data.getNickname());
        assertEquals("小明", view.data.get(1).data.getNickname());
        assertEquals("AX", new String(view.chars));
    }

    @Test
    public void aNameNoFriendHasShowsTheEmptyLayout() throws Exception {
        RemindView view = new RemindView();
        remindPresenter(view).searchContacts("Bob");
        waitFor(() -> view.empty != null);
        assertEquals("Bob", view.empty);
    }

    static BaseResponse<RespSubmit>[] publish(FormBody form) throws InterruptedException {
        @SuppressWarnings("unchecked")
        BaseResponse<RespSubmit>[] result = new BaseResponse[2];
        ApiClient.getInstance().create(ApiService.class).publishDynamic(form)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespSubmit>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespSubmit> r) {
                        result[0] = r;
                    }

                    @Override
                    public void onFail(BaseResponse r) {
                        result[1] = r;
                    }
                });
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void aPublishedDynamicIsKeptWithItsReminds() throws Exception {
        BaseResponse<RespSubmit>[] r = publish(new FormBody.Builder().add("master_type", "1").add("type", "6").add("gid", "7")
                .add("content", "Evening light <at uid=\"3\" type=\"1\">@Alice</at>").add("remind_list", "3,").build());
        assertNotNull(r[0]);
        JsonObject stored = server.data().getAsJsonObject("contents").getAsJsonObject(r[0].getData().getCid());
        assertEquals("Evening light <at uid=\"3\" type=\"1\">@Alice</at>", stored.get("content").getAsString());
        assertEquals("1", stored.get("uid").getAsString());
        assertEquals("3", stored.getAsJsonArray("remind_list").get(0).getAsString());
    }

    @Test
    public void aDynamicWithoutACircleIsRefused() throws Exception {
        BaseResponse<RespSubmit>[] r = publish(new FormBody.Builder().add("type", "6").add("gid", "").add("content", "hi").build());
        assertEquals(400, r[1].getStatus());
    }
}
