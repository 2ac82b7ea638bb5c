package app.fenvafen.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ixmeza.fantasy.ui.fenvaFen.FenvaFenActivity;
import com.ixmeza.fantasy.views.MyCustomEditText;

import java.util.List;
import java.util.WeakHashMap;

import t0.p0_2;

/**
 * One watcher class serves two jobs, selected by kind. What index and target mean depends on which
 * constructor built the watcher.
 */
public final class DigitOrHeightWatcher implements TextWatcher {

    // 0: moves focus between prediction fields, 1: keeps the text field's minimum height in sync
    public final int kind;
    public int index;
    public final Object target;
    public final KeyEvent.Callback owner;

    /**
     * index is this field's position in the target list and never changes afterward.
     */
    public DigitOrHeightWatcher(int index, List target, FenvaFenActivity owner) {
        this.kind = 0;
        this.index = index;
        this.target = target;
        this.owner = owner;
    }

    /**
     * Here index stores the last seen line count, seeded at construction, so the first edit
     * compares against it.
     */
    public DigitOrHeightWatcher(TextInputLayout layout, EditText editText) {
        this.kind = 1;
        this.owner = layout;
        this.target = editText;
        this.index = editText.getLineCount();
    }

    private final void onAfterEdit(Editable editable) {
    }

    private final void onEditStart(int start, int before, int count, CharSequence text) {
    }

    private final void onEditProgress(int start, int before, int count, CharSequence text) {
    }

    private final void onEditEnd(int start, int before, int count, CharSequence text) {
    }


    @Override
    public final void afterTextChanged(Editable s) {
        // Focus-moving watchers do all their work in onTextChanged.
        switch (this.kind) {
            case 0:
                return;
            default:
                TextInputLayout layout = (TextInputLayout) this.owner;
                layout.u(!layout.I0, false);
                if (layout.s) {
                    layout.n(s);
                }
                if (layout.A) {
                    layout.v(s);
                }
                EditText editText = (EditText) this.target;
                int n = editText.getLineCount();
                int i = this.index;
                if (n != i) {
                    // Only a drop in line count resets the minimum height to the layout's B0. An
                    // increase just records the new count.
                    if (n < i) {
                        WeakHashMap tags = p0_2.a;
                        int minHeight = editText.getMinimumHeight();
                        int i2 = layout.B0;
                        if (minHeight != i2) {
                            editText.setMinimumHeight(i2);
                        }
                    }
                    // Recording the count makes the next edit compare against the latest value.
                    this.index = n;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                FenvaFenActivity fenvaFenActivity = (FenvaFenActivity) this.owner;
                List fields = (List) this.target;
                int i = this.index;
                // One or two characters advance focus, unless this is the last field. With six
                // fields, index 5 never advances.
                if ((s != null && s.length() == 1 || (s != null && s.length() == 2)) && i < fields.size() - 1) {
                    ((MyCustomEditText) fields.get(i + 1)).requestFocus();
                    fenvaFenActivity.focusedEditText = (MyCustomEditText) fields.get(i + 1);
                } else if (s != null && s.length() == 0 && i > 0) {
                    ((MyCustomEditText) fields.get(i - 1)).requestFocus();
                    fenvaFenActivity.focusedEditText = (MyCustomEditText) fields.get(i - 1);
                }
                return;
            default:
                return;
        }
    }
}
