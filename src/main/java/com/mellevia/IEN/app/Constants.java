/*
 * Static helpers shared across the app. They parse and format dates with fixed locales, build
 * absolute URLs from server-relative paths by request type, and turn server error bodies into
 * user-facing text. Error parsing goes through one lazily created Jackson ObjectMapper. The Status
 * enum maps numeric status codes to constants, falling back to NEW.
 */
package com.mellevia.IEN.app;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mellevia.IEN.api.ContactUsModel;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.model.BaseResponse.DataBaseResponse;
import com.mellevia.IEN.model.BaseResponse.ErrorResponse;
import com.roomorama.caldroid.CalendarHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hirondelle.date4j.DateTime;
import okhttp3.ResponseBody;

public class Constants {

    public static final String FILE_NAME = "Ein";
    /**
     * Server timestamp pattern with no zone or fraction; getDate, getStringDate and
     * getStringDateTime all parse with it.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DAY_WITH_TIME = "YYYY/MM/DD HH:mm";
    public static final String DATE_LOCALE = "US";
    public static final int PAGE_SIZE = 30;
    // the servers' addresses; the system properties ien.portal.url, ien.auth.url and ien.lms.url point them elsewhere
    public static final String BASE_PORTAL_URL = System.getProperty("ien.portal.url", "https://www.ien.edu.sa/");
    public static final String BASE_AUTH_URL = System.getProperty("ien.auth.url", "https://auth.ien.edu.sa/");
    public static final String BASE_LMS_URL = System.getProperty("ien.lms.url", "https://ibs.ien.edu.sa/");
    public static final String BASE_VIMEO_URL = "https://api.vimeo.com/videos/";
    public static final String BASE_IENTESTL_PLAN = "https://lplan.ien.edu.sa/";
    /**
     * Ends with the query key, so the lesson id is appended directly to this string.
     */
    public static final String EXAMS_GET_QUESTIONS_FOR_LESSON = "api/Management/MobileGetQuestions?LessonId=";
    public static final String EXAMS_GET_QUESTIONS_FOR_UNITS = "api/tree/GetTreeQuestions";
    public static final String EXAMS_VERIFY_ANSWER = "api/Exam/VerifyAnswer";
    public static final String DATE_FORMAT_DAY_st2 = "yyyy/MM/dd";
    /**
     * These are date4j tokens (YYYY year, MM month, DD day), because the pattern is passed to
     * DateTime.format rather than to SimpleDateFormat.
     */
    public static final String DATE_FORMAT_DAY_stH = "YYYY/MM/DD";

    /**
     * An English locale keeps digits and names independent of the device locale; a null date gives
     * an empty string.
     */
    public static String GetDateString(Date dt, String dateFormat) {
        if (dt == null) {
            return "";
        }
        SimpleDateFormat fmt = new SimpleDateFormat(dateFormat, new Locale("en"));
        return fmt.format(dt);
    }
    /**
     * Returns the CalendarHelper-converted DateTime as YYYY/MM/DD, then " - ", then the plain
     * yyyy/MM/dd form of the same date.
     */
    public static String GetGregorianHijriDateString(Date dt) {
        if (dt == null) {
            return "";
        }
        SimpleDateFormat sp = new SimpleDateFormat(DATE_FORMAT_DAY_st2, new Locale("en"));
        String simpleDate = sp.format(dt);
        DateTime calendarDate = CalendarHelper.convertDateToDateTime(dt, true);

        return calendarDate.format(DATE_FORMAT_DAY_stH) + " - " + simpleDate;
    }

