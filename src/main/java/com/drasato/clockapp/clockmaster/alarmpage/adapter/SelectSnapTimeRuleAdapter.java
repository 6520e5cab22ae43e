/*
 * Reuses the text marking of SelectRepeatRuleAdapter for snooze minutes, kept as decimal strings.
 * For example, a starting time of 10 becomes "10" and marks the row whose item is "10".
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.R;

/**
 * The snooze times in minutes, marked and chosen as the repeat rules are.
 */
public class SelectSnapTimeRuleAdapter extends SelectRepeatRuleAdapter {
    public SelectSnapTimeRuleAdapter(int layoutResId, Context context, int snapTime) {
        super(layoutResId, context, String.valueOf(snapTime));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        // Only the label gains the minute suffix; marking still compares the bare number.
        helper.setText(R.id.tv_name, item + helper.itemView.getContext().getString(R.string.minute));
    }

    public int getSnapTime() {
        // The items must be plain integers for this parse to succeed.
        return Integer.parseInt(getRepeatRule());
    }
}
