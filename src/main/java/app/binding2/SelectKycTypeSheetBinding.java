/*
 * Inflates layout/select_kyc_verification_type_sheet and collects the views the sheet uses: a
 * share button, close and error images, the eKYC, KYC-section, location and manual-KYC layouts,
 * and three texts. inflate walks a chain of nested checks through DialogHelper.findView, setting
 * id before each lookup. A single failed check skips every later one and reaches the throw, which
 * names that id. The lyProgress include is run through ProgressBinding.bind partway through. The
 * constructor stores locationLayout a second time as errorLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.LayoutRes;
import app.di.ViewIds;

import dialogs.DialogHelper;
import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

public final class SelectKycTypeSheetBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Found by ViewIds.btnShare.
     */
    public final MyCustomTextView shareButton;

    /**
     * Found by ViewIds.imgClose.
     */
    public final AppCompatImageView closeImage;

    /**
     * Found by ViewIds.imgErrorType.
     */
    public final AppCompatImageView errorImage;

    /**
     * ekycLayout and kycSection are found by layEKYC and layKYCSection.
     */
    public final ConstraintLayout ekycLayout;

    public final ConstraintLayout kycSection;

    /**
     * Found by ViewIds.layLocation; the constructor assigns the same reference to errorLayout.
     */
    public final MyCustomConstraintLayout locationLayout;

    /**
     * Found by ViewIds.layManualKYC.
     */
    public final ConstraintLayout manualKycLayout;

    /**
     * messageText, titleText and titleKycText are found by txtMessage, txtTitle and txtTitleKYC.
     */
    public final AppCompatTextView messageText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView titleKycText;

    /** locationLayout under the name the sheet's error state reads it by. */
    public final MyCustomConstraintLayout errorLayout;

    /**
     * Stores each argument as given and copies locationLayout into errorLayout. inflate calls it
     * only from the innermost branch, where every checked view is non-null.
     */
    public SelectKycTypeSheetBinding(ConstraintLayout root, MyCustomTextView shareButton,
            AppCompatImageView closeImage, AppCompatImageView errorImage,
            ConstraintLayout ekycLayout, ConstraintLayout kycSection,
            MyCustomConstraintLayout locationLayout, ConstraintLayout manualKycLayout,
            AppCompatTextView messageText, AppCompatTextView titleText,
            AppCompatTextView titleKycText) {
        this.root = root;
        this.shareButton = shareButton;
        this.closeImage = closeImage;
        this.errorImage = errorImage;
        this.ekycLayout = ekycLayout;
        this.kycSection = kycSection;
        this.locationLayout = locationLayout;
        this.manualKycLayout = manualKycLayout;
        this.messageText = messageText;
        this.titleText = titleText;
        this.titleKycText = titleKycText;
        this.errorLayout = locationLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SelectKycTypeSheetBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller places getRoot() in its sheet or
        // dialog.
        View view = layoutInflater.inflate(LayoutRes.select_kyc_verification_type_sheet, null, false);
        // Always holds the id of the lookup in progress; when a check fails, control leaves the
        // nesting and the throw reports this id.
        int id;
        id = ViewIds.btnShare;
        MyCustomTextView shareButton = DialogHelper.findView(id, view);
        if (shareButton != null) {
            id = ViewIds.imgArrowEKYC;
            // imgArrowEKYC, imgArrowManualKYC, imgEKYC, imgManualKYC, layParent, layTitle,
            // txtEKYC, txtEKYCMsg, txtManualKYC and txtManualKYCMsg are checked like the rest but
            // not passed to the constructor. The layout must still contain them, or inflate
            // throws.
            AppCompatImageView imgArrowEKYC = DialogHelper.findView(id, view);
            if (imgArrowEKYC != null) {
                id = ViewIds.imgArrowManualKYC;
                AppCompatImageView imgArrowManualKYC = DialogHelper.findView(id, view);
                if (imgArrowManualKYC != null) {
                    id = ViewIds.imgClose;
                    AppCompatImageView closeImage = DialogHelper.findView(id, view);
                    if (closeImage != null) {
                        id = ViewIds.imgEKYC;
                        AppCompatImageView imgEKYC = DialogHelper.findView(id, view);
                        if (imgEKYC != null) {
                            id = ViewIds.imgErrorType;
                            AppCompatImageView errorImage = DialogHelper.findView(id, view);
                            if (errorImage != null) {
                                id = ViewIds.imgManualKYC;
                                AppCompatImageView imgManualKYC = DialogHelper.findView(id, view);
                                if (imgManualKYC != null) {
                                    id = ViewIds.layEKYC;
                                    ConstraintLayout ekycLayout = DialogHelper.findView(id, view);
                                    if (ekycLayout != null) {
                                        id = ViewIds.layKYCSection;
                                        ConstraintLayout kycSection = DialogHelper.findView(id, view);
                                        if (kycSection != null) {
                                            id = ViewIds.layLocation;
                                            MyCustomConstraintLayout locationLayout = DialogHelper.findView(id, view);
                                            if (locationLayout != null) {
                                                id = ViewIds.layManualKYC;
                                                ConstraintLayout manualKycLayout = DialogHelper.findView(id, view);
                                                if (manualKycLayout != null) {
                                                    id = ViewIds.layParent;
                                                    MyCustomConstraintLayout layParent = DialogHelper.findView(id, view);
                                                    if (layParent != null) {
                                                        id = ViewIds.layTitle;
                                                        ConstraintLayout layTitle = DialogHelper.findView(id, view);
                                                        if (layTitle != null) {
                                                            id = ViewIds.lyProgress;
                                                            View lyProgress = DialogHelper.findView(id, view);
                                                            if (lyProgress != null) {
                                                                // The progress include is bound but not kept.
                                                                ProgressBinding.bind(lyProgress);
                                                                // The root is cast here, in the middle of the chain,
                                                                // so a root that is not a ConstraintLayout throws
                                                                // ClassCastException before txtEKYC and the later
                                                                // ids are checked.
                                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                                id = ViewIds.txtEKYC;
                                                                AppCompatTextView txtEKYC = DialogHelper.findView(id, view);
                                                                if (txtEKYC != null) {
                                                                    id = ViewIds.txtEKYCMsg;
                                                                    AppCompatTextView txtEKYCMsg = DialogHelper.findView(id, view);
                                                                    if (txtEKYCMsg != null) {
                                                                        id = ViewIds.txtManualKYC;
                                                                        AppCompatTextView txtManualKYC = DialogHelper.findView(id, view);
                                                                        if (txtManualKYC != null) {
                                                                            id = ViewIds.txtManualKYCMsg;
                                                                            AppCompatTextView txtManualKYCMsg = DialogHelper.findView(id, view);
                                                                            if (txtManualKYCMsg != null) {
                                                                                id = ViewIds.txtMessage;
                                                                                AppCompatTextView messageText = DialogHelper.findView(id, view);
                                                                                if (messageText != null) {
                                                                                    id = ViewIds.txtTitle;
                                                                                    AppCompatTextView titleText = DialogHelper.findView(id, view);
                                                                                    if (titleText != null) {
                                                                                        id = ViewIds.txtTitleKYC;
                                                                                        AppCompatTextView titleKycText = DialogHelper.findView(id, view);
                                                                                        if (titleKycText != null) {
                                                                                            // Innermost branch, reached only when every lookup
                                                                                            // above returned non-null; it is the single return
                                                                                            // in the method.
                                                                                            return new SelectKycTypeSheetBinding(rootView, shareButton, closeImage, errorImage, ekycLayout, kycSection, locationLayout, manualKycLayout, messageText, titleText, titleKycText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. Because the ifs are nested, every later lookup is skipped;
        // for example, if only txtTitle were absent, id would be ViewIds.txtTitle and the
        // txtTitleKYC check would never run.
        String msg = "Missing required view with ID: ";
        throw new NullPointerException(msg.concat(view.getResources().getResourceName(id)));
    }
}
