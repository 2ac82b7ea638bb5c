/*
 * Gives several small layouts one binding type, with kind telling callers which fields are set.
 * inflate and bind each look up their required views and throw, naming the missing id, if one is
 * absent. The public constructor takes prediction views that were already found, together with a
 * kind the caller chooses. Fields that do not belong to the layout in use are null, so callers
 * must check kind before reading them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * One binding for three small layouts, told apart by kind: layout/select_media_type_sheet, the
 * camera or gallery chooser (kind 0, from inflate); layout/winning_view_layout, the winning
 * animation (kind 1, from bind); and layout/item_winning_breakdown_child, a prediction and what it
 * won, which its adapter binds itself and builds with its own kind. The fields of the other
 * layouts stay null.
 */
public final class BottomSheetImageSourceBinding implements ViewBinding {
    /**
     * 0 from inflate, 1 from bind, or whatever value the public constructor is given.
     */
    public final int kind;
    public final View rootView;
    public final LinearLayout cameraOption;
    public final LinearLayout galleryOption;
    public final ConstraintLayout winningView;
    public final LottieAnimationView animationView;
    public final MyCustomTextView txtPredictionNumber;
    public final MyCustomTextView txtUserWinningAmount;

    /**
     * Used for the prediction layout: the chooser and animation fields are passed as null.
     */
    public BottomSheetImageSourceBinding(View rootView, MyCustomTextView txtPredictionNumber,
            MyCustomTextView txtUserWinningAmount, int kind) {
        this(kind, rootView, null, null, null, null, txtPredictionNumber, txtUserWinningAmount);
    }

    private BottomSheetImageSourceBinding(int kind, View rootView, LinearLayout cameraOption,
            LinearLayout galleryOption, ConstraintLayout winningView,
            LottieAnimationView animationView, MyCustomTextView txtPredictionNumber,
            MyCustomTextView txtUserWinningAmount) {
        this.kind = kind;
        this.rootView = rootView;
        this.cameraOption = cameraOption;
        this.galleryOption = galleryOption;
        this.winningView = winningView;
        this.animationView = animationView;
        this.txtPredictionNumber = txtPredictionNumber;
        this.txtUserWinningAmount = txtUserWinningAmount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the image source chooser: llCamera and llSendImage, the gallery option. */
    public static BottomSheetImageSourceBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back detached.
        View root = inflater.inflate(LayoutRes.select_media_type_sheet, null, false);
        // id is reassigned before the gallery lookup, so the throw names whichever option was
        // missing.
        int id = ViewIds.llCamera;
        LinearLayout camera = ViewBindings.findChildViewById(root, id);
        if (camera != null) {
            id = ViewIds.llSendImage;
            LinearLayout gallery = ViewBindings.findChildViewById(root, id);
            if (gallery != null) {
                // Kind 0: only camera and gallery are set; winningView and animationView stay
                // null.
                return new BottomSheetImageSourceBinding(0, root, camera, gallery, null, null, null, null);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    /** Binds the winning animation: its root is winningView, and animation_view plays inside. */
    public static BottomSheetImageSourceBinding bind(View rootView) {
        // Only animation_view is required; if it is absent, the method throws at once.
        int id = ViewIds.animation_view;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Kind 1: the root doubles as winningView, so a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new BottomSheetImageSourceBinding(1, rootView, null, null, (ConstraintLayout) rootView,
                animation, null, null);
    }
}
