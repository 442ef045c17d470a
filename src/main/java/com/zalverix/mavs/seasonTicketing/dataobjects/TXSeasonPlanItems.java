/*
 * Holds one season-plan row for SeasonListAdapter; its Serializable gamesList is passed whole as
 * an Intent extra.
 */
package com.zalverix.mavs.seasonTicketing.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;

public class TXSeasonPlanItems implements Serializable
{

	public String planName;
	public String isFirstEvent;
	public String planTMEventName;
	public String planEventsDescription;
	public String seasonType;
	public String planDetailDescription;
	public String parkingId;
	public String planBackgroundImage;
	public ArrayList<TXSeasonGames> gamesList;

}
