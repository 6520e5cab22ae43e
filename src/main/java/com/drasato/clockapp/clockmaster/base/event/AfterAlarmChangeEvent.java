package com.drasato.clockapp.clockmaster.base.event;

/**
 * Posted after an alarm is added or changed.
 */
public class AfterAlarmChangeEvent {
}
