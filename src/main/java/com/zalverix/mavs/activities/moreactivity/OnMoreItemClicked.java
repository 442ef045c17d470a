/*
 * Click callback from the More list, giving the chosen entry's target and analytics tag.
 */
package com.zalverix.mavs.activities.moreactivity;

public interface OnMoreItemClicked {
    void onMoreItemClicked(String class_url, String tag);
}
