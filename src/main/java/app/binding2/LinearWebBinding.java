/*
 * Holds a LinearLayout root, a WebView and an included progress layout bound as a ProgressBinding.
 * The caller supplies all three, and getRoot returns the root passed in.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearWebBinding implements ViewBinding {
    public final ProgressBinding contentBinding;
    public final LinearLayout root;
    public final WebView webView;

    public LinearWebBinding(LinearLayout root, ProgressBinding contentBinding, WebView webView) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
