/*
 * Shows the user's friends in a list that can be searched and jumped through by first character.
 * onViewCreated finds the views, builds the adapter and presenter, and wires the index bar, search
 * box, clear action and item clicks. It then asks the presenter for an initial empty query. The
 * presenter answers through setChars, setData and setEmptyLayout, which switch between the list
 * with its index bar and an empty message inflated on first use. Clicking a friend posts an
 * EventMessage with the position and person on the default EventBus.
 */
package com.dorlenia.edit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.cn.CNPinyin;
import com.dorlenia.common.decoration.FriendItemDecoration;
import com.dorlenia.common.event.EventMessage;
import com.dorlenia.common.widget.CharIndexView;
import com.dorlenia.common.widget.searchview.SearchView;
import com.dorlenia.edit.contract.AddRemindContract;
import com.dorlenia.edit.presenter.AddRemindPresenter;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.edit.R;
import com.norberex.reuse.share.adapter.FriendAdapter;
import com.norberex.reuse.share.bean.RespPerson;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The user's friends, searchable and indexed by pinyin, for a screen that embeds the list; the chosen
 * person is posted as an EventMessage.
 */
@Route(path = "/edit/AddRemindFragment")
public class AddRemindFragment extends Fragment implements AddRemindContract.IView {
    /**
     * Each of these fields is assigned in onViewCreated and is null before it runs, so the
     * presenter's view callbacks must not arrive earlier.
     */
    public AddRemindPresenter presenter;
    public FriendAdapter friendAdapter;
    public SearchView searchView;
    public RecyclerView friendList;
    public CharIndexView charIndexView;
    public ViewStub emptyStub;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_fragment_add_remind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        searchView = view.findViewById(R.id.sv_add_remind_input);
        friendList = view.findViewById(R.id.rv_add_remind_friend_list);
        charIndexView = view.findViewById(R.id.civ_remind_char);
        emptyStub = view.findViewById(R.id.vs_friend_empty_stub);
        friendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        friendList.setAdapter(friendAdapter = new FriendAdapter());
        friendList.addItemDecoration(new FriendItemDecoration(friendAdapter));
        presenter = new AddRemindPresenter();
        // The presenter observes the fragment's own lifecycle but is given the view lifecycle
        // owner. attachView follows both, so the presenter is fully set up before the first search
        // below.
        getLifecycle().addObserver(presenter);
        presenter.setLifecycleOwner(getViewLifecycleOwner());
        presenter.attachView(this);
        charIndexView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Positions in the presenter's pinyin list are used directly as adapter positions,
                // so both must hold the same order. The first entry whose first char matches wins,
                // and with no match the list stays put. For example, with entries starting A, A,
                // B, touching B scrolls to position 2.
                List<CNPinyin<RespPerson>> list = presenter.getPinyinList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFirstChar() == c) {
                        friendList.scrollToPosition(i);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {
            }
        });
        searchView.getInputView().setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so their default handling still runs. The query is
            // trimmed, so input of only spaces searches the same as an empty box.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            presenter.searchContacts(v.getText().toString().trim());
            return true;
        });
        // Clearing runs the same empty query as the first load.
        searchView.setOnSearchClearListener(v -> presenter.searchContacts(""));
        friendAdapter.setItemViewClickListener((position, person) -> EventBus.getDefault().post(new EventMessage<>(position, person)));
        // The initial load comes last, after every listener is in place.
        presenter.searchContacts("");
    }

    @Override
    public void setChars(char[] chars) {
        charIndexView.setCHARS(chars);
    }

    @Override
    public void setData(List<CNPinyin<RespPerson>> pinyinList) {
        friendList.setVisibility(View.VISIBLE);
        charIndexView.setVisibility(View.VISIBLE);
        // Setting GONE on a stub that was never inflated does not inflate it. Once inflated, the
        // stub passes the visibility on to the inflated view, so the empty message is hidden
        // either way.
        friendAdapter.setNewData(pinyinList);
        emptyStub.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyLayout(String type) {
        friendList.setVisibility(View.GONE);
        charIndexView.setVisibility(View.GONE);
        // A stub has a parent only until it is inflated, and inflating twice throws, so this guard
        // lets setEmptyLayout run repeatedly.
        if (emptyStub.getParent() != null) {
            emptyStub.inflate();
        }
        // The text is looked up from the fragment's root because the stub is gone after inflation.
        // getView() is null once the view is destroyed, so this must only run while the view
        // exists.
        TextView desc = getView().findViewById(R.id.tv_list_empty_desc);
        // A null or empty type picks the not-following-anyone text, and any other value picks the
        // no-results text.
        desc.setText(ResourceUtils.getString(TextUtils.isEmpty(type) ? R.string.you_haven_not_followed_anyone_yet : R.string.no_related_results_found));
    }
}
