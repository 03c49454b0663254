/*
 * Models the signed-in user as bound from the server's JSON and keeps it in the shared sMyPrefs
 * store from MainApplication. SaveUser serialises the user with Jackson and also stores its ID and
 * a display name; GetLoginUser parses that stored JSON back; LogOut blanks the session values it
 * touches. The static role checks read the login flag and a stored role number from the same
 * store, and UserRolesType maps the numeric codes 1, 2 and 4 to parents, student and teacher, with
 * -1 as unspecified.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mellevia.IEN.app.MainApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.mellevia.IEN.app.MainApplication.sMyPrefs;

/**
 * Unknown keys are skipped, and the same annotated names are used when SaveUser writes the object
 * back out, so the stored JSON keeps the server's key spelling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {
    @JsonProperty("Email")
    private String email;
    @JsonProperty("IsNoor")
    private boolean isNoor;
    @JsonProperty("DistrictId")
    private int districtId;
    /**
     * Like educationId, schoolId and the schools entries, typed as Object so Jackson accepts
     * whatever JSON value arrives, such as null, a string or a number.
     */
    @JsonProperty("SchoolName")
    private Object schoolName;
    @JsonProperty("EducationLevel")
    private String educationLevel;
    @JsonProperty("DistrictName")
    private String districtName;
    @JsonProperty("ArabicFamilyName")
    private String arabicFamilyName;
    @JsonProperty("GenderId")
    private int genderId;
    @JsonProperty("EducationId")
    private Object educationId;
    @JsonProperty("Id")
    private String id;
    @JsonProperty("rememberMe")
    private boolean rememberMe;
    @JsonProperty("SchoolId")
    private Object schoolId;
    @JsonProperty("Schools")
    private List<Object> schools;
    @JsonProperty("ArabicFirstName")
    private String arabicFirstName;
    @JsonProperty("fullName")
    private String fullName;
    /**
     * Numeric role codes; UserRolesType and ISValidRole decide which of them count.
     */
    @JsonProperty("Roles")
    private List<Integer> roles;
    @JsonProperty("Preferences")
    private Preferences preferences;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setIsNoor(boolean isNoor) {
        this.isNoor = isNoor;
    }

    public boolean isIsNoor() {
        return isNoor;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setSchoolName(Object schoolName) {
        this.schoolName = schoolName;
    }

    public Object getSchoolName() {
        return schoolName;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setArabicFamilyName(String arabicFamilyName) {
        this.arabicFamilyName = arabicFamilyName;
    }

    public String getArabicFamilyName() {
        return arabicFamilyName;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public int getGenderId() {
        return genderId;
    }

    public void setEducationId(Object educationId) {
        this.educationId = educationId;
    }

    public Object getEducationId() {
        return educationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setSchoolId(Object schoolId) {
        this.schoolId = schoolId;
    }

    public Object getSchoolId() {
        return schoolId;
    }

    public void setSchools(List<Object> schools) {
        this.schools = schools;
    }

    public List<Object> getSchools() {
        return schools;
    }

    public void setArabicFirstName(String arabicFirstName) {
        this.arabicFirstName = arabicFirstName;
    }

    public String getArabicFirstName() {
        return arabicFirstName;
    }

    public List<Integer> getRoles() {
        return roles;
    }

    public void setRoles(List<Integer> roles) {
        this.roles = roles;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Lists the fields up to arabicFirstName, each wrapped in single quotes; fullName, roles and
     * preferences are left out.
     */
    @Override
    public String toString() {
        return
                "User{" +
                        "email = '" + email + '\'' +
                        ",isNoor = '" + isNoor + '\'' +
                        ",districtId = '" + districtId + '\'' +
                        ",schoolName = '" + schoolName + '\'' +
                        ",educationLevel = '" + educationLevel + '\'' +
                        ",districtName = '" + districtName + '\'' +
                        ",arabicFamilyName = '" + arabicFamilyName + '\'' +
                        ",genderId = '" + genderId + '\'' +
                        ",educationId = '" + educationId + '\'' +
                        ",id = '" + id + '\'' +
                        ",rememberMe = '" + rememberMe + '\'' +
                        ",schoolId = '" + schoolId + '\'' +
                        ",schools = '" + schools + '\'' +
                        ",arabicFirstName = '" + arabicFirstName + '\'' +
                        "}";
    }

    /**
     * Each constant carries the numeric code stored for a role; UNSPECIFIED's -1 is also the value
     * LogOut stores.
     */
    public enum UserRolesType {
        UNSPECIFIED(-1), PARENTS(1), STUDENT(2), TEACHER(4);

        private int mIntValue;

        /**
         * Scans the constants in declaration order and returns the first with a matching code; any
         * code without a constant, such as 3, falls back to UNSPECIFIED.
         */
        public static UserRolesType mapIntToValue(final int roleValue) {
            for (UserRolesType value : UserRolesType.values()) {
                if (roleValue == value.getValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        static UserRolesType getDefault() {
            return UNSPECIFIED;
        }

        UserRolesType(int value) {
            mIntValue = value;
        }

        public int getValue() {
            return mIntValue;
        }

        /**
         * Works on the raw code rather than a constant: returns a fixed label for 1, 2 or 4 and
         * the empty string for anything else, including -1.
         */
        public static String getName(int roleValue) {
            switch (roleValue) {
                case 1:
                    return "ولي الأمر";
                case 2:
                    return "طالب";
                case 4:
                    return "معلم";
                default:
                    return "";
            }
        }
    }

    /**
     * Returns false whenever the login flag is off, whatever role number is stored; otherwise true
     * only when the stored number equals 1.
     */
    public static boolean IS_PARENTS() {
        if (!MainApplication.sMyPrefs.ISLogin().get())
            return false;

        return UserRolesType.PARENTS.getValue() == MainApplication.sMyPrefs.UserRoleNumber().get();
    }

    /**
     * Same pattern as IS_PARENTS, matching the student code 2.
     */
    public static boolean IS_STUDENT() {
        if (!MainApplication.sMyPrefs.ISLogin().get())
            return false;

        return UserRolesType.STUDENT.getValue() == MainApplication.sMyPrefs.UserRoleNumber().get();
    }

    /**
     * Same pattern, matching the teacher code 4.
     */
    public static boolean IS_TEACHER() {
        if (!MainApplication.sMyPrefs.ISLogin().get())
            return false;

        return UserRolesType.TEACHER.getValue() == MainApplication.sMyPrefs.UserRoleNumber().get();
    }

    /**
     * True when at least one entry is 1, 2 or 4; null or empty input gives false. For example, [3,
     * 4] gives true because of the 4, and [-1, 3] gives false.
     */
    public static boolean HaveValidRole(List<Integer> roles) {
        boolean haveValidRole = false;
        if (roles == null || roles.isEmpty()) {
            return haveValidRole;
        }

        for (Integer role : roles) {
            if (ISValidRole(role)) {
                haveValidRole = true;
            }
        }
        return haveValidRole;
    }

    /**
     * Returns a list, not a number: the distinct valid roles in first-seen order, so [2, 3, 2, 4]
     * becomes [2, 4] and its size is the count. Null or empty input gives a new empty list.
     */
    public static List<Integer> ValidRolesCount(List<Integer> roles) {
        List<Integer> rolesCount = new ArrayList<>();
        if (roles == null || roles.isEmpty()) {
            return rolesCount;
        }
        for (int role : roles) {
            if (ISValidRole(role) && !rolesCount.contains(role)) {
                rolesCount.add(role);
            }
        }
        return rolesCount;
    }

    /**
     * Accepts exactly the parents, student and teacher codes; UNSPECIFIED's -1 and every other
     * value are rejected.
     */
    public static boolean ISValidRole(int role) {
        if (UserRolesType.PARENTS.getValue() == role) {
            return true;
        }
        if (UserRolesType.STUDENT.getValue() == role) {
            return true;
        }
        if (UserRolesType.TEACHER.getValue() == role) {
            return true;
        }
        return false;
    }


    /**
     * A null user is ignored so nothing in sMyPrefs is overwritten. The whole object is stored as
     * JSON for GetLoginUser, with the ID and display name stored separately; the login flag and
     * role number are not touched here.
     */
    public static void SaveUser(User user) {
        if (user == null)
            return;

        ObjectMapper mapper = new ObjectMapper();
        String json = null;
        try {
            json = mapper.writeValueAsString(user);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        sMyPrefs.user().put(json);
        sMyPrefs.UserLoginID().put(user.getId());
        // The display name joins first and family name with one space; a null part is concatenated
        // as the text null.
        sMyPrefs.UserName().put(user.getArabicFirstName() + " " + user.getArabicFamilyName());

    }

    /**
     * Parses the JSON that SaveUser stored; if reading throws an IOException, the stack trace is
     * printed and null is returned, so callers must check for null.
     */
    public static User GetLoginUser() {
        User user = null;

        try {
            ObjectMapper mapper = new ObjectMapper();
            user = mapper.readValue(sMyPrefs.user().get(), User.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return user;
    }


    /**
     * Turning the login flag off makes IS_PARENTS, IS_STUDENT and IS_TEACHER all return false
     * afterwards, and -1 for the role number matches no valid role code.
     */
    public static void LogOut() {
        sMyPrefs.ISLogin().put(false);
        sMyPrefs.user().put("");
        sMyPrefs.UserLoginID().put("");
        sMyPrefs.UserAccessToken().put("");
        sMyPrefs.UserName().put("");
        sMyPrefs.UserRoleNumber().put(-1);
        sMyPrefs.UserPrefID().put(-1);

    }
}
