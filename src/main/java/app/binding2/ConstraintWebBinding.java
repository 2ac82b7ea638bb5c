/*
 * Binds layout/activity_content_page, whose ConstraintLayout root holds a WebView and an included
 * progress layout. inflate() inflates the layout and hands it to bind(). bind() finds each child
 * by id, binds the included layout through ProgressBinding.bind, and builds the holder. getRoot
 * gives back that root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutRes;
import app.di.ViewIds;

public final class ConstraintWebBinding implements ViewBinding {
    public final ProgressBinding contentBinding;
    public final ConstraintLayout root;
    public final WebView webView;

    public ConstraintWebBinding(ConstraintLayout root, ProgressBinding contentBinding, WebView webView) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ConstraintWebBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller has to add getRoot() to a view
        // hierarchy.
        return bind(inflater.inflate(LayoutRes.activity_content_page, null, false));
    }

    /**
     * Looks up the views of layout/activity_content_page by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ConstraintWebBinding bind(View rootView) {
        // Reassigned just before each lookup, so after a break it still holds the id that was not
        // found. For example, if lyProgress is present but webView is not, the message names
        // webView.
        int id;
        missing:
        {
            id = ViewIds.lyProgress;
            View contentBindingView = ViewBindings.findChildViewById(rootView, id);
            if (contentBindingView == null) break missing;
            ProgressBinding contentBinding = ProgressBinding.bind(contentBindingView);
            id = ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missing;
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ConstraintWebBinding((ConstraintLayout) rootView, contentBinding, webView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
