/*
 * Parking-lot version of the section model. It parses row records and availability records into
 * rows and keeps its own list of available seats, which the cart draws random spots from. Every
 * available seat of a row is listed, whatever the row's price. An empty accessibility type is
 * passed to the rows. The available count is summed over rows rather than taken from the list
 * size.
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

public class TXParkingSectionData extends TXSectionData implements Serializable {

    /**
     * This list shadows the base class's private list, and the overridden getter and reset both
     * use it.
     */
    private ArrayList<TXSeatData> availableSeatsList = new ArrayList<>();
    @Override
    public ArrayList<TXSeatData> getAvailableSeatsList() {
        return availableSeatsList;
    }


    @Override
    public void reset() {
        rowHashMap = new HashMap<>();
        rowDataList = new ArrayList<>();
        availableSeatsList = new ArrayList<>();
        totalAvaialbleSeatsCount = 0;
        totalSeatsCount = 0;
        isEnabled = false;
    }

    @Override
    public void addRowsBaseData(JSONArray jsonArray, HashMap<String, Integer> typesList) throws JSONException {
        // Rows and counts are cleared first, so each call rebuilds the section from scratch.
        reset();
        for (int i = 0; i < jsonArray.length(); i++) {
            String data = jsonArray.get(i).toString();
            // Spaces are removed, then fields 0, 1, 2, 4 and 6 give row id, first seat, seat
            // count, type id and position string. For example "B, 5, 20, x, 2, y, P" gives row B
            // with 20 seats from seat 5 and type 2. Fewer than seven fields makes the indexing
            // fail.
            String[] datas = data.replaceAll(" ", "").split(",");
            String rowId = datas[0];
            int startSeatId = Integer.parseInt(datas[1]);
            int numSeats = Integer.parseInt(datas[2]);
            int typeId = Integer.parseInt(datas[4]);
            String posStr = datas[6];
            int typeIndex = -1;
            if (typesList.get(posStr) != null) {
                typeIndex = typesList.get(posStr);
            }
            TXRowData rowData;
            // A later record with the same row id adds seats to that existing row.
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

        // This version derives the price range and available count as part of loading.
        calculatePriceRange();
    }

    @Override
    public void setSeatAvailData(String seatAvail, HashMap<String, Integer> typesList, String accType) throws JSONException {
        String data = seatAvail;
        // Availability records use fields 1, 2, 3, 5 and 8: row id, first seat, seat count, type
        // id, and a map name that picks the type index. The row must already exist from
        // addRowsBaseData.
        String datas[] = data.replaceAll(" ", "").split(",");
        String rowId = datas[1];
        int startSeatId = Integer.parseInt(datas[2]);
        int numSeats = Integer.parseInt(datas[3]);
        int typeId = Integer.parseInt(datas[5]);
        String mapName = datas[8];
        TXRowData rowData = rowHashMap.get(rowId);
        rowData.addSeatsStateData(startSeatId, numSeats, typeId ,typesList.get(mapName), "");

        for(int k = 0; k <  rowData.getAvailableSeatsList().size(); k++) {
            // contains stops a seat being listed twice when several records touch the same row.
            if (!availableSeatsList.contains(rowData.getAvailableSeatsList().get(k))) {
                availableSeatsList.add(rowData.getAvailableSeatsList().get(k));
            }
        }
    }

    @Override
    public void calculatePriceRange() {
        minPrice = Integer.MAX_VALUE;
        maxPrice = 0;
        for (int i = 0; i < rowDataList.size(); i++) {
            TXRowData rowData = rowDataList.get(i);
            // Rows priced 0 are ignored for the minimum. For example, rows at 0, 40 and 25 give
            // min 25 and max 40.
            if (rowData.getPrice() > 0 && rowData.getPrice() < minPrice) {
                minPrice = rowData.getPrice();
            }
            if (rowData.getPrice() > maxPrice) {
                maxPrice = rowData.getPrice();
            }
            this.totalAvaialbleSeatsCount += rowData.getAvailableSeatsCount();
        }
        if (this.maxPrice > 0) {
            this.isEnabled = true;
        } else {
            // No row has a positive price, so min falls back from Integer.MAX_VALUE to 0 and the
            // section stays disabled.
            this.minPrice = 0;
            Log.w("DisabledSections", this.id);
        }
        // The final available count comes from this call, which sums the rows again starting from
        // zero.
        updateAvailableSeatCount();
    }

    @Override
    public int getAvailabeSeatsCount() {
        return totalAvaialbleSeatsCount;
    }

    @Override
    public HashMap<String, TXRowData> getRowHashMap() {
        return rowHashMap;
    }

    @Override
    public void updateAvailableSeatCount() {
        this.totalAvaialbleSeatsCount = 0;
        for (int i = 0; i < rowDataList.size(); i++) {
            TXRowData rowData = rowDataList.get(i);
            this.totalAvaialbleSeatsCount += rowData.getAvailableSeatsCount();
        }
    }

    @Override
    public boolean getIsEnabled() {
        return isEnabled;
    }
}
