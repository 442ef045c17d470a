/*
 * Models a parking row as numbered spaces that are created first and opened later. addSeatsData
 * creates TXParkingSeatData objects over a stepped range and indexes them by number.
 * addSeatsStateData then marks spaces in a range as open, counting them and appending them to the
 * available list. getPrice reports the stored price only once at least one space is open.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TXParkingRowData implements Serializable{
    /**
     * Set this before addSeatsData, because each space copies the value when it is created.
     */
    public String sectionId;
    private String id;
    private String priceCode;
    private int price;
    private ArrayList<TXParkingSeatData> seatsList = new ArrayList<>();
    /**
     * Maps each space number to the same object held in seatsList, so opening a space through the
     * map also shows in the list.
     */
    HashMap<Integer,TXParkingSeatData> seatsHashMap = new HashMap<>();
    private ArrayList<TXParkingSeatData> availableSeatsList = new ArrayList<>();
    int availableSeatsCount = 0;
    int consecutiveSeats = 0;
    ArrayList<Integer> consecutiveCountsList;

    public ArrayList<TXParkingSeatData> getAvailableSeatsList() {
        return availableSeatsList;
    }

    public TXParkingRowData(String id, String priceCode, int price){
        this.id = id;
        this.priceCode = priceCode;
        this.price = price;
    }



    /**
     * Creates spaces from start to end inclusive in steps of skipNumber, so 1, 9, 2 gives 1, 3, 5,
     * 7, 9. skipNumber must be positive, since zero never moves i. A repeated number adds a second
     * list entry and replaces the map entry.
     */
    public void addSeatsData(int startRowNumber, int endRowNumber, int skipNumber){

        //populate seats-----------------------
        for(int i=startRowNumber; i<=endRowNumber; ){
            TXParkingSeatData seatData = new TXParkingSeatData();
            seatData.id = i;
            seatData.rowId = id;
            seatData.sectionId = sectionId;
            seatsList.add(seatData);
            seatsHashMap.put(i,seatData);
            i += skipNumber;
        }
    }


    /**
     * Opens each space in the stepped range that exists and is still closed. Missing numbers are
     * skipped, an open space is never counted twice, and a price of zero or less opens nothing.
     */
    public void addSeatsStateData(int startNumber, int endNumber, int skipNumber){


        //populate seat data -------------------
        for(int i=startNumber; i<=endNumber; ){
            if(seatsHashMap.get(i)!=null && price >0 && seatsHashMap.get(i).isOpen == false){
                seatsHashMap.get(i).isOpen = true;
                availableSeatsCount++;

                availableSeatsList.add(seatsHashMap.get(i));
            }
            i += skipNumber;
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Returns 0 while no space is open, so price 20 with a count of 0 gives 0.
     */
    public int getPrice(){
        if(availableSeatsCount==0){
            return 0;
        }
        return price;
    }

    public int getAvailableSeatsCount(){
        return availableSeatsCount;
    }



    public HashMap<Integer,TXParkingSeatData> getSeatsHashMap(){
        return seatsHashMap;
    }




}
