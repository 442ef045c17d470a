/*
 * Event types, each carrying a string code that matches its constant name exactly.
 */
package com.alvoto.analytics.constants

/**
 * Because eventType copies the name, renaming a constant without editing its string makes the two
 * differ.
 */
enum class PJDEvent(val eventType: String){
    VIEWED("VIEWED"),
    CLICKED("CLICKED"),
    SUBMITTED("SUBMITTED"),
    WATCHED("WATCHED"),
    LISTENED("LISTENED"),
    PURCHASED("PURCHASED"),
    RECEIVED("RECEIVED"),
    OPENED("OPENED"),
    SEARCHED("SEARCHED"),
    OUTBOUNDLINK("OUTBOUNDLINK"),
    BACKGROUNDED("BACKGROUNDED"),
    FOREGROUNDED("FOREGROUNDED"),
    CLOSED("CLOSED"),
    AUTHENTICATED("AUTHENTICATED"),
    LOGGEDOUT("LOGGEDOUT"),
    OTHER("OTHER")

}
