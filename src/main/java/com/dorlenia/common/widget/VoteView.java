/*
 * A LinearLayout that shows a poll: a question, a description, a non-scrolling list of options and
 * an optional vote button. Rendering and click handling depend on an integer type code from 1 to
 * 10, which comes from the XML attribute or from init and setType. Every change of type goes
 * through initView, which sets the niming row and the button and rebuilds the adapter over the
 * shared radioVoList. Option taps mark RadioVo.clicked. conductVote joins the marked ids and posts
 * them with vote_id, and on success the view bumps the local counts, moves type 2 to 3 or 6 to 7
 * so the rows redraw as result bars, and reports to the listener.
 */
package com.dorlenia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.common.R;
import com.dorlenia.common.response.BaseResponse;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 投票控件
 */
public class VoteView extends LinearLayout {

	/**
	 * Defaults to 1 when neither the attribute nor init sets it. Codes 5, 6 and 7, and any code
	 * outside 1 to 10, leave the vote button visible. For a code outside 1 to 10, convert sets
	 * nothing on a row and no click branch reacts.
	 */
	private int type = 1; // 1:单选投票中 2:单选投票结束 3:单选 (用户已投票) 4:单选 (用户未投票) 5:多选投票中 6:多选投票结束 7:多选 (用户已投票) 8:多选 (用户未投票) 9: 单选非投票 10: 多选非投票
	private OnVoteListener onVoteListener;
	/**
	 * Sent as the vote_id form field. conductVote sends nothing while this is null or empty.
	 */
	private String vote_id;
	/**
	 * Used only by the deprecated description path, together with timeTxt.
	 */
	private int peopleNum = 0;
	private String timeTxt = "";
	/**
	 * Shown while a vote request is in flight, and hidden again by success or failure.
	 */
	public LinearLayout m_dialog;
	public TextView m_question_txt;
	public TextView m_user_vote_desc_txt; // 用户投票描述
	public TextView m_description_txt;
	public CheckBox m_niming_check_box;
	public TextView m_niming_tip;
	public RecyclerView m_radio_list;
	public TextView m_vote_btn;
	public RadioAdapter radioAdapter;
	/**
	 * Guards type 2 row taps so a second tap is dropped while a request is pending. Every exit of
	 * conductVote and every response clears it.
	 */
	private boolean voting = false;
	/**
	 * Total votes, used as the maximum of every result bar. setRadioList recomputes it as the sum
	 * of progress, and success adds one per marked option. For example, options at 3 and 5 give 8,
	 * and a multi-choice vote for both makes it 10.
	 */
	private int voteNum = 0; // 总票数
	/**
	 * The one list instance handed to every new RadioAdapter. init and setRadioList replace its
	 * contents in place, so the adapter keeps seeing the same list.
	 */
	private final List<RadioVo> radioVoList = new LinkedList<>();

