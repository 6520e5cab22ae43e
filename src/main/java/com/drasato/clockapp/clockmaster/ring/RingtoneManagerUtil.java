/*
 * Collects the system sounds of one RingtoneManager type, such as alarm sounds, as Ringtone
 * objects in cursor order.
 */
package com.drasato.clockapp.clockmaster.ring;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;

import java.util.ArrayList;
import java.util.List;

public class RingtoneManagerUtil {
    private final Context context;

    public RingtoneManagerUtil(Context context) {
        this.context = context;
    }

    public List<Ringtone> getRingtoneList(int type) {
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(type);
        // The cursor is used only for its count; getRingtone(i) reads position i itself, and the
        // cursor is closed once every sound has been taken.
        Cursor cursor = manager.getCursor();
        List<Ringtone> list = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            list.add(manager.getRingtone(i));
        }
        cursor.close();
        return list;
    }
}
