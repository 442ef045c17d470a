/*
 * Maps team names to drawable resource ids for logos. A single, eagerly created instance fills the
 * map once in its constructor. getImage rewrites one spelling, looks the name up, and falls back
 * to a default drawable when no key matches.
 */
package com.zalverix.mavs.ticketing.services;

import com.zalverix.mavs.R;

import java.util.HashMap;

public class LogosLoader {
    /**
     * Created during class initialisation, so the map is already filled by the time getInstance
     * returns it.
     */
    private static LogosLoader instance = new LogosLoader();
    /**
     * Package-private, so classes in this package can read or change the map directly.
     */
    HashMap<String, Integer> logosMap = new HashMap<>();

    private LogosLoader() {
        fillImagesMap();
    }

    public static LogosLoader getInstance() {
        return instance;
    }

    private void fillImagesMap() {
        // Three keys share the home team logo: "Home", "Mavericks" and "Mavs" resolve alike.
        logosMap.put("Home", R.drawable.ic_dallas_mavericks);
        logosMap.put("Mavericks", R.drawable.ic_dallas_mavericks);
        logosMap.put("Mavs", R.drawable.ic_dallas_mavericks);
        logosMap.put("Hawks", R.drawable.ic_atlanta_hawks);
        logosMap.put("Suns", R.drawable.ic_phoenix_suns);
        logosMap.put("Raptors", R.drawable.ic_toronto_raptors);
        logosMap.put("Hornets", R.drawable.ic_charlotte_hornets);
        logosMap.put("Clippers", R.drawable.ic_los_angeles_clippers);
        logosMap.put("Nuggets", R.drawable.ic_denver_nuggets);
        logosMap.put("Rockets", R.drawable.ic_houston_rockets);
        logosMap.put("Wizards", R.drawable.ic_washington_wizards);
        logosMap.put("Grizzlies", R.drawable.ic_memphis_grizzlies);
        logosMap.put("Bucks", R.drawable.ic_milwaukee_bucks);
        logosMap.put("Warriors", R.drawable.ic_golden_state_warriors);
        logosMap.put("Kings", R.drawable.ic_sacramento_kings);
        logosMap.put("Cavaliers", R.drawable.ic_cleveland_cavaliers);
        logosMap.put("Timberwolves", R.drawable.ic_minnesota_timberwolves);
        logosMap.put("Nets", R.drawable.ic_brooklyn_nets);
        logosMap.put("Heat", R.drawable.ic_miami_heat);
        logosMap.put("Spurs", R.drawable.ic_san_antonio_spurs);
        // Keys are case-sensitive, so both capitalisations are stored. The spaced form "Trail
        // Blazers" is handled in getImage instead.
        logosMap.put("Trailblazers", R.drawable.ic_portland_trail_blazers);
        logosMap.put("TrailBlazers", R.drawable.ic_portland_trail_blazers);
        logosMap.put("Knicks", R.drawable.ic_new_york_knicks);
        // Maps to a disabled-button drawable rather than a team logo.
        logosMap.put("Ducks", R.drawable.button_custom_disabled);
        logosMap.put("76ers", R.drawable.ic_philadelphia_76ers);
        logosMap.put("Magic", R.drawable.ic_orlando_magic);
        logosMap.put("Pistons", R.drawable.ic_detroit_pistons);
        logosMap.put("Pacers", R.drawable.ic_indiana_pacers);
        logosMap.put("Celtics", R.drawable.ic_boston_celtics);
        logosMap.put("Thunder", R.drawable.ic_oklahoma_city_thunder);
        logosMap.put("Lakers", R.drawable.ic_los_angeles_lakers);
        logosMap.put("Jazz", R.drawable.ic_utah_jazz);
        logosMap.put("Pelicans", R.drawable.ic_new_orleans_pelicans);
        logosMap.put("Bulls", R.drawable.ic_chicago_bulls);
    }

    /**
     * Matching is exact and case-sensitive except for the check below. "Lakers" returns the Lakers
     * logo, but "lakers" falls back to btn_primary. A null name throws NullPointerException at
     * equalsIgnoreCase.
     */
    public Integer getImage(String origName) {
        String name = origName;
        // Any casing of "Trail Blazers" is rewritten to the stored key "Trailblazers".
        if (name.equalsIgnoreCase("Trail Blazers")) {
            name = "Trailblazers";
        }
        if (logosMap.containsKey(name))
            return logosMap.get(name);
        // Unknown names get a generic button drawable, and every stored value is non-null, so this
        // method never returns null.
        return R.drawable.btn_primary;
    }
}
