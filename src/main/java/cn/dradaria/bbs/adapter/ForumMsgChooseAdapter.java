/*
 * Shows search results as rows, each with an avatar, a username and a checkbox. checkedNames keeps
 * which usernames are checked, so check marks survive row recycling. Each toggle first updates
 * that set, then calls the activity's toggleSelectedUser with the new state and the username,
 * which keeps the activity's selection in step with the adapter's.
 */
package cn.dradaria.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.FriendChooseBean;
import cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checkbox list of the users a search found, for ForumMsgChooseActivity: each check change reports
 * the row's username and new state to the activity, like the recent and followed lists.
 */
public class ForumMsgChooseAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FriendChooseBean.ChooseBean> beans;
    private final ForumMsgChooseActivity activity;
    /**
     * The set is keyed by username, so two rows with the same username share one check mark.
     */
    private final Set<String> checkedNames = new HashSet<>();

    public ForumMsgChooseAdapter(ForumMsgChooseActivity activity, List<FriendChooseBean.ChooseBean> beans) {
        this.activity = activity;
        this.beans = beans;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_listview_forummsgchoose1, null);
        }
        FriendChooseBean.ChooseBean bean = beans.get(position);
        RoundImageView avatar = (RoundImageView) view.findViewById(R.id.itme_rv_1);
        ((TextView) view.findViewById(R.id.item_tv_1)).setText(bean.username);
        ((TextView) view.findViewById(R.id.item_tv_2)).setText("");
        view.findViewById(R.id.other_iv_vip).setVisibility(View.GONE);
        // The placeholder shows until the avatar loads, and also stands in when the avatar address
        // fails.
        Picasso.get().load(bean.avatar).placeholder(R.mipmap.base_new_me_user_icon).into(avatar);
        CheckBox box = (CheckBox) view.findViewById(R.id.item_cb);
        // The old listener is detached before the check is restored, so setChecked on a recycled
        // row does not report the previous row's user to the activity.
        box.setOnCheckedChangeListener(null);
        box.setChecked(checkedNames.contains(bean.username));
        // The lambda looks up beans.get(position) when the box changes, so it follows whatever the
        // list holds at that position at that moment.
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                checkedNames.add(beans.get(position).username);
            } else {
                checkedNames.remove(beans.get(position).username);
            }
            activity.toggleSelectedUser(checked, beans.get(position).username);
        });
        return view;
    }
}
