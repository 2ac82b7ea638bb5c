/*
 * Gives screens that include the no-internet layout typed access to its retry button, image, title
 * and message. bind requires those four children and builds the binding around the root it is
 * given. root and noInternetLayout receive the same view, so a caller may toggle the whole error
 * state through either field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomButton;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/layout_no_internet, the error state that screens include as lyNoInternet: a title,
 * a message and a retry button. Its root is noInternetLayout.
 */
public final class NoInternetBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout noInternetLayout;
    public final MyCustomButton btnRetry;
    public final ImageView imgNodata;
    public final MyCustomTextView txtMsg;
    public final MyCustomTextView txtTitle;

    public NoInternetBinding(RelativeLayout root, RelativeLayout noInternetLayout,
                MyCustomButton btnRetry, ImageView imgNodata, MyCustomTextView txtMsg,
                MyCustomTextView txtTitle) {
        this.root = root;
        this.noInternetLayout = noInternetLayout;
        this.btnRetry = btnRetry;
        this.imgNodata = imgNodata;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/layout_no_internet by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static NoInternetBinding bind(View rootView) {
        int id;
        missing:
        {
            // ViewBindings.findChildViewById searches each child's subtree and never matches
            // rootView itself. That is why the root comes from the parameter rather than from a
            // lookup, and why a rootView that is not a ViewGroup fails here on btnRetry.
            id = ViewIds.btnRetry;
            MyCustomButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) break missing;
            id = ViewIds.imgNodata;
            ImageView imgNodata = ViewBindings.findChildViewById(rootView, id);
            if (imgNodata == null) break missing;
            id = ViewIds.txtMsg;
            MyCustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) break missing;
            id = ViewIds.txtTitle;
            MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) break missing;
            // The same rootView is cast twice; a root that is not a RelativeLayout throws
            // ClassCastException at the first cast.
            return new NoInternetBinding((RelativeLayout) rootView, (RelativeLayout) rootView,
                    btnRetry, imgNodata, txtMsg, txtTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
