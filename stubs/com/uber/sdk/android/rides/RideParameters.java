// Stand-in for the Uber rides SDK (com.uber.sdk, not served by the registry): the product and
// drop-off of a ride request; the pickup is the rider's own location.
package com.uber.sdk.android.rides;

public class RideParameters {
    private final String productId;
    private final Double dropoffLatitude;
    private final Double dropoffLongitude;
    private final String dropoffNickname;
    private final String dropoffAddress;

    private RideParameters(Builder builder) {
        productId = builder.productId;
        dropoffLatitude = builder.dropoffLatitude;
        dropoffLongitude = builder.dropoffLongitude;
        dropoffNickname = builder.dropoffNickname;
        dropoffAddress = builder.dropoffAddress;
    }

    public String getProductId() {
        return productId;
    }

    public Double getDropoffLatitude() {
        return dropoffLatitude;
    }

    public Double getDropoffLongitude() {
        return dropoffLongitude;
    }

    public String getDropoffNickname() {
        return dropoffNickname;
    }

    public String getDropoffAddress() {
        return dropoffAddress;
    }

    /**
     * Offers no pickup setters, unlike the SDK's builder, which can set a pickup location; any
     * dropoff part left null is simply left out of the ride link.
     */
    public static class Builder {
        private String productId;
        private Double dropoffLatitude;
        private Double dropoffLongitude;
        private String dropoffNickname;
        private String dropoffAddress;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setDropoffLocation(Double latitude, Double longitude, String nickname, String address) {
            dropoffLatitude = latitude;
            dropoffLongitude = longitude;
            dropoffNickname = nickname;
            dropoffAddress = address;
            return this;
        }

        public RideParameters build() {
            return new RideParameters(this);
        }
    }
}
