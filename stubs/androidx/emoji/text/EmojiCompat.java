// Stands in for androidx.emoji (androidx.emoji:emoji, emoji-appcompat, emoji-bundled; not served by the registry).
// AppCompat's text views already process emoji through androidx.emoji2, which the stand-ins hand on to.
package androidx.emoji.text;

public class EmojiCompat {

    public static class Config {
    }

    /**
     * emoji2 sets itself up at start (androidx.startup), so there is nothing to do here.
     */
    public static EmojiCompat init(Config config) {
        return new EmojiCompat();
    }
}
