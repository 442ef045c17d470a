/*
 * Root shape of the available-seats reply, pairing the command1 payload with the header. Seat data
 * is reached through getCommand1, then getManifest.
 */
package com.zalverix.mavs.pojo.seats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAvailSeats {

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
