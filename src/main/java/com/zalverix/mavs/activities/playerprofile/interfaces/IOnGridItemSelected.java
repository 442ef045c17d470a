package com.zalverix.mavs.activities.playerprofile.interfaces;

/**
 * Callback for a grid item tap, carrying its rank values and two titles as strings.
 */
public interface IOnGridItemSelected {

     void onGridItemSelected(String rankValues, String rankTitle1, String rankTitle2) ;
}
