/*
 * Inflates item_enroll_record_user_info_text under a vertical layout to show one key and value
 * pair of a record. setData puts the key in the label view and the value in the value text.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollRecordInfoItemKV;

/**
 * One line of an enrollment record: the form field's name and the value entered.
 */
public class EnrollRecordItemView extends LinearLayout {

    private TextView label;
    private TextView value;

    public EnrollRecordItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_enroll_record_user_info_text, this);
        label = (TextView) findViewById(R.id.label);
        value = (TextView) findViewById(R.id.value_text);
    }

    /**
     * A null kv throws NullPointerException. A null key or value is passed to setText as it is.
     */
    public void setData(EnrollRecordInfoItemKV kv) {
        label.setText(kv.getKey());
        value.setText(kv.getValue());
    }
}
