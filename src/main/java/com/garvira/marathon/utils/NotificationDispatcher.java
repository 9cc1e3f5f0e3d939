/*
 * Routes a JPush notification's extras to a screen. dispatch parses the EXTRA_EXTRA string as JSON
 * and switches on its integer type. Only type 1 is handled: dispatchEvent deserialises the nested
 * "event" string with Gson and opens MarathonDetailActivity with the event's fields as string
 * extras. The dispatcher is a stateless singleton created when the class loads.
 */
package com.garvira.marathon.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;

import entity.EventListItemEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDispatcher {

    private static final int EVENT_TYPE = 1;
    private static final int NEWS_TYPE = 2;

    private static NotificationDispatcher ourInstance = new NotificationDispatcher();

    public static NotificationDispatcher getInstance() {
        return ourInstance;
    }

    private NotificationDispatcher() {
    }

    public void dispatch(Context context, Bundle bundle) {
        // The extra arrives as JSON text. An empty string or unparsable JSON leaves jsonExtra
        // null, and the notification is ignored.
        String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject jsonExtra = null;
        try {
            if (!TextUtils.isEmpty(extraStr)) {
                jsonExtra = new JSONObject(extraStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonExtra != null) {
            // optInt returns 0 for a missing or non-numeric type, which falls to default.
            // NEWS_TYPE (2) also has no case and does nothing.
            switch (jsonExtra.optInt("type")) {
                case EVENT_TYPE:
                    dispatchEvent(context, jsonExtra);
                    break;
                default:
                    break;
            }
        }
    }


    private void dispatchEvent(Context context, JSONObject jsonObject) {
        Gson gson = new Gson();
        EventListItemEntity model = gson.fromJson(jsonObject.optString("event"), EventListItemEntity.class);
        Intent intent = new Intent(context, MarathonDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("event", model.getEvent());
        bundle.putString("name", model.getName());
        bundle.putString("startDate", model.getMatchStartDate());
        bundle.putString("endDate", model.getMatchEndDate());
        // Numbers are sent as strings, so a full value of 1 arrives as "1" and the receiver must
        // parse it back.
        bundle.putString("full", String.valueOf(model.getFull()));
        bundle.putString("half", String.valueOf(model.getHalf()));
        bundle.putString("mini", String.valueOf(model.getMini()));
        bundle.putString("status", String.valueOf(model.getStatus()));
        bundle.putString("content", model.getContent());
        bundle.putString("outUrl", model.getOutUrl());
        bundle.putString("isNative", String.valueOf(model.getIsNative()));
        bundle.putString("enroll_state", model.getContent());
        // NEW_TASK lets startActivity work from a non-Activity context such as a receiver.
        // CLEAR_TOP reuses an existing detail screen in the task and clears any activities stacked
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
