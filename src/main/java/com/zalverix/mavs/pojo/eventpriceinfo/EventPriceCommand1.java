/*
 * Gson target for the command1 block of an event price response, holding a result code, a command
 * name, an SQL code and the list of pricing entries.
 */
package com.zalverix.mavs.pojo.eventpriceinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventPriceCommand1  {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("cmd")
    @Expose
    private String cmd;
    @SerializedName("sql_code")
    @Expose
    private Integer sqlCode;
    /**
     * Starts as an empty list, so it stays non-null when the key is absent; an explicit JSON null
     * or setPricing(null) makes it null.
     */
    @SerializedName("pricing")
    @Expose
    private List<EventPricePricing> pricing = new ArrayList<>();

    public List<EventPricePricing> getPricing() {
        return pricing;
    }

    public void setPricing(List<EventPricePricing> pricing) {
        this.pricing = pricing;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Integer getSqlCode() {
        return sqlCode;
    }

    public void setSqlCode(Integer sqlCode) {
        this.sqlCode = sqlCode;
    }

}
