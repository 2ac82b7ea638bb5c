package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import l3.ProgressBinding;

import y2.ActivityBinding;

/**
 * Holds a title, three icons, an avatar, a card, eight row layouts and nine text views under one
 * ConstraintLayout root.
 */
public final class ContentBinding implements ActivityBinding {
    public final ShapeableImageView avatarImage;
    public final ConstraintLayout cardLayout;
    public final ProgressBinding contentBinding;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final ConstraintLayout root;
    public final ConstraintLayout rowLayout1;
    public final ConstraintLayout rowLayout2;
    public final ConstraintLayout rowLayout3;
    public final ConstraintLayout rowLayout4;
    public final ConstraintLayout rowLayout5;
    public final ConstraintLayout rowLayout6;
    public final ConstraintLayout rowLayout7;
    public final ConstraintLayout rowLayout8;
    public final MyCustomTextView textEighth;
    public final MyCustomTextView textFifth;
    public final MyCustomTextView textFirst;
    public final MyCustomTextView textFourth;
    public final MyCustomTextView textNinth;
    public final MyCustomTextView textSecond;
    public final MyCustomTextView textSeventh;
    public final MyCustomTextView textSixth;
    public final MyCustomTextView textThird;
    public final MyCustomTextView titleText;

    /**
     * The fields are declared alphabetically, but the arguments run in a different order. That
     * order is root and title, then the first, second and third icons, then avatar, card and
     * contentBinding. After that come rows 1 to 8, then texts first to ninth. Neighbouring
     * arguments often share a type, so a shift by one still compiles and binds the wrong view.
     */
    public ContentBinding(ConstraintLayout root,
                          MyCustomTextView titleText, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird,
                          ShapeableImageView avatarImage, ConstraintLayout cardLayout, ProgressBinding contentBinding,
                          ConstraintLayout rowLayout1, ConstraintLayout rowLayout2, ConstraintLayout rowLayout3, ConstraintLayout rowLayout4, ConstraintLayout rowLayout5, ConstraintLayout rowLayout6, ConstraintLayout rowLayout7, ConstraintLayout rowLayout8,
                          MyCustomTextView textFirst, MyCustomTextView textSecond, MyCustomTextView textThird, MyCustomTextView textFourth, MyCustomTextView textFifth, MyCustomTextView textSixth, MyCustomTextView textSeventh, MyCustomTextView textEighth, MyCustomTextView textNinth) {
        this.root = root;
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.avatarImage = avatarImage;
        this.cardLayout = cardLayout;
        this.contentBinding = contentBinding;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;

        this.textEighth = textEighth;
        this.textNinth = textNinth;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
