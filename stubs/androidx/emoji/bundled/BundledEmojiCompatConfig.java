// Stands in for androidx.emoji (androidx.emoji:emoji, emoji-appcompat, emoji-bundled; not served by the registry).
// AppCompat's text views already process emoji through androidx.emoji2, which the stand-ins hand on to.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
