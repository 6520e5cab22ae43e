/*
 * Connects AlarmRingActivity's stop button, snooze button and tip text to its fields, and sends
 * clicks on both buttons to its onViewClicked. The buttons' views are also kept here so unbind can
 * detach their listeners and then null every field it set.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.clockapp.clockmaster.R;

public class AlarmRingActivity_ViewBinding implements Unbinder {
  private AlarmRingActivity target;

  private View viewTvStopRing;

  private View viewTvSnap;

  @UiThread
  public AlarmRingActivity_ViewBinding(AlarmRingActivity target) {
    // Searches under the decor view, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmRingActivity_ViewBinding(final AlarmRingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_stop_ring, "field 'tvStopRing' and method 'onViewClicked'");
    target.tvStopRing = Utils.castView(view, R.id.tv_stop_ring, "field 'tvStopRing'", TextView.class);
    viewTvStopRing = view;
    // Both buttons share one debounced handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_snap, "field 'tvSnap' and method 'onViewClicked'");
    target.tvSnap = Utils.castView(view, R.id.tv_snap, "field 'tvSnap'", TextView.class);
    viewTvSnap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip text only needs a field, so it gets no listener and no kept reference.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRingActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStopRing = null;
    target.tvSnap = null;
    target.tvTip = null;

    viewTvStopRing.setOnClickListener(null);
    viewTvStopRing = null;
    viewTvSnap.setOnClickListener(null);
    viewTvSnap = null;
  }
}
