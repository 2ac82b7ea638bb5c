package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import l3.ProgressBinding;

import y2.ActivityBinding;

/**
 * Holds a web view and its progress binding under a ConstraintLayout root, which getRoot returns.
 */
public final class ConstraintWebBinding implements ActivityBinding {
    public final ProgressBinding contentBinding;
    public final ConstraintLayout root;
    public final WebView webView;

    public ConstraintWebBinding(ConstraintLayout root, ProgressBinding contentBinding, WebView webView) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
