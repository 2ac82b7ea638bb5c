package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.animation.ViewHolderState;
import animation.ProgressBinding;
import y2.a_2;

import com.ixmeza.fantasy.views.MyCustomEditText;
import com.ixmeza.fantasy.views.MyCustomTextView;

/**
 * Typed handles to the views of a form screen. No inflate or bind is defined here, so every
 * reference comes from whatever calls the constructor.
 */
public final class FormBinding implements a_2 {
    public final ConstraintLayout root;

    public final MyCustomTextView headerText;

    public final AppCompatImageView iconImage;

    /**
     * A nested object of type ViewHolderState rather than a View; the toolbar's own views are
     * reached through it.
     */
    public final ViewHolderState toolbarInclude;

    public final ConstraintLayout contentLayout;

    public final MyCustomTextView sectionTitle;

    /**
     * Likewise a nested binding rather than a View; callers reach the overlay's views through this
     * object, not through root.
     */
    public final ProgressBinding progressOverlay;

    public final MyCustomTextView nameLabel;

    public final MyCustomEditText nameInput;

    public final MyCustomTextView emailLabel;

    public final MyCustomEditText emailInput;

    public final MyCustomTextView phoneLabel;

    public final MyCustomEditText phoneInput;

    public final MyCustomTextView addressLabel;

    public final MyCustomEditText addressInput;

    public final MyCustomTextView cityLabel;

    public final MyCustomEditText cityInput;

    public final MyCustomTextView stateLabel;

    public final MyCustomEditText stateInput;

    public final MyCustomTextView zipLabel;

    public final MyCustomTextView noteLabel;

    public final MyCustomTextView dateLabel;

    public final MyCustomTextView amountLabel;

    public final MyCustomTextView valueLabel1;

    public final MyCustomTextView valueLabel2;

    public final MyCustomTextView valueLabel3;

    public final MyCustomTextView valueLabel4;

    public final MyCustomTextView valueLabel5;

    public final MyCustomTextView valueLabel6;

    public final MyCustomTextView valueLabel7;

    public final MyCustomTextView valueLabel8;

    public final MyCustomTextView valueLabel9;

    /**
     * Stores each argument as given with no null checks; every field is final, so a null passed
     * here stays null for the life of the instance.
     */
    public FormBinding(ConstraintLayout root, MyCustomTextView headerText,
            AppCompatImageView iconImage, ViewHolderState toolbarInclude,
            ConstraintLayout contentLayout, MyCustomTextView sectionTitle,
            ProgressBinding progressOverlay, MyCustomTextView nameLabel,
            MyCustomEditText nameInput, MyCustomTextView emailLabel,
            MyCustomEditText emailInput, MyCustomTextView phoneLabel,
            MyCustomEditText phoneInput, MyCustomTextView addressLabel,
            MyCustomEditText addressInput, MyCustomTextView cityLabel,
            MyCustomEditText cityInput, MyCustomTextView stateLabel,
            MyCustomEditText stateInput, MyCustomTextView zipLabel,
            MyCustomTextView noteLabel, MyCustomTextView dateLabel,
            MyCustomTextView amountLabel, MyCustomTextView valueLabel1,
            MyCustomTextView valueLabel2, MyCustomTextView valueLabel3,
            MyCustomTextView valueLabel4, MyCustomTextView valueLabel5,
            MyCustomTextView valueLabel6, MyCustomTextView valueLabel7,
            MyCustomTextView valueLabel8, MyCustomTextView valueLabel9) {
        this.root = root;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.toolbarInclude = toolbarInclude;
        this.contentLayout = contentLayout;
        this.sectionTitle = sectionTitle;
        this.progressOverlay = progressOverlay;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.phoneLabel = phoneLabel;
        this.phoneInput = phoneInput;
        this.addressLabel = addressLabel;
        this.addressInput = addressInput;
        this.cityLabel = cityLabel;
        this.cityInput = cityInput;
        this.stateLabel = stateLabel;
        this.stateInput = stateInput;
        this.zipLabel = zipLabel;
        this.noteLabel = noteLabel;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.valueLabel1 = valueLabel1;
        this.valueLabel2 = valueLabel2;
        this.valueLabel3 = valueLabel3;
        this.valueLabel4 = valueLabel4;
        this.valueLabel5 = valueLabel5;
        this.valueLabel6 = valueLabel6;
        this.valueLabel7 = valueLabel7;
        this.valueLabel8 = valueLabel8;
        this.valueLabel9 = valueLabel9;
    }

    /**
     * Always returns the root passed to the constructor; this is the view callers attach or show.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
