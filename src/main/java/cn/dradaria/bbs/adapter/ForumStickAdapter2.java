/*
 * Feeds a ListView with up to three pinned threads of a forum section, showing each thread's
 * subject in a row and passing row clicks back to the owning ForumSecondActivity by position. The
 * list is held by reference, so getCount, getItem and getView read it on every call. Each row
 * caches its views in a StickViewHolder stored as the row's tag.
 */
package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ForumThreadStickBean;
import cn.dradaria.bbs.ui.activity.forum.ForumSecondActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.List;

/**
 * 论坛置顶帖ListView适配器
 */
public class ForumStickAdapter2 extends BaseAdapter {

	private ForumSecondActivity activity;
	private List<ForumThreadStickBean.ThreadStickBean> stickThreads;

	public ForumStickAdapter2(ForumSecondActivity activity
			, List<ForumThreadStickBean.ThreadStickBean> stickThreads) {
		this.activity = activity;
		this.stickThreads = stickThreads;
	}

	/**
	 * Caps the row count at three: a null list gives 0, two threads give 2 and five give 3, so
	 * getView only sees positions 0 to 2.
	 */
	@Override
	public int getCount() {
        int i = 0;
        if(stickThreads == null){
			i = 0;
		}else if(stickThreads.size() <= 3){
            i = stickThreads.size();
        }else{
            i = 3;
        }
		return i;
	}

	@Override
	public Object getItem(int position) {
		return stickThreads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is filled when a row is first inflated and is replaced by the tagged one
		// when a row is recycled.
		StickViewHolder holder = new StickViewHolder();
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_listview_forumstickpost, null);
			holder.labelText = (TextView) convertView.findViewById(R.id.stickpost_tv_1);
			holder.subjectText = (TextView) convertView.findViewById(R.id.stickpost_tv_2);
			//底层分割线view
			holder.bottomDivider = convertView.findViewById(R.id.stickpost_view_bg);
			//全局linearlayout
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.stickpost_item_ll);
			convertView.setTag(holder);
		} else {
			holder = (StickViewHolder) convertView.getTag();
		}

		// 绑定数据
        try {
            holder.subjectText.setText(stickThreads.get(position).subject);

            // The listener is set again on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            holder.itemLayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    System.out.println("-----" + position);
                    activity.openStickDetail(position);
                }
            });

            // When AppUtil.getIsnotifynew is true, the divider is recolored through
            // NightModeUtils; any exception during binding is swallowed and the row is returned as
            // far as it was bound.
            if(AppUtil.getIsnotifynew(activity)){
                NightModeUtils.setViewGroundColor(activity, holder.bottomDivider, 2);
            }
        } catch (Exception e) {
        }

		return convertView;
	}
	
	private class StickViewHolder {
		private TextView labelText;
		private TextView subjectText;
		//底层分割线
		private View bottomDivider;
		private LinearLayout itemLayout;
	}


}
