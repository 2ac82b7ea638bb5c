/*
 * Binds a toolbar include that has a logo, a toolbar, a poll text and a title, but keeps only the
 * FrameLayout root and the poll text. bind checks the four children in nesting order and uses one
 * id variable so the failure message can name the first one missing. The constructor stores the
 * same text view twice, so screens that read second and screens that read contestName see one
 * object.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;
import dialogs.DialogHelper;

/**
 * The role of app.animation.ViewHolderState that the app itself uses: the binding of a toolbar
 * include that carries a second title, txtPoll (kind 9, from bind). app.animation.ViewHolderState
 * also holds library classes that the shrinker merged into it (collection internals, recycler
 * bookkeeping, insets dispatch, Lottie's network cache) and stays out of the build.
 */
public final class ViewHolderState implements ViewBinding {

    public final int kind;
    public final FrameLayout first;
    public final MyCustomTextView second;
    /** txtPoll under the name the prediction screen reads it by: it shows the contest's name. */
    public final MyCustomTextView contestName;

    public ViewHolderState(FrameLayout fm, MyCustomTextView ft, int flag) {
        kind = flag;
        first = fm;
        second = ft;
        // second and contestName must stay the same reference; the prediction screen reads
        // contestName.
        contestName = ft;
    }

    /**
     * i always holds the last id looked up, so the exception names the first missing view.
     * rootView must be a FrameLayout. Only rootView and txtPoll are kept, as kind 9.
     */
    public static ViewHolderState bind( View rootView) {
        int i = ViewIds.imgLogo;
        // imgLogo, toolbar and txtTitle are required only as a check; their values are dropped.
        final AppCompatImageView imgLogo = (AppCompatImageView)DialogHelper.findChildView(i, rootView);
        if (imgLogo != null) {
            i = ViewIds.toolbar;
            final Toolbar toolbar = (Toolbar)DialogHelper.findChildView(i, rootView);
            if (toolbar != null) {
                // The root is cast after imgLogo and toolbar are found but before txtPoll is
                // looked up. A root that is not a FrameLayout therefore throws ClassCastException
                // only when both of those exist.
                final FrameLayout rootView1 = (FrameLayout)rootView;
                i = ViewIds.txtPoll;
                final MyCustomTextView txtPoll = (MyCustomTextView)DialogHelper.findChildView(i, rootView);
                if (txtPoll != null) {
                    i = ViewIds.txtTitle;
                    final MyCustomTextView txtTitle = (MyCustomTextView)DialogHelper.findChildView(i, rootView);
                    if (txtTitle != null) {
                        return new ViewHolderState(rootView1,txtPoll, 9);
                    }
                }
            }
        }

        // For example, if imgLogo and toolbar are found but txtPoll is not, i is still
        // ViewIds.txtPoll here, so the message names txtPoll and not txtTitle.
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Valid only when first is a FrameLayout, as set by bind.
     */
    @Override
    public View getRoot() {
        // first is already declared as a FrameLayout, so this cast cannot fail. It returns
        // whatever the constructor was given.
        return (FrameLayout) first;
    }
}
