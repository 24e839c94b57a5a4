/*
 * Provides a bottom-sheet dialog for composing or editing a poll with a title, up to five text
 * options, a single or multiple choice type and a deadline. initView finds the widgets and fills
 * the option, type and deadline lists, either from an existing VoteVo or from server-supplied
 * RespVote lists. Title edits and option deletions post a CheckCanAdd event over EventBus, and
 * checkCanAdd recolours the commit button to show whether the poll is valid. On commit the same
 * check runs with toasts enabled, and the checked rows are copied into a new VoteVo that goes to
 * the VoteActionListener before the sheet hides.
 */
package com.dorlenia.edit.view;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespVote;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.edit.adapter.vote.VoteDeadlineRvAdapter;
import com.dorlenia.edit.adapter.vote.VoteRadioRvAdapter;
import com.dorlenia.edit.adapter.vote.VoteTypeRvAdapter;
import com.dorlenia.edit.bean.entity.vote.VoteDeadlineVo;
import com.dorlenia.edit.bean.entity.vote.VoteOptionVo;
import com.dorlenia.edit.bean.entity.vote.VoteTypeVo;
import com.dorlenia.edit.bean.entity.vote.VoteVo;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.ListUtils;

import com.jakewharton.rxbinding2.view.RxView;

import com.dorlenia.common.widget.MaxLengthInputFilter;

import com.dorlenia.common.decoration.GridSpacingItemDecoration;

public class VoteCreatorDialogFragment extends BaseBottomSheetDialogFragment {
    public ImageButton closeButton;
    public EditText titleEdit;
    public RecyclerView radioRecyclerView;
    public RecyclerView typeRecyclerView;
    public RecyclerView deadlineRecyclerView;
    public TextView commitButton;
    /**
     * The option rows shown here are backed by optionList, so every change to that list is
     * followed by setList to keep the two in step.
     */
    public VoteRadioRvAdapter radioAdapter;
    public VoteActionListener listener;
    public VoteTypeRvAdapter typeAdapter;
    public VoteDeadlineRvAdapter deadlineAdapter;
    /**
     * These three lists are final and are filled only while empty, so running initView again
     * reuses the existing selections instead of adding duplicate rows.
     */
    public final List<VoteTypeVo> typeList = new LinkedList<>();
    public final List<VoteOptionVo> optionList = new LinkedList<>();
    public final List<VoteDeadlineVo> deadlineList = new LinkedList<>();
    /**
     * Set only by the editing constructor; when non-null, it seeds the title, options, type and
     * deadline the first time each list is built.
     */
    public VoteVo editingVote;

    public VoteCreatorDialogFragment(VoteVo editingVote) {
        this.editingVote = editingVote;
    }

    /**
     * Fills typeList and deadlineList before any view exists, so the setup methods later see
     * non-empty lists and skip their built-in defaults.
     */
    public VoteCreatorDialogFragment(List<RespVote> typeList, List<RespVote> deadlineList) {
        loadRespVotes(typeList, deadlineList);
    }

    public VoteCreatorDialogFragment() {
    }

    public interface VoteActionListener {
        void onVoteCommit(VoteVo voteVo);

        void onDismiss();
    }

    /**
     * Event passed through EventBus to checkCanAdd; showToast decides whether a failed check also
     * tells the user why, or only recolours the commit button.
     */
    public static class CheckCanAdd implements Serializable {
        public boolean showToast;

        public CheckCanAdd() {
            this.showToast = false;
        }

        public CheckCanAdd(boolean showToast) {
            this.showToast = showToast;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.edit_vote_dialog_fragment;
    }

    @Override
    public void initListener() {
        // throttleFirst keeps the first tap and drops any further taps within one second, so a
        // double tap cannot commit the same poll twice.
        RxView.clicks(closeButton).throttleFirst(1L, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onCloseClicked);
        RxView.clicks(commitButton).throttleFirst(1L, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onCommitClicked);
        // Each change to the title text re-runs validation without toasts.
        RxTextView.textChanges(titleEdit).as(bindLifecycle()).subscribe(VoteCreatorDialogFragment::onTitleChanged);
    }

    private void onCloseClicked(Object obj) throws Exception {
        stateHidden();
    }

    private void onCommitClicked(Object obj) throws Exception {
        // Validates again with toasts on, so the user sees why nothing happens when the poll is
        // incomplete.
        if (checkCanAdd(new CheckCanAdd(true))) {
            VoteVo vote = new VoteVo();
            vote.title = titleEdit.getText().toString().trim();
            List<String> options = new LinkedList<>();
            // Only type 0 rows with non-blank text become options; the type -1 placeholder and
            // empty rows are dropped. The title is trimmed, but each option is stored as typed.
            for (VoteOptionVo v : optionList) {
                if (v.type == 0) {
                    if (v.option != null && !TextUtils.isEmpty(v.option.trim())) {
                        options.add(v.option);
                    }
                }
            }
            vote.options = options;
            for (VoteTypeVo v : typeList) {
                if (v.checked) {
                    // Type is 1 when the single-choice label ends with the checked row's text,
                    // otherwise 2. For example, with the default list the first row is checked, so
                    // type is 1.
                    vote.type = ResourceUtils.getString(R.string.common_single_choice).endsWith(v.option) ? 1 : 2;
                    break;
                }
            }
            // Takes the days of the first checked deadline row, such as -1 for the permanent row
            // or 7 for the seven-day row; if no row is checked, days keeps VoteVo's default.
            for (VoteDeadlineVo v : deadlineList) {
                if (v.checked) {
                    vote.days = v.days;
                    break;
                }
            }
            if (listener != null)
                listener.onVoteCommit(vote);
            stateHidden();
        }
    }

