package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.binding.ViewBinder;
import animation.ProgressBinding;
import y2.a_2;

/**
 * List screen with a header layout and title text; listState and progressOverlay are nested
 * objects rather than Views. The constructor stores every argument as given, unchecked.
 */
public final class ListWithTitleBinding implements a_2 {
    public final ConstraintLayout root;

    public final ConstraintLayout headerLayout;

    public final ViewBinder listState;

    public final ProgressBinding progressOverlay;

    public final RecyclerView itemList;

    public final MyCustomTextView titleText;

    public ListWithTitleBinding(ConstraintLayout root, ConstraintLayout headerLayout,
            ViewBinder listState, ProgressBinding progressOverlay, RecyclerView itemList,
            MyCustomTextView titleText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.listState = listState;
        this.progressOverlay = progressOverlay;
        this.itemList = itemList;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
