/*
 * Stores every alarm as one JSON list under a single pref key. Each method reads and parses the
 * whole list, changes it and writes the whole list back. Every returned model is therefore a fresh
 * object, and edits to it stay unsaved until it is passed back in.
 */
package com.drasato.clockapp.clockmaster.alarmpage.alarmUtil;

import android.content.Context;

import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved alarms, kept on the device as one JSON list in Prefs.
 */
public class LocalAlarmManeger {
    private static final String KEY = "alarm_list";

    public static List<AlarmModel> getAlarmList(Context context) {
        List<AlarmModel> list = new Gson().fromJson(Prefs.with(context).read(KEY), new TypeToken<List<AlarmModel>>() {}.getType());
        // When nothing is stored or nothing parses, the result is an empty list rather than null.
        return list == null ? new ArrayList<AlarmModel>() : list;
    }

    private static void saveAlarmList(Context context, List<AlarmModel> list) {
        Prefs.with(context).write(KEY, new Gson().toJson(list));
    }

    // Adds the alarm at the end of the list with the next id.
    public static void addAlarm(Context context, AlarmModel model) {
        List<AlarmModel> list = getAlarmList(context);
        // The new id is one more than the last entry's id: ids 1 and 4 give 5, and an empty list
        // gives 1.
        model.setId(list.isEmpty() ? 1 : list.get(list.size() - 1).getId() + 1);
        list.add(model);
        saveAlarmList(context, list);
    }

    public static void replaceAlarm(Context context, AlarmModel model, int position) {
        List<AlarmModel> list = getAlarmList(context);
        // position is the list index; a position outside the list makes List.set throw.
        list.set(position, model);
        saveAlarmList(context, list);
    }

    /**
     * Returns null when no alarm has the id.
     */
    public static AlarmModel getAlarmById(Context context, int id) {
        for (AlarmModel model : getAlarmList(context)) {
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    public static void replaceAlarmById(Context context, int id, AlarmModel model) {
        List<AlarmModel> list = getAlarmList(context);
        // Every entry with the id is replaced; without a match, the list is saved unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.set(i, model);
            }
        }
        saveAlarmList(context, list);
    }
}
