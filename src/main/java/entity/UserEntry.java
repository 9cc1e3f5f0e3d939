package entity;

/**
 * The signed-in user: mobile phone and session id, as saved by SharePerferenceUtils.
 */
public class UserEntry {

    /**
     * Both fields stay null until set; nothing in this class checks them.
     */
    private String mobilePhone;
    private String sessionId;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
