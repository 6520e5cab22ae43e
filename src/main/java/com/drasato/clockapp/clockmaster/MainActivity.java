/*
 * Lists the saved alarms and is the way into adding and editing them. onCreate fills the list from
 * LocalAlarmManeger, sends row taps to ChangeAlarmActivity and the add button to AddAlarmActivity,
 * and keeps the ring-mode switch in step with the "ring_mode" pref. Once registered on the
 * EventBus, the activity reloads the list on each AfterAlarmChangeEvent and AfterRingEvent. On an
 * alarm change it also reschedules the open alarms, and it unregisters in onDestroy.
 */
package com.drasato.clockapp.clockmaster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;

import ch.ielse.view.SwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasato.clockapp.clockmaster.alarmpage.activity.AddAlarmActivity;
import com.drasato.clockapp.clockmaster.alarmpage.activity.ChangeAlarmActivity;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.AlarmManagerUtil;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.activity.BaseActivity;
import com.drasato.clockapp.clockmaster.base.event.AfterAlarmChangeEvent;
import com.drasato.clockapp.clockmaster.base.event.AfterRingEvent;

import es.dmoral.prefs.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// The start screen.
public class MainActivity extends BaseActivity {
    /**
     * Each row shows the time, repeat rule and tip two spaces apart, e.g. "7:05  工作日  run", and is
     * checked while the alarm is open.
     */
    private final BaseQuickAdapter<AlarmModel, BaseViewHolder> adapter = new BaseQuickAdapter<AlarmModel, BaseViewHolder>(R.layout.item_alarm) {
        @Override
        protected void convert(BaseViewHolder helper, AlarmModel item) {
            CheckedTextView tvAlarm = helper.getView(R.id.tv_alarm);
            tvAlarm.setText(item.getTime() + "  " + item.getRepeatRule() + "  " + item.getTip());
            tvAlarm.setChecked(item.isOpen());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView listAlarm = findViewById(R.id.list_alarm);
        listAlarm.setLayoutManager(new LinearLayoutManager(this));
        listAlarm.setAdapter(adapter);
        // The edit form gets the row's AlarmModel, which is Serializable, together with the row's
        // list position.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(new Intent(this, ChangeAlarmActivity.class)
                .putExtra("alarmModel", adapter.getItem(position)).putExtra("alarmPosition", position)));
        findViewById(R.id.tv_add).setOnClickListener(v -> startActivity(new Intent(this, AddAlarmActivity.class)));
        final SwitchView vRingMode = findViewById(R.id.v_ring_mode);
        // The switch starts on only when the stored mode is "ring_and_vibrate"; any other stored
        // value shows it off.
        vRingMode.setOpened(Prefs.with(this).read("ring_mode").equals("ring_and_vibrate"));
        // The switch has already flipped when this listener runs, so turning an off switch on
        // writes "ring_and_vibrate" and turning it off writes "vibrate".
        vRingMode.setOnClickListener(v -> Prefs.with(this).write("ring_mode", vRingMode.isOpened() ? "ring_and_vibrate" : "vibrate"));
        adapter.setNewData(LocalAlarmManeger.getAlarmList(this));
        // Registered after the adapter has data, so any event that arrives replaces an already
        // filled list.
        EventBus.getDefault().register(this);
    }

    // Refreshes the list and sets every open alarm for its next time.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmChange(AfterAlarmChangeEvent event) {
        adapter.setNewData(LocalAlarmManeger.getAlarmList(this));
        for (AlarmModel model : adapter.getData()) {
            if (model.isOpen()) {
                // Setting an alarm again under the same id replaces its earlier pending trigger
                // instead of adding a second one, so rescheduling every open alarm on each change
                // leaves one trigger per alarm.
                AlarmManagerUtil.setAlarm(getApplicationContext(), model);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRing(AfterRingEvent event) {
        // This only reloads the rows; nothing is rescheduled here.
        adapter.setNewData(LocalAlarmManeger.getAlarmList(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_main;
    }
}
