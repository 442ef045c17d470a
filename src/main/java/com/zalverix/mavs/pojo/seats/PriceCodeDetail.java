/*
 * Maps one entry of the manifest's price_code_details array. It holds a price code, its
 * description, a price level, a color value and a list of TicketType, each bound by
 * SerializedName.
 */
package com.zalverix.mavs.pojo.seats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PriceCodeDetail {

    @SerializedName("price_code_desc")
    @Expose
    private String priceCodeDesc;
    @SerializedName("price_level")
    @Expose
    private String priceLevel;
    /**
     * This is a list even though the key and field name are singular. It starts empty and stays
     * empty when the key is absent.
     */
    @SerializedName("ticket_type")
    @Expose
    private List<TicketType> ticketType = new ArrayList<TicketType>();
    @SerializedName("price_code")
    @Expose
    private String priceCode;
    /**
     * This is a boxed Integer, so it is null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("color")
    @Expose
    private Integer color;

    public String getPriceCodeDesc() {
        return priceCodeDesc;
    }

    public void setPriceCodeDesc(String priceCodeDesc) {
        this.priceCodeDesc = priceCodeDesc;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    public List<TicketType> getTicketType() {
        return ticketType;
    }

    public void setTicketType(List<TicketType> ticketType) {
        this.ticketType = ticketType;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

}
