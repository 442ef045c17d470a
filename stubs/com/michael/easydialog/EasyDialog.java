// Stand-in for the EasyDialog tooltip library (com.michael.easydialog, not served by the registry):
// a plain dialog showing the given layout; position and animation settings are kept out.
package com.michael.easydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Background colour, match-parent width and side margins are ignored here as well; only the layout
 * and touch-outside dismissal reach the dialog, so it shows at the default dialog place.
 */
public class EasyDialog {
    public static final int GRAVITY_BOTTOM = 1;
    public static final int DIRECTION_X = 0;

    private final Dialog dialog;

    public EasyDialog(Context context) {
        dialog = new Dialog(context);
    }

    public EasyDialog setLayout(View layout) {
        dialog.setContentView(layout);
        return this;
    }

    public EasyDialog setBackgroundColor(int color) { return this; }

    public EasyDialog setLocationByAttachedView(View attachedView) { return this; }

    public EasyDialog setGravity(int gravity) { return this; }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) { return this; }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) { return this; }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) { return this; }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) { return this; }

    public EasyDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        dialog.setCanceledOnTouchOutside(touchOutsideDismiss);
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) { return this; }

    public EasyDialog setMarginLeftAndRight(int left, int right) { return this; }

    public EasyDialog show() {
        dialog.show();
        return this;
    }
}
