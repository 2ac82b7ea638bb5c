/*
 * Wraps an included toolbar whose root is a FrameLayout by requiring three children.
 * RewardBinding, VerificationBinding and VerifyAccountBinding call bind on their include view, so
 * a child missing there is named by this method rather than theirs.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds the toolbar that a screen includes: logo, toolbar and title. Every toolbar layout
 * (layout_toolbar, layout_toolbar2, layout_toolbar3) holds these three views.
 */
public final class ToolbarBinding implements ViewBinding {
    public final FrameLayout root;
    public final ShapeableImageView imgLogo;
    public final Toolbar toolbar;
    public final MyCustomTextView txtTitle;

    public ToolbarBinding(FrameLayout root, ShapeableImageView imgLogo, Toolbar toolbar,
                MyCustomTextView txtTitle) {
        this.root = root;
        this.imgLogo = imgLogo;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/layout_toolbar by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ToolbarBinding bind(View rootView) {
        // Set before each of the three lookups; the throw reads it to name the first view not
        // found.
        int id;
        missing:
        {
            id = ViewIds.imgLogo;
            // Searched below rootView only; a rootView that is not a ViewGroup makes every lookup
            // null, so bind then fails naming imgLogo.
            ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) break missing;
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missing;
            id = ViewIds.txtTitle;
            MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) break missing;
            // The FrameLayout cast runs after the children are found, so a wrong root type is
            // reported last.
            return new ToolbarBinding((FrameLayout) rootView, imgLogo, toolbar, txtTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
