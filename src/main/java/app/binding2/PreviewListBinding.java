/*
 * Groups a list screen's views: a title and avatar image, list-state and progress include
 * bindings, a content layout, a RecyclerView, and empty, summary and footer texts. All of them are
 * passed to the constructor and stored as given, and getRoot returns the ConstraintLayout root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;


import androidx.viewbinding.ViewBinding;

public final class PreviewListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MyCustomTextView titleText;

    public final ShapeableImageView avatarImage;

    /**
     * Binding for the list-state include, held as a ViewBinder rather than a raw View.
     */
    public final ViewBinder listState;

    /**
     * Progress include binding, the same type the other bindings in this package build from their
     * lyProgress include.
     */
    public final ProgressBinding progressOverlay;

    public final ConstraintLayout contentLayout;

    public final RecyclerView itemList;

    public final MyCustomTextView emptyText;

    public final MyCustomTextView summaryText;

    public final MyCustomTextView footerText;

    public PreviewListBinding(ConstraintLayout root, MyCustomTextView titleText,
            ShapeableImageView avatarImage, ViewBinder listState,
            ProgressBinding progressOverlay, ConstraintLayout contentLayout,
            RecyclerView itemList, MyCustomTextView emptyText, MyCustomTextView summaryText,
            MyCustomTextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.listState = listState;
        this.progressOverlay = progressOverlay;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.summaryText = summaryText;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
