/*
 * Declares an empty model type with no fields or methods.
 */
package com.zalverix.mavs.activities.playerprofile.models;

public class PlayerHeaderModel {

}
