/*
 * Holds a user configuration response: which login methods are on (password, email OTP, SMS OTP,
 * two-factor), app links, a company id, and nested FreshChat and Theme objects. Every member is a
 * public field with a plain getter and setter, so both paths reach the same state and nothing is
 * checked or converted. Booleans left unset read false, and the company id reads 0. Fields typed
 * Object keep whatever value was assigned, so their runtime type must be checked before use.
 */
package app.vnp.models2;

public class UserConfigResponsePojo {

    public Object about_link;
    public String android_app_link;
    public Object call_events_enabled;
    public int company_id;
    public boolean email_otp_login;
    public Object faq_link;
    /**
     * Setters store the given FreshChat and Theme references as they are; null means no nested
     * section.
     */
    public FreshChat fresh_chat;
    public String ios_app_link;
    /**
     * The login flags are independent, so any combination, including all false, can be stored.
     */
    public boolean password_login;
    public Object privacy_policy;
    /**
     * Typed Object like the link fields, so its content may be text, another value, or null.
     */
    public Object razorpay_key;
    public boolean sms_otp_login;
    public Object terms_and_conditions;
    public Theme theme;
    public boolean two_factor_auth;

    public Object getAbout_link() {
        return about_link;
    }

    public void setAbout_link(Object about_link) {
        this.about_link = about_link;
    }

    public String getAndroid_app_link() {
        return android_app_link;
    }

    public void setAndroid_app_link(String android_app_link) {
        this.android_app_link = android_app_link;
    }

    public Object getCall_events_enabled() {
        return call_events_enabled;
    }

    public void setCall_events_enabled(Object call_events_enabled) {
        this.call_events_enabled = call_events_enabled;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public boolean isEmail_otp_login() {
        return email_otp_login;
    }

    public void setEmail_otp_login(boolean email_otp_login) {
        this.email_otp_login = email_otp_login;
    }

    public Object getFaq_link() {
        return faq_link;
    }

    public void setFaq_link(Object faq_link) {
        this.faq_link = faq_link;
    }

    public FreshChat getFresh_chat() {
        return fresh_chat;
    }

    public void setFresh_chat(FreshChat fresh_chat) {
        this.fresh_chat = fresh_chat;
    }

    public String getIos_app_link() {
        return ios_app_link;
    }

    public void setIos_app_link(String ios_app_link) {
        this.ios_app_link = ios_app_link;
    }

    public boolean isPassword_login() {
        return password_login;
    }

    public void setPassword_login(boolean password_login) {
        this.password_login = password_login;
    }

    public Object getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(Object privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public Object getRazorpay_key() {
        return razorpay_key;
    }

    public void setRazorpay_key(Object razorpay_key) {
        this.razorpay_key = razorpay_key;
    }

    public boolean isSms_otp_login() {
        return sms_otp_login;
    }

    public void setSms_otp_login(boolean sms_otp_login) {
        this.sms_otp_login = sms_otp_login;
    }

    public Object getTerms_and_conditions() {
        return terms_and_conditions;
    }

    public void setTerms_and_conditions(Object terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public boolean isTwo_factor_auth() {
        return two_factor_auth;
    }

    public void setTwo_factor_auth(boolean two_factor_auth) {
        this.two_factor_auth = two_factor_auth;
    }

}
