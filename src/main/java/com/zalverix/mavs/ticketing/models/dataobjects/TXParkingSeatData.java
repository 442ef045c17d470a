/*
 * One parking space: its number, its row and section ids, and an open flag that starts false.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

import java.io.Serializable;

public class TXParkingSeatData implements Serializable {
    public int id;
    public String rowId;
    public String sectionId;
    public Boolean isOpen = false;
}
