/*
 * Lists Ringtone items by title, marks the one at ringPosition and previews each tap. A tap stores
 * the position, redraws the rows, stops the previous preview and plays the tapped sound, so only
 * one preview sounds at a time. The caller reads the choice back through getRingPosition and
 * getSelectedRing, and the last preview keeps playing until stopRingtone is called.
 */
package com.drasato.clockapp.clockmaster.alarmpage.adapter;

import android.content.Context;
import android.media.Ringtone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.R;

/**
 * The alarm sounds by title. A tap marks one and plays it as a preview.
 */
public class SelectRingtoneAdapter extends BaseQuickAdapter<Ringtone, BaseViewHolder> {
    private final Context context;
    private int ringPosition;
    private Ringtone playing;

    public SelectRingtoneAdapter(int layoutResId, Context context, int ringPosition) {
        super(layoutResId);
        this.context = context;
        this.ringPosition = ringPosition;
        setOnItemClickListener((adapter, view, position) -> {
            this.ringPosition = position;
            notifyDataSetChanged();
            stopRingtone();
            playing = getItem(position);
            playing.play();
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Ringtone item) {
        helper.setText(R.id.tv_name, item.getTitle(context));
        // Items are compared by identity with the item at ringPosition, so the mark follows the
        // position rather than the title.
        helper.itemView.setSelected(item == getItem(ringPosition));
    }

    public void stopRingtone() {
        if (playing != null) {
            playing.stop();
        }
    }

    /** The marked sound's title, null when there is none. */
    public String getSelectedRing() {
        Ringtone ringtone = getItem(ringPosition);
        return ringtone == null ? null : ringtone.getTitle(context);
    }

    public int getRingPosition() {
        return ringPosition;
    }
}
