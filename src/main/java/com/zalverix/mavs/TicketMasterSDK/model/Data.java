/*
 * Top-level Gson wrapper that pairs the response's "header" object with its "command1" object;
 * either one is null when its key is missing from the JSON.
 */
package com.zalverix.mavs.TicketMasterSDK.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("command1")
    @Expose
    private Command1 command1;
    @SerializedName("header")
    @Expose
    private Header header;

    public Command1 getCommand1() {
        return command1;
    }

    public void setCommand1(Command1 command1) {
        this.command1 = command1;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

}
