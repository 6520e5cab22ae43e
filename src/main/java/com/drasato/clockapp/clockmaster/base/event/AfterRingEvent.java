package com.drasato.clockapp.clockmaster.base.event;

/**
 * Posted after a one-time alarm has rung and been switched off.
 */
public class AfterRingEvent {
}
