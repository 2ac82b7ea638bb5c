package app.overprediction.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity;
import com.ixmeza.fantasy.views.MyCustomEditText;

import java.util.List;

/**
 * Moves the focus between the six prediction fields of OverPredictionActivity as they are filled or
 * cleared. kind is always 0: the second job this class held, keeping a TextInputLayout's minimum
 * height in sync with its text, is the Material library's own watcher and stays in the library.
 */
public final class DigitOrHeightWatcher implements TextWatcher {

    // 0: moves focus between prediction fields
    public final int kind;
    public int index;
    public final Object target;
    public final KeyEvent.Callback owner;

    /**
     * index is this field's position in the target list and never changes afterward.
     */
    public DigitOrHeightWatcher(int index, List target, OverPredictionActivity owner) {
        this.kind = 0;
        this.index = index;
        this.target = target;
        this.owner = owner;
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
            default:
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
                OverPredictionActivity overPredictionActivity = (OverPredictionActivity) this.owner;
                List fields = (List) this.target;
                int i = this.index;
                // One or two characters advance focus, unless this is the last field. With six
                // fields, index 5 never advances.
                if ((s != null && s.length() == 1 || (s != null && s.length() == 2)) && i < fields.size() - 1) {
                    ((MyCustomEditText) fields.get(i + 1)).requestFocus();
                    overPredictionActivity.focusedEditText = (MyCustomEditText) fields.get(i + 1);
                } else if (s != null && s.length() == 0 && i > 0) {
                    ((MyCustomEditText) fields.get(i - 1)).requestFocus();
                    overPredictionActivity.focusedEditText = (MyCustomEditText) fields.get(i - 1);
                }
                return;
            default:
                return;
        }
    }
}
