package com.zalverix.tixcardmodule.interfaces;

import android.content.Context;

/**
 * LoadingAnimation is a type parameter, not a concrete class, so each implementer picks the
 * animation type.
 */
public interface ICardManager<LoadingAnimation> {
     void setLoadingAnimation(LoadingAnimation loadingAnimation);

     /**
      * method takes a RequestMethods value; MAX_AGE is the cache freshness limit.
      */
     void LoadCardModule(Context context,
                         OnCardDataLoaded observer,
                         int adapterType,
                         int method,
                         String serviceTag,
                         String language,
                         String udid,
                         String token,
                         String versionName,
                         int MAX_AGE,
                         String url,
                         String jsonBody);
}
