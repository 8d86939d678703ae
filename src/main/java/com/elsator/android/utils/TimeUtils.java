/*
 * Converts between timestamp strings, Date and Calendar values and display text such as relative
 * ages, short day and month labels, clock times, playback timers and second counts written as
 * hours, minutes and seconds. Most string parsers first send their input through parseDateInput,
 * which pads a bare date with a fixed time and strips fractional seconds, then parse it with a UTC
 * pattern through string2Date, which returns null on failure. The relative-age methods compare the
 * parsed instant with getNowDate and pick a plural resource by the size of the gap, or an absolute
 * date once it exceeds a week. All members are static, and getStringForTime reuses the single
 * formatBuilder across calls.
 */
package com.elsator.android.utils;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;

import com.elsator.android.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
     */
    public static final long DAY_IN_MILLIS = 86400000L;

    public static final long HOUR_IN_MILLIS = 3600000L;

    public static final long MINUTE_IN_MILLIS = 60000L;

    public static final long SECOND_IN_MILLIS = 1000L;
    /**
     * 7 × DAY_IN_MILLIS = 604,800,000.
     */
    public static final long WEEK_IN_MILLIS = 604800000L;

    /**
     * Formatter for a timestamp with a numeric zone offset, built with the device locale.
     */
    private static final DateFormat FORMAT1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    /**
     * Target buffer for getStringForTime; every call writes into this same builder.
     */
    private static StringBuilder formatBuilder = new StringBuilder();

    /**
     * Throwing here means no instance can be created, even by code that reaches the private
     * constructor.
     */
    private TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The text is parsed as UTC, but the fields are read from a Calendar in the device zone, so a
     * zone far from UTC can shift the day. MONTH is zero-based, so index 2 selects the third
     * English short month name.
     */
    public static String getCustomDateStr(String dateToParse){
        Locale locale = new Locale("en");
        Calendar calendar = string2Calendar(dateToParse);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int date1 = calendar.get(Calendar.DATE);
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        String[] months = dfs.getShortMonths();
        return months[month1]+" "+date1+", "+year1;
    }

    /**
     * Only the yyyy-MM-dd prefix is read, because parse stops once the pattern is matched and
     * ignores trailing text. The time part therefore comes out as midnight in the device zone,
     * which prints as 12:00 AM. Returns null if the prefix does not parse.
     */
    public static String getDateFromString(String string_date){
        SimpleDateFormat dateInFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat dateOutFormat = new SimpleDateFormat("MMM d, yyyy -- hh:mm a", Locale.ENGLISH);
        Date date = null;
        try {
            date = dateInFormat.parse(string_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null) {
            return dateOutFormat.format(date.getTime());
        }else{
            return null;
        }
    }


    /**
     * Same parsing as getDateFromString; the output is the English three-letter weekday, or null
     * on a parse failure.
     */
    public static String getDayInitialFromDate(String string_date){
        SimpleDateFormat dateInFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat dateOutFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        Date date = null;
        try {
            date = dateInFormat.parse(string_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null) {
            return dateOutFormat.format(date.getTime());
        }else{
            return null;
        }
    }

    /**
     * Integer division truncates toward zero: a 47-hour gap gives 1, and a gap of minus 47 hours
     * gives -1. The result is negative when firstDate is the earlier date.
     */
    public static int getDiffInDays(Date firstDate, Date secondDate, Context context){
        long diff = firstDate.getTime() - secondDate.getTime();
        return (int) (diff / (DAY_IN_MILLIS));
    }

    /**
     * Returns the first matching unit in this order: absolute date, days, hours, minutes, seconds,
     * then the just_now text. For example, a 90-minute gap gives 5,400,000 ms, so Days is 0 and
     * hour is 1, which selects the hour plural for 1. If currentDate is earlier than expectedDate,
     * every count is zero or negative and the result is just_now.
     */
    public static String getDifferenceBetweenTwoDates(Date currentDate, Date expectedDate, Context context) {
        long milliseconds = currentDate.getTime() - expectedDate.getTime();

        // The remainder within the current minute: 125,000 ms gives 125 s, and 125 % 60 = 5. hour
        // is not reduced modulo 24, but the Days branch catches any gap of 24 hours or more first.
        long second = (milliseconds / SECOND_IN_MILLIS) % 60;
        long minute = (milliseconds / (MINUTE_IN_MILLIS)) % 60;
        long hour = milliseconds / (HOUR_IN_MILLIS);
        // 1000 * 60 * 60 * 24 is 86,400,000, which still fits in an int.
        int Days = (int) ((currentDate.getTime() - expectedDate.getTime()) / (1000 * 60 * 60 * 24));

        String diffText = "";

        // Exactly 7 days still takes the day-count branch; 8 or more prints expectedDate in the
        // default locale and device zone.
        if(Days > 7){
            SimpleDateFormat formatDate1 = new SimpleDateFormat("MMM d, yyyy");
            diffText = formatDate1.format(expectedDate);

        }else if (Days >= 1) {
            diffText = context.getResources().getQuantityString(R.plurals.day_count_string,Days, Days);
        }
        else if(hour >= 1){
            diffText = context.getResources().getQuantityString(R.plurals.hour_count_string, (int)hour,(int)hour);
        } else if(minute >= 1){
            diffText = context.getResources().getQuantityString(R.plurals.min_count_string, (int)minute,(int)minute);
        } else if(second >= 1){
            diffText = context.getResources().getQuantityString(R.plurals.second_count_string, (int)second,(int)second);
        }else{
            diffText = context.getString(R.string.just_now);
        }

        return diffText;
    }

    /**
     * Any gap shorter than one whole day, including a future expectedDate that makes the
     * difference negative, yields the today text.
     */
    public static String getDifferenceBetweenTwoDatesOnlyDays(Date currentDate, Date expectedDate, Context context) {
        long milliseconds = currentDate.getTime() - expectedDate.getTime();

        int days = (int) ((currentDate.getTime() - expectedDate.getTime()) / (1000 * 60 * 60 * 24));

        String diffText = "";

        if(days > 7){
            SimpleDateFormat formatDate1 = new SimpleDateFormat("MMM d, yyyy");
            diffText = formatDate1.format(expectedDate);

        }else if (days >= 1) {
            diffText = context.getResources().getQuantityString(R.plurals.day_count_string,days, days);
        }
        else {
            diffText =  context.getString(R.string.today);
        }

        return diffText;
    }

    /**
     * Parses the text with the full UTC timestamp pattern and measures its age from the current
     * instant.
     */
    public static String getDifferenceTimeStringFromDate(String expDateTimeString, Context context){
        Date expDate = string2DateFormat(expDateTimeString, context);
        Date currDate = getNowDate();
        return getDifferenceBetweenTwoDates(currDate, expDate, context);
    }

    /**
     * Both patterns use the default locale and device zone, so a UTC input is shown in local time:
     * the clock time, a space, then the weekday, month and day.
     */
    public static String getDisplayDate(String timeStamp, Context context)
    {
        Locale locale = new Locale("en");

        Date date = string2DateFormat(timeStamp, context);
        SimpleDateFormat formatTime = new SimpleDateFormat("h:mm a");
        SimpleDateFormat formatDate = new SimpleDateFormat("EEE, MMM d");
        String time = formatTime.format(date);
        String day = formatDate.format(date);
        return time + " " + day;
    }

    /**
     * Abbreviated month and day in the default locale, for example Mar 5.
     */
    public static String getDisplayDate1(String timeStamp, Context context)
    {
        Date date = string2DateFormat(timeStamp, context);
        SimpleDateFormat formatDate = new SimpleDateFormat("MMM d");
        String day = formatDate.format(date);
        return  day;
    }


    /**
     * Because string2DateFormat3 reads only the date, the compared instant is midnight UTC of that
     * day. A failed parse leaves expDate null; the call on it in isYesterday then throws, the
     * catch prints it, and the empty string is returned.
     */
    public static String getDisplayDate3(Context context, String dateStr){
        String timeAgo = "";
        try {
            Date expDate = string2DateFormat3(dateStr, context);
            Date currentDate = getNowDate();
            // Yesterday is judged by the device's local calendar day and is checked before the
            // relative text, which would otherwise show a day count or hours.
            if (isYesterday(expDate)) {
                timeAgo = context.getString(R.string.yesterday);
            } else
                timeAgo = getDifferenceBetweenTwoDates(currentDate, expDate, context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return timeAgo;
    }

    /**
     * Same flow as getDisplayDate3, but the full timestamp, including its time and offset, is
     * parsed.
     */
    public static String getDisplayDate4(Context context, String dateStr){
        String timeAgo = "";
        try {
            Date expDate = string2DateFormat(dateStr, context);
            Date currentDate = getNowDate();
            if (isYesterday(expDate)) {
                timeAgo = context.getString(R.string.yesterday);
            } else
                timeAgo = getDifferenceBetweenTwoDates(currentDate, expDate, context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return timeAgo;
    }

    /**
     * Same flow, but a non-yesterday result is reduced to today, a day count or an absolute date.
     */
    public static String getDisplayDateOnlyDays(Context context, String dateStr){
        String timeAgo = "";
        try {
            Date expDate = string2DateFormat2(dateStr, context);
            Date currentDate = getNowDate();
            if (isYesterday(expDate)) {
                timeAgo = context.getString(R.string.yesterday);
            } else
                timeAgo = getDifferenceBetweenTwoDatesOnlyDays(currentDate, expDate, context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return timeAgo;
    }

    /**
     * English month, day and year of the parsed instant in the device zone.
     */
    public static String getDisplayDateV1(String timeStamp, Context context)
    {
        Locale locale = new Locale("en");

        Date date = string2DateFormat(timeStamp, context);
        SimpleDateFormat formatDate = new SimpleDateFormat("MMM d, yyyy", locale);
        String day = formatDate.format(date);
        return day;
    }

    /**
     * A null timestamp returns the empty string instead of being parsed. Otherwise the output is
     * the day followed by the English month abbreviation, for example 5 Mar.
     */
    public static String getDisplayDateV3(String timeStamp, Context context)
    {
        if(timeStamp != null) {
            Locale locale = new Locale("en");

            Date date = string2DateFormat(timeStamp, context);
            SimpleDateFormat formatDate = new SimpleDateFormat("d MMM", locale);
            String day = formatDate.format(date);
            return day;
        }else
            return "";
    }

    /**
     * A bare date is padded by parseDateInput to 06:48:32 UTC, so on a UTC device it prints 6:48
     * AM; other zones shift that time.
     */
    public static String getDisplayTime(String dateToParse){
        Locale locale = new Locale("en");
        SimpleDateFormat formatTime = new SimpleDateFormat("h:mm a", locale);
        Calendar calendar = string2Calendar(dateToParse);
        return formatTime.format(calendar.getTime());
    }

    /**
     * Prints the calendar's month, day and year in the default locale rather than a clock time.
     */
    public static String getDisplayTimeV2(String dateToParse){
        Calendar calendar = string2Calendar(dateToParse);
        SimpleDateFormat formatDate = new SimpleDateFormat("MMM d, yyyy");
        String day = formatDate.format(calendar.getTime());
        return  day;
    }

    /**
     * This path does not use parseDateInput, so the text must already match the pattern, offset
     * included. A parse failure or a null timestamp is caught and returns null. The output is the
     * weekday, month and day, then a zero-padded 12-hour time with AM/PM.
     */
    public static String getEpisodePublishDisplayDate(String timeStamp)
    {
        DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        Format formatTime = new SimpleDateFormat("hh:mm aaa");
        Format formatDate = new SimpleDateFormat("EEE, MMM d");
        try {
            Date publishDate = inputFormatter.parse(timeStamp);
            return formatDate.format(publishDate.getTime()) + ", " + formatTime.format(publishDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The argument holds milliseconds and integer division truncates: 1,999 gives 1.
     */
    public static long milliSecondsToSeconds(long totalSeconds)
    {
        return totalSeconds / 1000;
    }


    /**
     * Hours are printed unpadded and only when non-zero, while minutes and seconds are always two
     * digits. For example, 3,725,000 ms gives 1:02:05 and 65,000 ms gives 01:05.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // The cast applies to the remainder, which is below 3,600,000 and fits in an int, before
        // the division by 60,000.
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }


        // Prepending 0 to minutes if it is one digit
        if (minutes < 10) {
            finalTimerString = finalTimerString + "0";
        }

        finalTimerString = finalTimerString + minutes + ":";


        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }


        finalTimerString = finalTimerString + secondsString;


        // return timer string
        return finalTimerString;
    }

    /**
     * dateToParse must be non-null, since length() is called first. Input of 10 characters or
     * fewer is taken as a bare yyyy-MM-dd and gets a fixed time, fraction and offset appended,
     * which the next step then trims.
     */
    private static String parseDateInput(String dateToParse){
        if(dateToParse.length() <= 10){
            dateToParse = dateToParse.concat("T06:48:32.472090+00:00");
        }
        // When fractional seconds are present, everything from the last "." is dropped and the
        // text after the fraction digits is kept in profix. For example,
        // "...T06:48:32.472090+00:00" is split into "...T06:48:32" and "+00:00".
        if(dateToParse != null && dateToParse.contains(".")){
            // Starts just past the last dot and skips the fraction digits; if nothing follows
            // them, profix is empty.
            int colonIndex = dateToParse.lastIndexOf(".") + 1;
            while (colonIndex < dateToParse.length() && Character.isDigit(dateToParse.charAt(colonIndex))) {
                colonIndex++;
            }
            String profix =dateToParse.substring(colonIndex, dateToParse.length());
            // Only the text from the last dot onward is dropped, so any earlier dots stay.
            dateToParse = dateToParse.substring(0, dateToParse.lastIndexOf("."));
            dateToParse = dateToParse + profix;
        }
        return dateToParse;
    }

    /**
     * Wraps a time of day in a fixed calendar date and a zero offset, so only the time from the
     * input carries meaning.
     */
    private static String parseTimeInput(String timeToParse){
        timeToParse = "2021-11-21T" + timeToParse + "+00:00";
        return timeToParse;
    }

    /**
     * The Z field reads the offset written in the text, and that offset decides the instant.
     * Returns null when the text does not match the pattern.
     */
    public static Date string2DateFormat(String dateStr, Context context){
        Locale locale = new Locale("en");
        SimpleDateFormat lookupFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
        lookupFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = string2Date(parseDateInput(dateStr), lookupFormat);
        return date;
    }

    /**
     * Parses exactly as string2DateFormat does; isToday and getDisplayDateOnlyDays rely on this
     * one.
     */
    public static Date string2DateFormat2(String dateStr, Context context){
        Locale locale = new Locale("en");
        SimpleDateFormat lookupFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
        lookupFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = string2Date(parseDateInput(dateStr), lookupFormat);
        return date;
    }

    /**
     * The pattern stops after the day, so the time and offset added by parseDateInput are ignored
     * and the result is midnight UTC.
     */
    public static Date string2DateFormat3(String dateStr, Context context){
        Locale locale = new Locale("en");
        SimpleDateFormat lookupFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        lookupFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = string2Date(parseDateInput(dateStr), lookupFormat);
        return date;
    }

    /**
     * No zone is set and the pattern has no offset field, so the appended +00:00 is left unread.
     * For example, 14:30:00 becomes 14:30 in the device zone on the fixed date.
     */
    public static Date string2TimeFormat(String timeStr){
        Locale locale = new Locale("en");
        SimpleDateFormat lookupFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        Date date = string2Date(parseTimeInput(timeStr), lookupFormat);
        return date;
    }

    /**
     * The returned Calendar uses the device zone and locale but holds the instant parsed as UTC.
     */
    public static Calendar string2Calendar(String dateStr){
        Locale locale = new Locale("en");
        SimpleDateFormat lookupFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
        lookupFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = string2Date(parseDateInput(dateStr), lookupFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
    /**
     * Parsing starts at the beginning of the text and may leave trailing characters unread. A
     * ParseException is printed and turns into a null result.
     */
    public static Date string2Date(String dateStr, DateFormat dateFormat){
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Compares against today in the device time zone.
     */
    public static boolean isToday(Date checkDate){
        Boolean res = android.text.format.DateUtils.isToday(checkDate.getTime());
        return res;
    }

    /**
     * getDiffInDays truncates toward zero, so any instant within 24 hours on either side of now
     * counts as today. For example, 23 hours ago returns true even when it fell on the previous
     * calendar day. Any exception, including one caused by a failed parse, yields false.
     */
    public static boolean isToday(Context context, String dateStr){
        boolean res = false;
        try {
            Date checkDate = string2DateFormat2(dateStr, context);
            int diffInDays = getDiffInDays(getNowDate(), checkDate, context);
            if (diffInDays == 0) {
                res = true;
            } else {
                res = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The gap is truncated to whole days: 7 days and 23 hours gives 7, so the result is true,
     * while 8 days gives false. A future checkDate gives a gap of zero or less and so also returns
     * true. Any exception returns false.
     */
    public static boolean isCustomizedDate(Context context, String dateStr){
        boolean res = false;
        try {
            Date checkDate = string2DateFormat(dateStr, context);
            Date nowDate = getNowDate();
            if (isYesterday(nowDate)) {
                return true;
            } else {
                int diffInDays = (int) ((nowDate.getTime() - checkDate.getTime()) / (1000 * 60 * 60 * 24));
                if (diffInDays <= 7) {
                    res = true;
                } else {
                    res = false;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Checked against the device's local calendar day.
     */
    public static boolean isYesterday(Date date) {
    // the date is yesterday if one day after it is today
    Boolean res = android.text.format.DateUtils.isToday( date.getTime() + DAY_IN_MILLIS );
    return res;


    }

    /**
     * Under a minute the output is seconds, for example 45s. Otherwise it is whole minutes,
     * truncated, with no hour part: 119 gives 1m and 3,600 gives 60m.
     */
    public static String getTotalDuration(Context context, int totalSeconds){
        String duration = "";
        if(totalSeconds < 60){
            duration = totalSeconds + "s";
        }else{
            long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds);
            duration = minutes + "m";
        }
        return duration;
    }

    /**
     * Same split as getTotalDuration with a different unit suffix: 150 gives 2 mins.
     */
    public static String getTotalDurationMins(Context context, int totalSeconds){
        String duration = "";
        if(totalSeconds < 60){
            duration = totalSeconds + "s";
        }else{
            long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds);
            duration = minutes + " mins";
        }
        return duration;
    }

    /**
     * The argument is read as seconds. Zero is raised to 1, so the result is never empty. For
     * example, 3,725 splits into 1 h, 2 min and 5 s, each zero-padded below 10 and followed by its
     * localized label.
     */
    public static String getFormmatedTimeFromMilliseconds(Context context, int totalSeconds){
        int seconds = totalSeconds;

        if (seconds == 0) {
            seconds = 1;
        }

        String secStr = " " + context.getResources().getString(R.string.sec);
        String minStr = " " + context.getResources().getString(R.string.min);
        String hourStr = " " + context.getResources().getString(R.string.hour);
        int sec =         seconds % 60;
        int min =       (seconds / 60) % 60;
        int hour =      seconds / 60/60;

        String secs = "", mins = "", hours = "";

        if (sec > 0) {
            secs = sec > 9 ? sec + secStr : "0" + sec + secStr;
        }
        if (min > 0) {
            mins = min > 9 ? min + minStr : "0" + min + minStr;
        }
        if (hour > 0) {
            hours = hour > 9 ? hour + hourStr : "0" + hour + hourStr;
        }
        // A count of exactly one hour swaps in the hour1 label in place of the general hour label.
        if (hour == 1) {
            hourStr = " " + context.getResources().getString(R.string.hour1);
            if (hour > 0) {
                hours = hour > 9 ? hour + hourStr : "0" + hour + hourStr;
            }
        }



        // When the seconds part is zero, the text still ends with the space that follows the
        // minutes, for example 120 gives 02, the minute label, then a space.
        return  (hours.length() == 0 ? "" : hours + " ") +
                (mins.length() == 0 ? "" : mins + " ") +
                (secs);
    }

    /**
     * Same split, but the numbers are printed without labels and joined by spaces: 3,725 gives 01
     * 02 05, 65 gives 01 05, and 0 gives 01.
     */
    public static String getFormmatedTimeFromMilliseconds1(Context context, int totalSeconds){
        int seconds = totalSeconds;

        if (seconds == 0) {
            seconds = 1;
        }

        String secStr = "";
        String minStr = "";
        String hourStr = "";
        int sec =         seconds % 60;
        int min =       (seconds / 60) % 60;
        int hour =      seconds / 60/60;

        String secs = "", mins = "", hours = "";

        if (sec > 0) {
            secs = sec > 9 ? sec + "" : "0" + sec + secStr;
        }
        if (min > 0) {
            mins = min > 9 ? min + "" : "0" + min + minStr;
        }
        if (hour > 0) {
            if(hour > 9){
                hours = hour + hourStr;
            }else{
                hours = "0" + hour + hourStr;
            }
        }



        return  (hours.length() == 0 ? "" : hours + " ") +
                (mins.length() == 0 ? "" : mins + " ") +
                (secs);
    }

    /**
     * Same as getFormmatedTimeFromMilliseconds, but without the separate label for a single hour.
     */
    public static String getFormmatedTimeFromMillisecondsV1(Context context, int totalSeconds){
        int seconds = totalSeconds;

        if (seconds == 0) {
            seconds = 1;
        }

        String secStr = " " + context.getResources().getString(R.string.sec);
        String minStr = " " + context.getResources().getString(R.string.min);
        String hourStr = " " + context.getResources().getString(R.string.hour);
        int sec =         seconds % 60;
        int min =       (seconds / 60) % 60;
        int hour =      seconds / 60/60;

        String secs = "", mins = "", hours = "";

        if (sec > 0) {
            secs = sec > 9 ? sec + secStr : "0" + sec + secStr;
        }
        if (min > 0) {
            mins = min > 9 ? min + minStr : "0" + min + minStr;
        }
        if (hour > 0) {
            hours = hour > 9 ? hour + hourStr : "0" + hour + hourStr;
        }


        return  (hours.length() == 0 ? "" : hours + " ") +
                (mins.length() == 0 ? "" : mins + " ") +
                (secs);
    }

    /**
     * Zero returns the empty string instead of being raised to 1.
     */
    public static String getFormmatedTimeFromMillisecondsWithoutSec(Context context, int totalSeconds){
        int seconds = totalSeconds;

        if (seconds == 0) {
            return "";
        }

        String secStr = " " + context.getResources().getString(R.string.sec);
        String minStr = " " + context.getResources().getString(R.string.min);
        String hourStr = " " + context.getResources().getString(R.string.hour);
        int sec =         seconds % 60;
        int min =       (seconds / 60) % 60;
        int hour =      seconds / 60/60;

        String secs = "", mins = "", hours = "";

        if (sec > 0) {
            secs = sec > 9 ? sec + secStr : "0" + sec + secStr;
        }
        if (min > 0) {
            mins = min > 9 ? min + minStr : "0" + min + minStr;
        }
        if (hour > 0) {
            hours = hour > 9 ? hour + hourStr : "0" + hour + hourStr;
        }

        // Seconds are dropped whenever the minutes part is non-zero: 125 gives 02 and the minute
        // label. With zero minutes they are kept, so 3,605 gives 01 hour-label 05 sec-label.
        if(min > 0) {
            return  (hours.length() == 0 ? "" : hours + " ") +
                    (mins.length() == 0 ? "" : mins);
        }else{
            return  (hours.length() == 0 ? "" : hours + " ") +
                    (mins.length() == 0 ? "" : mins + " ") +
                    (secs);
        }
    }

    /**
     * The day of the month, hour, minute and second form up to eight digits, for example 31235959,
     * which fits in an int. A leading zero is lost in parsing, and the same value repeats every
     * month and for two calls in the same second.
     */
    public static int getNotificationId(){
        SimpleDateFormat format = new SimpleDateFormat("ddHHmmss", Locale.US);
        String juzdan = format.format(getNowDate());
        int notificationId = Integer.parseInt(juzdan);
        return notificationId;
    }

    /**
     * The single source of "now" for the relative-date methods in this file.
     */
    public static Date getNowDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Formats in the device zone with a numeric offset, such as +0000 on a UTC device, in a form
     * string2DateFormat can parse back.
     */
    public static String getServerFormatFromMillis(long timeMillis) {
        Locale locale = new Locale("en");
        Date date = new Date(timeMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
        return formatter.format(date);
    }

    /**
     * Whole seconds elapsed since the start time, truncated toward zero.
     */
    public static int getSecondsFromStartTimeAndCurrentTime(long startTimeMillis){
        long diffMilli = System.currentTimeMillis() - startTimeMillis;
        int seconds = (int) (diffMilli / 1000);
        return seconds;
    }

    /**
     * OptIn is required because media3 marks its Util as UnstableApi. A new Formatter is wrapped
     * around the shared formatBuilder on each call, and the media3 helper writes the time text
     * into that builder.
     */
    @OptIn(markerClass = UnstableApi.class)
    public static String getStringForTime(long timeMs) {
        Locale locale = new Locale("en");
        Formatter formatter = new Formatter(formatBuilder,locale);
        String playTime =
                Util.getStringForTime(formatBuilder, formatter,
                        timeMs);
        return playTime;
    }

    public static String getTimeAgo(Context context, String _time) {
        // Long.parseLong throws NumberFormatException for non-numeric text, and that exception is
        // not caught here.
        long milliSecond = Long.parseLong(_time);

        // values below this are taken as seconds
        if (milliSecond < 1000000000000l) {
            milliSecond *= 1000;
        }
        // check if the input is in the future
        long curDate = System.currentTimeMillis();
        if (milliSecond > curDate || milliSecond <= 0) {
            return null;
        }

        long diff = curDate - milliSecond;
        long diffMinutes = diff / (60 * 1000);
        // Clamped to at least 1, so a 55-minute gap shows as 1 hour rather than 0 hours.
        long diffHours = Math.max(1, diff / (60 * 60 * 1000));

        // The minute branch covers up to 50 minutes. After that, whole hours (at least one) are shown until 24
        // hours have passed. Older times fall through to an absolute date.
        if (diff < 1 * MINUTE_IN_MILLIS) {
            return context.getString(R.string.just_now);
        } else if (diff < 50 * MINUTE_IN_MILLIS) {
            return context.getResources().getQuantityString(R.plurals.min_count_string, (int) diffMinutes, (int) diffMinutes);
        } else if (diff < 24 * HOUR_IN_MILLIS) {
            return context.getResources().getQuantityString(R.plurals.hour_count_string, (int) diffHours, (int) diffHours);
        } else {
            // Uses the default locale's short month names and the device zone, giving the month,
            // day and year of the input.
            Date date = new Date(milliSecond);
            Calendar cal = new GregorianCalendar();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int date1 = cal.get(Calendar.DATE);
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] months = dfs.getShortMonths();
            return months[month]+" "+date1+", "+year;

        }

    }
}
