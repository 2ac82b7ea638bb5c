/*
 * Holds a ConstraintLayout root with a ViewPager and a TabLayout passed in by the caller; getRoot
 * returns the root, and the pager and tabs are read as fields.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ViewPager pager;

    public final TabLayout tabLayout;

    public TabbedPagerBinding(ConstraintLayout root, ViewPager pager, TabLayout tabLayout) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
