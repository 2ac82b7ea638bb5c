/*
 * Inflates layout/activity_payment_gateway and collects its progress include and WebView for the
 * payment screen. inflate checks the two ids through DialogHelper.findView, setting id before each
 * lookup so the exception names the one not found. The progress include is wrapped by
 * ProgressBinding.bind before the WebView is looked up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.di.LayoutRes;
import app.di.ViewIds;

import dialogs.DialogHelper;
import androidx.viewbinding.ViewBinding;

public final class PaymentGatewayBinding implements ViewBinding {
    public final LinearLayout root;

    public final ProgressBinding progressOverlay;

    public final WebView paymentWebView;

    public PaymentGatewayBinding(LinearLayout root, ProgressBinding progressOverlay,
            WebView paymentWebView) {
        this.root = root;
        this.progressOverlay = progressOverlay;
        this.paymentWebView = paymentWebView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PaymentGatewayBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller adds getRoot() to its window.
        View view = layoutInflater.inflate(LayoutRes.activity_payment_gateway, null, false);
        int id;
        id = ViewIds.lyProgress;
        View lyProgress = DialogHelper.findView(id, view);
        if (lyProgress != null) {
            ProgressBinding progressBinding = ProgressBinding.bind(lyProgress);
            id = ViewIds.webView;
            WebView paymentWebView = DialogHelper.findView(id, view);
            if (paymentWebView != null) {
                // This layout's root is cast to LinearLayout, unlike the ConstraintLayout roots of
                // the other bindings here; a root of another type throws ClassCastException at
                // this point.
                return new PaymentGatewayBinding((LinearLayout) view, progressBinding, paymentWebView);
            }
        }
        String msg = "Missing required view with ID: ";
        throw new NullPointerException(msg.concat(view.getResources().getResourceName(id)));
    }
}
