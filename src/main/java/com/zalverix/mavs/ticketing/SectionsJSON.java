/*
 * Declares an empty class with no fields or methods.
 */
package com.zalverix.mavs.ticketing;

public class SectionsJSON {


}
