package com.zalverix.mavs.highlightsfilter.interfaces;

/**
 * Event Handling mechanisms required to bind the video player and video items
 */
public interface OnVideoItemClickListener {

	/**
	 * All three arguments are Strings, so a caller that swaps them still compiles and passes the
	 * wrong values.
	 */
	void onItemClickListener(String headingTitle, String videoTitle, String videoURL);
}
