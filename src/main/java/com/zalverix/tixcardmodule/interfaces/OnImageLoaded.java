package com.zalverix.tixcardmodule.interfaces;

/**
 * Reports image progress as loaded count against total cards.
 */
public interface OnImageLoaded {
    void onImageLoaded(int imageCounter,int cardCount);
}
