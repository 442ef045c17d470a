package acm.zalverix.com.tixanalytics.pojo;

/**
 * One purchased seat or parking spot, added with TixAnalytics.addProduct and sent by Gson inside
 * the TRX record's products array.
 */
public class TixProduct {
    private String section;
    private String row;
    private String seat;
    private int price;
    private int quantity;

    public void setSection(String section) {
        this.section = section;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
