/*
 * Transaction categories mapped to lowercase string codes; FOOD_AND_BEVERAGES uses the shorter
 * food_and_bev.
 */
package com.alvoto.analytics.constants

enum class TransactionType(val transactionType: String) {
    TICKET("ticket"),
    MERCHANDISE("merchandise"),
    FOOD_AND_BEVERAGES("food_and_bev"),
    OTT_SUBSCRIPTION("ott_subscription")
}
