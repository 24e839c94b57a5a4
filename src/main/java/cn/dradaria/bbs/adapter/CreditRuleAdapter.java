/*
 * Lists credit rules as plain text rows, where a null list counts as empty. getView reuses a
 * TextView or makes one, pads it and writes the rule's name, cycle type and both extcredits
 * values, four spaces apart.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.bbs.bean.MeLevelBean;

import java.util.List;

/**
 * The credit rules: each row names an action, how often it counts and the two credits it gives.
 */
public class CreditRuleAdapter extends BaseAdapter {
    private final Context context;
    private final List<MeLevelBean.CreditRule> rules;

    public CreditRuleAdapter(Context context, List<MeLevelBean.CreditRule> rules) {
        this.context = context;
        this.rules = rules;
    }

    @Override
    public int getCount() {
        return rules == null ? 0 : rules.size();
    }

    @Override
    public MeLevelBean.CreditRule getItem(int position) {
        // A null list would throw here, but getCount then reports zero, so a list view bound to it
        // asks for no rows.
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 16, 24, 16);
        MeLevelBean.CreditRule rule = getItem(position);
        // The fields are joined as they stand, so a null field prints as "null".
        row.setText(rule.rulename + "    " + rule.cycletype + "    " + rule.extcredits1 + "    " + rule.extcredits2);
        return row;
    }
}
