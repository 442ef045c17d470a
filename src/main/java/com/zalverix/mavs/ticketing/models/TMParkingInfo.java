/*
 * Loads ticketing data for one event, turns it into per-section parking data and notifies
 * ITicketEvent listeners. The constructor sends a combined TMService request at once. Its reply, a
 * three-element array, is parsed in the order price codes, manifest, available seats. The manifest
 * step needs the price map and records the section names that the seat step and the final filter
 * use. The caller's section map is filled in place and then filtered into parkingSectionData and
 * parkingSectionDataList. Listeners then get onDataLoaded, or onError on any exception. reset
 * restarts the flow for another event.
 */
package com.zalverix.mavs.ticketing.models;

import android.util.Log;

import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.events.ITicketEvent;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSeatData;
import com.zalverix.mavs.ticketing.services.TMService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMParkingInfo implements ITMServiceEvent, IDisplayAlert {

    /**
     * Replaced by each call* method. The combined branch reads the raw reply back through
     * getJsonString on the instance held here.
     */
    TMService service;
    String eventName = "";
    ArrayList<ITicketEvent> listeners = new ArrayList<ITicketEvent>();
    /**
     * The constructor keeps the caller's map itself, so parsing adds sections and seat counts
     * directly to it. reset swaps in a new empty map, after which the caller's old map stops
     * changing.
     */
    TreeMap<String, TXSectionData> sectionsData;
    TreeMap<String, TXSectionData> parkingSectionData;
    ArrayList<TXSectionData> parkingSectionDataList;

    /**
     * Maps parent price codes to full prices truncated to int. It is null until price info is
     * parsed or reset runs.
     */
    HashMap<String, Integer> priceCodeHashMap;
    HashMap<String, String> seatsClassesMap = new HashMap<>();
    /**
     * Section names in manifest order. Cleared at the start of the combined and price-info
     * requests and filled by the manifest parse. Read when building the avail-seats request and
     * the filtered parking lists.
     */
    ArrayList<String> sectionsJsonArray ;
    final boolean isCombined = true;
    boolean isTMError = false;
    IDisplayAlert iDisplayAlert;

    /**
     * The request starts inside the constructor, so listeners added later through addListener are
     * reached only if they are registered before the reply is handled.
     */
    public TMParkingInfo(String eventName, TreeMap<String, TXSectionData> sectionsData)
    {
        this.eventName = eventName;
        this.sectionsData = sectionsData;
        callCombinedService();
    }

	public TreeMap<String, TXSectionData> getSectionsData()
    {
        return this.sectionsData;
    }
public void addListener(ITicketEvent e)
    {
        listeners.add(e);
    }

    void callCombinedService()
    {
        isTMError = false;
        sectionsJsonArray = new ArrayList<String>();
        // Only the combined request sets this object as the service's alert listener.
        service = new TMService(eventName, "COMBINED_SERVICE");
		service.setAlertListener(this);
        service.addListener(this);
        service.execute();
    }

    void callPriceInfoService()
    {
        sectionsJsonArray = new ArrayList<String>();
        service = new TMService(eventName, "event_price_info");
        service.addListener(this);
        service.execute();
    }

    void callEventManifestService()
    {
        service = new TMService(eventName, "get_event_manifest");
        service.addListener(this);
        service.execute();



    }

    void callAvailSeatsService() throws JSONException
    {
        JSONObject params = new JSONObject();
        
        String manifestDate = new SimpleDateFormat("yyyy-MMM-dd").format(Calendar.getInstance().getTime());

        // The request date is the current time in the device's default time zone, formatted as
        // year-month-day hours:minutes:seconds.
        manifestDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        params.put("manifest_retrieval_date", manifestDate );
        params.put("summary_flag", "N");
        params.put("call_reason", "BY");

        // Builds the section list by hand as bracketed, comma-joined names without quotes. Names
        // P1 and P2 give "[P1,P2]" and an empty list gives "[]". The result is sent as a string
        // value, not a JSON array.
        String sectionsString = "[";
        for (int i = 0; i < sectionsJsonArray.size(); i++) {
            sectionsString += sectionsJsonArray.get(i);
            if(i<sectionsJsonArray.size() -1)
                sectionsString += ",";
        }
        sectionsString += "]";

        params.put("sections", sectionsString);

        service = new TMService(eventName, "get_avail_seats",params);
        service.addListener(this);
        service.execute();
    }




    @Override
    public void onPostExecute(Object result, String callType,JSONObject jsonObject) {
        try
        {
            // Dispatches on the call type; unknown call types are ignored.
            if(callType.equals("event_price_info"))
            {
                parsePriceInfoJson(jsonObject);
            }
            else if (callType.equals("get_event_manifest"))
            {
                parseEventMaifestJson(jsonObject);
            }
            else if (callType.equals("get_avail_seats"))
            {
                parseAvailSeatsJson(jsonObject);
                return;
            }

            else if (callType.equals("COMBINED_SERVICE"))
            {
                // This branch ignores jsonObject and re-reads the raw reply text from service as a
                // JSON array.
                JSONArray jsArry = new JSONArray(service.getJsonString());
                parseCombinedServiceJson(jsArry);

            }

        } catch (JSONException e) {
            // Any failure, such as a missing key, a malformed number or a short split, ends in
            // onError to every listener. Data already written into sectionsData is not rolled
            // back.
            e.printStackTrace();
            onError();
        } catch(Exception e) {
            e.printStackTrace();
            onError();
        }
    }

    void onError()
    {
        for(int i = 0; i < listeners.size(); i++)
            listeners.get(i).onError();
    }



    // Combined response: [0] event manifest, [1] price info, [2] available seats
    void parseCombinedServiceJson(JSONArray jsArry) throws JSONException
    {
        jsArry.length();

        // Price info at index 1 must be parsed before the manifest at index 0, because
        // addRowsBaseData receives priceCodeHashMap. Seats at index 2 come last since they need
        // both.
        parsePriceInfoJson(jsArry.getJSONObject(1));

        parseEventMaifestJson(jsArry.getJSONObject(0));

        parseAvailSeatsJson(jsArry.getJSONObject(2));
    }

    void parsePriceInfoJson(JSONObject jsObj) throws JSONException
    {
        JSONArray jsArry = jsObj.getJSONObject("command1").getJSONArray("pricing");

        priceCodeHashMap = new HashMap<String, Integer>();

        for(int i = 0; i < jsArry.length(); i++) {
            String key = ((JSONObject)jsArry.get(i)).get("parent_price_code").toString();
            String priceStr = ((JSONObject)jsArry.get(i)).get("full_price").toString();
            // Later entries with the same code overwrite earlier ones. A full_price of "45.99" is
            // stored as 45.
            priceCodeHashMap.put(key, (int)Float.parseFloat(priceStr));

        }

    }

    void parseEventMaifestJson(JSONObject jsObj) throws JSONException
    {
        JSONObject sectionSummary =  jsObj.getJSONObject("command1").getJSONObject("manifest").getJSONObject("section_summary");

        JSONArray jsArry = sectionSummary.getJSONArray("data");

        for(int i = 0; i < jsArry.length(); i++) {
            // Each summary entry is a comma-separated string: field 0 is the section name, and
            // field 1 with its first character dropped is parsed as the total seat count. Names
            // not already in sectionsData are skipped here.
            String sectionRowPlusCount = jsArry.get(i).toString();
            String [] stringArr = sectionRowPlusCount.split(",");
            String sectionName = stringArr[0];
            String totalSeatsRow = stringArr[1];

            if(sectionsData.get(sectionName ) != null) //dont add since no price data
                sectionsData.get(sectionName ).totalSeatsCount = Integer.parseInt(totalSeatsRow.substring(1));
        }



        JSONArray sectionDetails = jsObj.getJSONObject("command1").getJSONObject("manifest").getJSONArray("sections");

        for(int i = 0; i < sectionDetails.length(); i++) {
            String sectionName = ((JSONObject)sectionDetails.get(i)).get("section_name").toString();
            // Every manifest section name is recorded in order, whether or not it already had
            // data. Missing ones are created as TXParkingSectionData keyed by that name, so later
            // lookups by these names find an entry.
            sectionsJsonArray.add(sectionName);

            TXSectionData section = sectionsData.get(sectionName);
            if(section == null)
            {
                section = new TXParkingSectionData();
                section.id = sectionName;
                sectionsData.put(sectionName + "", section);
            }

            JSONArray jsData = ((JSONObject)sectionDetails.get(i)).getJSONArray("seats");
            // Needs priceCodeHashMap to have been filled by the price-info parse first.
            section.addRowsBaseData(jsData, priceCodeHashMap);
        }
    }

    void parseAvailSeatsJson(JSONObject jsObj) throws JSONException
    {
        // If the cart model flags a seat conflict, the flag is cleared and availability is
        // requested again. This reply is then discarded and listeners are not notified until a
        // later reply arrives through the get_avail_seats branch.
        if(TXCartModel.getInstance().getIsSeatConflict())
        {
            //keep calling back until avail seats return no seat conflicts
            TXCartModel.getInstance().setIsSeatConflict(false);
            callAvailSeatsService();
            return;
        }

        JSONArray sectionDetails = jsObj.getJSONObject("command1").getJSONObject("manifest").getJSONArray("section_details");

        for(int i = 0; i < sectionDetails.length(); i++) {

            JSONArray jsArry = ((JSONObject)sectionDetails.get(i)).getJSONArray("data");

            for(int j = 0; j < jsArry.length(); j++) {

                String seatData = jsArry.get(j).toString();
                String [] seatDataArrFull = seatData.split(",");
                // Each data row is a comma string whose first field is the section name; rows for
                // sections not in sectionsData are skipped.
                String sectionName = seatDataArrFull[0];

                TXSectionData section = sectionsData.get(sectionName);
                if(section != null) //dont add since no price data
                {
                    section.setSeatAvailData(jsArry.get(j).toString(), priceCodeHashMap, "TEST");
                }
            }
        }

        for (String id : sectionsData.keySet()) {

            // Price ranges are computed for every section, before setupParkingSectionsData filters
            // on minPrice.
            sectionsData.get(id).calculatePriceRange();

            Log.w("Available Parking Seats",  id + " " + Integer.toString(sectionsData.get(id).getAvailabeSeatsCount()));
            for(int i = 0; i < sectionsData.get(id).getAvailableSeatsList().size(); i++) {
                TXSeatData seat = sectionsData.get(id).getAvailableSeatsList().get(i);
                // Each available seat's row must be in its section's row map. Otherwise the
                // NullPointerException is caught in onPostExecute and listeners get onError
                // instead of onDataLoaded.
                Log.w("Available Parking Seats", seat.rowId + " " + Integer.toString(seat.id) + " "+  Integer.toString(sectionsData.get(id).getRowHashMap().get(seat.rowId).getPrice()));
            }
        }

        // The filtered lists are rebuilt before listeners are told, so onDataLoaded handlers read
        // current data.
        setupParkingSectionsData();

        for(int i = 0; i < listeners.size(); i++)
            listeners.get(i).onDataLoaded();
    }

/**
 * Both getters return null until the first seat reply is fully parsed.
 */
public TreeMap<String, TXSectionData> getParkingSectionsData()
{
    return parkingSectionData;
}
    public ArrayList<TXSectionData> getParkingSectionsDataList()
    {
        return parkingSectionDataList;
    }

    /**
     * Keeps only manifest sections with at least one available seat and a minPrice above 0. They
     * are kept in two forms: a map sorted by id and a list in manifest order. Both are rebuilt on
     * each call, and a name listed twice appears twice in the list but once in the map.
     */
    void setupParkingSectionsData()
    {
        parkingSectionData = new TreeMap<String, TXSectionData>();
        parkingSectionDataList = new ArrayList<TXSectionData>();

        for (int i = 0; i < sectionsJsonArray.size(); i++) {

            String id = sectionsJsonArray.get(i);
            TXSectionData sectionData = sectionsData.get(id);

            if(sectionData.getAvailableSeatsList().size() > 0 &&  sectionData.minPrice > 0) {
                parkingSectionData.put(id, sectionData);
                parkingSectionDataList.add(sectionData);
            }
        }
    }





    /**
     * Replaces the section and price maps with empty ones and fetches again. Listeners and the
     * alert listener are kept, so they are notified again for the new event.
     */
    public void reset(String eventName)
    {
        this.eventName = eventName;
        sectionsData = new TreeMap<String, TXSectionData>();
        priceCodeHashMap = new HashMap<String, Integer>();
        sectionsJsonArray = new ArrayList<String>();
        callCombinedService();
    }

    @Override
    public void onTMServiceError() {
		
    }

     public void setActivityAlertListener(IDisplayAlert listener)
    {
        iDisplayAlert = listener;
    }

	/**
	 * Forwards only when an activity listener was set; otherwise the alert is dropped.
	 */
	@Override
	 public void displayAlert()
	{
        if(iDisplayAlert!=null)
            iDisplayAlert.displayAlert();
	}

    /**
     * The message is passed to Utils.addDisplayAlertPreference instead of to the activity
     * listener.
     */
    @Override
    public void displayAlert(String alertMessage) {
        Utils.addDisplayAlertPreference(alertMessage);
    }
}
