/*
 * Plain data holder for one user record read from or written to JSON with Jackson: each private
 * field is bound to the key named in its @JsonProperty. Each field has a setter that stores the
 * value as given and a getter that returns it, with no checks or conversion. toString prints every
 * field. Serializable lets an instance be put into an Intent or Bundle as an extra.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Extra keys in the input are skipped instead of failing the mapping; missing keys leave fields at
 * their defaults of null, 0 or false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Children implements Serializable {

    /**
     * Elements are untyped and arrive as whatever Jackson builds for each JSON value. The setter
     * and getter pass the list by reference, so changes made through either one show up in this
     * object.
     */
    @JsonProperty("prefrences")
    private List<Object> prefrences;

    @JsonProperty("fullName")
    private String fullName;

    /**
     * Fields typed Object accept any JSON value. Jackson fills them with a String, Number,
     * Boolean, List, Map or null as the input dictates, so callers must check the runtime type
     * before casting.
     */
    @JsonProperty("lastLogOutDate")
    private Object lastLogOutDate;

    @JsonProperty("defaultSchool")
    private Object defaultSchool;

    /**
     * Primitive booleans and ints cannot hold null. An absent key, or a JSON null under Jackson's
     * default settings, leaves false or 0, so a 0 does not prove the server sent 0.
     */
    @JsonProperty("isNoor")
    private boolean isNoor;

    @JsonProperty("arabicThirdName")
    private String arabicThirdName;

    @JsonProperty("thirdName")
    private Object thirdName;

    /**
     * Date values are kept as raw strings; nothing here parses them, so format handling falls to
     * the caller.
     */
    @JsonProperty("lastLoginDate")
    private String lastLoginDate;

    @JsonProperty("isActive")
    private boolean isActive;

    @JsonProperty("residenceCountryId")
    private Object residenceCountryId;

    /**
     * The numeric ids are ints, so a JSON number beyond the int range makes the mapping fail
     * instead of being truncated.
     */
    @JsonProperty("generatedId")
    private int generatedId;

    @JsonProperty("arabicFirstName")
    private String arabicFirstName;

    /**
     * Held as plain text like the other strings, and included in toString output.
     */
    @JsonProperty("password")
    private String password;

    @JsonProperty("educationId")
    private int educationId;

    @JsonProperty("acceptedEula")
    private boolean acceptedEula;

    @JsonProperty("nationalityEn")
    private String nationalityEn;

    @JsonProperty("familyName")
    private Object familyName;

    @JsonProperty("modifiedBy")
    private String modifiedBy;

    /**
     * This id is text while generatedId is numeric; each is mapped from its own key and nothing
     * keeps them in step.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("isFromVschool")
    private boolean isFromVschool;

    @JsonProperty("nationalityAr")
    private String nationalityAr;

    @JsonProperty("email")
    private String email;

    @JsonProperty("secondName")
    private Object secondName;

    @JsonProperty("residenceCountryEn")
    private Object residenceCountryEn;

    /**
     * Separate from isNoor and roleFromNoor; each maps its own key and nothing links their values.
     */
    @JsonProperty("fromNoor")
    private boolean fromNoor;

    @JsonProperty("externalLogins")
    private Object externalLogins;

    @JsonProperty("notifyUser")
    private Object notifyUser;

    @JsonProperty("appUserRoles")
    private Object appUserRoles;

    @JsonProperty("arabicSecondName")
    private String arabicSecondName;

    /**
     * nationalityId, nationalityEn and nationalityAr are mapped independently, so nothing here
     * ensures the names match the id.
     */
    @JsonProperty("nationalityId")
    private int nationalityId;

    @JsonProperty("residenceCountryAr")
    private Object residenceCountryAr;

    @JsonProperty("genderId")
    private int genderId;

    @JsonProperty("lastRoleUpdateDate")
    private String lastRoleUpdateDate;

    @JsonProperty("roleFromNoor")
    private boolean roleFromNoor;

    @JsonProperty("districtOfficeId")
    private Object districtOfficeId;

    @JsonProperty("updatedProfile")
    private boolean updatedProfile;

    /**
     * The Latin name parts are Object while the arabic* parts are String. An object or array under
     * these keys still maps here, but the same input would fail for the arabic* fields.
     */
    @JsonProperty("firstName")
    private Object firstName;

    @JsonProperty("userRoles")
    private Object userRoles;

    @JsonProperty("districtId")
    private int districtId;

    @JsonProperty("createdDate")
    private String createdDate;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("createdBy")
    private Object createdBy;

    /**
     * district and districtOffice take whatever JSON shape arrives, while districtId and
     * districtOfficeId come from their own keys; their consistency is not checked.
     */
    @JsonProperty("district")
    private Object district;

    @JsonProperty("residenceCity")
    private Object residenceCity;

    @JsonProperty("modifiedDate")
    private String modifiedDate;

    @JsonProperty("districtOffice")
    private Object districtOffice;

    @JsonProperty("arabicFamilyName")
    private String arabicFamilyName;

    /**
     * Setters store the value as given, null included; none of them validates or copies it.
     */
    public void setPrefrences(List<Object> prefrences) {
        this.prefrences = prefrences;
    }

    /**
     * Returns the stored list itself, which is null when the key was absent or null in the input.
     */
    public List<Object> getPrefrences() {
        return prefrences;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setLastLogOutDate(Object lastLogOutDate) {
        this.lastLogOutDate = lastLogOutDate;
    }

    public Object getLastLogOutDate() {
        return lastLogOutDate;
    }

    public void setDefaultSchool(Object defaultSchool) {
        this.defaultSchool = defaultSchool;
    }

    public Object getDefaultSchool() {
        return defaultSchool;
    }

    public void setIsNoor(boolean isNoor) {
        this.isNoor = isNoor;
    }

    public boolean isIsNoor() {
        return isNoor;
    }

    public void setArabicThirdName(String arabicThirdName) {
        this.arabicThirdName = arabicThirdName;
    }

    public String getArabicThirdName() {
        return arabicThirdName;
    }

    public void setThirdName(Object thirdName) {
        this.thirdName = thirdName;
    }

    public Object getThirdName() {
        return thirdName;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setResidenceCountryId(Object residenceCountryId) {
        this.residenceCountryId = residenceCountryId;
    }

    public Object getResidenceCountryId() {
        return residenceCountryId;
    }

    public void setGeneratedId(int generatedId) {
        this.generatedId = generatedId;
    }

    public int getGeneratedId() {
        return generatedId;
    }

    public void setArabicFirstName(String arabicFirstName) {
        this.arabicFirstName = arabicFirstName;
    }

    public String getArabicFirstName() {
        return arabicFirstName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setAcceptedEula(boolean acceptedEula) {
        this.acceptedEula = acceptedEula;
    }

    public boolean isAcceptedEula() {
        return acceptedEula;
    }

    public void setNationalityEn(String nationalityEn) {
        this.nationalityEn = nationalityEn;
    }

    public String getNationalityEn() {
        return nationalityEn;
    }

    public void setFamilyName(Object familyName) {
        this.familyName = familyName;
    }

    public Object getFamilyName() {
        return familyName;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null when the key was absent or null in the JSON, since a String field has no other default.
     */
    public String getId() {
        return id;
    }

    public void setIsFromVschool(boolean isFromVschool) {
        this.isFromVschool = isFromVschool;
    }

    public boolean isIsFromVschool() {
        return isFromVschool;
    }

    public void setNationalityAr(String nationalityAr) {
        this.nationalityAr = nationalityAr;
    }

    public String getNationalityAr() {
        return nationalityAr;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setSecondName(Object secondName) {
        this.secondName = secondName;
    }

    public Object getSecondName() {
        return secondName;
    }

    public void setResidenceCountryEn(Object residenceCountryEn) {
        this.residenceCountryEn = residenceCountryEn;
    }

    public Object getResidenceCountryEn() {
        return residenceCountryEn;
    }

    public void setFromNoor(boolean fromNoor) {
        this.fromNoor = fromNoor;
    }

    public boolean isFromNoor() {
        return fromNoor;
    }

    public void setExternalLogins(Object externalLogins) {
        this.externalLogins = externalLogins;
    }

    public Object getExternalLogins() {
        return externalLogins;
    }

    public void setNotifyUser(Object notifyUser) {
        this.notifyUser = notifyUser;
    }

    public Object getNotifyUser() {
        return notifyUser;
    }

    public void setAppUserRoles(Object appUserRoles) {
        this.appUserRoles = appUserRoles;
    }

    public Object getAppUserRoles() {
        return appUserRoles;
    }

    public void setArabicSecondName(String arabicSecondName) {
        this.arabicSecondName = arabicSecondName;
    }

    public String getArabicSecondName() {
        return arabicSecondName;
    }

    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
    }

    public int getNationalityId() {
        return nationalityId;
    }

    public void setResidenceCountryAr(Object residenceCountryAr) {
        this.residenceCountryAr = residenceCountryAr;
    }

    public Object getResidenceCountryAr() {
        return residenceCountryAr;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public int getGenderId() {
        return genderId;
    }

    public void setLastRoleUpdateDate(String lastRoleUpdateDate) {
        this.lastRoleUpdateDate = lastRoleUpdateDate;
    }

    public String getLastRoleUpdateDate() {
        return lastRoleUpdateDate;
    }

    public void setRoleFromNoor(boolean roleFromNoor) {
        this.roleFromNoor = roleFromNoor;
    }

    public boolean isRoleFromNoor() {
        return roleFromNoor;
    }

    public void setDistrictOfficeId(Object districtOfficeId) {
        this.districtOfficeId = districtOfficeId;
    }

    public Object getDistrictOfficeId() {
        return districtOfficeId;
    }

    public void setUpdatedProfile(boolean updatedProfile) {
        this.updatedProfile = updatedProfile;
    }

    public boolean isUpdatedProfile() {
        return updatedProfile;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    /**
     * Declared as Object, so a caller needs an instanceof check before treating the value as text.
     */
    public Object getFirstName() {
        return firstName;
    }

    public void setUserRoles(Object userRoles) {
        this.userRoles = userRoles;
    }

    public Object getUserRoles() {
        return userRoles;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setDistrict(Object district) {
        this.district = district;
    }

    public Object getDistrict() {
        return district;
    }

    public void setResidenceCity(Object residenceCity) {
        this.residenceCity = residenceCity;
    }

    public Object getResidenceCity() {
        return residenceCity;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setDistrictOffice(Object districtOffice) {
        this.districtOffice = districtOffice;
    }

    public Object getDistrictOffice() {
        return districtOffice;
    }

    public void setArabicFamilyName(String arabicFamilyName) {
        this.arabicFamilyName = arabicFamilyName;
    }

    public String getArabicFamilyName() {
        return arabicFamilyName;
    }

    /**
     * Each field appears as name = 'value', and a null shows as 'null' inside the quotes. fullName
     * is listed after genderId rather than in declaration order.
     */
    @Override
    public String toString() {
        return
                "Children{" +
                        "prefrences = '" + prefrences + '\'' +
                        ",lastLogOutDate = '" + lastLogOutDate + '\'' +
                        ",defaultSchool = '" + defaultSchool + '\'' +
                        ",isNoor = '" + isNoor + '\'' +
                        ",arabicThirdName = '" + arabicThirdName + '\'' +
                        ",thirdName = '" + thirdName + '\'' +
                        ",lastLoginDate = '" + lastLoginDate + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",residenceCountryId = '" + residenceCountryId + '\'' +
                        ",generatedId = '" + generatedId + '\'' +
                        ",arabicFirstName = '" + arabicFirstName + '\'' +
                        ",password = '" + password + '\'' +
                        ",educationId = '" + educationId + '\'' +
                        ",acceptedEula = '" + acceptedEula + '\'' +
                        ",nationalityEn = '" + nationalityEn + '\'' +
                        ",familyName = '" + familyName + '\'' +
                        ",modifiedBy = '" + modifiedBy + '\'' +
                        ",id = '" + id + '\'' +
                        ",isFromVschool = '" + isFromVschool + '\'' +
                        ",nationalityAr = '" + nationalityAr + '\'' +
                        ",email = '" + email + '\'' +
                        ",secondName = '" + secondName + '\'' +
                        ",residenceCountryEn = '" + residenceCountryEn + '\'' +
                        ",fromNoor = '" + fromNoor + '\'' +
                        ",externalLogins = '" + externalLogins + '\'' +
                        ",notifyUser = '" + notifyUser + '\'' +
                        ",appUserRoles = '" + appUserRoles + '\'' +
                        ",arabicSecondName = '" + arabicSecondName + '\'' +
                        ",nationalityId = '" + nationalityId + '\'' +
                        ",residenceCountryAr = '" + residenceCountryAr + '\'' +
                        ",genderId = '" + genderId + '\'' +
                        ",fullName = '" + fullName + '\'' +
                        ",lastRoleUpdateDate = '" + lastRoleUpdateDate + '\'' +
                        ",roleFromNoor = '" + roleFromNoor + '\'' +
                        ",districtOfficeId = '" + districtOfficeId + '\'' +
                        ",updatedProfile = '" + updatedProfile + '\'' +
                        ",firstName = '" + firstName + '\'' +
                        ",userRoles = '" + userRoles + '\'' +
                        ",districtId = '" + districtId + '\'' +
                        ",createdDate = '" + createdDate + '\'' +
                        ",phone = '" + phone + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",district = '" + district + '\'' +
                        ",residenceCity = '" + residenceCity + '\'' +
                        ",modifiedDate = '" + modifiedDate + '\'' +
                        ",districtOffice = '" + districtOffice + '\'' +
                        ",arabicFamilyName = '" + arabicFamilyName + '\'' +
                        "}";
    }
}
