/*
 * Wraps an inflated progress overlay; other bindings pass their lyProgress include here and keep
 * the result as a nested field.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds layout/progress_view_layout, the full-screen progress overlay that screens include as
 * lyProgress. Its root is progressView, so showing or hiding progressView shows or hides the whole
 * overlay.
 */
public final class ProgressBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout progressView;

    public ProgressBinding(RelativeLayout root, RelativeLayout progressView) {
        this.root = root;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Wraps the root of an inflated layout/progress_view_layout. */
    public static ProgressBinding bind(View rootView) {
        // No child is looked up, so this never throws NullPointerException for a missing view; a
        // root that is not a RelativeLayout fails the first cast.
        return new ProgressBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }
}