    public static String GetFullPath(String url, RetrofitHelper.RequestType requestType) {
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            return url;
        }
        if (!TextUtils.isEmpty(url) && url.contains("~")) {
            url = url.replace("~", "");
        }
        if (requestType == RetrofitHelper.RequestType.LMS_URL) {
            url = BASE_LMS_URL + url;
        } else if (requestType == RetrofitHelper.RequestType.AUTH_URL) {
            url = BASE_AUTH_URL + url;
        } else if (requestType == RetrofitHelper.RequestType.BOOK_URL) {
            // Book paths containing Storage go to the LMS server; others get the books URL stored
            // in the app preferences.
            if(!TextUtils.isEmpty(url) && url.contains("Storage")) {
                url = BASE_LMS_URL + url;
            } else  {
                url = MainApplication.sMyPrefs.booksUrl().get() + url;
            }
        } else {
            url = BASE_PORTAL_URL + url;
        }
        return url;
    }

    /**
     * Parses in the default time zone and returns null on empty or unparseable input. parse stops
     * once the pattern is matched, so "2020-01-05T10:30:00.123" parses and the fraction is
     * dropped.
     */
    public static Date getDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        SimpleDateFormat fmt = new SimpleDateFormat(Constants.DATE_FORMAT, new Locale("en"));
        try {
            return fmt.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The output uses a 12-hour clock with the Arabic-locale AM/PM marker appended without a
     * space. Example: "2020-01-05T14:30:00" becomes "01/05/2020 02:30" followed by the PM marker.
     * Empty or unparseable input gives "".
     */
    public static String getStringDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        SimpleDateFormat fmt = new SimpleDateFormat(Constants.DATE_FORMAT, new Locale("en"));
        Date date = null;
        try {
            date = fmt.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm", new Locale("en"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("a", new Locale("ar"));

        return sdf.format(date) + sdf2.format(date);
    }

    /**
     * Same parsing and empty-string rules as getStringDate, but keeps only hh:mm plus the Arabic
     * AM/PM marker.
     */
    public static String getStringDateTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        SimpleDateFormat fmt = new SimpleDateFormat(Constants.DATE_FORMAT, new Locale("en"));
        Date date = null;
        try {
            date = fmt.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", new Locale("en"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("a", new Locale("ar"));

        return sdf.format(date) + sdf2.format(date);
    }

    /**
     * The field is public and stays null until GetObjectMapper first creates it, so read it
     * through that method.
     */
    public static ObjectMapper objectMapper;
    public static ObjectMapper GetObjectMapper()
    {
        if (objectMapper == null)
        {
            objectMapper = new ObjectMapper();
        }
        return objectMapper;
    }

    /**
     * Returns true only when a toast was shown; a null body, an absent errorMessage or any parse
     * failure returns false. string() consumes the body, so it cannot be read again after this
     * call.
     */
    public static boolean ShowErrorMsgIfExist(ResponseBody responseBody) {
        if (responseBody == null) {
            return false;
        }
        try {
            String responseString = responseBody.string();
            DataBaseResponse model = GetObjectMapper().readValue(responseString, DataBaseResponse.class);
            if (model == null) {
                return false;
            }
            String errorMessage = model.getErrorMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                return false;
            }
            // errorMessage itself holds a second JSON document, which is parsed into
            // ErrorResponse.
            ErrorResponse erroeModel = GetObjectMapper().readValue(errorMessage, ErrorResponse.class);
            if (erroeModel == null) {
                return false;
            }
            String msg = "";
            // Only the first message of each ModelState entry is kept, each followed by a line
            // separator. Example: {"Email":["required","invalid"],"Name":["too long"]} yields
            // "required" and "too long" on separate lines, in map iteration order.
            if (erroeModel.getModelState() != null && !erroeModel.getModelState().isEmpty()) {
                for (List<String> value : erroeModel.getModelState().values()) {
                    if (value != null && !value.isEmpty()) {
                        msg += value.get(0) + System.getProperty("line.separator");
                    }
                }
            }
            // Without ModelState text, the fallback order is ExceptionMessage, then MessageDetail,
            // then Message, then a fixed Arabic text, so the toast is never empty.
            if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(erroeModel.getExceptionMessage())) {
                msg = erroeModel.getExceptionMessage();
            } else if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(erroeModel.getMessageDetail())) {
                msg = erroeModel.getMessageDetail();
            }
            if (TextUtils.isEmpty(msg)) {
                if (!TextUtils.isEmpty(erroeModel.getMessage())) {
                    msg = erroeModel.getMessage();
                } else {
                    msg = "حدث خطأ";
                }
            }

            MainApplication.Toast(msg);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins every non-empty field, each followed by a line separator, in the order name, id,
     * email, address, message, recaptcha token, service name. No filled field gives "". A null
     * body or any exception gives null, including a body that maps to null, because the getter
     * call throws and is caught.
     */
    public static String ContactUsErrorMsgIfExist(ResponseBody responseBody) {
        if (responseBody == null) {
            return null;
        }
        try {
            String responseString = responseBody.string();
            ContactUsModel model = GetObjectMapper().readValue(responseString, ContactUsModel.class);
            String msg = "";
            if (!TextUtils.isEmpty(model.getName())) {
                msg += model.getName() + System.getProperty("line.separator");
            }
            if (!TextUtils.isEmpty(model.getId())) {
                msg += model.getId() + System.getProperty("line.separator");
            }
            if (!TextUtils.isEmpty(model.getEmail())) {
                msg += model.getEmail() + System.getProperty("line.separator");
            }
            if (!TextUtils.isEmpty(model.getAddress())) {
                msg += model.getAddress() + System.getProperty("line.separator");
            }
            if (!TextUtils.isEmpty(model.getMessage())) {
                msg += model.getMessage() + System.getProperty("line.separator");
            }
            if (!TextUtils.isEmpty(model.getRecaptchaToken())) {
                msg += model.getRecaptchaToken() + System.getProperty("line.separator");
            }
            if (!TextUtils.isEmpty(model.getServiceName())) {
                msg += model.getServiceName() + System.getProperty("line.separator");
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * mapIntToValue scans values() for a matching code and falls back to NEW. So 4 maps to
     * PENDING, while 0 or 9 map to NEW.
     */
    public enum Status
    {
        NEW(1),
        APPROVED(2),
        REJECTED(3),
        PENDING(4);
        private int mIntValue;
        static Status mapIntToValue(final int stateInt)
        {
            for(Status value : Status.values())
            {
                if(stateInt == value.getValue())
                {
                    return value;
                }
            }
            return getDefault();
        }

        static Status getDefault()
        {
            return NEW;
        }

        Status(final int stateInt)
        {
            this.mIntValue = stateInt;
        }

        public int getValue()
        {
            return mIntValue;
        }

    }
}
