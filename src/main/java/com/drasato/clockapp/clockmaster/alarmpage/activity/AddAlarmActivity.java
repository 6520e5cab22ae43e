/*
 * Builds a new alarm from a form and saves it. The hour and minute wheels write straight into hour
 * and minute. onViewClicked opens SettingAlarmActivity for the repeat rule, snooze and sound, and
 * onActivityResult copies what each picker returns into model and its label. commitAlarm then
 * fills the time fields, marks the alarm open, stores it through LocalAlarmManeger and posts
 * AfterAlarmChangeEvent so the main list reloads and reschedules.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.alarmpage.model.RingModel;
import com.drasato.clockapp.clockmaster.base.activity.BaseActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;
import com.ycuwq.datepicker.WheelPicker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm form; commit adds the alarm. Each wheel position is the hour or minute itself.
 */
public class AddAlarmActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in BaseActivity.onCreate, so they are usable only
     * after super.onCreate has returned.
     */
    TextView tvCancel, tvCommit, tvRepeatRule, tvSnapTime, tvRingName, tvTip;
    RelativeLayout layoutRepeatRule, layoutSnap, layoutRing, layoutTips;
    WheelPicker vPickerHour, vPickerMinute;
    SwitchView vSwitch;

    /**
     * The alarm being built. initInitialSetting replaces it with a fresh one, and the pickers
     * change it in place until commit.
     */
    AlarmModel model;
    /**
     * Both hour and minute stay 0 until their wheel is turned.
     */
    int hour;
    int minute;
    /**
     * The index of the chosen sound in the picker's list, sent back to the picker so it marks the
     * same row again.
     */
    int ringPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the labels "00" to "23", a wheel position equals the hour, so the listener stores
        // the position directly; the minute wheel works the same way with 60 labels.
        vPickerHour.setDataList(numbers(24));
        vPickerHour.setOnWheelChangeListener((item, position) -> hour = position);
        vPickerMinute.setDataList(numbers(60));
        vPickerMinute.setOnWheelChangeListener((item, position) -> minute = position);
        initInitialSetting();
    }

    private List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each value is zero-padded to two digits, so 5 becomes "05".
            list.add(String.format("%02d", i));
        }
        return list;
    }

    public void initInitialSetting() {
        model = new AlarmModel();
        // A new alarm starts with the no-repeat rule, an empty tip and no sound, so ring stays
        // null.
        model.setRepeatRule(getString(R.string.alarm_repeat_rule_none));
        model.setTip("");
        tvRepeatRule.setText(model.getRepeatRule());
        tvRingName.setText("暂无铃声");
    }

    public void commitAlarm() {
        // The hour is not padded but the minute is: hour 7 and minute 5 give "7:05", and hour 8
        // and minute 30 give "8:30".
        model.setTime(new StringBuffer().append(hour).append(getResources().getText(R.string.colon))
                .append(minute < 10 ? new StringBuffer().append(0).append(minute) : minute).toString());
        // hour and minute are kept apart from the display string because AlarmManagerUtil
        // schedules from them.
        model.setHour(hour);
        model.setMinute(minute);
        model.setOpen(true);
        // addAlarm gives the model its id before saving it.
        LocalAlarmManeger.addAlarm(getApplicationContext(), model);
        EventBus.getDefault().post(new AfterAlarmChangeEvent());
        finish();
    }

    private Intent setting(String type) {
        return new Intent(this, SettingAlarmActivity.class).putExtra("type", type);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_commit:
                commitAlarm();
                break;
            case R.id.layout_repeat_rule:
                // Each picker is sent the current value so it can mark it.
                startActivityForResult(setting("repeat").putExtra("repeatName", model.getRepeatRule()), 0);
                break;
            case R.id.v_switch:
                // Turning the switch off clears the snooze to 0 without opening the picker.
                if (!vSwitch.isOpened()) {
                    model.setSleepMoreRule(0);
                    tvSnapTime.setText("");
                    break;
                }
                // Turned on, the switch opens the snooze picker.
            case R.id.layout_snap:
                startActivityForResult(setting("snap").putExtra("snapName", model.getSleepMoreRule()), 0);
                break;
            case R.id.layout_ring:
                startActivityForResult(setting("ring").putExtra("ringPosition", ringPosition), 0);
                break;
            case R.id.layout_tips:
                final EditText editText = new EditText(this);
                editText.setText(model.getTip());
                // The tip is saved only when the positive button is pressed; dismissing the dialog
                // in any other way keeps the old tip.
                new AlertDialog.Builder(this).setView(editText)
                        .setPositiveButton(R.string.commit, (dialog, which) -> {
                            model.setTip(editText.getText().toString());
                            tvTip.setText(model.getTip());
                        }).show();
                break;
        }
    }

    // The picker answers on the intent it was started with, so "type" tells which one it was.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (data.getStringExtra("type")) {
            case "repeat":
                model.setRepeatRule(data.getStringExtra("repeatName"));
                tvRepeatRule.setText(model.getRepeatRule());
                break;
            case "snap":
                // A snooze of 0 turns the switch off and blanks the label. A snooze of 10 turns
                // the switch on and shows 10 followed by the minute string.
                model.setSleepMoreRule(data.getIntExtra("snapName", 0));
                vSwitch.setOpened(model.getSleepMoreRule() > 0);
                tvSnapTime.setText(model.getSleepMoreRule() == 0 ? "" : model.getSleepMoreRule() + getString(R.string.minute));
                break;
            case "ring":
                // The position is kept alongside the title so that AlarmReceiver can pass it on to
                // the ring screen.
                ringPosition = data.getIntExtra("ringPosition", 0);
                model.setRing(new RingModel(data.getStringExtra("ringName"), ringPosition));
                tvRingName.setText(model.getRing().getName());
                break;
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_add_alarm;
    }
}
