/*
 * Top-level Gson target for an event price response, pairing the header block with the command1
 * block. Either one is null when its key is missing, and the pricing entries are reached through
 * getCommand1().getPricing().
 */
package com.zalverix.mavs.pojo.eventpriceinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventPriceResult  {

    @SerializedName("header")
    @Expose
    private EventPriceHeader header;
    @SerializedName("command1")
    @Expose
    private EventPriceCommand1 command1;

    public EventPriceCommand1 getCommand1() {
        return command1;
    }

    public void setCommand1(EventPriceCommand1 command1) {
        this.command1 = command1;
    }

    public EventPriceHeader getHeader() {
        return header;
    }

    public void setHeader(EventPriceHeader header) {
        this.header = header;
    }

}
