/*
 * Declares how a host supplies a loading animation of a type it chooses and starts the card module
 * with endpoints, a JWT, cache settings, a version number and optional JSON; results return
 * through the OnCardDataLoaded observer.
 */
package com.zalverix.tixcardmodule.interfaces;

import android.content.Context;

public interface ICardManager<LoadingAnimation> {
     /**
      * LoadingAnimation is a type parameter, not a class; each implementation fixes the concrete
      * type.
      */
     void setLoadingAnimation(LoadingAnimation loadingAnimation);

     /**
      * adapterType takes an IAdapterType value; cacheExpiry is the cache freshness limit in ms.
      */
     void LoadCardModule(Context context,
                         OnCardDataLoaded observer,
                         int adapterType,
                         int cacheExpiry,
                         String jwtToken,
                         String screenListUrl,
                         String cardListUrl,
                         String imageBaseUrl,
                         String prefFlag,
                         int cardVersionNumber,
                         String screenListJSON,
                         String cardDataJSON);
}
