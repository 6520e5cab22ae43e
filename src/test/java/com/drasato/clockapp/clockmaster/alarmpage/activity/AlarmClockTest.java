/*
 * Runs the app under Robolectric, from the launcher screen through the form and pickers to the
 * ring screen. Each test starts from MainActivity launched by the launcher intent. It drives views
 * with click helpers that run queued main-thread work, takes started activities from the shadow
 * application and fires scheduled alarms through ShadowAlarmManager. A fake media provider
 * supplies two alarm sounds, so the ringtone picker and ring screen have something to list and
 * play.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasato.clockapp.clockmaster.MainActivity;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.alarmUtil.LocalAlarmManeger;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.ycuwq.datepicker.WheelPicker;

import java.util.Calendar;
import java.util.concurrent.Callable;

import es.dmoral.prefs.Prefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {
    /**
     * alarms reads back and fires whatever the app schedules with AlarmManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private ActivityController<MainActivity> launcher;
    private MainActivity main;

    // The device's alarm sounds: "Sound 1" and "Sound 2".
    public static class FakeMediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only paths under "/internal/" get rows. A path ending in "media" lists both sounds,
            // and a path ending in "1" or "2" returns just that sound.
            for (int id = 1; id <= 2 && uri.getPath().startsWith("/internal/"); id++) {
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals("" + id)) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        // The "_id" column gets the number and every other requested column gets
                        // the title text, whatever projection the caller asks for.
                        row[i] = projection[i].equals("_id") ? id : "Sound " + id;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void launch() {
        // Registered under the "media" authority so that queries for media content reach the fake
        // provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        // Every data source reports a 3000 ms track with no preparation delay, so playback of any
        // sound can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity from the manifest and checks that it is MainActivity
        // before starting it with the same intent.
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);
        launcher = Robolectric.buildActivity(MainActivity.class, intent.setClassName(app, name)).setup();
        main = launcher.get();
    }

    @After
    public void close() {
        launcher.destroy();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times, 10 ms apart (about two seconds in all), running main-thread work
        // each time; the final assert reports a timeout.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Each call consumes the next started activity, so calls must follow the order in which
        // the app started them.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        // Idling first lets the RecyclerView lay out its rows before its children are read.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(id);
    }

    private CheckedTextView row(int position) {
        return (CheckedTextView) list(main, R.id.list_alarm).getChildAt(position);
    }

    private SettingAlarmActivity pick(AddAlarmActivity form, int rowId, int item) throws Exception {
        click(form.findViewById(rowId));
        SettingAlarmActivity setting = next(SettingAlarmActivity.class);
        // Waits until the picker list has laid out the row to tap, since the list may fill only
        // after setup.
        waitFor(() -> list(setting, R.id.list_main).getChildCount() > item);
        click(list(setting, R.id.list_main).getChildAt(item));
        return setting;
    }

    private static void back(AddAlarmActivity form, SettingAlarmActivity setting) {
        // The back press sets the picker's result, and receiveResult then hands it to the form's
        // onActivityResult, with the picker's own start intent as the request.
        setting.onBackPressed();
        shadowOf(form).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
    }

    private AddAlarmActivity openForm(int hour, int minute) {
        click(main.findViewById(R.id.tv_add));
        AddAlarmActivity form = next(AddAlarmActivity.class);
        // The form stores wheel positions through its change listeners, and a position equals the
        // hour or minute.
        form.vPickerHour.setCurrentPosition(hour, false);
        form.vPickerMinute.setCurrentPosition(minute, false);
        return form;
    }

    private static void tip(AddAlarmActivity form, String tip) {
        click(form.layoutTips);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(tip);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private AlarmRingActivity fire() {
        // Firing the next scheduled alarm sends its broadcast to AlarmReceiver, which starts the
        // ring screen.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        return next(AlarmRingActivity.class);
    }

    @Test
    public void launcherListsTheSavedAlarms() {
        // A model saved directly is not open by default, so its row shows unchecked.
        AlarmModel saved = new AlarmModel();
        saved.setTime("6:30");
        saved.setRepeatRule("工作日");
        saved.setTip("run");
        LocalAlarmManeger.addAlarm(app, saved);
        // Recreating reloads the list from prefs, since adding the alarm directly posts no event.
        main = launcher.recreate().get();
        assertEquals("6:30  工作日  run", row(0).getText().toString());
        assertFalse(row(0).isChecked());
    }

    @Test
    public void addedAlarmIsListedOnWithThePickedRulesAndCancelSavesNothing() throws Exception {
        AddAlarmActivity form = openForm(7, 5);
        back(form, pick(form, R.id.layout_repeat_rule, 1));
        back(form, pick(form, R.id.layout_snap, 2));
        assertEquals("工作日", form.tvRepeatRule.getText().toString());
        assertEquals("10分钟", form.tvSnapTime.getText().toString());
        assertTrue(form.vSwitch.isOpened());
        tip(form, "run");
        click(form.tvCommit);
        assertEquals("7:05  工作日  run", row(0).getText().toString());
        assertTrue(row(0).isChecked());

        // Cancelling a second form saves nothing, so only one row remains.
        click(openForm(9, 0).tvCancel);
        assertEquals(1, list(main, R.id.list_alarm).getChildCount());
    }

    @Test
    public void tappedAlarmOpensFilledFormAndCommitReplacesIt() throws Exception {
        AddAlarmActivity form = openForm(7, 5);
        back(form, pick(form, R.id.layout_snap, 2));
        click(form.tvCommit);
        click(row(0));
        ChangeAlarmActivity change = next(ChangeAlarmActivity.class);
        assertEquals("10分钟", change.tvSnapTime.getText().toString());
        change.vPickerHour.setCurrentPosition(8, false);
        change.vPickerMinute.setCurrentPosition(30, false);
        click(change.tvCommit);
        assertEquals(1, list(main, R.id.list_alarm).getChildCount());
        // The rule stays at the default and the tip stays empty, so the row text ends with two
        // spaces.
        assertEquals("8:30  不重复  ", row(0).getText().toString());
    }

    @Test
    public void unknownPickerTypeIsEmptyAndGivesNoResult() {
        SettingAlarmActivity setting = Robolectric.buildActivity(SettingAlarmActivity.class,
                new Intent(app, SettingAlarmActivity.class).putExtra("type", "other")).setup().get();
        assertNull(setting.listMain.getAdapter());
        setting.onBackPressed();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
    }

    @Test
    public void oneTimeAlarmRingsAtItsTimeAndIsSwitchedOff() throws Exception {
        // Holds the work the ring screen queues on a new RxJava thread, runs it only after the
        // screen is destroyed, and checks that it starts no vibration.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> held);
        Robolectric.buildActivity(AlarmRingActivity.class).setup().destroy();
        held.triggerActions();
        RxJavaPlugins.reset();
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, 2);
        // The alarm is set two minutes ahead. Seconds and milliseconds are zeroed below to match
        // setAlarm, and the trigger is checked with a one-second margin.
        AddAlarmActivity form = openForm(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        tip(form, "wake");
        click(form.tvCommit);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        assertEquals(time.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime, 1000);

        AlarmRingActivity ring = fire();
        assertEquals("wake", ring.tvTip.getText().toString());
        assertEquals(View.GONE, ring.tvSnap.getVisibility());
        // Ring mode is still vibrate-only, so the test waits for vibration and expects no
        // ringtone, and the row turns off after the one-time alarm has rung.
        waitFor(() -> shadowOf(app.getSystemService(Vibrator.class)).isVibrating() && !row(0).isChecked());
        assertNull(ring.ringtone);
        // A one-time alarm leaves nothing scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void repeatingAlarmIsSetAgainForItsNextDay() throws Exception {
        AddAlarmActivity form = openForm(7, 0);
        // Row 2 of the repeat picker is a rule that rings on Monday, so firing reschedules the
        // alarm for the next Monday at 7:00.
        back(form, pick(form, R.id.layout_repeat_rule, 2));
        click(form.tvCommit);
        fire();
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
        assertTrue(row(0).isChecked());
    }

    @Test
    public void snoozeSetsTheAlarmAgainAndItRingsAgain() throws Exception {
        AddAlarmActivity form = openForm(7, 0);
        back(form, pick(form, R.id.layout_snap, 1));
        click(form.tvCommit);
        AlarmRingActivity ring = fire();
        click(ring.tvSnap);
        // Row 1 of the snooze picker is 5 minutes, so the snooze trigger lands five minutes from
        // now.
        assertEquals(System.currentTimeMillis() + 5 * 60000, alarms.peekNextScheduledAlarm().triggerAtTime, 1000);
        assertEquals(5, fire().getIntent().getIntExtra("snapTime", 0));
    }

    @Test
    public void pickedSoundIsPreviewedAndPlaysInRingModeUntilStop() throws Exception {
        // Clicking the switch turns it on, which stores ring_and_vibrate and makes the ring screen
        // play the chosen sound.
        click(main.findViewById(R.id.v_ring_mode));
        assertEquals("ring_and_vibrate", Prefs.with(app).read("ring_mode"));
        AddAlarmActivity form = openForm(7, 0);
        SettingAlarmActivity setting = pick(form, R.id.layout_ring, 1);
        // The tapped row's Ringtone plays as a preview until the picker is left.
        Ringtone preview = (Ringtone) ((BaseQuickAdapter) setting.listMain.getAdapter()).getItem(1);
        assertTrue(preview.isPlaying());
        back(form, setting);
        assertFalse(preview.isPlaying());
        assertEquals("Sound 2", form.tvRingName.getText().toString());
        click(form.tvCommit);
        AlarmRingActivity ring = fire();
        waitFor(() -> ring.ringtone != null && ring.ringtone.isPlaying());
        assertEquals("Sound 2", ring.ringtone.getTitle(app));
        // Stopping silences the sound and closes the ring screen.
        click(ring.tvStopRing);
        assertFalse(ring.ringtone.isPlaying());
        assertTrue(ring.isFinishing());
    }
}
