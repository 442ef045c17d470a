/*
 * Loads pricing, the seat manifest and seat availability for one event and writes them into a
 * shared map of section data keyed by section name. The constructor and reset start one combined
 * request through TMService. When it returns, onPostExecute parses pricing first, so the
 * price-code-to-price map exists before manifest and availability rows use it. Parsing the
 * manifest also collects the section names that a follow-up availability request sends back.
 * Listeners get onDataLoaded after availability is applied, or onError after every section is
 * reset when any parse throws, and service alerts are forwarded to an activity-supplied
 * IDisplayAlert.
 */
package com.zalverix.mavs.ticketing.models;

import android.util.Log;

import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.events.ITicketEvent;
import com.zalverix.mavs.ticketing.services.TMService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMPriceInfo implements ITMServiceEvent, IDisplayAlert{
    final boolean isCombined = true;
    boolean isTMError = false;
    /**
     * Section name to its data; the parsers below mutate these objects in place rather than
     * building new ones.
     */
    TreeMap<String,TXSectionData> sectionsData;
    String eventName = "";
    HashMap<String,String> seatsClassesMap;
    ArrayList<ITicketEvent> listeners = new ArrayList<>();
    /**
     * Section names gathered from the manifest and later joined into the sections value of an
     * availability request; recreated before each combined or pricing request.
     */
    ArrayList<String> sectionsJsonArray;
    /**
     * Maps parent price code to full price cut to whole units; shared with the section objects
     * when rows and availability are applied.
     */
    HashMap<String,Integer> priceCodeHashMap;
    TMService service;
    /**
     * When non-empty, only availability rows whose trimmed class name equals this exactly are
     * applied.
     */
    String seatClassNameFromIntent = "";
    /**
     * The request is issued during construction, so anything added later through addListener or
     * setActivityAlertListener only sees callbacks delivered after it was added.
     */
    public TMPriceInfo(final String eventName, TreeMap<String,TXSectionData> sectionData){
        this.eventName = eventName;
        this.sectionsData = sectionData;
        callCombinedService();
    }

    public void setClassName(String className){
        seatClassNameFromIntent = className;
    }

    public void addListener(ITicketEvent listener){
        listeners.add(listener);
    }
    /**
     * Clears the error flag and the section-name list, then sends one request whose response
     * bundles manifest, pricing and availability; this object receives both the result and any
     * alert.
     */
    void callCombinedService(){
        isTMError = false;
        sectionsJsonArray = new ArrayList<>();
        service = new TMService(eventName, "COMBINED_SERVICE");
        service.setAlertListener(this);
        service.addListener(this);
        service.execute();
    }
    /**
     * Requests pricing alone; the result reaches parsePriceInfoJson through onPostExecute.
     */
    void callPriceInfoService(){
        sectionsJsonArray = new ArrayList<>();
        service = new TMService(eventName, "event_price_info");
        service.addListener(this);
        service.setAlertListener(this);
        service.execute();
    }

    /**
     * Requests the manifest alone; sectionsJsonArray is not cleared here, so parsed names are
     * appended to whatever the list already holds.
     */
    void callEventManifestService() {
        service = new TMService(eventName, "get_event_manifest");
        service.addListener(this);
        service.setAlertListener(this);
        service.execute();
    }
    /**
     * Builds the availability payload from the current time, fixed summary and call-reason flags,
     * and the section names collected from the manifest.
     */
    void callAvailSeatsService() throws JSONException {
        JSONObject manifestDetailData = new JSONObject();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate2 = df2.format(c.getTime());
        manifestDetailData.put("manifest_retrieval_date",formattedDate2);
        manifestDetailData.put("summary_flag","N");
        manifestDetailData.put("call_reason","BY");
        // Joins the names into a bracketed comma-separated string without quoting, e.g. [101,102];
        // the payload stores this string rather than a JSON array.
        String sections = "[";
        for (int i=0;i<sectionsJsonArray.size();i++){
            sections += sectionsJsonArray.get(i);
            if (i < sectionsJsonArray.size()-1){
                sections += ",";
            }
        }
        sections += "]";
        manifestDetailData.put("sections",sections);
        service = new TMService(eventName, "get_avail_seats", manifestDetailData);
        service.setAlertListener(this);
        service.addListener(this);
        service.execute();
    }

    IDisplayAlert iDisplayAlert;
    public void setActivityAlertListener(IDisplayAlert iDisplayAlert){
        this.iDisplayAlert = iDisplayAlert;
    }
    @Override
    public void displayAlert() {
        // Requires setActivityAlertListener to have been called first; with no activity listener
        // this throws NullPointerException.
        iDisplayAlert.displayAlert();
    }

    @Override
    public void onTMServiceError() {
    }

    @Override
    public void displayAlert(String message) {
        iDisplayAlert.displayAlert(message);
    }

    @Override
    public void onPostExecute(Object className, String method, JSONObject json) {
        try {
            if (method.equals("event_price_info")) {
                 parsePriceInfoJson(json);
            }
            else if (method.equals("get_event_manifest")) {
                parseEventMaifestJson(json);
            }
            else if (method.equals("get_avail_seats")){
                parseAvailSeatsJson(json);
            }
            else if (method.equals("COMBINED_SERVICE")){
                parseCombinedServiceJson(new JSONArray(service.getJsonString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError();
        } catch (Exception e) {
            e.printStackTrace();
            onError();
        }
    }

    /**
     * Sections are reset before listeners are told, so no partly parsed values stay visible to
     * them.
     */
    void onError(){
        for (String key:sectionsData.keySet()){
            sectionsData.get(key).reset();
        }
        for (int i=0;i< listeners.size();i++){
            listeners.get(i).onError();
        }
    }

    // The combined response holds the manifest at index 0, pricing at 1 and available seats at 2.
    void parseCombinedServiceJson(JSONArray jsLup) throws JSONException {
        int len = jsLup.length();
        // Pricing at index 1 is parsed first because manifest and availability parsing look prices
        // up in priceCodeHashMap.
        JSONObject jsonPriceInfo = jsLup.getJSONObject(1);
        parsePriceInfoJson(jsonPriceInfo);
        JSONObject jsonEventManifest = jsLup.getJSONObject(0);
        parseEventMaifestJson(jsonEventManifest);
        JSONObject jsonAvailSeats = jsLup.getJSONObject(2);
        parseAvailSeatsJson(jsonAvailSeats);
    }
    /**
     * Rebuilds both maps from command1.pricing keyed by parent price code, so a duplicate code
     * keeps its last entry. Only the first hold_class entry's class name is recorded; a missing
     * key or an empty hold_class array throws JSONException.
     */
    void parsePriceInfoJson(JSONObject jsObj) throws JSONException {
        JSONArray commandJSON = jsObj.getJSONObject("command1").getJSONArray("pricing");
        priceCodeHashMap = new HashMap<>();
        seatsClassesMap = new HashMap<>();
        for(int i=0; i<commandJSON.length(); i++) {
            String priceCode = ((JSONObject)commandJSON.get(i)).get("parent_price_code").toString();
            String price = ((JSONObject)commandJSON.get(i)).get("full_price").toString();
            String className = ((JSONObject)commandJSON.get(i)).getJSONArray("hold_class").getJSONObject(0).get("class_name").toString();
            Log.d("className", className);
            // Parsing as float and casting to int truncates toward zero, so a full price of 45.99
            // is stored as 45.
            priceCodeHashMap.put(priceCode, (int)Float.parseFloat(price));
            seatsClassesMap.put(priceCode, className);
        }
    }

    void parseEventMaifestJson(JSONObject jsObject) throws JSONException {
        JSONArray commandJSON = jsObject.getJSONObject("command1")
                .getJSONObject("manifest")
                .getJSONObject("section_summary")
                .getJSONArray("data");
        int commandJSONLength = commandJSON.length();
        for(int i=0; i<commandJSONLength; i++)
        {
            // Each summary entry is read as its string form split on commas: field 0 is the
            // section id and field 1 holds the total seat count.
            final String[] sectionIdTotalSeatCount = (commandJSON.get(i)).toString().split(",");
            final String sectionId = sectionIdTotalSeatCount[0];
            final String totalSeatCount = sectionIdTotalSeatCount[1];
            if (sectionsData.get(sectionId)!=null){
                // The first character of the count field is dropped before parsing; a non-numeric
                // remainder throws NumberFormatException, which onPostExecute turns into onError.
                sectionsData.get(sectionId).totalSeatsCount = Integer.parseInt(totalSeatCount.substring(1));
            }
        }

        // Every manifest section name is queued for the availability request, even names absent
        // from sectionsData; only known sections receive seat rows, priced through
        // priceCodeHashMap.
        JSONArray allSectionsData = jsObject.getJSONObject("command1")
                .getJSONObject("manifest")
                .getJSONArray("sections");
        int totalSectionsCount = allSectionsData.length();
        for(int j=0; j<totalSectionsCount; j++){
            final String sectionName = ((JSONObject)allSectionsData.get(j)).get("section_name").toString();
            sectionsJsonArray.add(sectionName);
            if (sectionsData.get(sectionName)!=null) {
                sectionsData.get(sectionName).addRowsBaseData(((JSONObject) allSectionsData.get(j)).getJSONArray("seats"), priceCodeHashMap);
            }
        }
    }

    void parseAvailSeatsJson(JSONObject jsObject) throws JSONException {
        // A pending seat conflict discards this response: the flag is cleared and fresh
        // availability is requested, and that result comes back through onPostExecute while
        // listeners wait.
        if (TXCartModel.getInstance().getIsSeatConflict()){
            TXCartModel.getInstance().setIsSeatConflict(false);
            callAvailSeatsService();
            return;
        }
        JSONArray commandJSON = jsObject.getJSONObject("command1")
                .getJSONObject("manifest")
                .getJSONArray("section_details");
        int commandJSONLength = commandJSON.length();
        for(int i=0; i<commandJSONLength; i++)
        {
            JSONArray dataJSON = (JSONArray)((JSONObject)commandJSON.get(i)).get("data");
            int dataJSONLength = dataJSON.length();
            for(int j=0; j<dataJSONLength; j++){
                // Each data row is a comma-separated string whose field 0 is the section id and
                // field 6 the seat class; a row with fewer than seven fields throws
                // ArrayIndexOutOfBoundsException, handled in onPostExecute.
                String sectionId = dataJSON.get(j).toString().split(",")[0];
                final String classNameWithSpaces = dataJSON.get(j).toString().split(",")[6];
                // With no class name set, rows for every known section are applied; otherwise only
                // rows whose trimmed class matches seatClassNameFromIntent.
                if (seatClassNameFromIntent == null || seatClassNameFromIntent.isEmpty()){
                    if (sectionsData.get(sectionId)!=null) {
                        sectionsData.get(sectionId).setSeatAvailData(dataJSON.get(j).toString(),priceCodeHashMap,classNameWithSpaces);
                    }
                }else{
                    if (sectionsData.get(sectionId)!=null && classNameWithSpaces.trim().equals(seatClassNameFromIntent)) {
                        sectionsData.get(sectionId).setSeatAvailData(dataJSON.get(j).toString(),priceCodeHashMap,classNameWithSpaces);
                    }
                }
            }
        }
        // Listeners are notified only once every row has been applied.
        for (int i = 0; i< listeners.size(); i++){
            listeners.get(i).onDataLoaded();
        }
    }

    /**
     * Switches to another event and reloads the section map from the home activity's ticket,
     * clears old price codes and section names, then starts a new combined request.
     */
    public void reset(String event_id){
        eventName = event_id;
        sectionsData = HomeActivityV2.Companion.getTicket().getSectionData();
        priceCodeHashMap = new HashMap<>();
        sectionsJsonArray = new ArrayList<>();
        callCombinedService();
    }
}
