/*
 * Models one seating section. It holds rows by id and in load order, the seats currently
 * available, and derived values: price range, enabled flag and longest consecutive run.
 * addRowsBaseData builds rows from comma-separated records, and setSeatAvailData then marks seat
 * availability for each record. calculatePriceRange derives prices, enabling and consecutive
 * counts from the rows. Availability records for a row must come after addRowsBaseData has created
 * that row.
 */
package com.zalverix.mavs.ticketing.models;

import android.util.Log;

import com.zalverix.mavs.ticketing.models.dataobjects.TXRowData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSeatData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class TXSectionData implements Serializable {
    public String id;
    public String title;
    public String latitude ;
    public String longitude;
    public float heading ;
    public float pitch;
    public String panoId;
    protected int minPrice;
    protected int maxPrice;
    protected boolean isInFilter;
    public int totalSeatsCount;
    protected int maxConsecutiveSeatsCount = 0;
    protected boolean isEnabled = false;
    /**
     * rowDataList and rowHashMap hold the same row objects. The list keeps the order rows first
     * appeared, and the map finds a row by id.
     */
    protected ArrayList<TXRowData> rowDataList = null;
    protected HashMap<String, TXRowData> rowHashMap = null;
    /**
     * Only updateAvailableSeatCount sets this from the rows. getAvailabeSeatsCount here returns
     * the size of the available list instead.
     */
    protected int totalAvaialbleSeatsCount = 0;

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setIsInFilter(boolean isIn) {
        this.isInFilter = isIn;
    }

    public boolean getIsInFilter() {
        return isInFilter;
    }

    public int getMaxConsecutiveSeatsCount() {
        return maxConsecutiveSeatsCount;
    }

    private ArrayList<TXSeatData> availableSeatsList = new ArrayList<>();
    public ArrayList<TXSeatData> getAvailableSeatsList() {
        return availableSeatsList;
    }

    public TXSectionData() {
        panoId = "";
        isInFilter = true;
        maxConsecutiveSeatsCount = 0;
        isEnabled = false;
        rowDataList = new ArrayList<>();
        rowHashMap = new HashMap<>();
        totalAvaialbleSeatsCount = 0;
        availableSeatsList = new ArrayList<>();
    }

    /**
     * Collections are replaced rather than cleared, so lists handed out earlier keep their old
     * contents. The price range and consecutive count remain until calculatePriceRange runs again.
     */
    public void reset() {
        rowHashMap = new HashMap<>();
        rowDataList = new ArrayList<>();
        totalAvaialbleSeatsCount = 0;
        totalSeatsCount = 0;
        isEnabled = false;
        availableSeatsList = new ArrayList<>();
    }


    public void addRowsBaseData(JSONArray jsonArray, HashMap<String, Integer> typesList) throws JSONException {
        reset();
        for (int i = 0; i < jsonArray.length(); i++) {
            String data = jsonArray.get(i).toString();
            // Fields 0, 1, 2, 4 and 6 give row id, first seat, seat count, type id and position
            // string. For example "A, 1, 12, x, 3, y, L" gives row A with 12 seats from seat 1 and
            // type 3.
            String[] datas = data.replaceAll(" ", "").split(",");
            String rowId = datas[0];
            int startSeatId = Integer.parseInt(datas[1]);
            int numSeats = Integer.parseInt(datas[2]);
            int typeId = Integer.parseInt(datas[4]);
            String posStr = datas[6];
            int typeIndex = -1;
            // A position string missing from typesList leaves typeIndex at -1.
            if (typesList.get(posStr) != null) {
                typeIndex = typesList.get(posStr);
            }
            TXRowData rowData;
            if (rowHashMap.get(rowId) != null) {
                rowData = rowHashMap.get(rowId);
            } else {
                rowData = new TXRowData(rowId, posStr, typeIndex);
                rowDataList.add(rowData);
                rowHashMap.put(rowData.getId(), rowData);
            }
            rowData.sectionId = this.id;
            rowData.addSeatsData(startSeatId, numSeats, typeId);
        }
    }

    public void setSeatAvailData(String seatAvail, HashMap<String, Integer> typesList, String accType) throws JSONException {
        this.id.equals("SILVER");
        String data = seatAvail;
        String datas[] = data.replaceAll(" ", "").split(",");
        String rowId = datas[1];
        int startSeatId = Integer.parseInt(datas[2]);
        int numSeats = Integer.parseInt(datas[3]);
        int typeId = Integer.parseInt(datas[5]);
        String mapName = datas[8];
        // The row id must match a row loaded by addRowsBaseData. accType is passed through to the
        // row's seat state.
        TXRowData rowData = rowHashMap.get(rowId);
        rowData.addSeatsStateData(startSeatId, numSeats, typeId ,typesList.get(mapName), accType);
        this.id.equals("SILVER");

        for(int k = 0; k <  rowData.getAvailableSeatsList().size(); k++) {
            if (!availableSeatsList.contains(rowData.getAvailableSeatsList().get(k))) {
                // Seats in rows without a positive price are left out, so getAvailabeSeatsCount
                // counts only priced seats. contains prevents duplicates when a later record walks
                // the same row again.
                if (rowData.getPrice() > 0) {
                    availableSeatsList.add(rowData.getAvailableSeatsList().get(k));
                }
            }
        }

    }


    public void calculatePriceRange() {
        minPrice = Integer.MAX_VALUE;
        maxPrice = 0;
        for (int i = 0; i < rowDataList.size(); i++) {
            TXRowData rowData = rowDataList.get(i);
            if (rowData.getPrice() > 0 && rowData.getPrice() < minPrice) {
                minPrice = rowData.getPrice();
            }
            if (rowData.getPrice() > maxPrice) {
                maxPrice = rowData.getPrice();
            }
        }
        // For example, rows priced 0, 30 and 55 give min 30, max 55, and the section is enabled.
        // If every row is 0, min goes back to 0. Only reset or the constructor clear isEnabled.
        if (this.maxPrice > 0) {
            this.isEnabled = true;
        } else {
            this.minPrice = 0;
            Log.w("DisabledSections", this.id);
        }

        maxConsecutiveSeatsCount = 0;

        // Each row recomputes its own run first, and the section keeps the largest. The reset to 0
        // above lets a shorter run replace an old maximum.
        for (int ts = 0; ts < rowDataList.size(); ts++) {
            rowDataList.get(ts).calculateConsecutiveSeats();
            if (rowDataList.get(ts).getConsecutiveSeats() > maxConsecutiveSeatsCount) {
                maxConsecutiveSeatsCount = rowDataList.get(ts).getConsecutiveSeats();
            }
        }
    }


    public int getAvailabeSeatsCount() {
        return availableSeatsList.size();
    }

    public void updateAvailableSeatCount() {
        this.totalAvaialbleSeatsCount = 0;
        for (int i = 0; i < rowDataList.size(); i++) {
            TXRowData rowData = rowDataList.get(i);
            this.totalAvaialbleSeatsCount += rowData.getAvailableSeatsCount();
        }
    }

    public HashMap<String, TXRowData> getRowHashMap() {
        return rowHashMap;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }
}
