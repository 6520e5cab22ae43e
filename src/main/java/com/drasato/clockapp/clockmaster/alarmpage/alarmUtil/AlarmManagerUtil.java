/*
 * Schedules alarms with the system AlarmManager and handles them when they go off.
 * setAlarm(context, model) finds the next matching minute through ringsOn and passes the delay to
 * setAlarm(context, delay, id). That overload sets an exact wake-up broadcast to AlarmReceiver
 * carrying the alarm id. AlarmReceiver reloads the alarm by that id, opens the ring screen and,
 * for repeating rules, schedules the next occurrence.
 */
package com.drasato.clockapp.clockmaster.alarmpage.alarmUtil;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasato.clockapp.clockmaster.alarmpage.activity.AlarmRingActivity;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlarmManagerUtil {
    /**
     * Index 0 is Sunday, in line with Calendar numbering its days from SUNDAY = 1; ringsOn relies
     * on this.
     */
    private static final List<String> DAYS = Arrays.asList("周日", "周一", "周二", "周三", "周四", "周五", "周六");

    // AlarmReceiver gets the id delayMillis from now.
    public static void setAlarm(Context context, long delayMillis, int id) {
        // The id is the request code, so each alarm has its own PendingIntent, and setting the
        // same id again replaces the pending trigger.
        PendingIntent operation = PendingIntent.getBroadcast(context, id,
                new Intent(context, AlarmReceiver.class).putExtra("id", id), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, operation);
    }

    // The next time after now that the hour, minute and repeat rule give.
    public static void setAlarm(Context context, AlarmModel model) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, model.getHour());
        next.set(Calendar.MINUTE, model.getMinute());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // The search starts at today's hour and minute, then steps forward a day at a time past
        // now and past any day the rule skips, taking at most seven steps. Example: on Saturday at
        // 10:00, an alarm at 07:00 with rule "工作日" finds Saturday 07:00 already past and Sunday
        // skipped, so Monday 07:00 is chosen.
        while (!next.after(now) || !ringsOn(model.getRepeatRule(), next.get(Calendar.DAY_OF_WEEK))) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        setAlarm(context, next.getTimeInMillis() - now.getTimeInMillis(), model.getId());
    }

    // "不重复" rings on any day, "工作日" from Monday to Friday, "周一" … "周日" on that day.
    private static boolean ringsOn(String repeatRule, int dayOfWeek) {
        if (repeatRule.equals("工作日")) {
            return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY;
        }
        // A rule not in DAYS gives -1 and so rings on any day; "周一" is index 1, which matches
        // MONDAY = 2.
        int day = DAYS.indexOf(repeatRule);
        return day < 0 || day + 1 == dayOfWeek;
    }

    /**
     * Opens the ring screen when an alarm fires, and sets a repeating alarm again for its next time.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AlarmModel model = LocalAlarmManeger.getAlarmById(context, intent.getIntExtra("id", 0));
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
            // Without a chosen sound, the ring screen gets position 0.
            context.startActivity(new Intent(context, AlarmRingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("msg", model.getTip())
                    .putExtra("snapTime", model.getSleepMoreRule())
                    .putExtra("id", model.getId())
                    .putExtra("ringPosition", model.getRing() != null ? model.getRing().getPosition() : 0));
            // One-time alarms are not set again here.
            if (!model.getRepeatRule().equals("不重复")) {
                AlarmManagerUtil.setAlarm(context, model);
            }
        }
    }
}
