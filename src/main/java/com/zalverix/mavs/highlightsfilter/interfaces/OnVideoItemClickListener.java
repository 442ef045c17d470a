package com.zalverix.mavs.highlightsfilter.interfaces;

/**
 * Event Handling mechanisms required to bind the video player and video items
 */
public interface OnVideoItemClickListener {

	/**
	 * All three arguments are Strings, so a caller that swaps url, title and id still compiles and
	 * passes the wrong values.
	 */
	void onItemClickListener(String url, String title, String id);
}
