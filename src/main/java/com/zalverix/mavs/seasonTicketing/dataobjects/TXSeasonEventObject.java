/*
 * Holds the text of one season event and its plan in public fields; groupEvents and
 * adjustButtonStyle read its eventName.
 */
package com.zalverix.mavs.seasonTicketing.dataobjects;

public class TXSeasonEventObject
{
	public String id;
	public String eventName;
	public String eventDescription;
	public String eventDetails;
	public String eventType;

	public String planName;
	public String planTMEventName;
	public String planEventsDescription;

	public TXSeasonEventObject()
	{
	}

}
