/*
 * Creates or wraps the empty placeholder row, whose root is a LinearLayout with no child views to
 * look up, so bind only casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.di.LayoutRes;

/**
 * Binds layout/item_blank_space, the empty row that lists show while a page loads.
 */
public final class PlaceholderItemActivityBinding implements ViewBinding {
    public final LinearLayout root;

    public PlaceholderItemActivityBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PlaceholderItemActivityBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only lends its layout params to the new root, and the
        // caller attaches the returned view.
        return bind(inflater.inflate(LayoutRes.item_blank_space, parent, false));
    }

    /** Wraps the root of an inflated layout/item_blank_space. */
    public static PlaceholderItemActivityBinding bind(View rootView) {
        return new PlaceholderItemActivityBinding((LinearLayout) rootView);
    }
}
