/*
 * Wraps two text views from either of two row layouts. inflateNotification builds
 * item_notifications as variant 0, and inflateRewardHistory builds item_reward_history as variant
 * 1. Each finds its views by id, keeps two of them in primaryText and secondaryText, and throws
 * naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import dialogs.DialogHelper;
import app.di.LayoutRes;
import app.di.ViewIds;

public final class NotificationItemBinding implements ViewBinding {
    /**
     * 0 for a notification row and 1 for a reward history row, as the two factories set it;
     * getRoot returns root either way.
     */
    public final int variant;
    public final ConstraintLayout root;
    /**
     * Holds txtDateTime in variant 0 and txtRewardWonValue in variant 1, so its meaning depends on
     * variant.
     */
    public final MyCustomTextView primaryText;
    /**
     * Holds txtMessage in variant 0 and txtTitle in variant 1.
     */
    public final MyCustomTextView secondaryText;
    public NotificationItemBinding(ConstraintLayout root, MyCustomTextView primaryText,
            MyCustomTextView secondaryText, int variant) {
        this.variant = variant;
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 1:
            default:
                return root;
            case 0:
                return root;
        }
    }

    @NonNull
    public static NotificationItemBinding inflateNotification(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(LayoutRes.item_notifications, parent, false);
        // viewId is set before each lookup, so on failure it names the view not found; if only
        // txtMessage is absent, the exception names txtMessage.
        int viewId = ViewIds.txtDateTime;
        MyCustomTextView txtDateTime = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
        if (txtDateTime != null) {
            viewId = ViewIds.txtMessage;
            MyCustomTextView txtMessage = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
            if (txtMessage != null) {
                return new NotificationItemBinding((ConstraintLayout) root,txtDateTime, txtMessage, 0);
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static NotificationItemBinding inflateRewardHistory(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(LayoutRes.item_reward_history, parent, false);
        // btnClaimNow, layTop, mLayoutMain and txtRewardWon must be present but are not kept; only
        // the reward value and the title reach the constructor.
        int viewId = ViewIds.btnClaimNow;
        MyCustomTextView btnClaimNow = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
        if (btnClaimNow != null) {
            viewId = ViewIds.layTop;
            MyCustomConstraintLayout layTop = (MyCustomConstraintLayout) DialogHelper.findChildViewById(viewId, root);
            if (layTop != null) {
                viewId = ViewIds.mLayoutMain;
                MyCustomConstraintLayout mLayoutMain = (MyCustomConstraintLayout) DialogHelper.findChildViewById(viewId, root);
                if (mLayoutMain != null) {
                    viewId = ViewIds.txtRewardWon;
                    MyCustomTextView txtRewardWon = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                    if (txtRewardWon != null) {
                        viewId = ViewIds.txtRewardWonValue;
                        MyCustomTextView txtRewardWonValue = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                    if (txtRewardWonValue != null) {
                        viewId = ViewIds.txtTitle;
                        MyCustomTextView txtTitle = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                        if (txtTitle != null) {
                            // Variant 1, with the reward value as primaryText, the slot the
                            // notification row fills with its date and time.
                            return new NotificationItemBinding((ConstraintLayout) root, txtRewardWonValue, txtTitle, 1);
                        }
                    }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the six checks above run in a fixed order, and the
        // first absent id is the one reported.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
