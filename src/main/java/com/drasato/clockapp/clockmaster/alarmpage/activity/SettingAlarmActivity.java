/*
 * A single list screen picks one of three alarm settings, chosen by the "type" intent extra: ring,
 * snooze time or repeat rule. initAdapter builds the matching adapter with the caller's current
 * choice preselected. setDatas then fills it, for ring from a background query and for the others
 * from fixed lists. Going back writes the adapter's chosen value into the incoming intent and
 * returns it with RESULT_OK. The caller must pass type; its value decides the adapter, the data
 * and the result extras.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.SelectRepeatRuleAdapter;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.SelectRingtoneAdapter;
import com.drasato.clockapp.clockmaster.alarmpage.adapter.SelectSnapTimeRuleAdapter;
import com.drasato.clockapp.clockmaster.base.activity.BaseActivity;
import com.drasato.clockapp.clockmaster.ring.RingtoneManagerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SettingAlarmActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_main)
    RecyclerView listMain;

    BaseQuickAdapter adapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvTitle is used right after super.onCreate, so the views must already be bound by then.
        // The title is the ring label for all three types.
        tvTitle.setText(R.string.ring);
        type = getIntent().getStringExtra("type");
        // initViews must run before setDatas, because setDatas adds rows to the adapter that
        // initAdapter creates.
        initViews();
        setDatas();
    }

    private void initViews() {
        listMain.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        listMain.setAdapter(adapter);
    }

    private void setDatas() {
        switch (type){
            case "ring":
                // The alarm ringtone list is queried on an io thread and added to the adapter on
                // the main thread. The emitter sends one list and never completes, and errors are
                // dropped.
                Observable.create(new ObservableOnSubscribe() {
                            @Override
                            public void subscribe(ObservableEmitter emitter) throws Exception {
                                RingtoneManagerUtil ringtoneManagerUtil = new RingtoneManagerUtil(SettingAlarmActivity.this);
                                emitter.onNext(ringtoneManagerUtil.getRingtoneList(RingtoneManager.TYPE_ALARM));
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {
                                adapter.addData((List) o);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;

            case "snap":
                List<String> snapTimeRules = new ArrayList<>();
                // Snooze lengths are in minutes and held as strings; 0 is the value that
                // ChangeAlarmActivity shows as snooze switched off.
                snapTimeRules.add("0");
                snapTimeRules.add("5");
                snapTimeRules.add("10");
                snapTimeRules.add("15");
                snapTimeRules.add("20");
                snapTimeRules.add("30");
                adapter.addData(snapTimeRules);

                break;

            case "repeat":
                List<String> repeatRules = new ArrayList<>();
                // Labels come from string resources, so the selected repeat rule is a localized
                // display string.
                repeatRules.add(getResources().getText(R.string.alarm_repeat_rule_none).toString());
                repeatRules.add(getResources().getText(R.string.alarm_repeat_rule_weekday).toString());
                repeatRules.add(getResources().getText(R.string.mon).toString());
                repeatRules.add(getResources().getText(R.string.tue).toString());
                repeatRules.add(getResources().getText(R.string.wed).toString());
                repeatRules.add(getResources().getText(R.string.thu).toString());
                repeatRules.add(getResources().getText(R.string.fri).toString());
                repeatRules.add(getResources().getText(R.string.sat).toString());
                repeatRules.add(getResources().getText(R.string.sun).toString());
                adapter.addData(repeatRules);
                break;

        }
    }

    private void initAdapter() {
        switch (type){
            case "ring":
                // All three adapters share the item_ringtone row layout and receive the caller's
                // current value as the preselection. For ring and snap this is an int extra
                // defaulting to 0; for repeat it is a string.
                adapter = new SelectRingtoneAdapter(R.layout.item_ringtone, this,getIntent().getIntExtra("ringPosition",0));
                break;

            case "snap":
                adapter = new SelectSnapTimeRuleAdapter(R.layout.item_ringtone, this,getIntent().getIntExtra("snapName",0));

                break;

            case "repeat":
                adapter = new SelectRepeatRuleAdapter(R.layout.item_ringtone, this,getIntent().getStringExtra("repeatName"));

                break;

        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result reuses the incoming intent, so the caller gets its own extras back with the
        // chosen value overwritten under the same key.
        Intent intent = getIntent();
        switch (type){
            case "ring":
                ((SelectRingtoneAdapter)adapter).stopRingtone();
                intent.putExtra("ringName",((SelectRingtoneAdapter)adapter).getSelectedRing());
                intent.putExtra("ringPosition",((SelectRingtoneAdapter)adapter).getRingPosition());
                setResult(RESULT_OK,intent);
                finish();
                break;

            case "snap":
                // The snooze choice goes back under the same snapName key it was read from.
                intent.putExtra("snapName",((SelectSnapTimeRuleAdapter)adapter).getSnapTime());
                setResult(RESULT_OK,intent);
                finish();
                break;

            case "repeat":
                intent.putExtra("repeatName",((SelectRepeatRuleAdapter)adapter).getRepeatRule());
                setResult(RESULT_OK,intent);
                finish();
                break;

        }

        super.onBackPressed();
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_choose_ring;
    }
}
