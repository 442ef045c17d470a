/*
 * Groups a list of season plan items under a single season-type string.
 */
package com.zalverix.mavs.seasonTicketing.dataobjects;

import java.util.ArrayList;

public class TXSeasonPlans {
	
    public String seasonType;
    public ArrayList<TXSeasonPlanItems> seasonPlanItem;
    
}
