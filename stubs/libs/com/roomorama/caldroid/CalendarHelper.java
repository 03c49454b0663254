// Stand-in for CalendarHelper of Caldroid (com.roomorama:caldroid), whose served version 3.0.1 lacks the
// 2-argument method: only the member this app calls.
package com.roomorama.caldroid;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.IslamicCalendar;

import java.util.Date;

import hirondelle.date4j.DateTime;

public class CalendarHelper {

    /** The date's day (in the default time zone), as a Hijri (Umm al-Qura) date when hijri is true, else Gregorian. */
    public static DateTime convertDateToDateTime(Date date, boolean hijri) {
        Calendar calendar = new GregorianCalendar();
        if (hijri) {
            IslamicCalendar islamic = new IslamicCalendar();
            islamic.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
            calendar = islamic;
        }
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            return new DateTime(calendar.get(Calendar.YEAR), month, day, 0, 0, 0, 0);
        } catch (RuntimeException e) {
            // date4j's ItemOutOfRange: it checks the day against Gregorian month lengths (30 Safar), so the day and month without the year
            return new DateTime(null, month, day, 0, 0, 0, 0);
        }
    }
}
