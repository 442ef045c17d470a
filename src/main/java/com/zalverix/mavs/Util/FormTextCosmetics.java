package com.zalverix.mavs.Util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalverix.mavs.ticketing.events.IFieldValidationEvent;

/**
 * Marks empty form fields: when a field loses focus empty its warning icon shows (a tap on the
 * icon tells the warning), and once it holds text again the icon hides; the listener is told after
 * each focus change and edit. Both are added beside the field's own listeners (the window's focus
 * listeners, a text watcher), so a caller's own focus listener does not replace them.
 */
public class FormTextCosmetics {

    private final Context context;
    private IFieldValidationEvent listener;

    public FormTextCosmetics(Context context) {
        this.context = context;
    }

    public void addListener(IFieldValidationEvent listener) {
        this.listener = listener;
    }

    public void validateInputFields(final EditText editText, final ImageView warningIcon, final String warning) {
        warningIcon.setOnClickListener(view -> Toast.makeText(context, warning, Toast.LENGTH_SHORT).show());
        editText.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if (oldFocus == editText && editText.getText().toString().trim().isEmpty()) {
                warningIcon.setVisibility(View.VISIBLE);
            }
            if ((oldFocus == editText || newFocus == editText) && listener != null) {
                listener.onFocusChanged();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    warningIcon.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onFocusChanged();
                }
            }
        });
    }
}
