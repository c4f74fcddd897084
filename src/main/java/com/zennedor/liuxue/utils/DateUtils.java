/*
 * Converts zone-stamped timestamps to local time and formats millisecond durations as text. Each
 * duration method splits the value with integer division and modulo into days, hours of the day,
 * minutes of the hour and seconds of the minute, dropping any leftover milliseconds. Unit labels
 * come from string resources, so the output follows the app's locale.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;

import com.zennedor.liuxue.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /******
     * 将带时区的时间转换为本地时间格式 GMT to LOCAL(SystemTime)
     **/
    public static String getTimeByGreenwichMeanTime(String getTime) throws ParseException {
        // The Z pattern expects a numeric offset such as +0800 after the milliseconds; input that
        // does not match throws ParseException, and the output is in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = sdf.parse(getTime);//日期转换
        SimpleDateFormat sdfBei = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdfBei.format(date);
    }

    /**
     * getDate 时间（毫秒）组转换为简单时间格式
     *
     * @param time
     * @return (3天13:04:05)
     */
    public static String formatDuringSimple(Context context, long time) {
        // Example: 90061000 ms splits into 1 day, 1 hour, 1 minute and 1 second, which formats as
        // 1 plus the days label plus "01:01:01".
        long day = time / (24 * 3600 * 1000);
        long hour = (time % (24 * 3600 * 1000)) / (3600 * 1000);
        long min = (time % (3600 * 1000)) / (60 * 1000);
        long s = (time % (60 * 1000)) / 1000;
        StringBuilder stringBuilder = new StringBuilder();
        if (day != 0) {
            stringBuilder.append(day);
            stringBuilder.append(context.getString(R.string.days));
        }
        // Hours are printed whenever there are days, even at zero, so the clock part always has
        // three fields after a day count; 65000 ms with no days or hours gives just "01:05".
        if (hour != 0 || day != 0) {
            if (hour >= 10) {
                stringBuilder.append(hour);
                stringBuilder.append(":");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(hour);
                stringBuilder.append(":");
            }
        }
        //分钟
        if (min >= 10) {
            stringBuilder.append(min);
            stringBuilder.append(":");
        } else {
            stringBuilder.append("0");
            stringBuilder.append(min);
            stringBuilder.append(":");
        }

        if (s >= 10) {
            stringBuilder.append(s);
        } else {
            stringBuilder.append("0");
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns only the minute of the hour, without padding: 3725000 ms gives "2", and whole hours
     * and days are not added in.
     */
    public static String formatDuringSimpleMinOnly(Context context, long time) {
        long day = time / (24 * 3600 * 1000);
        long hour = (time % (24 * 3600 * 1000)) / (3600 * 1000);
        long min = (time % (3600 * 1000)) / (60 * 1000);
        long s = (time % (60 * 1000)) / 1000;
        StringBuilder stringBuilder = new StringBuilder();

        return stringBuilder.append(min).toString();
    }

    /**
     * date2 - date1
     *
     * @param time
     * @return (xx-天xx小时xx分xx秒)
     */
    public static String formatDuring(Context context, long time) {
        // Example: 3725000 ms gives 1 plus the hours label, 2 plus the minutes label and 5 plus
        // the seconds label, with no zero padding.
        long day = time / (24 * 3600 * 1000);
        long hour = (time % (24 * 3600 * 1000)) / (3600 * 1000);
        long min = (time % (3600 * 1000)) / (60 * 1000);
        long s = (time % (60 * 1000)) / 1000;
        StringBuilder stringBuilder = new StringBuilder();
        if (day != 0) {
            stringBuilder.append(day);
            stringBuilder.append(context.getString(R.string.days));
        }
        if (hour != 0 || day != 0) {
            stringBuilder.append(hour);
            stringBuilder.append(context.getString(R.string.hours));
        }
        // Minutes are always written, even when zero, so an empty string is never returned;
        // seconds are left out when zero.
        stringBuilder.append(min);
        stringBuilder.append(context.getString(R.string.min));
        if (s != 0) {
            stringBuilder.append(s);
            stringBuilder.append(context.getString(R.string.seconds));
        }
        return stringBuilder.toString();
    }
}
