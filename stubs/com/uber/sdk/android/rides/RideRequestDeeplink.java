// Stand-in for the Uber rides SDK (com.uber.sdk, not served by the registry): builds the ride
// request link from the client id and ride parameters and opens it; when no app on the device
// takes the link and the fallback is MOBILE_WEB, the same request opens as a web page.
package com.uber.sdk.android.rides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uber.sdk.android.core.Deeplink;
import com.uber.sdk.core.client.SessionConfiguration;

public class RideRequestDeeplink implements Deeplink {
    static final String APP_LINK = "uber://";
    static final String WEB_LINK = "https://m.uber.com/ul/";

    private final Context context;
    private final Uri uri;
    private final Fallback fallback;

    private RideRequestDeeplink(Context context, Uri uri, Fallback fallback) {
        this.context = context;
        this.uri = uri;
        this.fallback = fallback;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A null fallback, the default here, leaves the app link in place, so when no app takes it
        // startActivity throws ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null && fallback == Fallback.MOBILE_WEB) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK + "?" + uri.getEncodedQuery()));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private SessionConfiguration sessionConfiguration;
        private Fallback fallback;
        private RideParameters rideParameters;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSessionConfiguration(SessionConfiguration sessionConfiguration) {
            this.sessionConfiguration = sessionConfiguration;
            return this;
        }

        public Builder setFallback(Fallback fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder setRideParameters(RideParameters rideParameters) {
            this.rideParameters = rideParameters;
            return this;
        }

        /**
         * sessionConfiguration and rideParameters must be set before build, or it throws
         * NullPointerException; the link always asks for pickup at my_location, as this stub has
         * no pickup setting.
         */
        public RideRequestDeeplink build() {
            Uri.Builder link = Uri.parse(APP_LINK).buildUpon()
                    .appendQueryParameter("client_id", sessionConfiguration.getClientId())
                    .appendQueryParameter("action", "setPickup")
                    .appendQueryParameter("pickup", "my_location");
            if (rideParameters.getProductId() != null) {
                link.appendQueryParameter("product_id", rideParameters.getProductId());
            }
            if (rideParameters.getDropoffLatitude() != null && rideParameters.getDropoffLongitude() != null) {
                link.appendQueryParameter("dropoff[latitude]", String.valueOf(rideParameters.getDropoffLatitude()))
                        .appendQueryParameter("dropoff[longitude]", String.valueOf(rideParameters.getDropoffLongitude()));
            }
            if (rideParameters.getDropoffNickname() != null) {
                link.appendQueryParameter("dropoff[nickname]", rideParameters.getDropoffNickname());
            }
            if (rideParameters.getDropoffAddress() != null) {
                link.appendQueryParameter("dropoff[formatted_address]", rideParameters.getDropoffAddress());
            }
            return new RideRequestDeeplink(context, link.build(), fallback);
        }
    }
}
