// Stand-in for CalendarHelper of Caldroid (com.roomorama:caldroid), whose served version 3.0.1 lacks the
// 2-argument method: only the member this app calls.
package com.roomorama.caldroid;

import android.icu.util.IslamicCalendar;
import android.os.Build;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class CalendarHelper {

    /** The date's day (in the default time zone), as a Hijri (Umm al-Qura) date when hijri is true, else Gregorian. */
    public static DateTime convertDateToDateTime(Date date, boolean hijri) {
        int year, month, day;
        if (hijri && Build.VERSION.SDK_INT >= 24) {
            IslamicCalendar calendar = new IslamicCalendar();
            calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
            calendar.setTime(date);
            year = calendar.get(IslamicCalendar.YEAR);
            month = calendar.get(IslamicCalendar.MONTH) + 1;
            day = calendar.get(IslamicCalendar.DAY_OF_MONTH);
        } else if (hijri) {
            // API < 24 has no android.icu: tabular (civil) Islamic calendar from the Julian day number
            long millis = date.getTime();
            long jd = (millis + TimeZone.getDefault().getOffset(millis)) / 86400000L + 2440588; // dates after 1970
            long l = jd - 1948440 + 10632;
            long n = (l - 1) / 10631;
            l = l - 10631 * n + 354;
            long j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
            l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
            long m = (24 * l) / 709;
            day = (int) (l - (709 * m) / 24);
            month = (int) m;
            year = (int) (30 * n + j - 30);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return new DateTime(year, month, day, 0, 0, 0, 0);
    }
}
