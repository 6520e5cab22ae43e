/*
 * Connects the add-alarm screen's views to fields of an AddAlarmActivity, routes clicks on seven
 * of them to its single onViewClicked handler, and undoes all of this on unbind. The constructor
 * looks up each view by id under a source view, casts it to the field's type and stores it on the
 * activity. For every clickable view it also keeps a private reference so that unbind can detach
 * the listener later. Binding has to happen after the activity's layout is in place, and unbind
 * may run only once.
 */
package com.drasato.clockapp.clockmaster.alarmpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.drasato.clockapp.clockmaster.R;
import com.ycuwq.datepicker.WheelPicker;

public class AddAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which nulls it; a null here marks the bindings as
   * already cleared.
   */
  private AddAlarmActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners; fields without a
   * click handler get no such reference.
   */
  private View viewLayoutRepeatRule;

  private View viewTvCommit;

  private View viewLayoutSnap;

  private View viewVSwitch;

  private View viewTvCancel;

  private View viewLayoutRing;

  private View viewLayoutTips;

  @UiThread
  public AddAlarmActivity_ViewBinding(AddAlarmActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlarmActivity_ViewBinding(final AddAlarmActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is not found under source; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Collapses rapid repeated clicks into one call, so one tap cannot run onViewClicked twice.
    // All listeners here share that handler, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pickers and plain text views are only assigned, with no listener, so nothing needs to be
    // kept for unbind.
    target.vPickerHour = Utils.findRequiredViewAsType(source, R.id.v_picker_hour, "field 'vPickerHour'", WheelPicker.class);
    target.vPickerMinute = Utils.findRequiredViewAsType(source, R.id.v_picker_minute, "field 'vPickerMinute'", WheelPicker.class);
    target.tvRepeatRule = Utils.findRequiredViewAsType(source, R.id.tv_repeat_rule, "field 'tvRepeatRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_repeat_rule, "field 'layoutRepeatRule' and method 'onViewClicked'");
    target.layoutRepeatRule = Utils.castView(view, R.id.layout_repeat_rule, "field 'layoutRepeatRule'", RelativeLayout.class);
    viewLayoutRepeatRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_switch, "field 'vSwitch' and method 'onViewClicked'");
    target.vSwitch = Utils.castView(view, R.id.v_switch, "field 'vSwitch'", SwitchView.class);
    viewVSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSnapTime = Utils.findRequiredViewAsType(source, R.id.tv_snap_time, "field 'tvSnapTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_snap, "field 'layoutSnap' and method 'onViewClicked'");
    target.layoutSnap = Utils.castView(view, R.id.layout_snap, "field 'layoutSnap'", RelativeLayout.class);
    viewLayoutSnap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRingName = Utils.findRequiredViewAsType(source, R.id.tv_ring_name, "field 'tvRingName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ring, "field 'layoutRing' and method 'onViewClicked'");
    target.layoutRing = Utils.castView(view, R.id.layout_ring, "field 'layoutRing'", RelativeLayout.class);
    viewLayoutRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tips, "field 'layoutTips' and method 'onViewClicked'");
    target.layoutTips = Utils.castView(view, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    viewLayoutTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlarmActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvCommit = null;
    target.vPickerHour = null;
    target.vPickerMinute = null;
    target.tvRepeatRule = null;
    target.layoutRepeatRule = null;
    target.vSwitch = null;
    target.tvSnapTime = null;
    target.layoutSnap = null;
    target.tvRingName = null;
    target.layoutRing = null;
    target.tvTip = null;
    target.layoutTips = null;

    // Detaching each listener drops the anonymous listener objects that still hold the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLayoutRepeatRule.setOnClickListener(null);
    viewLayoutRepeatRule = null;
    viewVSwitch.setOnClickListener(null);
    viewVSwitch = null;
    viewLayoutSnap.setOnClickListener(null);
    viewLayoutSnap = null;
    viewLayoutRing.setOnClickListener(null);
    viewLayoutRing = null;
    viewLayoutTips.setOnClickListener(null);
    viewLayoutTips = null;
  }
}
