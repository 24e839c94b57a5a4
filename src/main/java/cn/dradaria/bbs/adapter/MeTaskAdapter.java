/*
 * Lists one of three task groups (newer, daily, achievement) in rows built from item_me_task.
 * taskType 1, 2 or 3 picks the list that getCount, getItem and getView read, and any other value
 * gives an empty list. Each row shows the task's name, description and a status label chosen from
 * the entry's viewStatus string, "1" to "6". Claimable states keep the label's own text colour and
 * background, saved in the ViewHolder at inflation, while the other states turn grey on the
 * rectangle_redee_no background. When AppUtil.getIsnotifynew returns true, the title and the
 * background view are recoloured through NightModeUtils.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MeTaskBean.Achievement_task;
import cn.dradaria.bbs.bean.MeTaskBean.Daily_task;
import cn.dradaria.bbs.bean.MeTaskBean.Newer_task;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.List;

public class MeTaskAdapter extends BaseAdapter {

    private Context context;
    private List<Newer_task> newerTasks;
    private List<Daily_task> dailyTasks;
    private List<Achievement_task> achievementTasks;
    /**
     * Fixed at construction; the adapter never switches groups on its own.
     */
    private int taskType;


    public MeTaskAdapter(Context context, List<Newer_task> newerTasks, List<Daily_task> dailyTasks,
                         List<Achievement_task> achievementTasks, int taskType) {
        this.context = context;
        this.achievementTasks = achievementTasks;
        this.dailyTasks = dailyTasks;
        this.newerTasks = newerTasks;
        this.taskType = taskType;

    }

    @Override
    public int getCount() {
        // if a list cannot be read, the next case's list is tried
        switch (taskType) {
            // Example: with taskType 1 and newerTasks null, size() throws, the exception is
            // swallowed, and control falls into case 2 and returns dailyTasks.size(). If every
            // list fails, default returns 0.
            case 1:
                try {
                    return newerTasks.size();
                } catch (Exception e) {

                }
            case 2:
                try {
                    return dailyTasks.size();
                } catch (Exception e) {

                }
            case 3:
                try {
                    return achievementTasks.size();
                } catch (Exception e) {

                }

            default:
                return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, a null list throws here instead of falling through, and an unknown
        // taskType returns the position itself, boxed as an Integer.
        switch (taskType) {
            case 1:
                return newerTasks.get(position);
            case 2:
                return dailyTasks.get(position);
            case 3:
                return achievementTasks.get(position);

            default:
                return position;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays -1 when viewStatus is outside "1" to "6"; then no case of the second switch
        // matches and the label keeps its previous text and style.
        int holder_status_state = -1;
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_me_task, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_task_title);
            holder.descView = (TextView) convertView.findViewById(R.id.item_task_ms);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_task_get);
            holder.backgroundView = convertView.findViewById(R.id.item_task_view);
            // Captured right after inflation, before any bind changes them, so restoreStatusStyle
            // can undo the grey styling when a recycled row moves to a claimable state.
            holder.statusColors = holder.statusView.getTextColors();
            holder.statusBackground = holder.statusView.getBackground();


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (taskType) {
            case 1:
                holder.titleView.setText(newerTasks.get(position).name);
                holder.descView.setText(newerTasks.get(position).description);
                // A switch on a String compares with equals, and a null viewStatus throws
                // NullPointerException. Example: "3" sets state 2, which shows 领取奖励 ("claim
                // reward") in the layout's own style.
                switch (newerTasks.get(position).viewStatus) {
                    case "1":
                        holder_status_state = 0;
                        break;
                    case "2":
                        holder_status_state = 1;
                        break;
                    case "3":
                        holder_status_state = 2;
                        break;
                    case "4":
                        holder_status_state = 3;
                        break;
                    case "5":
                        holder_status_state = 4;
                        break;
                    case "6":
                        holder_status_state = 5;
                        break;
                    default:
                        break;

                }
                // States 0 and 2 (claim task, claim reward) restore the layout style. States 1, 3,
                // 4 and 5 (claim expired, in progress, completed, task failed) set grey text on
                // rectangle_redee_no. Every branch sets both colour and background, so a recycled
                // row never mixes styles.
                switch (holder_status_state) {
                    case 0:
                        holder.statusView.setText("领取任务");
                        holder.restoreStatusStyle();
                        break;
                    case 1:
                        holder.statusView.setText("领取失效");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case 2:
                        holder.statusView.setText("领取奖励");
                        holder.restoreStatusStyle();
                        break;
                    case 3:
                        holder.statusView.setText("  进行中  ");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);


                        break;
                    case 4:
                        holder.statusView.setText("  已完成  ");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case 5:
                        holder.statusView.setText("任务失败");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                }

            /*
             * ++ For night mode
             */
                if (AppUtil.getIsnotifynew(context)) {
                    // Only the title and the background view are recoloured; the description and
                    // status label keep their colours.
                    NightModeUtils.setText1Color(context, holder.titleView, 2);
                    NightModeUtils.setViewGroundColor(context, holder.backgroundView, 2);
                }
            /*
			  -- For night mode
			 */
                break;
            case 2:
                holder.titleView.setText(dailyTasks.get(position).name);
                holder.descView.setText(dailyTasks.get(position).description);
                // Same mapping as for newer tasks: "1" to "6" become states 0 to 5, and anything
                // else leaves -1.
                switch (dailyTasks.get(position).viewStatus) {
                    case "1":
                        holder_status_state = 0;
                        break;
                    case "2":
                        holder_status_state = 1;
                        break;
                    case "3":
                        holder_status_state = 2;
                        break;
                    case "4":
                        holder_status_state = 3;
                        break;
                    case "5":
                        holder_status_state = 4;
                        break;
                    case "6":
                        holder_status_state = 5;
                        break;
                    default:
                        break;

                }
                // The labels and styles per state are the same as in the newer-task branch.
                switch (holder_status_state) {
                    case 0:
                        holder.statusView.setText("领取任务");
                        holder.restoreStatusStyle();
                        break;
                    case 1:
                        holder.statusView.setText("领取失效");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case 2:
                        holder.statusView.setText("领取奖励");
                        holder.restoreStatusStyle();
                        break;
                    case 3:
                        holder.statusView.setText("  进行中  ");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case 4:
                        holder.statusView.setText("  已完成  ");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case 5:
                        holder.statusView.setText("任务失败");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                }
                /*
                 * ++ For night mode
                 */
                if (AppUtil.getIsnotifynew(context)) {
                    NightModeUtils.setText1Color(context, holder.titleView, 2);
                    NightModeUtils.setViewGroundColor(context, holder.backgroundView, 2);
                }
            /*
			  -- For night mode
			 */
                break;
            case 3:
                holder.titleView.setText(achievementTasks.get(position).name);
                holder.descView.setText(achievementTasks.get(position).description);
                // Achievement tasks skip the intermediate state and pick the label straight from
                // viewStatus, giving the same label and style per value as the other two groups.
                // Other values leave the label as it was.
                switch (achievementTasks.get(position).viewStatus) {
                    case "1":
                        holder.statusView.setText("领取任务");
                        holder.restoreStatusStyle();
                        break;
                    case "2":
                        holder.statusView.setText("领取失效");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case "3":
                        holder.statusView.setText("领取奖励");
                        holder.restoreStatusStyle();
                        break;
                    case "4":
                        holder.statusView.setText("  进行中  ");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case "5":
                        holder.statusView.setText("  已完成  ");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                    case "6":
                        holder.statusView.setText("任务失败");
                        holder.statusView.setTextColor(Color.GRAY);
                        holder.statusView.setBackgroundResource(R.drawable.rectangle_redee_no);
                        break;
                }
                /*
                 * ++ For night mode
                 */
                if (AppUtil.getIsnotifynew(context)) {
                    NightModeUtils.setText1Color(context, holder.titleView, 2);
                    NightModeUtils.setViewGroundColor(context, holder.backgroundView, 2);
                }
            /*
			  -- For night mode
			 */
                break;
            // An unknown taskType also makes getCount return 0, so no row is requested for it.
            default:
                break;
        }

        return convertView;
    }

    /**
     * Built once per inflated row and stored as its tag. Besides the child views, it keeps the
     * status label's original colours and background, which restoreStatusStyle puts back.
     */
    private class ViewHolder {
        private TextView titleView;
        private TextView descView;
        private TextView statusView;
        private View backgroundView;
        private ColorStateList statusColors;
        private Drawable statusBackground;

        /** An actionable task shows the label's own colour and background from the layout. */
        private void restoreStatusStyle() {
            statusView.setTextColor(statusColors);
            statusView.setBackgroundDrawable(statusBackground);
        }
    }

}
