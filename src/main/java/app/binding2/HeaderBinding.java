/*
 * Wraps a toolbar layout whose root is a FrameLayout, giving callers the logo, title, wallet icon,
 * wallet container and balance text. There is no inflate method, only bind, so callers pass the
 * root of a tree they already have, such as an include's root. All six lookups are stored, and the
 * constructor only assigns them.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/layout_toolbar2, the toolbar that also shows the wallet balance.
 */
public final class HeaderBinding implements ViewBinding {
    /**
     * bind casts the view it receives to this type, so a root of another type throws
     * ClassCastException after the lookups succeed.
     */
    public final FrameLayout root;
    public final ShapeableImageView imgLogo;
    public final ShapeableImageView imgWallet;
    public final ConstraintLayout layWallet;
    public final Toolbar toolbar;
    public final MyCustomTextView txtTitle;
    public final MyCustomTextView txtTotalBalance;

    public HeaderBinding(FrameLayout root, ShapeableImageView imgLogo,
                ShapeableImageView imgWallet, ConstraintLayout layWallet, Toolbar toolbar,
                MyCustomTextView txtTitle, MyCustomTextView txtTotalBalance) {
        this.root = root;
        this.imgLogo = imgLogo;
        this.imgWallet = imgWallet;
        this.layWallet = layWallet;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.txtTotalBalance = txtTotalBalance;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/layout_toolbar2 by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static HeaderBinding bind(View rootView) {
        int id;
        missing:
        {
            // Six required lookups, in this order. A layout without txtTotalBalance, for example,
            // passes the first five and then fails on that id.
            id = ViewIds.imgLogo;
            ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) break missing;
            id = ViewIds.imgWallet;
            ShapeableImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
            if (imgWallet == null) break missing;
            id = ViewIds.layWallet;
            ConstraintLayout layWallet = ViewBindings.findChildViewById(rootView, id);
            if (layWallet == null) break missing;
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missing;
            id = ViewIds.txtTitle;
            MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) break missing;
            id = ViewIds.txtTotalBalance;
            MyCustomTextView txtTotalBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalBalance == null) break missing;
            return new HeaderBinding((FrameLayout) rootView, imgLogo, imgWallet, layWallet, toolbar,
                    txtTitle, txtTotalBalance);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
