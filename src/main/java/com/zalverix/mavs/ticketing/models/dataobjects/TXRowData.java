/*
 * Models a seat row whose seats are created over a numbered range and later opened with a price
 * and class. Opening a seat records it in the available list, in an ordered list of opened numbers
 * and in a row_number-to-class map, and stamps the class on the seat. calculateConsecutiveSeats
 * then finds the longest run of open seats, and getPrice reports 0 until some seat is open.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TXRowData implements Serializable{
    public String sectionId;
    private String id;
    private String priceCode;
    private int price;
    private ArrayList<TXSeatData> seatsList = new ArrayList<>();
    HashMap<Integer,TXSeatData> seatsHashMap = new HashMap<>();
    private ArrayList<TXSeatData> availableSeatsList = new ArrayList<>();
    int availableSeatsCount = 0;
    int consecutiveSeats = 0;
    ArrayList<Integer> consecutiveCountsList;
    private String className;
    private String seatClass;
    private ArrayList<Integer> consecutiveSeatsArray;

    /**
     * Returns the map itself, keyed by row id and seat number joined with an underscore.
     */
    public HashMap<String, String> getSeatsClassMap() {
        return seatClassMap;
    }

    private HashMap<String, String> seatClassMap;

    public ArrayList<TXSeatData> getAvailableSeatsList() {
        return availableSeatsList;
    }

    public TXRowData(String id, String priceCode, int price){
        this.id = id;
        this.priceCode = priceCode;
        this.price = price;
        consecutiveSeatsArray = new ArrayList<>();
        seatClassMap = new HashMap<>();
        // Overwrites the price just taken from the argument, so the row's price comes only from
        // addSeatsStateData.
        this.price = 0;
    }

    /**
     * Returns the class from the latest addSeatsStateData call, which is the same value as
     * getClassRealName.
     */
    public String getSeatClass() {
        return className;
    }

    /**
     * Creates seats from start to end inclusive in steps of skipNumber, which must be positive, so
     * 2, 6, 2 gives 2, 4, 6. sectionId must already be set, since each seat copies it.
     */
    public void addSeatsData(int startRowNumber, int endRowNumber, int skipNumber){

        //populate seats-----------------------
        for(int i=startRowNumber; i<=endRowNumber; ){
            TXSeatData seatData = new TXSeatData();
            seatData.id = i;
            seatData.rowId = id;
            seatData.sectionId = sectionId;
            seatsList.add(seatData);
            seatsHashMap.put(i,seatData);
            i += skipNumber;
        }
    }


    /**
     * Each call overwrites the row's price and class even if it opens nothing, so the last call
     * wins, and sectionId must be non-null. A seat opens only if it exists, is closed and price is
     * positive: with seats 1 to 5, the call (3, 8, 1, 40, GOLD) opens 3, 4 and 5 and adds 3 to the
     * count.
     */
    public void addSeatsStateData(int startNumber, int endNumber, int skipNumber ,int price ,String className){
        this.price = price;
        this.className = className;
        sectionId.equals("SILVER");
        //populate seat data -------------------
        for(int i=startNumber; i<=endNumber; ){
            if(seatsHashMap.get(i)!=null && price >0 && seatsHashMap.get(i).isOpen == false){
                consecutiveSeatsArray.add(seatsHashMap.get(i).id);
                // Row B seat 7 gives the key B_7. An opened seat is skipped on later calls, so its
                // entry keeps its first class.
                seatClassMap.put(seatsHashMap.get(i).rowId + "_" + i, className);
                seatsHashMap.get(i).isOpen = true;
                seatsHashMap.get(i).classNameReal = className;
                availableSeatsCount++;

                availableSeatsList.add(seatsHashMap.get(i));
            }
            i += skipNumber;
        }
    }

    public String getClassRealName() {
        return className;
    }

    /**
     * Holds opened seat numbers in the order they were opened across calls, not sorted.
     */
    public ArrayList<Integer> getConsecutiveSeatsArray() {
        return consecutiveSeatsArray;
    }

    /**
     * Scans seatsList in creation order, counts open seats since the last closed one, and keeps
     * the longest run. Adjacency is by list position, so stepped numbers such as 1, 3, 5 can form
     * one run. Rerun this after opening more seats, because the stored value is not updated
     * otherwise.
     */
    public void calculateConsecutiveSeats(){
        consecutiveCountsList = new ArrayList<>();
        int counter = 0;
        for(int i=0; i<seatsList.size(); i++){
            if(seatsList.get(i).isOpen){
                counter++;
                if(counter==1){
                    consecutiveCountsList.add(counter);
                }
                else {
                    // Each partial count is inserted rather than replacing the last one, and only
                    // the maximum is read. Open, open, closed, open gives [1], then [2, 1], then
                    // [2, 1, 1], so the longest run is 2.
                    consecutiveCountsList.add(consecutiveCountsList.size()-1, counter);
                }
            }
            else {
                counter = 0;
            }
        }
        consecutiveSeats = sortMaxConsecutiveSeats();
    }

    /**
     * An empty list, which means no open seats, gives 0.
     */
    private int sortMaxConsecutiveSeats(){
        int maxConsecutiveCount = 0;
        for(int i=0; i<consecutiveCountsList.size(); i++){
            int consecutiveCount = consecutiveCountsList.get(i);
            if(maxConsecutiveCount < consecutiveCount){
                maxConsecutiveCount = consecutiveCount;
            }
        }
        return maxConsecutiveCount;
    }

    public String getId() {
        return id;
    }

    public int getPrice(){
        if(availableSeatsCount==0){
            return 0;
        }
        return price;
    }

    public int getConsecutiveSeats(){
        return consecutiveSeats;
    }

    public int getAvailableSeatsCount(){
        return availableSeatsCount;
    }



    public HashMap<Integer,TXSeatData> getSeatsHashMap(){
        return seatsHashMap;
    }




}
