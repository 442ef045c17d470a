/*
 * Gson target for one ticket type nested in a pricing entry: its ticket type code, pricing method,
 * access indicator, price and price code, each null when absent from the JSON.
 */
package com.zalverix.mavs.pojo.eventpriceinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventPriceTicketType {

    @SerializedName("ticket_type_code")
    @Expose
    private String ticketTypeCode;
    @SerializedName("pricing_method")
    @Expose
    private String pricingMethod;
    @SerializedName("access_indicator")
    @Expose
    private String accessIndicator;
    /**
     * A boxed Integer, so unboxing a missing price throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * Uses the same price_code key as Seat, and ticket_type_code above also matches Seat's key, so
     * both codes can be compared by value across the two classes.
     */
    @SerializedName("price_code")
    @Expose
    private String priceCode;

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getAccessIndicator() {
        return accessIndicator;
    }

    public void setAccessIndicator(String accessIndicator) {
        this.accessIndicator = accessIndicator;
    }

    public String getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(String pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public String getTicketTypeCode() {
        return ticketTypeCode;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        this.ticketTypeCode = ticketTypeCode;
    }
}
