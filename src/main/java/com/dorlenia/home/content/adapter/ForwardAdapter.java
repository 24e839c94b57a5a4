/*
 * Shows a forwarded post's original as a list with at most one item. getItemCount gives one item
 * when the original is set and none when it is null. onBindViewHolder fills the author, text and
 * cover from the original and routes a tap to the detail screen by the original's id.
 */
package com.dorlenia.home.content.adapter;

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
import com.dorlenia.home.R;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.norberex.basecore.image.ImageLoaderHelper;

/**
 * A forward's original post as one card: author, title or text, cover. A tap opens the original.
 */
public class ForwardAdapter extends RecyclerView.Adapter<ForwardAdapter.Holder> {
    private final Activity activity;
    private final RespContentDetail original;

    public ForwardAdapter(Activity activity, RespContentDetail original) {
        this.activity = activity;
        this.original = original;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.home_item_forward_origin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A missing user shows an empty name.
        holder.name.setText(original.getUser() == null ? "" : original.getUser().getNickname());
        // The title wins; the content is shown only when the title is empty.
        holder.text.setText(TextUtils.isEmpty(original.getTitle()) ? original.getContent() : original.getTitle());
        // The cover view is hidden when the original has no cover address.
        holder.cover.setVisibility(TextUtils.isEmpty(original.getCover()) ? View.GONE : View.VISIBLE);
        ImageLoaderHelper.normalImage(original.getCover(), holder.cover);
        // Opens /home/DynamicDetailActivity with the original's id under key_content_id,
        // navigating from the activity this adapter holds.
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/home/DynamicDetailActivity")
                .withString("key_content_id", original.getId()).navigation(activity));
    }

    @Override
    public int getItemCount() {
        // A null original gives zero items, so binding never reads from null.
        return original == null ? 0 : 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView text;
        final ImageView cover;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_origin_name);
            text = itemView.findViewById(R.id.tv_origin_text);
            cover = itemView.findViewById(R.id.iv_origin_cover);
        }
    }
}
