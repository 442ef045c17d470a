/*
 * Gson target for one price-code entry in command1's pricing list. It holds the description, the
 * parent price code, per-transaction ticket limits, a contiguous-seat limit, the available seats,
 * a color, a full price and the nested list of ticket types. All scalar fields are boxed, so
 * absent keys stay null, and the accessors pass values through unchanged.
 */
package com.zalverix.mavs.pojo.eventpriceinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventPricePricing  {

    @SerializedName("price_code_description")
    @Expose
    private String priceCodeDescription;
    @SerializedName("parent_price_code")
    @Expose
    private String parentPriceCode;
    /**
     * The minimum and maximum tickets per transaction are stored as given, and nothing here checks
     * that the minimum does not exceed the maximum.
     */
    @SerializedName("min_tickets_per_tran")
    @Expose
    private Integer minTicketsPerTran;
    @SerializedName("max_contig_seats")
    @Expose
    private Integer maxContigSeats;
    @SerializedName("max_tickets_per_tran")
    @Expose
    private Integer maxTicketsPerTran;
    @SerializedName("total_avail_seats")
    @Expose
    private Integer totalAvailSeats;
    /**
     * Read as a plain Integer; this class applies no color format or conversion.
     */
    @SerializedName("color")
    @Expose
    private Integer color;
    /**
     * An Integer, like each ticket type's price; this class does no arithmetic between the two.
     */
    @SerializedName("full_price")
    @Expose
    private Integer fullPrice;
    /**
     * Defaults to an empty list when the key is missing, as pricing does in command1.
     */
    @SerializedName("ticket_type")
    @Expose
    private List<EventPriceTicketType> ticketType = new ArrayList<>();

    public Integer getTotalAvailSeats() {
        return totalAvailSeats;
    }

    public void setTotalAvailSeats(Integer totalAvailSeats) {
        this.totalAvailSeats = totalAvailSeats;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Integer getMinTicketsPerTran() {
        return minTicketsPerTran;
    }

    public void setMinTicketsPerTran(Integer minTicketsPerTran) {
        this.minTicketsPerTran = minTicketsPerTran;
    }

    public Integer getMaxContigSeats() {
        return maxContigSeats;
    }

    public void setMaxContigSeats(Integer maxContigSeats) {
        this.maxContigSeats = maxContigSeats;
    }

    public Integer getMaxTicketsPerTran() {
        return maxTicketsPerTran;
    }

    public void setMaxTicketsPerTran(Integer maxTicketsPerTran) {
        this.maxTicketsPerTran = maxTicketsPerTran;
    }

    public List<EventPriceTicketType> getTicketType() {
        return ticketType;
    }

    public void setTicketType(List<EventPriceTicketType> ticketType) {
        this.ticketType = ticketType;
    }

    public String getParentPriceCode() {
        return parentPriceCode;
    }

    public void setParentPriceCode(String parentPriceCode) {
        this.parentPriceCode = parentPriceCode;
    }

    public String getPriceCodeDescription() {
        return priceCodeDescription;
    }

    public void setPriceCodeDescription(String priceCodeDescription) {
        this.priceCodeDescription = priceCodeDescription;
    }

    public Integer getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(Integer fullPrice) {
        this.fullPrice = fullPrice;
    }

}
