/*
 * Callbacks through which the card module hands back a built cards or labels adapter, reports a
 * failure code, or reports a card image's pixel size.
 */
package com.zalverix.tixcardmodule.interfaces;

import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter;
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter;

public interface OnCardDataLoaded {
     void getCardAdapter(CardsRecyclerAdapter cardsRecyclerAdapter);
     void getLabelAdapter(LabelsRecyclerAdapter labelsRecyclerAdapter);
     void cardServiceFailure(int errorCode);
     void onCardImageLoaded(int imageWidth,int imageHeight);
}
