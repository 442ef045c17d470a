/*
 * Converts date strings between the fixed text patterns used in server payloads and the labels
 * shown on screen, using java.text.SimpleDateFormat instances kept in static and instance fields.
 * Many methods parse with one pattern and then format the resulting Date with another. Parsers
 * that are set to UTC before parsing read the text as UTC wall-clock time, while formatters with
 * no zone set print in the device default zone. Parse failures are caught, printed, and turned
 * into null, an empty string or a fallback value rather than thrown. The formatters are shared
 * fields, so a zone set by one method stays set for later calls.
 */
package com.zalverix.mavs.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class MavsDateUtils {

    /**
     * Static and shared by every instance; getScheduleHeaderMonthYear sets UTC on it before each
     * parse, so an input ending in T19:30 is read as 19:30 UTC.
     */
    private static DateFormat scheduleDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    private static String getMonthYear = "MMMM yyyy";
    /**
     * No locale or zone is given, so the month name follows the device locale and the month is
     * taken in the device zone.
     */
    private static SimpleDateFormat monthYearPattern = new SimpleDateFormat(getMonthYear);

    /**
     * Static; reads yyyy-MM-dd in the device default zone, shared by getRawDateOfPlayerDOB and
     * getFormattedPlayerDateLabel.
     */
    private static DateFormat playerProfileDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Day comes first, so "10/12" is the 10th of December; only getRawDateOfBirth reads with it.
     */
    private static DateFormat dobServerDateFormatter = new SimpleDateFormat("dd/MM/yyyy");

    // client format
    private DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

    /**
     * Same as dateFormatter but without milliseconds; parseVideoDate sets it to UTC on every call.
     */
    private DateFormat videoDateParser =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    // display patterns for date and time
    private String scoreBugLeft = "MMM d h:mma";
    private String gameDayUpcomingMatch = "EEEE, MMM. d @ h:mma";
    private String gameDayLatestUpcomingMatch = "EE, MMM d, h:mma";

    // server format
    private DateFormat PJDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    //normal formatter for date and time patterns
    private String scoreBugLeftTimeFormat = "h:mma";
    /**
     * With an English default locale a 19:30 time prints as "7:30PM", preceded by the short month
     * and the day without padding.
     */
    private SimpleDateFormat scoreBugLeftFormat = new SimpleDateFormat(scoreBugLeft);

    /**
     * Full weekday name, short month with a literal dot, then "@" and the 12-hour time, e.g. "@
     * 7:30PM".
     */
    private SimpleDateFormat gameDayFormat = new SimpleDateFormat(gameDayUpcomingMatch);
    /**
     * Short weekday and month, then the 12-hour time after a comma.
     */
    private SimpleDateFormat gameDayLatestFormat = new SimpleDateFormat(gameDayLatestUpcomingMatch);

    private SimpleDateFormat scoreBugLeftTimeParser = new SimpleDateFormat(scoreBugLeftTimeFormat);

    // Server Format
    //Sep 1 2018 01:00 PM
    // for ticket
    SimpleDateFormat ticketJSONdateFormat = new SimpleDateFormat("MMM d yyyy hh:mm a", Locale.US);
    /**
     * Minute precision, no zone set, so it writes in the device default zone;
     * ticketJSONDateFormatter uses it as a middle step.
     */
    SimpleDateFormat ticketJSONdateFormatV2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    /**
     * Writes the date and the time separated by a bullet padded with two spaces on each side.
     */
    SimpleDateFormat notificationFormat = new SimpleDateFormat("MMM d yyyy  \u2022  hh:mm a");

    // for dob
    //1976-12-10
    DateFormat dobParser = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
    /**
     * Fixed to Locale.US so month names are English whatever the device locale;
     * convertDOBToServerFormat also parses with it.
     */
    DateFormat dobFormatter = new SimpleDateFormat("MMMM d, yyyy", Locale.US);

    private String publishedDateFormat = "MMM d";
    private String newsFormat = "MMMM d, yyyy";

    private SimpleDateFormat newsPublishDateFormatter = new SimpleDateFormat(newsFormat);
    private SimpleDateFormat publishedDateFormatter = new SimpleDateFormat(publishedDateFormat);

    /**
     * Parses the ticket text as UTC, writes it back in the device zone at minute precision, then
     * re-reads that text as UTC. With a device zone of UTC-5, an input of 01:00 PM is read as
     * 13:00 UTC, written as 08:00 and returned as 08:00 UTC. Returns null if the input does not
     * match the pattern.
     */
    public Date ticketJSONDateFormatter(String date) {

        DateFormat newFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        ticketJSONdateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date time = null;
        try{

            Date purchaseDate = ticketJSONdateFormat.parse(date);

            String stringFormCgDate = ticketJSONdateFormatV2.format(purchaseDate);
            newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = newFormat.parse(stringFormCgDate);

        }catch(ParseException e)
        {
            e.printStackTrace();
            time = null;
        }
        return time;
    }

    /**
     * Returns true only when the absolute gap is more than 24 whole hours; toHours truncates, so a
     * 24 h 59 min gap gives 24 and returns false, while 25 h returns true. The order of the
     * arguments does not matter.
     */
    public boolean getHoursBetweenCurrentAndGameTime(Date purDate, Date gameDate) {

        long difference = Math.abs(purDate.getTime() - gameDate.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(difference);

        if (hours > 24) {
            return true;
        }

        return false;

    }

    /**
     * Returns null for a null or unmatched string because both exceptions are caught.
     */
    public Date parseVideoDate(String videoDate) {
        Date date = null;
        try {
            videoDateParser.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = videoDateParser.parse(videoDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Expects milliseconds after the seconds; it shares dateFormatter with
     * formatNewsPublishedDate, and both set UTC.
     */
    public Date parseNewsAndTweetDate(String strDate) {
        Date date = null;
        try {
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = dateFormatter.parse(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return date;
    }

    public static String getScheduleHeaderMonthYear(String strDate){
        Date date;
        String formattedDate = "";

        // The check is case-insensitive and returns "" before parsing. It sits outside the try, so
        // a null strDate throws here instead of being caught.
        if(strDate.toLowerCase().contains("tbd")){
            return formattedDate;
        }
        try {
            scheduleDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = scheduleDateFormatter.parse(strDate);
            formattedDate = monthYearPattern.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Parses as UTC and formats in the device zone, so the printed day can move: 23:30 UTC prints
     * as the next day on a device east of UTC. Returns "" on failure.
     */
    public String formatNewsPublishedDate(String dateVal){
        Date date;
        String formattedDate = "";
        try {

            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = dateFormatter.parse(dateVal);

            formattedDate = newsPublishDateFormatter.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return formattedDate;
    }

    public String formatPublishedDate(Date date){
        return publishedDateFormatter.format(date);
    }

    /**
     * This method and the three below only format; nothing is parsed, and each uses the device
     * zone and locale.
     */
    public String parseScoreBugTicketComponentDate(Date date) {
        return scoreBugLeftFormat.format(date);
    }

    public String parseGamedayTicketComponentDate(Date date) {
        return gameDayFormat.format(date);
    }

    public String parseLatestGamedayTicketComponentDate(Date date) {
        return gameDayLatestFormat.format(date);
    }

    public String parseScoreBugTicketTimeComponent(Date date) {
        return scoreBugLeftTimeParser.format(date);
    }

    /*
    @input->  1950-01-04 ; server format
    @return -> January 4, 1950 client format
     */
    public String getFormattedDOB(String serverDOB){
        Date date;
        // Stays null when serverDOB does not match yyyy-MM-dd. Both formatters use the device
        // zone, so the day is not shifted between parse and format.
        String formattedDob = null;
        try{
            date = dobParser.parse(serverDOB);
            formattedDob  = dobFormatter.format(date);
        }catch (ParseException p){
            p.printStackTrace();
        }
        return formattedDob;
    }

    /*
    * takes in the DOB string as per client format ("MMMM d, yyyy")
    * formats into the server format ("yyyy-MM-dd") */
    public String convertDOBToServerFormat(String DOBStr){
        Date date = null;
        try {
            date = dobFormatter.parse(DOBStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when DOBStr does not parse with the Locale.US long-month pattern.
        return  date == null ? null : dobParser.format(date);
    }


    /**
     * returns the raw DOB of the user, which will be used for comparison
     */
    public static Date getRawDateOfPlayerDOB(String strDate){
        // Every exception is caught, so a null or malformed string gives null; the Date is
        // midnight in the device zone.
        Date date= null;
        try{
            date = playerProfileDateFormatter.parse(strDate);
        }catch(Exception e){
            e.printStackTrace();
        }
        return date;
    }

    /**
     * This function formats the DOB according to the client requirment
     * DOB is formatted from yyyy-MM-dd to MMMM d, yyyy.
     *
     */
    public String getFormattedPlayerDateLabel(String strDate){
        Date date;
        // Stays null on a parse failure; the output is formatted with dobFormatter and so uses
        // English month names.
        String formattedDate = null;
        try {
            date = playerProfileDateFormatter.parse(strDate);
            formattedDate = dobFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public String parseNotificationDate(String date){

        // Input must carry milliseconds and is read as UTC; the output is written in the device
        // zone. Returns "" if anything throws.
        PJDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = "";
        try{
            Date notificationDate = PJDateFormatter.parse(date);

            if(notificationDate != null){
                time = notificationFormat.format(notificationDate);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return time;
    }
    
    /**
     * Reads day-first text in the device zone and returns null on any exception.
     */
    public static Date getRawDateOfBirth(String strDate){
        Date date= null;
        try{
            date = dobServerDateFormatter.parse(strDate);
        }catch(Exception e){
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Builds new formatters on every call, so no state is shared with other methods; the output is
     * the short weekday, full month name and day, with no year.
     */
    public static String parseScheduleDate(String dbDateStr){
        DateFormat dbDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat newDateFormatter = new SimpleDateFormat("EEE, MMMM d");
        Date date = null;
        String formattedDate = "";
        try{
            date = dbDateFormatter.parse(dbDateStr);
            formattedDate =  newDateFormatter.format(date);
        }catch(ParseException e){
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Reads the input as device-local time and writes the same instant as America/Chicago
     * wall-clock time with the same pattern. With a UTC device, 18:00 becomes 13:00 under daylight
     * saving or 12:00 otherwise. If parsing fails the input is returned unchanged.
     */
    public static String getDateAndTimeToCST(String dateTime) {
        String CST;
        SimpleDateFormat deviceParser = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        deviceParser.setTimeZone(TimeZone.getDefault());
        Date currentDate = new Date();

        SimpleDateFormat cstParser = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        cstParser.setTimeZone(TimeZone.getTimeZone("America/Chicago"));

        try {
            currentDate = deviceParser.parse(dateTime);

            CST = cstParser.format(currentDate);
        } catch (ParseException e) {
            CST = dateTime;
            e.printStackTrace();
        }

        return CST;
    }


    /**
     * Writes the current device time in the MM/dd/yyyy HH:mm pattern that getDateAndTimeToCST and
     * getDateAndTimeToLong read.
     */
    public static String getCurrentFormattedDate(){
        Calendar cal = Calendar.getInstance();
        String currentDate = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(cal.getTime());
        return  currentDate;
    }

    public static long getDateAndTimeToLong(String dateTime) {
        SimpleDateFormat deviceParser = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        // Kept as the fallback: if parsing fails, the current time is returned, so a bad string
        // yields "now" rather than an error.
        Date currentDate = new Date();

        try {
            currentDate = deviceParser.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentDate.getTime();
    }
}
