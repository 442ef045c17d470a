/*
 * Offers a null-safe email check against Android's built-in address pattern and a password
 * visibility toggle bound to the field's end icon.
 */
package com.zalverix.mavs.Util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Checks and helpers for the sign-in and sign-up forms.
 */
public class FormValidation {

    /**
     * Null gives false; the whole text must match the pattern.
     */
    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Makes a tap on the field's end icon show or hide the password. Returns true when the
     * password is shown now.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean hideShowPassword(final EditText editText) {
        editText.setOnTouchListener((view, event) -> {
            // With no right-side compound drawable, no tap toggles anything.
            Drawable end = editText.getCompoundDrawables()[2];
            if (event.getAction() == MotionEvent.ACTION_UP && end != null
                    && event.getX() >= editText.getWidth() - editText.getPaddingRight() - end.getBounds().width()) {
                if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                editText.setSelection(editText.getText().length());
                return true;
            }
            return false;
        });
        // Reflects the state at the moment the listener is installed, not after later taps.
        return !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
