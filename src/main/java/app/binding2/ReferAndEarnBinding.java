/*
 * Checks that the refer-and-earn layout holds all fourteen expected views, then keeps the root and
 * five of them for its screen. bind walks the ids in a fixed order inside the labeled block
 * missing. It writes each id to a local before its lookup, so a failed lookup breaks out to a
 * throw that names that id. The included progress overlay is wrapped through ProgressBinding.bind
 * and kept as a nested binding. The constructor checks nothing, so calling it directly skips every
 * one of these checks.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/activity_refer_earn: the referral code with its copy icon and the share buttons.
 */
public final class ReferAndEarnBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomConstraintLayout btnShareMoreOption;
    public final ConstraintLayout btnShareWhatsApp;
    public final AppCompatImageView imgCopy;
    public final ProgressBinding lyProgress;
    public final MyCustomTextView txtReferralCode;

    public ReferAndEarnBinding(ConstraintLayout root, MyCustomConstraintLayout btnShareMoreOption,
                ConstraintLayout btnShareWhatsApp, AppCompatImageView imgCopy,
                ProgressBinding lyProgress, MyCustomTextView txtReferralCode) {
        this.root = root;
        this.btnShareMoreOption = btnShareMoreOption;
        this.btnShareWhatsApp = btnShareWhatsApp;
        this.imgCopy = imgCopy;
        this.lyProgress = lyProgress;
        this.txtReferralCode = txtReferralCode;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/activity_refer_earn by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ReferAndEarnBinding bind(View rootView) {
        // Read only after a break, where it still holds the id whose lookup returned null.
        int id;
        missing:
        {
            id = ViewIds.btnInvitePhone;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup, so such a root fails here naming
            // btnInvitePhone. Views like this one that are not passed to the constructor are still
            // required.
            MyCustomTextView btnInvitePhone = ViewBindings.findChildViewById(rootView, id);
            if (btnInvitePhone == null) break missing;
            id = ViewIds.btnShareMoreOption;
            MyCustomConstraintLayout btnShareMoreOption = ViewBindings.findChildViewById(rootView, id);
            if (btnShareMoreOption == null) break missing;
            id = ViewIds.btnShareWhatsApp;
            ConstraintLayout btnShareWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareWhatsApp == null) break missing;
            id = ViewIds.imgCopy;
            AppCompatImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) break missing;
            id = ViewIds.imgLogo;
            AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) break missing;
            id = ViewIds.imgShare;
            AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) break missing;
            id = ViewIds.imgWhatsapp;
            AppCompatImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (imgWhatsapp == null) break missing;
            id = ViewIds.include;
            // The include is found as a plain View, so this step accepts any view type for it.
            View includeView = ViewBindings.findChildViewById(rootView, id);
            if (includeView == null) break missing;
            HeaderBinding.bind(includeView);
            id = ViewIds.layContent;
            ConstraintLayout layContent = ViewBindings.findChildViewById(rootView, id);
            if (layContent == null) break missing;
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            // The overlay is cast to RelativeLayout inside ProgressBinding.bind, so a wrong type
            // there throws ClassCastException from that call.
            ProgressBinding lyProgress = ProgressBinding.bind(lyProgressView);
            id = ViewIds.mLayoutCoupenCode;
            ConstraintLayout mLayoutCoupenCode = ViewBindings.findChildViewById(rootView, id);
            if (mLayoutCoupenCode == null) break missing;
            id = ViewIds.txtReferralCode;
            MyCustomTextView txtReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (txtReferralCode == null) break missing;
            id = ViewIds.txtShareOnWhatsApp;
            MyCustomTextView txtShareOnWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (txtShareOnWhatsApp == null) break missing;
            id = ViewIds.txtShareOption;
            MyCustomTextView txtShareOption = ViewBindings.findChildViewById(rootView, id);
            if (txtShareOption == null) break missing;
            // Reached only after all fourteen lookups succeed; the root cast comes last, so a root
            // that is not a ConstraintLayout fails only once every child was found.
            return new ReferAndEarnBinding((ConstraintLayout) rootView, btnShareMoreOption,
                    btnShareWhatsApp, imgCopy, lyProgress, txtReferralCode);
        }
        // The block ends in a return, so only a break gets here; getResourceName turns the int id
        // into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
