/*
 * Turns a TextWatcher into a single validate callback: after each edit it reads the watched view's
 * full current text and passes it, with the view, to the subclass.
 */
package com.zalverix.mavs.sso.util.Transform;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public abstract class TextValidator implements TextWatcher {
    private final TextView textView;

    public TextValidator(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the view rather than s, so the whole current text is checked.
        String text = textView.getText().toString();
        validate(textView, text);
    }

    public abstract void validate(TextView textView, String text);
}
