/*
 * Inflates layout/activity_view_invoice and collects its progress include and PDF viewer for the
 * invoice screen. inflate checks each required id in turn through DialogHelper.findView, setting
 * id before every lookup so the exception names the first view not found. The root, the
 * ProgressBinding and the PDFView are the only parts kept.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;

import app.di.LayoutRes;
import app.di.ViewIds;

import dialogs.DialogHelper;
import androidx.viewbinding.ViewBinding;

public final class InvoiceViewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ProgressBinding progressOverlay;

    public final PDFView pdfViewer;

    public InvoiceViewBinding(ConstraintLayout root, ProgressBinding progressOverlay,
            PDFView pdfViewer) {
        this.root = root;
        this.progressOverlay = progressOverlay;
        this.pdfViewer = pdfViewer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static InvoiceViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller adds getRoot() to its window or
        // container.
        View view = layoutInflater.inflate(LayoutRes.activity_view_invoice, null, false);
        int id;
        id = ViewIds.include;
        View include = DialogHelper.findView(id, view);
        if (include != null) {
            // The included layout is bound but not kept.
            ViewHolderState.bind(include);
            id = ViewIds.lyProgress;
            View lyProgress = DialogHelper.findView(id, view);
            if (lyProgress != null) {
                ProgressBinding progressBinding = ProgressBinding.bind(lyProgress);
                id = ViewIds.mDataView;
                ConstraintLayout mDataView = DialogHelper.findView(id, view);
                if (mDataView != null) {
                    id = ViewIds.mPDFViewer;
                    PDFView pdf = DialogHelper.findView(id, view);
                    if (pdf != null) {
                        // The root cast runs only after all lookups succeed, so a root other than
                        // ConstraintLayout throws ClassCastException rather than the
                        // NullPointerException below.
                        return new InvoiceViewBinding((ConstraintLayout) view, progressBinding, pdf);
                    }
                }
            }
        }
        String msg = "Missing required view with ID: ";
        throw new NullPointerException(msg.concat(view.getResources().getResourceName(id)));
    }
}
