/*
 * Contract for one enrollment form input: bind a parameter bean, validate it, show its status, and
 * report its key and value.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.support.v4.util.Pair;

import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;

public interface EnrollInputView {

    void bindData(EnrollParamBean bean, int position);

    boolean validate(boolean isNeedToast);

    void updateStatus(boolean result);

    EnrollParamBean getData();

    Pair<String, String> getValue();
}
