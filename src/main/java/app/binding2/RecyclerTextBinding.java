/*
 * Holds a ConstraintLayout root, a RecyclerView and two MyCustomTextViews, taken in the
 * constructor order root, recyclerView, textFirst, textSecond. The caller finds and passes the
 * views, nothing is checked for null here, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.fantasy.views.MyCustomTextView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final MyCustomTextView textFirst;
    public final MyCustomTextView textSecond;

    public RecyclerTextBinding(ConstraintLayout root, RecyclerView recyclerView, MyCustomTextView textFirst, MyCustomTextView textSecond) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
