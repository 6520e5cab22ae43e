/*
 * Shows repeat rules as rows and keeps one of them marked. The rule passed to the constructor
 * starts out marked. A tap makes the tapped string the rule and redraws every row, which clears
 * the old mark, and getRepeatRule returns the current choice.
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.R;

// A tap marks a rule.
public class SelectRepeatRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String repeatRule;

    public SelectRepeatRuleAdapter(int layoutResId, Context context, String repeatRule) {
        super(layoutResId);
        this.repeatRule = repeatRule;
        setOnItemClickListener((adapter, view, position) -> {
            this.repeatRule = getItem(position);
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // Rules are compared by text, so a null or unlisted starting rule leaves no row marked.
        helper.itemView.setSelected(item.equals(repeatRule));
    }

    public String getRepeatRule() {
        return repeatRule;
    }
}
