// Stand-in for PDFView of android-pdf-viewer (com.github.barteksc.pdfviewer, served only as
// com.github.mhiew:android-pdf-viewer, whose pdfium engine is native code that does not load where
// the app runs on the JVM): a view that opens a PDF file, counts its pages and shows each page as a
// white sheet with its number. It does not draw a page's content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final String TAG = PDFView.class.getSimpleName();
    // A page object of the document; "/Type /Pages" is the page tree, not a page.
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    /** The document to show, read when load() is called. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The pages of the document loaded last; 0 before a load or after a failed one. */
    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        float margin = 16f, height = getWidth() * 842f / 595f;
        paint.setTextSize(32f);
        for (int page = 0; page < pageCount; page++) {
            float top = margin + page * (height + margin);
            paint.setColor(Color.WHITE);
            canvas.drawRect(margin, top, getWidth() - margin, top + height - margin, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(page + 1), getWidth() / 2f, top + height / 2f, paint);
        }
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Reads the file and counts pages on the calling thread before returning, and only logs a
         * failure. android-pdf-viewer decodes in the background and reports a failure to an
         * onError listener when one is set.
         */
        public void load() {
            pageCount = 0;
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) throw new IOException("not a PDF file: " + file);
                Matcher m = PAGE.matcher(text);
                while (m.find()) pageCount++;
            } catch (IOException e) {
                Log.e(TAG, "load pdf error", e);
            }
            invalidate();
        }
    }
}
