/*
 * Holds the root and score text of one ball row, built from views the caller has already found;
 * nothing here inflates, searches or checks, so kind and both views are kept exactly as passed.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A ball of an over: layout/item_over_ball and layout/item_match_pool_ball each hold one
 * textBallScore, which their adapter looks up and passes in with its own kind.
 */
public final class OverBallBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final AppCompatTextView textBallScore;

    public OverBallBinding(ConstraintLayout root, AppCompatTextView textBallScore, int kind) {
        this.kind = kind;
        this.root = root;
        this.textBallScore = textBallScore;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
