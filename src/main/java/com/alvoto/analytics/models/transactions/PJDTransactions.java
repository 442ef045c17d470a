/*
 * Holds one transaction record as Gson reads and writes it. Each field is bound to a snake_case
 * JSON key through @SerializedName and marked @Expose, so it is kept even by a Gson built to skip
 * fields without that annotation. The getters and setters only read and assign the public fields,
 * with no checks or derived values. For example, total is never computed from subtotal and tax.
 */
package com.alvoto.analytics.models.transactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alvoto.analytics.constants.TransactionType;

import java.util.HashMap;
import java.util.List;

public class PJDTransactions {

    /**
     * Free-form string-to-string attributes; stays null when the JSON has no "meta" key.
     */
    @SerializedName("meta")
    @Expose
    public HashMap<String, String> meta;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    /**
     * The amounts are boxed Integer, so a missing or null JSON value leaves null rather than 0,
     * and unboxing it in arithmetic throws NullPointerException.
     */
    @SerializedName("subtotal")
    @Expose
    public Integer subtotal;
    @SerializedName("tax")
    @Expose
    public Integer tax;
    @SerializedName("total")
    @Expose
    public Integer total;
    /**
     * Kept as the raw JSON string; nothing here parses it as a time.
     */
    @SerializedName("transacted_at")
    @Expose
    public String transactedAt;
    /**
     * Gson matches JSON values against the TransactionType constants; a value that matches no
     * constant is read as null.
     */
    @SerializedName("type")
    @Expose
    public TransactionType type;
    @SerializedName("user_id")
    @Expose
    public String userId;
    /**
     * Starts null, so a record without a "products" key has a null list, not an empty one.
     */
    @SerializedName("products")
    @Expose
    public List<Product> products = null;

    /**
     * 
     * @return
     *     The meta
     */
    public HashMap<String, String> getMeta() {
        return meta;
    }

    /**
     * 
     * @return
     *     The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 
     * @return
     *     The products
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * 
     * @return
     *     The subtotal
     */
    public Integer getSubtotal() {
        return subtotal;
    }

    /**
     * 
     * @return
     *     The tax
     */
    public Integer getTax() {
        return tax;
    }

    /**
     * 
     * @return
     *     The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * 
     * @return
     *     The transactedAt
     */
    public String getTransactedAt() {
        return transactedAt;
    }

    /**
     * 
     * @return
     *     The type
     */
    public TransactionType getType() {
        return type;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param meta
     *     The meta
     */
    public void setMeta(HashMap<String, String> meta) {
        this.meta = meta;
    }

    /**
     * 
     * @param orderId
     *     The order_id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 
     * @param products
     *     The products
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * 
     * @param subtotal
     *     The subtotal
     */
    public void setSubtotal(Integer subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * 
     * @param tax
     *     The tax
     */
    public void setTax(Integer tax) {
        this.tax = tax;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 
     * @param transactedAt
     *     The transacted_at
     */
    public void setTransactedAt(String transactedAt) {
        this.transactedAt = transactedAt;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
