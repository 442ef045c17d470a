package com.zalverix.mavs.activities.playerprofile.interfaces;

/**
 * Callback for a grid item tap, carrying its rank in the team, its rank in the NBA and the games
 * played, as strings.
 */
public interface IOnGridItemSelected {

     void onGridItemSelected(String rankInTeam, String rankInNBA, String gamesPlayed) ;
}
