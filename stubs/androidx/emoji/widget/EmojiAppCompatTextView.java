// Stands in for androidx.emoji (androidx.emoji:emoji, emoji-appcompat, emoji-bundled; not served by the registry).
// AppCompat's text views already process emoji through androidx.emoji2, which the stand-ins hand on to.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context) {
        super(context);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
