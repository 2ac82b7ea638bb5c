/*
 * Three calls: one to set up a PDFView, and two that pass it a page number and a scroll offset.
 */
package pdf;

import com.github.barteksc.pdfviewer.PDFView;

public interface PdfViewController {
    void setupLayout(PDFView pdfView);

    void setPageNum(int page);

    void setScroll(float positionOffset);
}
