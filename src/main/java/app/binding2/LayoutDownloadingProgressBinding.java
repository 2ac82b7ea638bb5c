/*
 * A plain holder for five views of a download-progress layout, built only through its constructor.
 * It performs no lookups or checks, so whoever constructs it decides which view fills each field.
 * getRoot returns primary.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomTextView;

/**
 * Binds layout/layout_downloading_progress, the download progress that the update dialog includes
 * as lyDownloadingProgress. The fields keep the names the dialog's readers use: primary and
 * secondary are the root, tertiary mProgressBar, quaternary txtPer (the percentage) and extra
 * txtPerOutOf (the "n out of 100" text).
 */
public final class LayoutDownloadingProgressBinding implements ViewBinding {
    public final ConstraintLayout primary;
    public final ConstraintLayout secondary;
    public final ProgressBar tertiary;
    public final MyCustomTextView quaternary;
    public final MyCustomTextView extra;

    /**
     * Stores the arguments as given. Nothing rejects null or requires primary and secondary to be
     * the same view.
     */
    public LayoutDownloadingProgressBinding(ConstraintLayout primary, ConstraintLayout secondary,
                ProgressBar tertiary, MyCustomTextView quaternary, MyCustomTextView extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
    }

    @Override
    public View getRoot() {
        return primary;
    }
}
