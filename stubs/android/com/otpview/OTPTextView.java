/* Stand-in for com.otpview.OTPTextView of the OTP view library (github aabhasr1/OtpView), which
 * Maven Central does not serve: one digit field for a six-digit one-time password. */
package com.otpview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OTPTextView extends FrameLayout {
    /**
     * Fixed at six in this stub. The library's OTPTextView takes the length from the layout's
     * length attribute and draws one box per digit.
     */
    private static final int LENGTH = 6;
    private final EditText otpEditText;
    private OTPListener otpListener;

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        otpEditText = new EditText(context);
        otpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        otpEditText.setHint("------");
        otpEditText.setLetterSpacing(0.5f);
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == LENGTH) otpListener.onOTPComplete(s.toString());
            }
        });
        addView(otpEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getOtpEditText() {
        return otpEditText;
    }

    public String getOtp() {
        return otpEditText.getText().toString();
    }

    public void setOtpListener(OTPListener listener) {
        otpListener = listener;
    }
}
