/*
 * Parses date strings and epoch-second values from a server and turns them into display text for
 * news, videos, schedules, match-ups, box scores, player profiles and calendars. Methods parse
 * with one formatter and, when they return text, format with another. The parsing formatter is
 * given a zone (UTC, EST or America/Chicago) just before use. The output formatter either gets a
 * zone in the method or renders in the JVM default zone captured when it was built. Several
 * formatters are shared and change zone per call, so each use must set the zone first. Caught
 * failures are printed and become null or an empty string.
 */
package com.zalverix.mavs.activities.scheduleactivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IMDateUtils {
    private static TimeZone etTimeZone = TimeZone.getTimeZone("EST");
    private static TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
    /**
     * Shared by formatMatchUpDate, which sets America/Chicago, and by several UTC parsers, so each
     * caller sets the zone right before parse; otherwise the zone left by the previous caller
     * would shift the parsed instant.
     */
    private static SimpleDateFormat matchUpDateFormatterFromServer = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    /**
     * No zone is ever set on this formatter, so its text is in the default zone current when the
     * class was loaded.
     */
    private static DateFormat defaultDatePresenter = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
    private static DateFormat scheduleDatePresenter = new SimpleDateFormat("EEE, MMMM d", Locale.getDefault());
    private static DateFormat scheduleTimeFormatter = new SimpleDateFormat("h:mm", Locale.getDefault());
    private static DateFormat scheduleAMPM = new SimpleDateFormat("a", Locale.getDefault());
    private static DateFormat playerProfileDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /**
     * The four-digit year abuts the hour with no separator, so input must carry exactly four year
     * digits followed directly by the hour.
     */
    private static DateFormat calendarDateFormat = new SimpleDateFormat("MMM d yyyyh:mm a");
    private static SimpleDateFormat calendarFormatForDisplay = new SimpleDateFormat("MMM d yyyy");
    private static SimpleDateFormat calendarTimeForDisplay = new SimpleDateFormat("h:mm a");
    private static SimpleDateFormat calendarDayForDisplay = new SimpleDateFormat("EEE");
    private static SimpleDateFormat calendarDayCompleteForDisplay = new SimpleDateFormat("EEEE");

    private String publishedDateFormat = "MMM d";
    private String publishedDateFormatpanish = "d MMM";
    private String newsFormat = "MMMM d, yyyy";
    private String newsDisplayDateTime = "MMMM d, yyyy hh:mm a";
    private String newsSpanishDisplayDateTime = "d MMMM, yyyy hh:mm a";
    private SimpleDateFormat matchUpDateForURL = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat boxScoreDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat boxScoreLatestDateFormat = new SimpleDateFormat("MMM. dd,yyyy");
    private SimpleDateFormat boxScoreLatestTodayDateFormat = new SimpleDateFormat("h:mm a");
    private DateFormat videoDateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Shared by the news parsers: parseNewsAndTweetDate sets EST and the others set UTC, so the
     * same text gives instants several hours apart depending on which method reads it.
     */
    private DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private SimpleDateFormat newsPublishDateFormatter = new SimpleDateFormat(newsFormat);
    private SimpleDateFormat publishedDateFormatter = new SimpleDateFormat(publishedDateFormat);
    private SimpleDateFormat publishedDateFormatterSpanish = new SimpleDateFormat(publishedDateFormatpanish);
    private SimpleDateFormat newsDisplayFormatter = new SimpleDateFormat(newsDisplayDateTime);
    private SimpleDateFormat newsSpanishDisplayFormatter = new SimpleDateFormat(newsSpanishDisplayDateTime);

    public static String getDefaultDate(Date date) {
        return defaultDatePresenter.format(date);
    }

    /**
     * Expects text like yyyy-MM-ddTHH:mm:ss read as UTC; returns null when the text does not match
     * or is null.
     */
    public Date parseVideoDate(String dateString) {
        try {
            videoDateParser.setTimeZone(TimeZone.getTimeZone("UTC"));
            return videoDateParser.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date parseNewsAndTweetDate(String dateString) {
        try {
            dateFormatter.setTimeZone(TimeZone.getTimeZone("EST"));
            return dateFormatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parse as parseNewsAndTweetDate, but in UTC.
     */
    public Date getHomeDatesDefaultTimeZone(String dateString) {
        try {
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses as UTC, then formats with newsPublishDateFormatter, which has no zone set, so the
     * shown day is the default-zone day. Near midnight it can differ from the UTC day. Returns ""
     * on failure.
     */
    public String formatNewsPublishedDate(String dateString) {
        try {
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = dateFormatter.parse(dateString);
            return newsPublishDateFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String formatNewsDisplayDate(String language, String dateString) {
        try {
            dateFormatter.setTimeZone(utcTimeZone);
            Date date = dateFormatter.parse(dateString);
            newsSpanishDisplayFormatter.setTimeZone(etTimeZone);
            newsDisplayFormatter.setTimeZone(etTimeZone);
            // A language of "es" or "ES" picks the day-first pattern, e.g. "d MMMM, yyyy hh:mm a";
            // any other value picks month-first. A null language throws inside the try and yields
            // "".
            return language.equalsIgnoreCase("es") ? newsSpanishDisplayFormatter.format(date) : newsDisplayFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String formatPublishedDate(Date date) {
        // The zone is set on every call, so the day shown is always the EST day of the instant.
        publishedDateFormatter.setTimeZone(TimeZone.getTimeZone("EST"));
        return publishedDateFormatter.format(date);
    }

    public String formatPublishedDateInSpanish(Date date) {
        publishedDateFormatterSpanish.setTimeZone(TimeZone.getTimeZone("EST"));
        return publishedDateFormatterSpanish.format(date);
    }

    /**
     * Both formatters use America/Chicago, so the result is just the date part of the input: a
     * late-evening time keeps its own day instead of rolling into the next UTC day. Only
     * ParseException is caught, so null input throws.
     */
    public String formatMatchUpDate(String dateString) {
        String formattedDate = "";
        matchUpDateFormatterFromServer.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        matchUpDateForURL.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        try {
            Date date = matchUpDateFormatterFromServer.parse(dateString);
            if (date != null) {
                formattedDate = matchUpDateForURL.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Reads yyyy-MM-ddTHH:mm as UTC; parse stops after the minutes, so trailing seconds or text
     * are ignored. Returns null on a mismatch.
     */
    public static Date parseDateForUpcomingGame(String dateString) {
        Date date = null;
        try {
            matchUpDateFormatterFromServer.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = matchUpDateFormatterFromServer.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same parse as parseDateForUpcomingGame; both set UTC on the shared formatter before reading.
     */
    public static Date parseScheduleDateToDateFormat(String dateString) {
        Date date = null;
        try {
            matchUpDateFormatterFromServer.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = matchUpDateFormatterFromServer.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * No zone is set, so the result is midnight in the default zone. Any exception, null input
     * included, gives null.
     */
    public static Date getRawDateOfBirth(String dateString) {
        Date date = null;
        try {
            date = playerProfileDateFormatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public String formatCreationTimeStamp(String dateString) {
        Date date = null;
        String formattedDate = "";
        try {
            // Only the leading yyyy-MM-dd is read, so a full timestamp still parses and its time
            // part is dropped.
            date = playerProfileDateFormatter.parse(dateString);
            formattedDate = defaultDatePresenter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    // Epoch values are given in seconds.
    public Date convertEpochToDate(Long serviceDate) {
        // The multiplication is done in long, so 1,700,000,000 seconds becomes 1,700,000,000,000
        // ms without overflow.
        return new Date(serviceDate * 1000);
    }

    public String parseEpochDate(Long serviceDate) {
        // This and the two methods below split one epoch value into weekday-and-date, clock time
        // and AM/PM pieces, all in the default zone.
        return scheduleDatePresenter.format(new Date(serviceDate * 1000));
    }

    public String parseEpochTime(Long serviceDate) {
        return scheduleTimeFormatter.format(new Date(serviceDate * 1000));
    }

    public String parseEpochToAmPm(Long serviceDate) {
        return scheduleAMPM.format(new Date(serviceDate * 1000));
    }

    /**
     * Parses as UTC and shows only the h:mm a time in the default zone; returns "" when parsing
     * fails.
     */
    public String parseScheduleDateForLiveGame(String serviceDate) {
        String formattedDate = "";
        try {
            matchUpDateFormatterFromServer.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = matchUpDateFormatterFromServer.parse(serviceDate);
            if (date != null) {
                formattedDate = boxScoreLatestTodayDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * The input is read as UTC, but calendarFormatForDisplay renders in the default zone, so a
     * time near midnight can show a neighbouring day.
     */
    public static String parseCalendarDate(String calendarDateInput) {
        String formattedDate = "";
        try {
            calendarDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = calendarDateFormat.parse(calendarDateInput);
            if (date != null) {
                formattedDate = calendarFormatForDisplay.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Gives the abbreviated weekday of the parsed instant in the default zone;
     * getCompleteDayFromCalendar below gives the full name.
     */
    public static String getDayFromCalendarDate(String calendarDateInput) {
        String formattedDate = "";
        try {
            calendarDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = calendarDateFormat.parse(calendarDateInput);
            if (date != null) {
                formattedDate = calendarDayForDisplay.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String getCompleteDayFromCalendar(String calendarDateInput) {
        String formattedDate = "";
        try {
            calendarDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = calendarDateFormat.parse(calendarDateInput);
            if (date != null) {
                formattedDate = calendarDayCompleteForDisplay.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }
}
