/*
 * Creates or wraps the footer row of a paged list, whose root is a LinearLayout. inflate passes
 * its new view to bind, which requires the error text, progress bar and retry button and keeps all
 * three.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomButton;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/load_state_footer_view_item, the footer of a paged list: progress, error message
 * and retry button.
 */
public final class RetryBinding implements ViewBinding {
    public final LinearLayout root;
    public final MyCustomTextView errorMsg;
    public final ProgressBar progressBar;
    public final MyCustomButton retryButton;

    public RetryBinding(LinearLayout root, MyCustomTextView errorMsg, ProgressBar progressBar,
                MyCustomButton retryButton) {
        this.root = root;
        this.errorMsg = errorMsg;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RetryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The footer is not attached to parent here; parent only shapes its layout params, and the
        // caller adds the view.
        return bind(inflater.inflate(LayoutRes.load_state_footer_view_item, parent, false));
    }

    /**
     * Looks up the views of layout/load_state_footer_view_item by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static RetryBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so the throw below names whichever of the three
        // views was missing first.
        int id;
        missing:
        {
            id = ViewIds.error_msg;
            MyCustomTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) break missing;
            id = ViewIds.progress_bar;
            // The generic result is cast to ProgressBar on assignment, so a view of another type
            // under progress_bar throws ClassCastException here.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missing;
            id = ViewIds.retry_button;
            MyCustomButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) break missing;
            // The root cast comes after all three lookups, so a wrong root type is reported only
            // when the children exist.
            return new RetryBinding((LinearLayout) rootView, errorMsg, progressBar, retryButton);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
