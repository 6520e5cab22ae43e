/*
 * Reuses the add-alarm screen to edit an existing alarm. It fills the controls from the AlarmModel
 * passed in the intent. On commit it writes the chosen time back into that model, saves it at the
 * list position given by the caller and posts AfterAlarmChangeEvent.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class ChangeAlarmActivity extends AddAlarmActivity{
    @Override
    public void initInitialSetting() {
        model = (AlarmModel) getIntent().getSerializableExtra("alarmModel");
        vPickerHour.setCurrentPosition(model.getHour(), false);
        vPickerMinute.setCurrentPosition(model.getMinute(), false);
        tvRepeatRule.setText(model.getRepeatRule());
        vSwitch.setOpened(model.getSleepMoreRule() != 0);
        // A snooze rule of 0 leaves the text empty and the switch off; otherwise it shows the
        // number followed by the minute unit, for example 10 becomes "10" and that unit.
        tvSnapTime.setText(model.getSleepMoreRule() == 0 ? "" : new StringBuffer().append(model.getSleepMoreRule()).append(getResources().getText(R.string.minute)));
        tvRingName.setText(model.getRing() != null ? model.getRing().getName() : "暂无铃声");
        tvTip.setText(model.getTip());
        // Falls back to position 0 when the alarm has no ring.
        ringPosition = model.getRing() != null ? model.getRing().getPosition() : 0;
    }

    @Override
    public void commitAlarm() {
        // Only the minute is padded to two digits, so hour 7 and minute 5 become "7", the colon
        // text, then "05".
        model.setTime(new StringBuffer().append(hour).append(getResources().getText(R.string.colon))
                .append(minute < 10 ? new StringBuffer().append(0).append(minute) : minute).toString());
        model.setHour(hour);
        model.setMinute(minute);
        model.setOpen(true);
        // Saves by position in the stored list, not by id, so a missing alarmPosition extra
        // overwrites the alarm at index 0.
        LocalAlarmManeger.replaceAlarm(getApplicationContext(), model, getIntent().getIntExtra("alarmPosition", 0));
        EventBus.getDefault().post(new AfterAlarmChangeEvent());
        finish();
    }
}
