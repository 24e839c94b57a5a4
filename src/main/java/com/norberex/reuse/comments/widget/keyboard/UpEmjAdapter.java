/*
 * Shows a grid or list of emoji in a RecyclerView and reports each tapped emoji to a caller. The
 * constructor loads a list of integer codes from EmjUnicodeBean once. Each bind turns the code at
 * that position into a string through EmjUtil and hands that same string to the OnTabClickListener
 * when the row is clicked.
 */
package com.norberex.reuse.comments.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.reuse.R;

import java.util.ArrayList;

public class UpEmjAdapter extends RecyclerView.Adapter<UpEmjAdapter.MyHolder>{

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Integer codes loaded once in the constructor; its size is the item count and it is indexed
     * by adapter position.
     */
    ArrayList<Integer> labs;
    private OnTabClickListener mOnTabClickListener;

    public UpEmjAdapter(@NonNull Context context, OnTabClickListener mOnTabClickListener) {
        mContext = context;
        labs = new EmjUnicodeBean().getUpImjArray();
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mOnTabClickListener = mOnTabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClickListener(String content);
    }

    @Override
    public int getItemCount() {
        return labs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {
        // The string is computed once per bind and captured by the click listener, so a click
        // sends exactly what this bind produced.
        final String emjString = EmjUtil.getEmjByUnicode(labs.get(i));
        // The text is only set when the converted string is non-empty.
        if (!TextUtils.isEmpty(emjString)) {
            myHolder.tv_emj.setText(emjString);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called even when emjString is empty, because the click handler
                // is set on every bind without a check.
                mOnTabClickListener.onTabClickListener(emjString);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false so RecyclerView can add the row itself while the
        // parent's layout params still apply.
        return new MyHolder(mLayoutInflater.inflate(R.layout.common_up_emj_list_item,viewGroup,false));
    }

    public static class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_emj;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder looks up tv_emj once, so binds reuse the view instead of searching
            // again.
            tv_emj = itemView.findViewById(R.id.tv_emj);
        }
    }
}
