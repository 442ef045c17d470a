// Stands in for ExoPlayer's Cast extension (com.google.android.exoplayer:extension-cast, not served by the
// registry). The audio player screens only declare a field of this type.
package com.google.android.exoplayer2.ext.cast;

public class CastPlayer {
}
