/*
 * Gives each subclass screen the layout named by getContentViewID, then binds its views with
 * ButterKnife, so subclasses may use bound views only after super.onCreate.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        ButterKnife.bind(this);
    }

    public abstract int getContentViewID();
}
