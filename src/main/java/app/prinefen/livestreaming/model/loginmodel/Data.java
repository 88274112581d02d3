/*
 * Holds a user record decoded by Gson from JSON, with each @SerializedName key mapped onto the
 * String field declared after it. Gson fills the fields by reflection, so the setters run only
 * when other code calls them, and a key missing from the payload leaves its field null. No value
 * is validated, trimmed or converted: the object carries the payload text as it was received.
 */
package app.prinefen.livestreaming.model.loginmodel;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    /**
     * password and userpassword are separate JSON keys bound to separate fields; neither setter
     * touches the other, so the two can hold different values.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("userpassword")
    private String userpassword;
    /**
     * student_type maps to studentType; the Java name may change freely, but the annotation string
     * must keep matching the key the JSON carries.
     */
    @SerializedName("student_type")
    private String studentType;
    @SerializedName("full_address")
    private String fullAddress;
    @SerializedName("city")
    private String city;
    @SerializedName("profile")
    private String profile;
    @SerializedName("otp")
    private String otp;
    /**
     * connection_key and kdlive_connection_key are two independent fields with their own getters,
     * and reading one never falls back to the other when it is null.
     */
    @SerializedName("connection_key")
    private String connectionKey;
    @SerializedName("kdlive_connection_key")
    private String kdliveConnectionKey;
    @SerializedName("role")
    private String role;
    /**
     * is_loggedin is kept as a String rather than a boolean, so callers compare its text instead
     * of testing a flag.
     */
    @SerializedName("is_loggedin")
    private String isLoggedin;
    @SerializedName("created_on")
    private String createdOn;
    /**
     * active_indicator is likewise plain text, with no defined set of values in this class.
     */
    @SerializedName("active_indicator")
    private String activeIndicator;

    public String getActiveIndicator() {
        return activeIndicator;
    }

    public String getCity() {
        return city;
    }

    public String getConnectionKey() {
        return connectionKey;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getEmail() {
        return email;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getId() {
        return id;
    }

    public String getIsLoggedin() {
        return isLoggedin;
    }

    public String getKdliveConnectionKey() {
        return kdliveConnectionKey;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public String getProfile() {
        return profile;
    }

    public String getRole() {
        return role;
    }

    public String getStudentType() {
        return studentType;
    }

    public String getUserpassword() {
        return userpassword;
    }

    public void setActiveIndicator(String activeIndicator) {
        this.activeIndicator = activeIndicator;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConnectionKey(String connectionKey) {
        this.connectionKey = connectionKey;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLoggedin(String isLoggedin) {
        this.isLoggedin = isLoggedin;
    }

    public void setKdliveConnectionKey(String kdliveConnectionKey) {
        this.kdliveConnectionKey = kdliveConnectionKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }
}
