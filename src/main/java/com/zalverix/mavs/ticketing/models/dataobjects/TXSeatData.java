/*
 * One seat: its number, its row and section ids, an open flag that starts false, and the class
 * name stored when it opens.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

import java.io.Serializable;

public class TXSeatData implements Serializable {
    public int id;
    public String rowId;
    public String sectionId;
    public Boolean isOpen = false;
    public String classNameReal;
}
