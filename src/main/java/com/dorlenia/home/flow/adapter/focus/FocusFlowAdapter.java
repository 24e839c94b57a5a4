/*
 * Feeds a RecyclerView from a list of RespFocusFlow rows owned by the adapter; setData replaces
 * the list and addData extends it. getItemViewType maps each row to one of three holders.
 * FollowViewHolder and GroupViewHolder both use the recommend layout and receive the row's user or
 * group list with its position, while ContentHolder fills a content row. Taps on the counts go to
 * the page object given at construction; a tap on the row itself is routed through ARouter.
 */
package com.dorlenia.home.flow.adapter.focus;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespFocusFlow;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.adapter.focus.holder.FollowViewHolder;
import com.dorlenia.home.flow.adapter.focus.holder.GroupViewHolder;
import com.dorlenia.home.flow.listener.EmptyStateView;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ContentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's rows: a recommended-users row (item type 1), a recommended-circles row (type 2), and
 * a content row for everything else (author, text, cover, like, comment, coin and share counts).
 * A tap on a content row opens its detail; the buttons go to the page (EmptyStateView).
 */
public class FocusFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the context when navigating from a row.
     */
    private final Activity activity;
    private final EmptyStateView page;
    private final List<RespFocusFlow> data = new ArrayList<>();
    private int focusFrom;

    public FocusFlowAdapter(Activity activity, EmptyStateView page) {
        this.activity = activity;
        this.page = page;
    }

    public void setFocusFrom(int focusFrom) {
        this.focusFrom = focusFrom;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<RespFocusFlow> getData() {
        return data;
    }

    /**
     * A null list clears the feed; all rows rebind.
     */
    public void setData(List<RespFocusFlow> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<RespFocusFlow> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Announces only the appended range: 20 rows plus 10 new ones notify positions 20 to 29.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        int type = data.get(position).getItemType();
        // Only 1 and 2 keep their own type; any other value, such as 0 or 5, becomes the content
        // row type 0.
        return type == 1 || type == 2 ? type : 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // Types 1 and 2 share one layout and differ only in the holder class that fills it;
            // both holders get the page for their taps.
            return new FollowViewHolder(inflater.inflate(R.layout.home_item_focus_recommend, parent, false), page);
        } else if (viewType == 2) {
            return new GroupViewHolder(inflater.inflate(R.layout.home_item_focus_recommend, parent, false), page);
        }
        return new ContentHolder(inflater.inflate(R.layout.home_item_focus_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder tied to the view type, so each
        // row gets the holder it was created for.
        RespFocusFlow item = data.get(position);
        if (holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).bind(position, item.getList_user());
        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind(position, item.getList_group());
        } else {
            ((ContentHolder) holder).bind(item);
        }
    }

    /**
     * A null count is shown as "0".
     */
    private static String count(Integer n) {
        return n == null ? "0" : String.valueOf(n);
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView title;
        final TextView content;
        final ImageView cover;
        final TextView praise;
        final TextView comment;
        final TextView coin;
        final TextView share;

        ContentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_flow_avatar);
            nickname = itemView.findViewById(R.id.tv_flow_nickname);
            title = itemView.findViewById(R.id.tv_flow_title);
            content = itemView.findViewById(R.id.tv_flow_content);
            cover = itemView.findViewById(R.id.iv_flow_cover);
            praise = itemView.findViewById(R.id.tv_tools_love_num);
            comment = itemView.findViewById(R.id.tv_tools_letter_num);
            coin = itemView.findViewById(R.id.tv_flow_coin);
            share = itemView.findViewById(R.id.tv_tools_share_num);
        }

        void bind(RespFocusFlow item) {
            // The author fields are set only when userInfo is present.
            if (item.getUserInfo() != null) {
                nickname.setText(item.getUserInfo().getNickname());
                ImageLoaderHelper.circlePhoto(item.getUserInfo().getProfile_image(), avatar);
            }
            title.setText(item.getTitle());
            title.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
            // the posted markup (mentions, links) as the dynamic's page shows it
            content.setText(ContentFormatter.format(item.getContent(), 3));
            // Visibility is judged on the raw content, before formatting.
            content.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
            // An empty or null cover hides the image view; the loader is still handed the value.
            cover.setVisibility(TextUtils.isEmpty(item.getCover()) ? View.GONE : View.VISIBLE);
            ImageLoaderHelper.normalImage(item.getCover(), cover);
            praise.setText(count(item.getPraise_num()));
            // The selected state marks a praised row, when getIsPraise is 1.
            praise.setSelected(item.getIsPraise() == 1);
            comment.setText(count(item.getComments_num()));
            share.setText(count(item.getShare_num()));
            // Listeners are replaced on each bind to capture this row's item; the position is read
            // when the view is tapped.
            praise.setOnClickListener(v -> page.onPraiseClick(getAdapterPosition(), item));
            // The comment tap passes only the item, with no position.
            comment.setOnClickListener(v -> page.onCommentClick(item));
            coin.setOnClickListener(v -> page.onCoinClick(getAdapterPosition(), item));
            share.setOnClickListener(v -> page.onShareClick(getAdapterPosition(), item));
            itemView.setOnClickListener(v -> open(item));
        }

        /** A row opens its content's page by master type and type, as the app maps them; a review opens the recommended dynamics, as on the find page. */
        void open(RespFocusFlow item) {
            if (item.isReview()) {
                // Passes the row's id under key_content_id and navigates from the activity.
                ARouter.getInstance().build("/home/RecommendDynamicActivity").withString("key_content_id", item.getId()).navigation(activity);
            } else {
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation())
                        .goContentNavigation(activity, item.getMaster_type(), item.getType(), item.getId());
            }
        }
    }
}
