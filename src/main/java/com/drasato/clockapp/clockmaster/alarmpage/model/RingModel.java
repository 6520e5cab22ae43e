/*
 * Names a chosen sound and holds its index in the picker's ringtone list; AlarmReceiver passes
 * that index to the ring screen.
 */
package com.drasato.clockapp.clockmaster.alarmpage.model;

import java.io.Serializable;

public class RingModel implements Serializable {
    private String name;
    private int position;

    public RingModel(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
