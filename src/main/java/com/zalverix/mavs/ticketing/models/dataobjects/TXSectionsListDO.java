/*
 * Holds one section entry, set once by the constructor. Price, seats and latLng are kept as
 * strings and are not parsed.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

public class TXSectionsListDO {
    public String id;
    public String price;
    public String title;
    public String seats;
    public String latLng;

    public TXSectionsListDO(String id,String price,String title,String seats, String latLng) {
        this.id=id;
        this.price=price;
        this.title=title;
        this.seats=seats;
        this.latLng = latLng;
    }
}
