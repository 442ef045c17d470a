/*
 * Holds one game row, which SeasonGamesListAdapter displays field by field.
 */
package com.zalverix.mavs.seasonTicketing.dataobjects;

import java.io.Serializable;

public class TXSeasonGames implements Serializable{

	
	public String iconName;
	public String teamName;
	public String day;
	public String date;
	public String time;
	
}
