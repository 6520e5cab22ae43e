/*
 * Holds one alarm, which is passed between screens as a Serializable extra and stored by Gson in
 * LocalAlarmManeger's list.
 */
package com.drasato.clockapp.clockmaster.alarmpage.model;

import java.io.Serializable;

/**
 * A saved alarm. sleepMoreRule is the snooze time in minutes, 0 for none.
 */
public class AlarmModel implements Serializable {
    private int id;
    /**
     * Display text only, e.g. "7:05"; scheduling uses hour and minute instead.
     */
    private String time;
    private int hour;
    private int minute;
    /**
     * Shown in the list and matched by AlarmManagerUtil.ringsOn, so this text decides which days
     * the alarm rings.
     */
    private String repeatRule;
    private int sleepMoreRule;
    /**
     * Null until a sound is picked; AlarmReceiver then sends position 0.
     */
    private RingModel ring;
    private String tip;
    /**
     * Whether the alarm is on. It is shown as the row's check, and only open alarms are
     * rescheduled on a change.
     */
    private boolean open;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public int getSleepMoreRule() {
        return sleepMoreRule;
    }

    public void setSleepMoreRule(int sleepMoreRule) {
        this.sleepMoreRule = sleepMoreRule;
    }

    public RingModel getRing() {
        return ring;
    }

    public void setRing(RingModel ring) {
        this.ring = ring;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
