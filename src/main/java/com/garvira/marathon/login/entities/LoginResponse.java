/*
 * Holds the login reply: a result code, a session id and a mobile number.
 */
package com.garvira.marathon.login.entities;

public class LoginResponse {
    public int code;
    public String sessionid;
    public String mobile;
}