	public VoteView(Context context) {
		this(context, null);
	}
	public VoteView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public VoteView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}
	/**
	 * Reads the type attribute, inflates common_vote into this view, binds the child views and
	 * then runs initView. Because initView runs here, radioAdapter exists before init or
	 * setRadioList can be called.
	 */
	public VoteView(Context context, @Nullable AttributeSet attrs, int defAttrStyle, int defStyleRes) {
		super(context, attrs, defAttrStyle, defStyleRes);
		// 获取自定义属性
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoteView,
				defAttrStyle, defStyleRes);
		// Walks only the attributes actually present, so an absent type keeps the field's default
		// of 1.
		for (int i = 0; i < typedArray.getIndexCount(); i++) {
			int index = typedArray.getIndex(i);
			if (index == R.styleable.VoteView_type) {
				type = typedArray.getInt(index, 1);
			}
		}
		// TypedArray must be recycled once the values are read.
		typedArray.recycle();

		//初始化视图
		LayoutInflater.from(context).inflate(R.layout.common_vote, this, true);
		m_dialog = findViewById(R.id.m_dialog);
		m_question_txt = findViewById(R.id.m_question_txt);
		m_user_vote_desc_txt = findViewById(R.id.m_user_vote_desc_txt);
		m_description_txt = findViewById(R.id.m_description_txt);
		m_niming_check_box = findViewById(R.id.m_niming_check_box);
		m_niming_tip = findViewById(R.id.m_niming_tip);
		m_radio_list = findViewById(R.id.m_radio_list);
		m_vote_btn = findViewById(R.id.m_vote_btn);
		// Must follow the findViewById calls, because initView touches those views and creates
		// radioAdapter.
		initView();
	}

	/**
	 * 投票
	 * @param type type
	 * @param question 问题
	 * @param desc 描述信息
	 * @param vote_id 问题主键
	 * @param rl 选项
	 * @param onVoteListener 投票结果事件
	 */
	public void init(int type, String question, String desc, String vote_id, List<RadioVo> rl, OnVoteListener onVoteListener){
		// The type is stored before initView so the button, the niming row and the rows match it.
		// The list is refilled before initView builds the new adapter over it. rl must not be
		// null, since addAll on null throws. voteNum is left as is; setRadioList or setVoteNum set
		// it.
		this.type = type;
		this.onVoteListener = onVoteListener;
		// A null or empty question hides the question line.
		m_question_txt.setVisibility(TextUtils.isEmpty(question) ? GONE : VISIBLE);
		m_question_txt.setText(question);
		setDescriptionTxt(desc);
		this.vote_id = vote_id;
		radioVoList.clear();
		radioVoList.addAll(rl);
		initView();
		radioAdapter.notifyDataSetChanged();
	}

	/**
	 * 投票
	 * @param type type
	 * @param question 问题
	 * @param desc 日期
	 * @param peopleNum 参与人
	 * @param vote_id 问题主键
	 * @param rl 选项
	 * @param onVoteListener 投票结果事件
	 */
	@Deprecated
	public void init(int type, String question, String desc, int peopleNum, String vote_id, List<RadioVo> rl, OnVoteListener onVoteListener){
		// Same flow as the other init, except the description is built from desc as the time text
		// plus peopleNum by the deprecated formatter.
		this.type = type;
		this.onVoteListener = onVoteListener;
		m_question_txt.setVisibility(TextUtils.isEmpty(question) ? GONE : VISIBLE);
		m_question_txt.setText(question);
		setDescriptionTxt(desc, peopleNum);
		this.vote_id = vote_id;
		radioVoList.clear();
		radioVoList.addAll(rl);
		initView();
		radioAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// The niming row appears only for 2 and 6, the two codes whose taps lead to conductVote.
		// Tapping the tip text toggles the box as well.
		if (6 == type || 2 == type) {
			m_niming_check_box.setVisibility(VISIBLE);
			m_niming_tip.setVisibility(VISIBLE);
			m_niming_tip.setOnClickListener(v -> m_niming_check_box.setChecked(!m_niming_check_box.isChecked()));
		} else {
			m_niming_check_box.setVisibility(GONE);
			m_niming_tip.setVisibility(GONE);
		}

		// For 5, 6 and 7 the button is shown with a per-type label and the inactive style. For
		// codes outside 1 to 10 it is shown with whatever text it already had.
		if (1 == type || 2 == type || 3 == type || 4 == type || 8 == type || 9 == type || 10 == type) {
			m_vote_btn.setVisibility(GONE);
		} else {
			m_vote_btn.setVisibility(VISIBLE);
			if (5 == type) {
				m_vote_btn.setText(ResourceUtils.getString(R.string.multiple_choice_voting));
				m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c5));
				m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn2));
			} else if (6 == type) {
				m_vote_btn.setText(ResourceUtils.getString(R.string.multiple_choice_voting));
				m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c5));
				m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn2));
			} else if (7 == type) {
				m_vote_btn.setText(ResourceUtils.getString(R.string.voted));
				m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c5));
				m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn2));
			}
			// 两秒内只响应第一次点击
			RxView.clicks(m_vote_btn).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
				// The type is read when each click arrives, not when subscribing, so a later
				// setType changes what the button does.
				if (5 == type) {
					ToastUtils.showShort(ResourceUtils.getString(R.string.please_vote_again_after_the_event));
				} else if (6 == type) {
					// Type 6 needs at least one marked option before posting; otherwise only a
					// toast is shown.
					boolean clicked = false;
					for (RadioVo radioVo : radioVoList) {
						if (radioVo.clicked) {
							clicked = true;
							break;
						}
					}
					if (clicked) {
						conductVote();
					} else {
						ToastUtils.showShort(ResourceUtils.getString(R.string.please_choose_your_point_of_view_first));
					}
				} else if (7 == type) {
					ToastUtils.showShort(ResourceUtils.getString(R.string.you_have_voted));
				}
			});
		}
		// Rebuilt on every initView so the rows are redrawn under the current type.
		initRadioList();
	}

	/**
	 * 初始化选项列表
	 */
	private void initRadioList() {
		// Vertical scrolling is turned off, so the option list never scrolls on its own.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false) {
			@Override public boolean canScrollVertically() { return false; } //是否能够滚动
		};
		m_radio_list.setLayoutManager(layoutManager);
		// A fresh adapter over the same radioVoList. Anything holding the previous radioAdapter no
		// longer drives the list.
		radioAdapter = new RadioAdapter(radioVoList);
		m_radio_list.setAdapter(radioAdapter);
		// Only taps on these four child ids reach the listener below.
		radioAdapter.addChildClickViewIds(R.id.m_vote_txt_btn, R.id.m_vote_radio_btn, R.id.m_vote_radio_layout, R.id.m_progress_bar);
		radioAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			// Dispatches first by the tapped view's id, then by the current type. Synchronized on
			// the listener instance.
			@Override public synchronized void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
				if (R.id.m_vote_txt_btn == view.getId()) {
					// 投票
					if (1 == type) {
						ToastUtils.showShort(ResourceUtils.getString(R.string.please_vote_again_after_the_event));
					} else if (2 == type) {
						// 单选投票结束
						if (voting) {
							return;
						} else {
							// Set before the marks change. conductVote or its response clears it
							// on every path.
							voting = true;
						}
						// Single choice: all marks are cleared and only the tapped row is marked.
						// With three rows, tapping row 1 leaves only row 1 marked, so conductVote
						// sends that one id.
						for (RadioVo radioVo : radioVoList) {
							radioVo.clicked = false;
						}
						radioVoList.get(position).clicked = true;
						conductVote();
					} else if (3 == type) {
						ToastUtils.showShort(ResourceUtils.getString(R.string.you_have_voted));
					} else if (4 == type) {
						// 单选 (用户未投票)
						ToastUtils.showShort(ResourceUtils.getString(R.string.voting_has_closed));
					}

				} else if (R.id.m_vote_radio_btn == view.getId()) {
					// 投票
					if (5 == type) {
						// 多选投票中
						ToastUtils.showShort(ResourceUtils.getString(R.string.please_vote_again_after_the_event));
					} else if (6 == type) {
						// 多选投票结束
						if (((CheckBox)view).isChecked()) {
							// CompoundButton toggles itself before its click listener runs, so
							// isChecked is already the new state, and it is copied into clicked.
							radioVoList.get(position).clicked = true;
						} else {
							radioVoList.get(position).clicked = false;
						}
						// The button takes the active style while any option is marked and falls
						// back to the inactive style when none is.
						boolean clicked = false;
						for (RadioVo radioVo : radioVoList) {
							if (radioVo.clicked) {
								clicked = true;
								break;
							}
						}
						if (clicked) {
							m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c47_dark2));
							m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn));
						} else {
							m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c5));
							m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn2));
						}
					} else if (8 == type) {
						// 多选 (用户未投票)
						ToastUtils.showShort(ResourceUtils.getString(R.string.voting_has_closed));
					}

				} else if (R.id.m_vote_radio_layout == view.getId()) {
					// 投票
					if (5 == type) {
						// 多选投票中
						ToastUtils.showShort(ResourceUtils.getString(R.string.please_vote_again_after_the_event));
					} else if (6 == type) {
						// Here the tapped view is the row layout, which does not toggle the box,
						// so the box is found inside it and flipped by hand before its state is
						// copied.
						CheckBox checkBox = view.findViewById(R.id.m_vote_radio_btn);
						checkBox.setChecked(!checkBox.isChecked());
						if (checkBox.isChecked()) {
							radioVoList.get(position).clicked = true;
						} else {
							radioVoList.get(position).clicked = false;
						}

						boolean clicked = false;
						for (RadioVo radioVo : radioVoList) {
							if (radioVo.clicked) {
								clicked = true;
								break;
							}
						}
						if (clicked) {
							m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c47_dark2));
							m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn));
						} else {
							m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c5));
							m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn2));
						}
					}
				} else if (R.id.m_progress_bar == view.getId()) {
					// Taps on the bar react only for type 4.
					if (4 == type) {
						// 单选 (用户未投票)
						ToastUtils.showShort(ResourceUtils.getString(R.string.voting_has_closed));
					}

				}
			}
		});
	}

	/**
	 * 投票
	 */
	private void conductVote() {
		// Returns without a request when there is no vote_id or no options, clearing voting so
		// type 2 taps work again.
		if (TextUtils.isEmpty(vote_id) || radioVoList.isEmpty()) {
			voting = false;
			return;
		}
		// Joins the marked ids in list order. Marked ids 4 and 9 give "4,9,", and the trailing
		// comma is cut below to "4,9".
		StringBuilder sb = new StringBuilder();
		for (RadioVo param : radioVoList) {
			if (param.clicked) {
				sb.append(param.id).append(',');
			}
		}
		String ids = sb.toString();
		// Empty means nothing is marked.
		if (TextUtils.isEmpty(ids)) {
			ToastUtils.showShort(ResourceUtils.getString(R.string.no_voting_options));
			voting = false;
			return;
		}
		ids = ids.substring(0, ids.length() - 1);
		// Read at submission time and passed only to the listener. The request itself carries just
		// vote_id and ids.
		int niming = m_niming_check_box.isChecked() ? 1 : 0;
		m_dialog.setVisibility(VISIBLE);
		// Posts vote_id and ids as form fields through the ApiService interface below.
		ApiClient.getInstance().createService(ApiService.class).conductVote(vote_id, ids).compose(RxSchedulers.applySchedulers())
				.subscribe(new ResponseObserver<BaseResponse<ConductVoteResultDto>>() {
					@Override
					public void onSuccess(BaseResponse<ConductVoteResultDto> value) {
						// A reply without data or without vote_data is handled as a failure, even
						// though it arrived through onSuccess.
						if (value.getData() == null || value.getData().vote_data == null) {
							failure(value.getMsg(), niming);
						} else {
							success(value.getMsg(), value.getData().vote_data.getVote_desc(), value.getData().vote_data, niming);
						}
						// Cleared after the handler has run, so a type 2 tap stays blocked until
						// the result is shown.
						voting = false;
					}

					@Override
					public void onFail(BaseResponse value) {
						failure(value.getMsg(), niming);
						voting = false;
					}
				});
	}

	/**
	 * Updates counts locally instead of reloading. Each marked option gains one vote, and voteNum
	 * gains one per marked option, so two marked options in type 6 raise voteNum by 2.
	 */
	private void success(String msg, String voteDesc, RespContentVote respContentVote, int isNiming) {
		for (RadioVo radioVo : radioVoList) {
			if (radioVo.clicked)  {
				radioVo.progress += 1;
				voteNum += 1;
			}
		}

		// The niming choice cannot be changed or seen once a vote has succeeded.
		m_niming_check_box.setEnabled(false);
		m_niming_check_box.setVisibility(GONE);
		m_niming_tip.setVisibility(GONE);
		// Moves to the matching already-voted code so convert draws result bars. Only 6 needs the
		// button relabelled, because the button is already hidden for 2 and 3.
		if (2 == type) {
			// 单选投票结束
			type = 3;
		} else if (6 == type) {
			// 多选投票结束
			type = 7;
			m_vote_btn.setText(ResourceUtils.getString(R.string.voted));
			m_vote_btn.setTextColor(DrawableUtils.getColor(getContext(), R.color.c5));
			m_vote_btn.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_btn2));
		}
		// Must come after the type switch so convert redraws the rows under the new code.
		radioAdapter.notifyDataSetChanged();
		// The description is replaced by the vote_desc returned by the server.
		setDescriptionTxt(voteDesc); // 设置问题描述
		m_dialog.setVisibility(GONE);
		ToastUtils.showShort(msg);
		if (onVoteListener != null) {
			onVoteListener.voted(true, respContentVote, isNiming);
		}
	}

	/**
	 * Leaves type and the marks as they were, so the user can submit again.
	 */
	private void failure(String msg, int isNiming) {
		m_dialog.setVisibility(GONE);
		ToastUtils.showShort(msg);
		if (onVoteListener != null) {
			onVoteListener.voted(false, null, isNiming);
		}
	}

	/**
	 * 描述信息
	 * @return txt
	 */
	@Deprecated
	public String getDescriptionTxt() {
		// timeTxt is overwritten with the vote_end formatted text when non-empty, or set to ""
		// otherwise.
		timeTxt = TextUtils.isEmpty(timeTxt) ? "" : ResourceUtils.getFormattedString(R.string.vote_end, timeTxt);
		String txt = "";
		// For codes 1 to 8 the result is the choice-kind label, the time text, " · ", then
		// peopleNum and the people_vote string; for example, type 2 with 12 people ends in " · 12"
		// plus people_vote. Codes 9 and 10 omit the count, and any other code returns "".
		if (1 <= type && type <= 4) {
			txt = ResourceUtils.getString(R.string.common_single_choice) + timeTxt + " · " + peopleNum + ResourceUtils.getString(R.string.people_vote);
		} else if (5 <= type && type <= 8) {
			txt = ResourceUtils.getString(R.string.common_multiple_choice) + timeTxt + " · " + peopleNum + ResourceUtils.getString(R.string.people_vote);
		} else if (9 == type) {
			txt = ResourceUtils.getString(R.string.common_single_choice) + timeTxt;
		} else if (10 == type) {
			txt = ResourceUtils.getString(R.string.common_multiple_choice) + timeTxt;
		}
		return txt;
	}

	////////////////////////////////////////////////////getter && setter////////////////////////////////////////////////////////

	public int getType() {
		return type;
	}

	/**
	 * 设置类型
	 * @param type type
	 */
	public void setType(int type) {
		// Reruns initView so the button, the niming row and a new adapter all follow the new code.
		this.type = type;
		initView();
	}

	/**
	 * 设置问题
	 * @param questionTxt 问题
	 */
	public void setQuestionTxt(String questionTxt) {
		// A null or empty question is ignored and keeps the previous text and visibility, whereas
		// init hides the line in that case.
		if (!TextUtils.isEmpty(questionTxt)) {
			m_question_txt.setVisibility(VISIBLE);
			m_question_txt.setText(questionTxt);
		}
	}

	/**
	 * 设置描述信息
	 * @param timeTxt 日期
	 * @param peopleNum 参与人
	 */
	@Deprecated
	public void setDescriptionTxt(String timeTxt, int peopleNum) {
		this.timeTxt = timeTxt;
		this.peopleNum = peopleNum;
		m_description_txt.setText(getDescriptionTxt());
	}

	/**
	 * 设置描述信息
	 * @param desc 描述信息
	 */
	public void setDescriptionTxt(String desc) {
		m_description_txt.setText(desc);
	}

	/**
	 * 设置匿名选项的可见性
	 * @param visibility 可见性
	 */
	public void setNiMingVisible(int visibility) {
		m_niming_check_box.setVisibility(visibility);
		m_niming_tip.setVisibility(visibility);
	}

	public void setRadioList(List<RadioVo> radioList) {
		// A null or empty list is ignored, leaving the current options and voteNum unchanged.
		if (radioList != null && !radioList.isEmpty()) {
			radioVoList.clear();
			radioVoList.addAll(radioList);
			radioAdapter.notifyDataSetChanged();
			// Recomputed as the sum of every option's progress, so options at 2, 0 and 7 give a
			// bar maximum of 9.
			voteNum = 0;
			for (RadioVo vo : radioList) {
				voteNum += vo.progress;
			}
		}
	}

	public void setVoteBtn(String voteBtnTxt) {
		m_vote_btn.setText(voteBtnTxt);
	}

	/**
	 * 设置用户投票描述
	 * @param voteDesc 用户投票描述
	 */
	public void setVoteDesc(String voteDesc) {
		m_user_vote_desc_txt.setText(voteDesc);
	}

	public void setVoteNum(int voteNum) {
		// Overrides the bar maximum until the next setRadioList or successful vote changes it.
		this.voteNum = voteNum;
	}

	public void setVote_id(String vote_id) {
		this.vote_id = vote_id;
	}

	/**
	 * 设置投票结果事件
	 * @param onVoteListener onVoteListener
	 */
	public void setOnVoteListener(OnVoteListener onVoteListener) {
		this.onVoteListener = onVoteListener;
	}

	/**
	 * 投票对象
	 */
	public static class RadioVo implements Serializable {

		/**
		 * Marks the option as chosen. conductVote sends the ids of all marked options.
		 */
		public boolean clicked = false; // 是否选中
		/**
		 * Sent in the comma-joined ids field.
		 */
		public int id; // 标识
		public String value; // 选项值
		/**
		 * This option's vote count, shown as the bar value and in the count text.
		 */
		public int progress; // 选项中值(单个票数)

		public RadioVo() {}

		public RadioVo(String value) {
			this.value = value;
		}

	}

	/**
	 * 适配器
	 */
	public class RadioAdapter extends BaseQuickAdapter<RadioVo, BaseViewHolder> {
		public RadioAdapter(@Nullable List<RadioVo> data) {
			super(R.layout.common_vote_item, data);
		}
		@Override
		public void convert(@NotNull BaseViewHolder helper, RadioVo item) {
			if (1 == type || 2 == type || 3 == type || 4 == type) {
				//单选
				helper.setGone(R.id.m_vote_radio_layout, true);
				if (1 == type) {
					//单选投票中 (不可点击) (未投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, true);
					helper.setGone(R.id.m_vote_txt_btn, false);
					helper.setText(R.id.m_vote_txt_btn, item.value);
					helper.setTextColor(R.id.m_vote_txt_btn, DrawableUtils.getColor(getContext(), R.color.c46));
				} else if (2 == type) {
					//单选投票结束 (可点击) (未投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, true);
					helper.setGone(R.id.m_vote_txt_btn, false);
					helper.setText(R.id.m_vote_txt_btn, item.value);
					helper.setTextColor(R.id.m_vote_txt_btn, DrawableUtils.getColor(getContext(), R.color.c47_dark37));
				} else if (3 == type) {
					//单选 (用户已投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, false);
					helper.setGone(R.id.m_vote_txt_btn, true);
					helper.setText(R.id.m_vote_txt, item.value);
					helper.setText(R.id.m_vote_count_txt, item.progress + ResourceUtils.getString(R.string.ticket));
					ProgressBar progressBar = helper.getView(R.id.m_progress_bar);
					// Each bar is filled relative to voteNum. With 3 of 8 votes the bar is 3/8
					// full, and it is animated on Android N and later.
					progressBar.setMax(voteNum);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						progressBar.setProgress(item.progress, true);
					}
					else {
						progressBar.setProgress(item.progress);
					}
					// The marked option's bar uses bg_vote_bar2; other options use bg_vote_bar.
					if (item.clicked) {
						// 选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar2));
					} else {
						// 未选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar));
					}
				} else if (4 == type) {
					//单选 (用户未投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, false);
					helper.setGone(R.id.m_vote_txt_btn, true);
					helper.setText(R.id.m_vote_txt, item.value);
					helper.setText(R.id.m_vote_count_txt, item.progress + ResourceUtils.getString(R.string.ticket));
					ProgressBar progressBar = helper.getView(R.id.m_progress_bar);
					progressBar.setMax(voteNum);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						progressBar.setProgress(item.progress, true);
					}
					else {
						progressBar.setProgress(item.progress);
					}
					if (item.clicked) {
						// 选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar2));
					} else {
						// 未选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar));
					}
				}
			} else if (5 == type || 6 == type || 7 == type || 8 == type) {
				//多选
				helper.setGone(R.id.m_vote_txt_btn, true);
				if (5 == type) {
					//多选投票中 (不可点击) (未投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, true);
					helper.setGone(R.id.m_vote_radio_layout, false);
					helper.setText(R.id.m_vote_radio_txt, item.value);
					helper.setTextColor(R.id.m_vote_radio_txt, DrawableUtils.getColor(getContext(), R.color.c46));
					// Type 5 shows the box disabled and unchecked. Type 6 enables it and mirrors
					// clicked, so a recycled row shows its own mark.
					helper.setEnabled(R.id.m_vote_radio_btn, false);
					((CheckBox)helper.getView(R.id.m_vote_radio_btn)).setChecked(false);
				} else if (6 == type) {
					//多选投票结束 (可点击) (未投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, true);
					helper.setGone(R.id.m_vote_radio_layout, false);
					helper.setText(R.id.m_vote_radio_txt, item.value);
					helper.setTextColor(R.id.m_vote_radio_txt, DrawableUtils.getColor(getContext(), R.color.c47_dark37));
					helper.setEnabled(R.id.m_vote_radio_btn, true);
					((CheckBox)helper.getView(R.id.m_vote_radio_btn)).setChecked(item.clicked);
				} else if (7 == type) {
					//多选 (用户已投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, false);
					helper.setGone(R.id.m_vote_radio_layout, true);
					helper.setText(R.id.m_vote_txt, item.value);
					helper.setText(R.id.m_vote_count_txt, item.progress + ResourceUtils.getString(R.string.ticket));
					ProgressBar progressBar = helper.getView(R.id.m_progress_bar);
					progressBar.setMax(voteNum);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						progressBar.setProgress(item.progress, true);
					}
					else {
						progressBar.setProgress(item.progress);
					}
					if (item.clicked) {
						// 选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar2));
					} else {
						// 未选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar));
					}
				} else if (8 == type) {
					//多选 (用户未投票)
					helper.setGone(R.id.m_progress_bar, false);
					helper.setGone(R.id.m_voted_layout, false);
					helper.setGone(R.id.m_vote_radio_layout, true);
					helper.setText(R.id.m_vote_txt, item.value);
					helper.setText(R.id.m_vote_count_txt, item.progress + ResourceUtils.getString(R.string.ticket));
					ProgressBar progressBar = helper.getView(R.id.m_progress_bar);
					progressBar.setMax(voteNum);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						progressBar.setProgress(item.progress, true);
					}
					else {
						progressBar.setProgress(item.progress);
					}
					if (item.clicked) {
						// 选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar2));
					} else {
						// 未选中
						progressBar.setProgressDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.bg_vote_bar));
					}
				}
			} else if (9 == type) {
				// 单选 //非投票
				helper.setGone(R.id.m_vote_radio_layout, true);
				// Codes 9 and 10 show only the option text, with no bar or box.
				helper.setGone(R.id.m_progress_bar, false);
				helper.setGone(R.id.m_voted_layout, true);
				helper.setGone(R.id.m_vote_txt_btn, false);
				helper.setText(R.id.m_vote_txt_btn, item.value);
				helper.setTextColor(R.id.m_vote_txt_btn, DrawableUtils.getColor(getContext(), R.color.c47_dark37));
			} else if (10 == type) {
				// 多选 //非投票
				helper.setGone(R.id.m_vote_radio_layout, true);
				helper.setGone(R.id.m_progress_bar, false);
				helper.setGone(R.id.m_voted_layout, true);
				helper.setGone(R.id.m_vote_txt_btn, false);
				helper.setText(R.id.m_vote_txt_btn, item.value);
				helper.setTextColor(R.id.m_vote_txt_btn, DrawableUtils.getColor(getContext(), R.color.c47_dark37));
			}
		}
	}

	public interface OnVoteListener {

		/**
		 * success says whether the vote went through. respContentVote is the returned vote data on
		 * success and null on failure, and isNiming is 1 when the box was checked at submission
		 * and 0 otherwise.
		 */
		void voted(boolean success, RespContentVote respContentVote, int isNiming);

	}

	////////////////////////////////////////////////////内部类////////////////////////////////////////////////////

	public interface ApiService {
		/**
		 * 投票
		 * @param vote_id 问题标识
		 * @param ids 选项标识-集合
		 * @return 投票结果
		 */
		@FormUrlEncoded
		@POST("content/vote/conduct")
		Observable<BaseResponse<ConductVoteResultDto>> conductVote(@Field("vote_id") @NonNull String vote_id, @Field("ids") @NonNull String ids);
	}

	/**
	 * Data part of the vote reply. A null vote_data is handled as a failure by conductVote.
	 */
	public class ConductVoteResultDto implements Serializable {
		RespContentVote vote_data;

		private ConductVoteResultDto() {}
	}

	////////////////////////////////////////////////////end////////////////////////////////////////////////////////////
}
