/*
 * Empty marker; MainActivity reloads its list when it receives one.
 */
package com.drasato.clockapp.clockmaster.base.event;

public class AfterRingEvent {
}