    /**
     * Posts a CheckCanAdd with showToast false, so typing only updates the commit button colour.
     */
    public static void onTitleChanged(CharSequence s) throws Exception {
        EventBusHelper.getInstance().post(new CheckCanAdd());
    }

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.m_close_btn);
        commitButton = view.findViewById(R.id.m_commit_btn);
        titleEdit = view.findViewById(R.id.m_title_txt);
        radioRecyclerView = view.findViewById(R.id.m_radio_recycler_view);
        typeRecyclerView = view.findViewById(R.id.m_type_recycler_view);
        deadlineRecyclerView = view.findViewById(R.id.m_deadline_recycler_view);
        // setupRadioList must run before setupOptionList, because setupOptionList calls setList on
        // radioAdapter, which is created in setupRadioList.
        setupTitleInput();
        setupRadioList();
        setupOptionList();
        setupTypeList();
        setupDeadlineList();
    }

    public final void setupTitleInput() {
        if (editingVote != null) {
            if (!TextUtils.isEmpty(editingVote.title)) {
                titleEdit.setText(editingVote.title);
            }
        }
        MaxLengthInputFilter.OverflowCallback onOverflowCallback = new MaxLengthInputFilter.OverflowCallback() {
            @Override
            public void onOverflow() {
                ToastUtils.showShort(ResourceUtils.getString(R.string.support_up_to_14_characters));
            }
        };
        // The filter limits the title to 14 characters and shows a toast when input is cut short.
        titleEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(14).setOverflowCallback(onOverflowCallback)});
        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            titleEdit.setTextCursorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_cursor_color));
        }
    }

    public final void setupTypeList() {
        final GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
        typeRecyclerView.setLayoutManager(lm);
        int spaceInPx = getResources().getDimensionPixelSize(R.dimen.dp_10);
        typeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spaceInPx, 4));
        typeAdapter = new VoteTypeRvAdapter();
        typeRecyclerView.setAdapter(typeAdapter);
        // An edited poll with type 1 or 2 checks the matching row. Type 0, or a list already
        // filled by loadRespVotes, falls through, and the first branch only runs when typeList is
        // empty.
        if (editingVote != null && editingVote.type != 0 && typeList.size() == 0) {
            typeList.add(new VoteTypeVo(ResourceUtils.getString(R.string.common_single_choice), editingVote.type == 1));
            typeList.add(new VoteTypeVo(ResourceUtils.getString(R.string.common_multiple_choice), editingVote.type == 2));
        } else if (typeList.size() == 0) {
            typeList.add(new VoteTypeVo(ResourceUtils.getString(R.string.common_single_choice), true));
            typeList.add(new VoteTypeVo(ResourceUtils.getString(R.string.common_multiple_choice), false));
        }
        typeAdapter.setList(typeList);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: tapping the already-checked row does nothing; otherwise every
                // row is cleared and the tapped one is checked, so exactly one stays checked.
                if (!typeList.get(position).checked) {
                    for (VoteTypeVo t : typeList) {
                        t.checked = false;
                    }
                    typeList.get(position).checked = true;
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void setupDeadlineList() {
        final GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
        deadlineRecyclerView.setLayoutManager(lm);
        int spaceInPx = getResources().getDimensionPixelSize(R.dimen.dp_10);
        deadlineRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spaceInPx, 4));
        deadlineAdapter = new VoteDeadlineRvAdapter();
        deadlineRecyclerView.setAdapter(deadlineAdapter);
        // Each row carries its days value, with -1 for permanent. An edited poll whose days
        // matches none of -1, 1, 7, 30 or 45 gets the five rows with none checked.
        if (editingVote != null && editingVote.days != 0 && deadlineList.size() == 0) {
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.permanent), editingVote.days == -1, -1));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_1), editingVote.days == 1, 1));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_7), editingVote.days == 7, 7));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_30), editingVote.days == 30, 30));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_45), editingVote.days == 45, 45));
        } else if (deadlineList.size() == 0) {
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.permanent), true, -1));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_1), false, 1));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_7), false, 7));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_30), false, 30));
            deadlineList.add(new VoteDeadlineVo(ResourceUtils.getString(R.string.day_45), false, 45));
        }
        deadlineAdapter.setList(deadlineList);
        deadlineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same single-selection rule as the type list: tapping the checked row is ignored,
                // and any other tap moves the single check there.
                if (!deadlineList.get(position).checked) {
                    for (VoteDeadlineVo t : deadlineList) {
                        t.checked = false;
                    }
                    deadlineList.get(position).checked = true;
                    deadlineAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void setupRadioList() {
        final LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        radioRecyclerView.setLayoutManager(lm);
        radioAdapter = new VoteRadioRvAdapter();
        radioRecyclerView.setAdapter(radioAdapter);
        // Only these two child views report clicks: the delete button on an option row and the add
        // text on the placeholder row.
        radioAdapter.addChildClickViewIds(R.id.m_del_radio_btn, R.id.m_new_radio_txt);
        radioAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (R.id.m_del_radio_btn == view.getId()) {
                    optionList.remove(position);
                    // keep one trailing placeholder row (type -1)
                    boolean isEmptyPlaceholder = true;
                    for (VoteOptionVo o : optionList) {
                        if (o.type == -1) {
                            isEmptyPlaceholder = false;
                            break;
                        }
                    }
                    if (isEmptyPlaceholder) {
                        optionList.add(new VoteOptionVo("", -1));
                    }
                    radioAdapter.setList(optionList);
                    // A deletion can drop the count of filled options below two, so the commit
                    // button colour is re-evaluated.
                    EventBusHelper.getInstance().post(new CheckCanAdd());
                } else if (R.id.m_new_radio_txt == view.getId()) {
                    // Only the last row, the placeholder, adds an option, and the new empty row is
                    // inserted before it.
                    if (adapter.getItemCount() == position + 1) {
                        // 新增
                        optionList.add(position, new VoteOptionVo(""));
                        // Caps the poll at five options. For example, four options plus the
                        // placeholder make five rows; adding one inserts at index 4, giving six
                        // rows, and removing index 5 drops the placeholder. Deleting an option
                        // later brings it back.
                        if (optionList.size() >= 6) {
                            optionList.remove(5);
                        }
                        radioAdapter.setList(optionList);
                    }
                }
            }
        });
    }

    public final void setupOptionList() {
        // Copies the saved options and adds the placeholder only while there are fewer than five,
        // matching the cap that the add handler enforces.
        if (editingVote != null && ListUtils.isNotEmpty(editingVote.options) && optionList.size() == 0) {
            for (String s : editingVote.options) {
                optionList.add(new VoteOptionVo(s));
            }
            if (optionList.size() < 5) {
                optionList.add(new VoteOptionVo("", -1));
            }
        } else if (optionList.size() == 0) {
            // A new poll starts with two empty option rows, the minimum checkCanAdd accepts once
            // they are filled, plus the placeholder row.
            optionList.add(new VoteOptionVo(""));
            optionList.add(new VoteOptionVo(""));
            optionList.add(new VoteOptionVo("", -1));
        }
        radioAdapter.setList(optionList);
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told after the base class has handled dismissal, whether the sheet was
        // closed, committed or swiped away.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void changeTheme(boolean isDayTheme) {
        // The adapters may be null if the theme changes before initView runs; otherwise a full
        // rebind redraws the rows in the new theme.
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
        if (deadlineAdapter != null) {
            deadlineAdapter.notifyDataSetChanged();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && titleEdit != null) {
            if (isDayTheme) {
                titleEdit.setTextCursorDrawable(ResourceUtils.getDrawable(R.drawable.common_cursor_color));
            } else {
                titleEdit.setTextCursorDrawable(ResourceUtils.getDrawable(R.drawable.common_cursor_color_dark));
            }
        }
    }

    /**
     * Called both as an EventBus subscriber and directly from onCommitClicked, whose result
     * decides whether the commit goes ahead. The title is checked before the options, so with an
     * empty title only the title toast and colour c4 are used.
     */
    @Subscribe
    public boolean checkCanAdd(CheckCanAdd filter) {
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            if (filter.showToast) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.please_add_a_poll_question));
            }
            commitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c4));
            return false;
        }
        List<String> options = new LinkedList<>();
        // Counts options with the same rule onCommitClicked uses, so a valid result here means the
        // committed vote has at least two options.
        for (VoteOptionVo v : optionList) {
            if (v.type == 0) {
                if (v.option != null && !TextUtils.isEmpty(v.option.trim())) {
                    options.add(v.option);
                }
            }
        }
        if (options.size() < 2) {
            if (filter.showToast) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.please_add_at_least_two_voting_options));
            }
            // Fewer than two filled options gives c46, while a valid poll gives c2, so the button
            // colour shows which check failed.
            commitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c46));
            return false;
        }
        commitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c2));
        return true;
    }

    public void setListener(VoteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces. A row counts as selected when is_select is 1, and for
     * deadlines the server value becomes the row's days.
     */
    public void loadRespVotes(List<RespVote> type, List<RespVote> deadline) {
        if (ListUtils.isNotEmpty(type)) {
            for (RespVote v : type) {
                typeList.add(new VoteTypeVo(v.getName(), String.valueOf(v.getValue()), v.getIs_select() == 1));
            }
        }
        if (ListUtils.isNotEmpty(deadline)) {
            for (RespVote v : deadline) {
                deadlineList.add(new VoteDeadlineVo(v.getName(), v.getIs_select() == 1, v.getValue()));
            }
        }
    }
}
