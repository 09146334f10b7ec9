/*
 * Formats millisecond durations as clock strings and finds week boundaries, with Monday as the
 * first day. The Monday helpers all go through getThisWeekMonday, and getCurrentWeek uses it to
 * label the current week from Monday to Sunday.
 */
package com.selvelio.live.utils.com;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String getTimeFormat(long time) {
        long day = time / (24 * 60 * 60 * 1000);
        long hour = time / (60 * 60 * 1000);
        long min = time / (60 * 1000);
        long s = time / 1000;
        //分离时、分、秒
        hour = hour % 24;
        min = min % 60;
        s = s % 60;

        //判断当<10,显示0x
        String h = "";
        String m = "";
        String ss = "";
        if (hour < 10) {
            h = "0" + hour;
        } else {
            h += hour;
        }

        if (min < 10) {
            m = "0" + min;
        } else {
            m += min;
        }

        if (s < 10) {
            ss = "0" + s;
        } else {
            ss += s;
        }

        return h + ":" + m + ":" + ss;
    }

    public static String getTimeFormat2(long time) {
        long min = time / (60 * 1000);
        long s = time / 1000;
        // Hours are dropped entirely, so 3,725,000 ms gives "02:05".
        min = min % 60;
        s = s % 60;

        //判断当<10,显示0x
        String m = "";
        String ss = "";

        if (min < 10) {
            m = "0" + min;
        } else {
            m += min;
        }

        if (s < 10) {
            ss = "0" + s;
        } else {
            ss += s;
        }

        return m + ":" + ss;
    }

    public static Date getThisWeekMonday() {
        return getThisWeekMonday(new Date());
    }

    /**
     * 获取date周一,一周从周一开始算
     */
    public static Date getThisWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Sunday is first moved back to Saturday so that it belongs to the week that began the
        // previous Monday. Otherwise the offset below would move forward to the next Monday.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        // The offset is MONDAY (2) minus the weekday: Wednesday (4) moves back 2 days and Saturday
        // (7) back 5. The time of day is kept.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day_of_week);
        return cal.getTime();
    }

    public static Date geLastWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getThisWeekMonday(date));
        cal.add(Calendar.DATE, -7);
        return cal.getTime();
    }

    public static Date getNextWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getThisWeekMonday(date));
        cal.add(Calendar.DATE, 7);
        return cal.getTime();
    }

    public static String getCurrentWeek() {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String result = "";
        Date date = TimeUtil.getThisWeekMonday(new Date());
        result += format.format(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The week ends at Monday plus six days, which is Sunday, shown in the same month-day
        // pattern.
        cal.add(Calendar.DATE, 6);
        result += " - " + format.format(cal.getTime());
        return result;
    }
}
