/*
 * Plain holder for one top image item: its id, texts, link and loaded bitmap.
 */
package com.zalverix.mavs.service;

import android.graphics.Bitmap;

public class TopImage {
    public String id;
    public String imageUrl;
    public String title;
    public String content;
    public String webURL;
    public Bitmap bitmap;
}
