/*
 * Holds the views of one of three layouts, chosen by layoutType: 0 for dialog_update_app, and 1
 * and 2 for the layouts named on the fields below. inflate() handles only type 0. It inflates
 * dialog_update_app, walks a chain of nested lookups (four of them inside the included
 * lyDownloadingProgress layout), and then calls the second constructor with type 0. The first
 * constructor always gives type 1; the second takes the type as its last argument and fills the
 * row fields only for 2. getRoot decides from layoutType which stored view to return.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

import lookup.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class DialogUpdateAppBinding implements ViewBinding {
    /**
     * Holds 0, 1 or another value. getRoot switches on it, and the second constructor fills the
     * item_winning_breakdown fields only when it is 2.
     */
    public final int layoutType;
    public final ConstraintLayout layButton;
    /**
     * Typed as View because type 0 stores the layInstallingProgress ConstraintLayout here, while
     * type 1 stores a text view.
     */
    public final View layInstallingProgress;
    /**
     * Set only when the second constructor receives a LayoutDownloadingProgressBinding, which
     * inflate() passes. The first constructor, and a type 2 call that passes a layout, leave it
     * null.
     */
    public final LayoutDownloadingProgressBinding progressBinding;
    public final MyCustomTextView txtMessage;
    public final MyCustomTextView txtNote;
    public final MyCustomTextView txtRemindMeLater;
    public final MyCustomTextView txtUpdateNow;
    /**
     * The view getRoot returns for type 0 and for every type other than 1. For type 1 it is the
     * same object as txtMatch.
     */
    public final View rootView;
    // The views of the other two layouts this class binds, under their ids: item_pool_transaction
    // (layoutType 1) and item_winning_breakdown (layoutType 2). Null in the other layouts.
    public final MyCustomTextView txtTitle;
    public final MyCustomTextView txtTransactionId;
    public final MyCustomTextView txtMatch;
    public final ConstraintLayout layChild;
    public final RecyclerView mRecyclerView;
    public final MyCustomConstraintLayout myCustomConstraintLayout6;
    public final MyCustomTextView txtContestWinningAmount;
    public final MyCustomTextView txtInning;
    public final MyCustomTextView txtOver;
    public final MyCustomTextView txtPool;

    /**
     * Inflated without a parent or attaching, so the caller must add getRoot() to a hierarchy.
     */
    public static DialogUpdateAppBinding inflate(LayoutInflater inflater) {
        int mask;
        View root = inflater.inflate(LayoutRes.dialog_update_app, null, false);

        // mask holds the id of the lookup in progress, so whichever exception is thrown below
        // names the view that was not found.
        mask = ViewIds.imgLogo;
        // Missing views of the outer layout leave this block and report against the root view.
        missingView:
        {
            // Each step must find its view for the chain to go on. A null falls through the
            // closing braces to the root-level throw at the end.
            ShapeableImageView jpeg = (ShapeableImageView) ViewLookup.findChildView(mask, root);
            if (jpeg != null) {
                mask = ViewIds.layButton;
                ConstraintLayout png = (ConstraintLayout) ViewLookup.findChildView(mask, root);
                if (png != null) {
                    mask = ViewIds.layContentMessage;
                    NestedScrollView layContentMessage = (NestedScrollView) ViewLookup.findChildView(mask, root);
                    if (layContentMessage != null) {
                        mask = ViewIds.layInstallingProgress;
                        ConstraintLayout jpg = (ConstraintLayout) ViewLookup.findChildView(mask, root);
                        if (jpg != null) {
                            mask = ViewIds.lyDownloadingProgress;
                            // The included downloading-progress layout. The next four lookups
                            // search inside it rather than the whole dialog.
                            View view = ViewLookup.findChildView(mask, root);
                            if (view != null) {
                                ConstraintLayout linearProgressIndicator = (ConstraintLayout) view;
                                mask = ViewIds.lblDownloading;
                                MyCustomTextView txtDownloading = (MyCustomTextView) ViewLookup.findChildView(mask, view);
                                if (txtDownloading != null) {
                                    mask = ViewIds.mProgressBar;
                                    ProgressBar progressbar = (ProgressBar) ViewLookup.findChildView(mask, view);
                                    if (progressbar != null) {
                                        mask = ViewIds.txtPer;
                                        MyCustomTextView txtPer = (MyCustomTextView) ViewLookup.findChildView(mask, view);

                                        if (txtPer != null) {
                                            mask = ViewIds.txtPerOutOf;
                                            MyCustomTextView txtPerOutOf = (MyCustomTextView) ViewLookup.findChildView(mask, view);
                                            if (txtPerOutOf != null) {
                                                // Built as soon as the four included views are
                                                // found. The included root is passed twice, as the
                                                // first two constructor arguments.
                                                LayoutDownloadingProgressBinding viewBinder = new LayoutDownloadingProgressBinding(linearProgressIndicator, linearProgressIndicator, progressbar, txtPer, txtPerOutOf);
                                                // From here the lookups search the whole dialog
                                                // again.
                                                mask = ViewIds.mLayoutBottom;
                                                ConstraintLayout materialCardView = (ConstraintLayout) ViewLookup.findChildView(mask, root);
                                                if (materialCardView != null) {
                                                    mask = ViewIds.mProgressInstalling;
                                                    ProgressBar mProgressInstalling = (ProgressBar) ViewLookup.findChildView(mask, root);
                                                    if (mProgressInstalling != null) {
                                                        mask = ViewIds.myCustomConstraintLayout;
                                                        MyCustomConstraintLayout mCustomProgressBar = (MyCustomConstraintLayout) ViewLookup.findChildView(mask, root);
                                                        if (mCustomProgressBar != null) {
                                                            mask = ViewIds.progress_bar;
                                                            LottieAnimationView progressBar = (LottieAnimationView) ViewLookup.findChildView(mask, root);
                                                            if (progressBar != null) {
                                                                mask = ViewIds.txtInstalling;
                                                                TextView txtInsalling = (TextView) ViewLookup.findChildView(mask, root);
                                                                if (txtInsalling != null) {
                                                                    mask = ViewIds.txtMessage;
                                                                    MyCustomTextView txtMessage = (MyCustomTextView) ViewLookup.findChildView(mask, root);
                                                                    if (txtMessage != null) {
                                                                        mask = ViewIds.txtNote;
                                                                        MyCustomTextView txtNote = (MyCustomTextView) ViewLookup.findChildView(mask, root);
                                                                        if (txtNote != null) {
                                                                            mask = ViewIds.txtRemindMeLater;
                                                                            MyCustomTextView txtRemindMeLater = (MyCustomTextView) ViewLookup.findChildView(mask, root);
                                                                            if (txtRemindMeLater != null) {
                                                                                mask = ViewIds.txtUpdateNow;
                                                                                MyCustomTextView txtUpdateNow = (MyCustomTextView) ViewLookup.findChildView(mask, root);
                                                                                if (txtUpdateNow != null) {
                                                                                    // All views are present. The root must be a
                                                                                    // RelativeLayout, layButton and
                                                                                    // layInstallingProgress take the two
                                                                                    // ConstraintLayouts, and layoutType is 0, so no
                                                                                    // item_winning_breakdown field is set.
                                                                                    return new DialogUpdateAppBinding((RelativeLayout) root, png, jpg,
                                                                                            viewBinder, txtMessage, txtNote, txtRemindMeLater, txtUpdateNow, 0);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a view after the included layout is
                                                // missing, for example txtNote. mask still holds
                                                // txtNote's id, and the throw after the block
                                                // reports it.
                                                break missingView;
                                            }
                                        }
                                    }
                                }
                                // Reached when one of the four views inside the included layout is
                                // missing. The name is looked up through the included view's
                                // resources.
                                String valueFrom4 = view.getResources().getResourceName(mask);
                                throw new NullPointerException("Missing required view with ID: ".concat(valueFrom4));
                            }
                        }


                    }

                }
            }
        }


        // Reports a missing view of the dialog itself. Through the break above, it also reports a
        // view found missing after the included layout.
        String valueFrom2 = root.getResources().getResourceName(mask);
        throw new NullPointerException("Missing required view with ID: ".concat(valueFrom2));
    }

    /**
     * Gives layoutType 1, so getRoot returns layButtonBinding. The last three text views are each
     * stored twice: rootView and txtMatch share rootBinding, layInstallingProgress and txtTitle
     * share layInstallingProgressBinding, and txtTransactionId gets progressBindingBinding. The
     * progress field and the item_winning_breakdown fields stay null.
     */
    public DialogUpdateAppBinding(ConstraintLayout layButtonBinding, MyCustomTextView txtMessageBinding,
                                  MyCustomTextView txtNoteBinding, MyCustomTextView txtRemindMeLaterBinding,
                                  MyCustomTextView txtUpdateNowBinding, MyCustomTextView rootBinding,
                                  MyCustomTextView layInstallingProgressBinding, MyCustomTextView progressBindingBinding) {
        this.layoutType = 1;
        this.layButton = layButtonBinding;
        this.txtMessage = txtMessageBinding;
        this.txtNote = txtNoteBinding;
        this.txtRemindMeLater = txtRemindMeLaterBinding;
        this.txtUpdateNow = txtUpdateNowBinding;
        this.rootView = rootBinding;
        this.layInstallingProgress = layInstallingProgressBinding;
        this.progressBinding = null;
        this.txtTitle = layInstallingProgressBinding;
        this.txtTransactionId = progressBindingBinding;
        this.txtMatch = rootBinding;
        this.layChild = null;
        this.mRecyclerView = null;
        this.myCustomConstraintLayout6 = null;
        this.txtContestWinningAmount = null;
        this.txtInning = null;
        this.txtOver = null;
        this.txtPool = null;
    }

    /**
     * Used by inflate() with type 0, and by callers with any other type. Only type 2 fills the row
     * fields, and it reuses the same arguments, so for type 2 the second argument serves as both
     * layButton and layChild.
     */
    public DialogUpdateAppBinding(ViewGroup rl, ConstraintLayout rootBinding, ViewGroup layInstallingProgressBinding,
                                  Object progressBindingBinding, MyCustomTextView layButtonBinding, MyCustomTextView txtMessageBinding,
                                  MyCustomTextView txtNoteBinding, MyCustomTextView txtRemindMeLaterBinding, int unaryPlusExample) {
        this.layoutType = unaryPlusExample;
        this.rootView = rl;
        this.layButton = rootBinding;
        this.layInstallingProgress = layInstallingProgressBinding;
        // Any other object, such as the MyCustomConstraintLayout given for type 2, leaves this
        // null rather than failing a cast.
        this.progressBinding = progressBindingBinding instanceof LayoutDownloadingProgressBinding
                ? (LayoutDownloadingProgressBinding) progressBindingBinding : null;
        this.txtMessage = layButtonBinding;
        this.txtNote = txtMessageBinding;
        this.txtRemindMeLater = txtNoteBinding;
        this.txtUpdateNow = txtRemindMeLaterBinding;
        this.txtTitle = null;
        this.txtTransactionId = null;
        this.txtMatch = null;
        // For type 2, the casts below require the third argument to be a RecyclerView and the
        // fourth a MyCustomConstraintLayout, or they throw ClassCastException. For other types
        // they are skipped and these fields stay null.
        boolean row = unaryPlusExample == 2;
        this.layChild = row ? rootBinding : null;
        this.mRecyclerView = row ? (RecyclerView) layInstallingProgressBinding : null;
        this.myCustomConstraintLayout6 = row ? (MyCustomConstraintLayout) progressBindingBinding : null;
        this.txtContestWinningAmount = row ? layButtonBinding : null;
        this.txtInning = row ? txtMessageBinding : null;
        this.txtOver = row ? txtNoteBinding : null;
        this.txtPool = row ? txtRemindMeLaterBinding : null;
    }

    @Override
    public View getRoot() {
        int unaryPlusExample = this.layoutType;
        Object obj = this.rootView;

        // Type 0 returns rootView as a RelativeLayout, and type 1 returns layButton. Every other
        // value, 2 included, casts rootView to MyCustomConstraintLayout, which throws
        // ClassCastException if the root is of another type.
        switch (unaryPlusExample) {
            default:
                return ((MyCustomConstraintLayout) obj);

            case 0:
                return (RelativeLayout) obj;

            case 1:
                return this.layButton;

        }
    }

}
