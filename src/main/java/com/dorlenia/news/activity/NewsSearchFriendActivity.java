/*
 * Hosts a contact-picking fragment and turns a picked person into a chat. The fragment is routed
 * in during initView. A selection arrives as an EventMessage on the main thread, is stored in
 * person, and is sent to the presenter as a search by friend id. When the presenter replies
 * through showSearchResult, the chat screen opens with the stored person's id and nickname, so the
 * event must arrive before that reply.
 */
package com.dorlenia.news.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.R;
import com.dorlenia.news.contract.NewsSearchContract;
import com.dorlenia.news.presenter.NewsSearchPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.news.databinding.NewsSearchBinding;

import com.dorlenia.common.event.EventMessage;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Description 发起聊天
 */
@Route(path = "/news/NewsSearchFriendActivity")
public class NewsSearchFriendActivity extends BaseBindingActivity<NewsSearchBinding, NewsSearchContract.IView, NewsSearchPresenter> implements NewsSearchContract.IView
{

    public FragmentManager fragmentManager;
    /**
     * Used once in initView to embed the fragment; it has been committed by the time initView
     * returns.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Set only by getContacts; showSearchResult reads its id and nickname and does not consult the
     * response it receives.
     */
    public RespPerson person;

    @Override
    public NewsSearchPresenter createPresenter()
    {
        return new NewsSearchPresenter();
    }

    @Override
    public NewsSearchContract.IView getView()
    {
        return this;
    }

    @Override
    public void showSearchResult(BaseResponse baseResponse)
    {
        //进入对话界面
        ARouter.getInstance()
                .build("/news/NewsChatActivity")
                .withString("key_chat_another_uid", person.getFriend_id())
                .withString("key_chat_nickname", person.getNickname())
                .navigation();
    }

    /**
     * 获取选中的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getContacts(EventMessage eventMessage)
    {
        // Events carrying any other data type are ignored, leaving person and the presenter
        // untouched.
        if (eventMessage.getData() instanceof RespPerson) {
            person = (RespPerson) eventMessage.getData();
            getPresenter().search(person.getFriend_id());
        }
    }

    @Override
    public NewsSearchBinding getViewBinding()
    {
        return NewsSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView()
    {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.start_chat));
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The router result is cast to Fragment and placed in the binding's container view;
        // commitNowAllowingStateLoss attaches it at once.
        fragmentTransaction.replace(viewBinding.container.getId(), (Fragment) ARouter.getInstance().build("/edit/AddRemindFragment").navigation());
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public boolean isEventBusEnable()
    {
        return true;
    }
}
