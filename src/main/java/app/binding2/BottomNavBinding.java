/*
 * Holds the views of a layout with a bottom navigation bar: a root and a container
 * ConstraintLayout, the BottomNavigationView and an included layout already bound as a ViewBinder.
 * Nothing is looked up here; the caller passes views it has already found, and getRoot returns the
 * root passed in.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class BottomNavBinding implements ViewBinding {
    public final BottomNavigationView bottomNav;
    public final ConstraintLayout layoutContainer;
    public final ConstraintLayout root;

    public final ViewBinder progressBinding;

    public BottomNavBinding(ConstraintLayout root, BottomNavigationView bottomNav, ViewBinder progressBinding, ConstraintLayout layoutContainer) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.progressBinding = progressBinding;
        this.layoutContainer = layoutContainer;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
