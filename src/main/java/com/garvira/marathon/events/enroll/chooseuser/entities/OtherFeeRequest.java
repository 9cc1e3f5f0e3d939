/*
 * One extra fee id with the user ids that chose it, rendered as JSON.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import com.google.gson.Gson;

import java.util.List;

public class OtherFeeRequest {
    public String id;
    public List<String> users;

    public OtherFeeRequest(String id, List<String> users) {
        this.id = id;
        this.users = users;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this).toString();
    }
}
