/*
 * Shows the pre-launch screen: it inflates one ConstraintLayout as the binding, lays the window
 * out edge to edge, and one second later runs a callback posted to the main thread.
 */
package com.ixmeza.fantasy.ui.splash;

import listeners.BackPressCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import edgetoedge.EdgeToEdgeHelper;

import app.di.LayoutRes;

import app.binding2.EmptyLayoutBinding;


public final class PreLaunchActivity extends Hilt_PreLaunchActivity<EmptyLayoutBinding> {
    public static final int startupFlag = 0;

    @Override
    public final EmptyLayoutBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes.activity_pre_launch, null, false);
        // A null root fails fast with a named exception before the cast below, which requires a
        // ConstraintLayout root.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        return new EmptyLayoutBinding(layout);
    }
    
    @Override
    public final void initViews() {
        // Continue after a one-second delay on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new BackPressCallback(this,20), 1000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before setContentView, and the insets listener goes on the same
        // root that becomes the content.
        EdgeToEdgeHelper.enableEdgeToEdge(this);
        setContentView(getBinding().root);
        setLightStatusBar(false);
        applyWindowInsetsListener(getBinding().root);
    }
}
