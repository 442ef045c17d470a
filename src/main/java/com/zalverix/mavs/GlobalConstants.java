/*
 * Holds app-wide constants read by name from other classes. They cover web page addresses, the
 * three edition names, intent extra keys and route identifiers, request codes, and a table of
 * digit drawables for each edition. GameDayActivityV2, for example, uses isQKitIntent as the name
 * of the extra it checks.
 */
package com.zalverix.mavs;

public class GlobalConstants {

    public static final String PRIVACY_POLICY_URL = "https://www.nba.com/privacy-policy?hidenav=true";
    /**
     * TERMS_OF_USE_URL and LEGAL_AND_DISCLOSURE_URL point to the same path; the first adds the
     * hidenav=true parameter.
     */
    public static final String TERMS_OF_USE_URL = "https://www.nba.com/termsofuse?hidenav=true";
    public static final String LEGAL_AND_DISCLOSURE_URL = "https://www.nba.com/termsofuse";

    /**
     * Edition labels; each one matches by name one of the digit image tables below.
     */
    public static final String ASSOCIATION_EDITION = "Association Edition";
    public static final String STATEMENT_EDITION = "Statement Edition";
    public static final String ICON_EDITION = "Icon Edition";

    public static final String TEMP_CROPPED_IMAGE_NAME = "TempCropImage";

    /**
     * Page opened for support contact.
     */
    public static final String CONTACT_US_URL = "https://chat.satis.fi/?pageID=4964";

    /**
     * Route identifiers: each value, here and in the ROUTE_ and IS_ROUTE_ fields below, is the
     * same text as its field name, so values read back from an extra compare as plain strings.
     */
    public static String ROUTE_LOGIN_SIGN_UP = "ROUTE_LOGIN_SIGN_UP";
    public static String ROUTE_QKIT = "ROUTE_QKIT";

    public static String ROUTE_AWAY_GAME = "ROUTE_AWAY_GAME";
    public static String ROUTE_EDIT_PROFILE = "ROUTE_EDIT_PROFILE";

    public static String ROUTE_LISTEN_LIVE_FROM_GAMEDAY = "ROUTE_LISTEN_LIVE_FROM_GAMEDAY";
    public static String ROUTE_LISTEN_LIVE_FROM_TEAM = "ROUTE_LISTEN_LIVE_FROM_TEAM";
    public static String ROUTE_LISTEN_LIVE_FROM_LATEST = "ROUTE_LISTEN_LIVE_FROM_LATEST";

    public static final String ROUTE_TO_GAMEDAY = "ROUTE_TO_GAMEDAY";
    public static final String ROUTE_TO_PROFILE = "ROUTE_TO_PROFILE";
    public static final String ROUTE_TO_SCHEDULE = "ROUTE_TO_SCHEDULE";

    public static final String NAVIGATION_ROUTE = "NAVIGATION_ROUTE";
    public static final String NAVIGATION_ROUTE_BACK_PRESSED = "NAVIGATION_ROUTE_BACK_PRESSED";
    public static final String ROUTE_TO_GAMEDAY_ARENA = "ROUTE_TO_GAMEDAY_ARENA";

    /**
     * SEATS_CLASS is a key; the seat counts are spelled-out words from One to Six, not digits, so
     * comparisons must use these exact strings.
     */
    public static String SEATS_CLASS = "SEATS_CLASS";
    public static String ONE_SEAT = "One";
    public static String TWO_SEATS = "Two";
    public static String THREE_SEATS = "Three";
    public static String FOUR_SEATS = "Four";
    public static String FIVE_SEATS = "Five";
    public static String SIX_SEATS = "Six";
    /**
     * Intent extra names; isQKitIntent carries text that GameDayActivityV2 compares to "true",
     * ignoring case.
     */
    public static String PARKING_INTENT_DATA = "PARKING_INTENT_DATA";
    public static String isQKitIntent = "isQKitIntent";
    public static String isCouponIntent = "isCouponIntent";

    public static String USER_DB = "USER_DB";

    /**
     * Request codes of the edit-field screen; distinct from the camera (1) and gallery (0) codes.
     */
    public static final int GENDER_RESULT_CODE = 2;
    public static final int PHONE_NUMBER_RESULT_CODE = 3;

    /**
     * Ten entries indexed by digit: entry n holds the drawable for digit n, so a value such as 23
     * would use entries 2 and 3. Any index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] associationNumberImages ={ (R.drawable.ic_zero_association),
            (R.drawable.ic_one_association),
            (R.drawable.ic_two_association),
            (R.drawable.ic_three_association),
            (R.drawable.ic_four_association),
            (R.drawable.ic_five_association),
            (R.drawable.ic_six_association),
            (R.drawable.ic_seven_association),
            (R.drawable.ic_eight_association),
            (R.drawable.ic_nine_association)};

    /**
     * Same digit order as the association table, for the icon edition.
     */
    public static final int[] iconNumberImages ={ (R.drawable.ic_zero_icon),
            (R.drawable.ic_one_icon),
            (R.drawable.ic_two_icon),
            (R.drawable.ic_three_icon),
            (R.drawable.ic_four_icon),
            (R.drawable.ic_five_icon),
            (R.drawable.ic_six_icon),
            (R.drawable.ic_seven_icon),
            (R.drawable.ic_eight_icon),
            (R.drawable.ic_nine_icon)};

    /**
     * Same digit order again, for the statement edition.
     */
    public static final int[] statementNumberImages ={ (R.drawable.ic_zero_statement),
            (R.drawable.ic_one_statement),
            (R.drawable.ic_two_statement),
            (R.drawable.ic_three_statement),
            (R.drawable.ic_four_statement),
            (R.drawable.ic_five_statement),
            (R.drawable.ic_six_statement),
            (R.drawable.ic_seven_statement),
            (R.drawable.ic_eight_statement),
            (R.drawable.ic_nine_statement)};


    public static String IS_ROUTE_FROM_NAVIGATION = "IS_ROUTE_FROM_NAVIGATION";
    public static String IS_ROUTE_FROM_REGISTRATION = "IS_ROUTE_FROM_REGISTRATION";
    public static final String ROUTE_TO_LATEST = "ROUTE_TO_LATEST";
    public static final String ROUTE_TO_MAVS = "ROUTE_TO_MAVS";
    public static final String ROUTE_TO_ACCOUNT_LAUNCH = "ROUTE_TO_ACCOUNT_LAUNCH";
    /**
     * A permission name qualified with the app's package.
     */
    public static final String AUDIO_PLAYER_BROADCAST_PERMISSION = "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION";
}
