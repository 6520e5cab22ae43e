/*
 * Shows the alarm ringing screen over the lock screen and starts vibration, plus a looping
 * ringtone when the ring mode asks for one. onCreate reads the alarm id, message and snooze length
 * from the intent, then subscribes to background work on a new thread. That work switches off a
 * one-time alarm, posts AfterRingEvent, and starts vibration and sound. The stop button ends the
 * screen, and the snooze button schedules the same id again after snapTime minutes. The vibrator
 * and ringtone are set on the background thread and stopped on the main thread in onDestroy.
 * Starting them and onDestroy both lock the activity, so nothing starts after the screen is
 * destroyed.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.AlarmManagerUtil;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.base.event.AfterRingEvent;
import com.drasato.clockapp.clockmaster.ring.RingtoneManagerUtil;

import es.dmoral.prefs.Prefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class AlarmRingActivity extends FragmentActivity {

    /**
     * msg:闹钟信息
     * snapTime:贪睡时间长度
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Vibrator vibrator;
    Ringtone ringtone;
    RingtoneManagerUtil ringtoneManagerUtil;
    Observable observable;

    private String msg;
    @BindView(R.id.tv_snap)
    TextView tvSnap;
    private int snapTime;
    private int id;
    @BindView(R.id.tv_stop_ring)
    TextView tvStopRing;
    Disposable disposable;
    Observer observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_ring);

        ButterKnife.bind(this);
        getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only the disposable is kept and errors are printed. Emitted items and completion are ignored.
        observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is stored but never disposed in the code shown.
                disposable = d;
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        observable = Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) throws Exception {
                        // Runs on the new thread. It reads id, which is only safe because id is
                        // assigned before subscribe is called.
                        AlarmModel model = LocalAlarmManeger.getAlarmById(getApplicationContext(), id);
                        // Only an alarm whose repeat rule is the no-repeat label is switched off
                        // and saved under its id. Repeating alarms stay enabled, and no event is
                        // posted for them.
                        if (model != null && model.getRepeatRule().equals("不重复")){
                            model.setOpen(false);
                            LocalAlarmManeger.replaceAlarmById(getApplicationContext(),id,model);
                            EventBus.getDefault().post(new AfterRingEvent());
                        }

                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // The first value is the delay before vibrating, and the rest alternate on
                        // and off: wait 100 ms, vibrate 10 ms, pause 100 ms, vibrate 600 ms.
                        // Repeat index 0 loops the whole 810 ms cycle until cancel is called.
                        long[] pattern = new long[] { 100, 10, 100, 600};
                        // Locks the same monitor as the synchronized onDestroy. Once onDestroy has
                        // run, isDestroyed is true and vibration is not started.
                        synchronized (AlarmRingActivity.this) { if (!isDestroyed()) vibrator.vibrate(pattern,0); }

                        // Any other stored mode gives vibration alone, without a ringtone.
                        if (Prefs.with(AlarmRingActivity.this).read("ring_mode").equals("ring_and_vibrate")){
                            ringtoneManagerUtil = new RingtoneManagerUtil(AlarmRingActivity.this);
                            // ringPosition indexes the list of alarm sounds and defaults
                            // to 0.
                            ringtone = ringtoneManagerUtil.getRingtoneList(RingtoneManager.TYPE_ALARM).get(getIntent().getIntExtra("ringPosition",0));
                            setRingtoneRepeat(ringtone);
                            // The same lock and destroyed check as for vibration, so the ringtone
                            // cannot start playing after onDestroy has stopped it.
                            synchronized (AlarmRingActivity.this) { if (!isDestroyed()) ringtone.play(); }
                        }

                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        // These extras must be read before the subscribe below, because the background work uses
        // id.
        msg = getIntent().getStringExtra("msg");
        snapTime = getIntent().getIntExtra("snapTime",0);
        id = getIntent().getIntExtra("id",0);
        tvSnap.setSelected(true);
        tvTip.setText(msg == null ? "" : msg);
        // A snooze length of 0 hides the snooze button.
        tvSnap.setVisibility(snapTime == 0 ? View.GONE:View.VISIBLE);
        observable.subscribe(observer);
    }

    /**
     * Makes the ringtone loop by reading Ringtone's private mAudio player through reflection and
     * turning on looping. If the field does not exist or cannot be read, the exception is printed
     * and the ringtone plays without looping.
     */
    private void setRingtoneRepeat(Ringtone ringtone){
        try {
            Field field = Ringtone.class.getDeclaredField("mAudio");
            field.setAccessible(true);
            MediaPlayer mMediaPlayer = (MediaPlayer) field.get(ringtone);
            mMediaPlayer.setLooping(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_stop_ring, R.id.tv_snap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_ring:
                // ringtone stays null in vibrate-only mode, or when the background work has not
                // reached it yet.
                if (ringtone != null){
                    ringtone.stop();
                }
                finish();
                break;
            case R.id.tv_snap:
                // Converts minutes to milliseconds after widening to long, so the product cannot
                // overflow int; for example 5 minutes becomes 5*60*1000 = 300000. Sound and
                // vibration are not stopped here; leaving the screen reaches onDestroy, which
                // stops them.
                AlarmManagerUtil.setAlarm(this.getApplicationContext(), (long) snapTime*60*1000, id);
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected synchronized void onDestroy() {
        // The vibration pattern repeats until cancelled, so both sound and vibration must be
        // stopped when the screen goes away. The background work starts neither after this.
        if (ringtone != null){
            ringtone.stop();
        }
        if (vibrator != null){
            vibrator.cancel();
        }
        super.onDestroy();
    }
}
