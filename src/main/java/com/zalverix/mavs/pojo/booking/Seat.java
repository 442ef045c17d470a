/*
 * Holds one seat record from a booking response as Gson maps it. Each field is bound to its
 * snake_case JSON key through @SerializedName, and @Expose keeps it included when the Gson
 * instance filters on that annotation. Numeric fields are boxed Integers and text fields are
 * Strings, so a key missing from the JSON leaves the field null rather than zero. The getters and
 * setters only read and write the matching field, with no checks or conversion.
 */
package com.zalverix.mavs.pojo.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seat  {

    /**
     * Reading this or any other Integer field into an int unboxes it, which throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("order_line_item")
    @Expose
    private Integer orderLineItem;
    @SerializedName("result_type")
    @Expose
    private String resultType;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("section_name")
    @Expose
    private String sectionName;
    @SerializedName("row_name")
    @Expose
    private String rowName;
    /**
     * seat_num, last_seat, num_seats and seat_increment arrive as separate values; nothing in this
     * class derives or checks one from another.
     */
    @SerializedName("seat_num")
    @Expose
    private Integer seatNum;
    @SerializedName("last_seat")
    @Expose
    private Integer lastSeat;
    @SerializedName("num_seats")
    @Expose
    private Integer numSeats;
    @SerializedName("seat_increment")
    @Expose
    private Integer seatIncrement;
    @SerializedName("price_code")
    @Expose
    private String priceCode;
    @SerializedName("ticket_type_code")
    @Expose
    private String ticketTypeCode;
    @SerializedName("seat_view_url")
    @Expose
    private String seatViewUrl;
    /**
     * The JSON key is spelled "seation_label" and must match the response exactly. Renaming the
     * Java field leaves the key unchanged, but editing the string breaks the mapping.
     */
    @SerializedName("seation_label")
    @Expose
    private String seationLabel;
    @SerializedName("row_label")
    @Expose
    private String rowLabel;
    @SerializedName("seat_label")
    @Expose
    private String seatLabel;
    /**
     * The key is upper-case "GA_indicator", and Gson matches keys case-sensitively, so the casing
     * matters.
     */
    @SerializedName("GA_indicator")
    @Expose
    private String gAIndicator;
    /**
     * section_row_desc and seation_row_desc are two distinct keys mapped into two fields, and
     * either one may be null on its own.
     */
    @SerializedName("section_row_desc")
    @Expose
    private String sectionRowDesc;
    /**
     * section_label is likewise separate from seation_label, and one response can fill both.
     */
    @SerializedName("section_label")
    @Expose
    private String sectionLabel;
    @SerializedName("seation_row_desc")
    @Expose
    private String seationRowDesc;

    public Integer getOrderLineItem() {
        return orderLineItem;
    }

    public void setOrderLineItem(Integer orderLineItem) {
        this.orderLineItem = orderLineItem;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public Integer getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(Integer seatNum) {
        this.seatNum = seatNum;
    }

    public Integer getLastSeat() {
        return lastSeat;
    }

    public void setLastSeat(Integer lastSeat) {
        this.lastSeat = lastSeat;
    }

    public Integer getNumSeats() {
        return numSeats;
    }

    public void setNumSeats(Integer numSeats) {
        this.numSeats = numSeats;
    }

    public Integer getSeatIncrement() {
        return seatIncrement;
    }

    public void setSeatIncrement(Integer seatIncrement) {
        this.seatIncrement = seatIncrement;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public String getTicketTypeCode() {
        return ticketTypeCode;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        this.ticketTypeCode = ticketTypeCode;
    }

    public String getSeatViewUrl() {
        return seatViewUrl;
    }

    public void setSeatViewUrl(String seatViewUrl) {
        this.seatViewUrl = seatViewUrl;
    }

    public String getSeationLabel() {
        return seationLabel;
    }

    public void setSeationLabel(String seationLabel) {
        this.seationLabel = seationLabel;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    public void setRowLabel(String rowLabel) {
        this.rowLabel = rowLabel;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public void setSeatLabel(String seatLabel) {
        this.seatLabel = seatLabel;
    }

    /**
     * The accessors use the name GAIndicator while the field is gAIndicator; Gson reads the field
     * directly, so the accessor names do not affect the mapping.
     */
    public String getGAIndicator() {
        return gAIndicator;
    }

    public void setGAIndicator(String gAIndicator) {
        this.gAIndicator = gAIndicator;
    }

    public String getSectionRowDesc() {
        return sectionRowDesc;
    }

    public void setSectionRowDesc(String sectionRowDesc) {
        this.sectionRowDesc = sectionRowDesc;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public String getSeationRowDesc() {
        return seationRowDesc;
    }

    public void setSeationRowDesc(String seationRowDesc) {
        this.seationRowDesc = seationRowDesc;
    }

}
