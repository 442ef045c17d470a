/*
 * Lazily created singleton holding a map from country code to name, loaded once from a raw JSON
 * resource that is an array of objects with "code" and "name" keys. parseCountriesJSON must run
 * before lookups; until then getCountryName always answers "USA" and getCountryCode answers an
 * empty string. Code keys compare case-insensitively, while name lookups are exact.
 */
package com.zalverix.mavs.Util;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

public class Countries {

    private static Countries instance;
    final Map<String, String> countriesMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    private Countries() { }

    public static Countries getInstance() {
        if (instance == null) {
            instance = new Countries();
            return instance;
        }
        return instance;
    }

    public String inputStreamToString(InputStream inputStream){
        try {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            return new String(buffer);
        }catch (IOException ex){
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void parseCountriesJSON() {

        // This guard turns repeated calls into no-ops once any entry has been loaded.
        if (countriesMap.isEmpty()) {

            String jsonString = inputStreamToString(AnalyticsSampleApp.Companion.getAppContext().getResources().openRawResource(R.raw.country_code));

            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                // A malformed element ends the loop through the catch, keeping the entries already
                // put; a duplicate code, even one differing only in case, overwrites the earlier
                // name.
                for (int i = 0; i < jsonArray.length(); i++) {
                    countriesMap.put(jsonArray.getJSONObject(i).getString("code"), jsonArray.getJSONObject(i).getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getCountryName(String countryCode) {

        String countryName = countriesMap.get(countryCode);
        if (countryName == null) {
            return "USA";
        } else {
            return countryName;
        }
    }

    public String getCountryCode(String countryName) {

        // Linear scan in sorted code order that returns the first code whose name equals
        // countryName exactly, case included.
        for (String key : countriesMap.keySet()) {
            if (countriesMap.get(key).toString().equals(countryName)) {
                return key;
            }
        }
        return "";

    }

}
