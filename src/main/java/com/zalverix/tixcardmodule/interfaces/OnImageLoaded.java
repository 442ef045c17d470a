package com.zalverix.tixcardmodule.interfaces;

/**
 * Reports the pixel width and height of the first card's image once it has loaded.
 */
public interface OnImageLoaded {
    void onImageLoaded(int imageWidth,int imageHeight);
}
