package com.zalverix.mavs.Util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalverix.mavs.ticketing.events.IFieldValidationEvent;

/**
 * Marks empty form fields: when a field loses focus empty its warning icon shows (a tap on the
 * icon tells the warning), and the listener is told the focus changed.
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
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                warningIcon.setVisibility(editText.getText().toString().trim().isEmpty() ? View.VISIBLE : View.INVISIBLE);
            }
            if (listener != null) {
                listener.onFocusChanged();
            }
        });
    }
}
