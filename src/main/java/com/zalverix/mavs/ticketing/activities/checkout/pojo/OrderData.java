/*
 * Holds checkout order values as mutable static fields, so every caller in the process reads and
 * writes one shared set.
 */
package com.zalverix.mavs.ticketing.activities.checkout.pojo;

public class OrderData {

    public static String USER_ID ;
    public static String ACCT_ID ;
    public static String EMAIL;
    public static String ORDER_NUMBER ;
    public static String TOTAL_CART_ITEMS;
    public static int TOTAL_AMOUNT;
    public static String CARD_NAME;
}
