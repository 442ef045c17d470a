package com.alvoto.analytics.models.transactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Gson data holder for one line item in PJDTransactions.products. The SerializedName strings are
 * the JSON contract; the Java names can change without affecting it.
 */
public class Product {

    @SerializedName("currency_code")
    @Expose
    public String currencyCode;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Values are typed as String, so Gson reads JSON numbers and booleans as their text, but a
     * nested object or array under a meta key makes parsing fail.
     */
    @SerializedName("meta")
    @Expose
    public HashMap<String, String> meta;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * price, quantity, tax and total are boxed and stay null when their key is absent. Each is
     * stored exactly as sent; nothing checks that total agrees with price, quantity and tax.
     */
    @SerializedName("price")
    @Expose
    public Integer price;
    @SerializedName("quantity")
    @Expose
    public Integer quantity;
    @SerializedName("sku")
    @Expose
    public String sku;
    @SerializedName("tax")
    @Expose
    public Integer tax;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("vendor")
    @Expose
    public String vendor;

    /**
     * 
     * @return
     *     The currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The meta
     */
    public HashMap<String, String> getMeta() {
        // Returns the stored map itself, not a copy, so changes made through it alter this
        // product.
        return meta;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Integer getPrice() {
        return price;
    }

    /**
     * 
     * @return
     *     The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * 
     * @return
     *     The sku
     */
    public String getSku() {
        return sku;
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
     *     The vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * 
     * @param currencyCode
     *     The currency_code
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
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
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * 
     * @param quantity
     *     The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * 
     * @param sku
     *     The sku
     */
    public void setSku(String sku) {
        this.sku = sku;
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
     * @param vendor
     *     The vendor
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

}
