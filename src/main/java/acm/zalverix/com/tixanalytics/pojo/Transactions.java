/*
 * Write-only order bean: each setter stores one field and the class never reads them back, so a
 * serializer reading private fields, as Gson does by default, uses these field names as the JSON
 * keys, and renaming a field renames its key.
 */
package acm.zalverix.com.tixanalytics.pojo;

/**
 * The completed order, turned into the TRX record by TixAnalytics.addTransactions through Gson.
 */
public class Transactions {
    /**
     * Fields never set stay null or 0; by default Gson leaves null fields out but still writes 0
     * numbers.
     */
    private String screen;
    private String accountId;
    private String orderId;
    /**
     * An int, so the caller must round a fractional total before setAmount, while tax and shipping
     * below keep fractions as doubles.
     */
    private int amount;
    private double trxTax;
    private double trxShipping;
    private String trxCouponCode;
    private String gameId;
    private String nbaGameId;
    private String gameTitle;
    private String gameTimestamp;
    private String currencyCode;

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTrxTax(double trxTax) {
        this.trxTax = trxTax;
    }

    public void setTrxShipping(double trxShipping) {
        this.trxShipping = trxShipping;
    }

    public void setTrxCouponCode(String trxCouponCode) {
        this.trxCouponCode = trxCouponCode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setNbaGameId(String nbaGameId) {
        this.nbaGameId = nbaGameId;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setGameTimestamp(String gameTimestamp) {
        this.gameTimestamp = gameTimestamp;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
