/*
 * Holds the SSO signup and login profile fields as process-wide static state. A value set through
 * a static setter is seen by every later static getter, from any caller, until another set
 * overwrites it or the process ends. The string fields stay null until set, and the two flags
 * start false. Only profileImageURL belongs to an instance, so the public no-argument constructor
 * is needed just to carry that one value.
 */
package com.zalverix.mavs.sso.SSOmodel;

public class SSODataModel {
    /**
     * Static, so one value is shared across the whole process; setEmEmail replaces it for every
     * reader.
     */
    private static String emEmail;
    private static String emPassword;
    private static String emFirstName;
    private static String emLastName;
    private static String emDOB;
    private static String emCity;
    private static String emState;
    private static String emCountry;
    private static String emZipcode;
    private static String emGender;
    private static String emProfilePicture;
    /**
     * Set and read as a plain string; nothing here checks it against a fixed set of values.
     */
    private static String primaryLoginType;
    private static String fbID;

    /**
     * Reads the ticketing-flow flag, which is declared below its accessors and is false until set.
     */
    public static boolean isIsTicketingFlowActive() {
        return isTicketingFlowActive;
    }

    /**
     * Overwrites the flag for the whole process, not for one flow or screen.
     */
    public static void setIsTicketingFlowActive(boolean isActive) {
        isTicketingFlowActive = isActive;
    }

    private static boolean isTicketingFlowActive;

    /**
     * Reads the SDK-route flag, false until setIsActivityRouteFromSDK is called.
     */
    public static boolean isIsActivityRouteFromSDK() {
        return isActivityRouteFromSDK;
    }

    public static void setIsActivityRouteFromSDK(boolean isActivityRouteFromSDK) {
        SSODataModel.isActivityRouteFromSDK = isActivityRouteFromSDK;
    }

    private static boolean isActivityRouteFromSDK;

    /**
     * Creating an instance leaves all static values as they were; only the per-instance image URL
     * starts null.
     */
    public SSODataModel() {
    }

    public static String getEmEmail() {
        return emEmail;
    }

    public static void setEmEmail(String emEmail) {
        SSODataModel.emEmail = emEmail;
    }

    public static String getEmPassword() {
        return emPassword;
    }

    public static void setEmPassword(String emPassword) {
        SSODataModel.emPassword = emPassword;
    }

    public static String getEmFirstName() {
        return emFirstName;
    }

    public static void setEmFirstName(String emFirstName) {
        SSODataModel.emFirstName = emFirstName;
    }

    public static String getEmLastName() {
        return emLastName;
    }

    public static void setEmLastName(String emLastName) {
        SSODataModel.emLastName = emLastName;
    }

    public static String getEmDOB() {
        return emDOB;
    }

    public static void setEmDOB(String emDOB) {
        SSODataModel.emDOB = emDOB;
    }

    public static String getEmCity() {
        return emCity;
    }

    public static void setEmCity(String emCity) {
        SSODataModel.emCity = emCity;
    }

    public static String getEmState() {
        return emState;
    }

    public static void setEmState(String emState) {
        SSODataModel.emState = emState;
    }

    public static String getEmCountry() {
        return emCountry;
    }

    public static void setEmCountry(String emCountry) {
        SSODataModel.emCountry = emCountry;
    }

    public static String getEmZipcode() {
        return emZipcode;
    }

    public static void setEmZipcode(String emZipcode) {
        SSODataModel.emZipcode = emZipcode;
    }

    public static String getEmProfilePicture() {
        return emProfilePicture;
    }

    public static void setEmProfilePicture(String emProfilePicture) {
        SSODataModel.emProfilePicture = emProfilePicture;
    }

    public static String getEmGender() {
        return emGender;
    }

    public static void setEmGender(String emGender) {
        SSODataModel.emGender = emGender;
    }

    public static String getPrimaryLoginType() {
        return primaryLoginType;
    }

    public static void setPrimaryLoginType(String primaryLoginType) {
        SSODataModel.primaryLoginType = primaryLoginType;
    }

    public static String getFbID() {
        return fbID;
    }

    public static void setFbID(String fbID) {
        SSODataModel.fbID = fbID;
    }

    /**
     * The one per-instance field: each SSODataModel keeps its own image URL, unlike the shared
     * static profile fields above.
     */
    private String profileImageURL;

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

}
