package com.zalverix.mavs.pojo;

/**
 * One entry of the navigation drawer.
 */
public class NavigationItems {

    private String itemName;

    public String getItemName() {
        return itemName;
    }
}
