/*
 * Holds one cart seat: section, row and seat ids, price, lot and class.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

public class TXCartData {
    public String sectionId;
    public String rowId;
    public String seatId;
    public int price;
    public String lotName;
    public String seatClass;
}
