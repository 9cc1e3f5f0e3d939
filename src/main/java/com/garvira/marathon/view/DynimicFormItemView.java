/*
 * Builds one enrollment form row by inflating list_enrollitem into this vertical layout and
 * keeping references to its widgets. Callers use the getters to fill in the widgets and to show or
 * hide them. Radio choices and image removals come back through the two listener interfaces. Each
 * of those calls also passes the row itself, so one listener shared by many rows can tell which
 * row fired.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.LineWrapImageLayout;

import java.util.List;

/**
 * One row of the dynamic enrollment form (the list_enrollitem row): name, two-way radio, select
 * text, input field and images; the caller shows the widget that fits the form type.
 */
public class DynimicFormItemView extends LinearLayout {

    /**
     * Receives the label of the newly checked radio button, not its id, together with the row.
     */
    public interface OnRadioSelectedListener {
        void onSelected(String value, DynimicFormItemView view);
    }

    /**
     * Receives the URL of an image the user removed from this row's image strip, together with the
     * row.
     */
    public interface RemoveCallBack {
        void onRemove(String url, DynimicFormItemView view);
    }

    private TextView enrollname;
    private RadioGroup radioGroup;
    private RadioButton rb1, rb2;
    private TextView enrollspinner;
    private EditText enrollvalue;
    private LineWrapImageLayout images;
    private ImageView addImageButton;

    public DynimicFormItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // With this as the root, the layout's children attach directly under this view, so the
        // lookups below search them. A field stays null if its id is missing from the layout.
        LayoutInflater.from(context).inflate(R.layout.list_enrollitem, this);
        enrollname = (TextView) findViewById(R.id.enroll_name);
        radioGroup = (RadioGroup) findViewById(R.id.enroll_radio);
        rb1 = (RadioButton) findViewById(R.id.yes);
        rb2 = (RadioButton) findViewById(R.id.no);
        enrollspinner = (TextView) findViewById(R.id.enroll__spinner);
        enrollvalue = (EditText) findViewById(R.id.enroll_value);
        images = (LineWrapImageLayout) findViewById(R.id.images);
        addImageButton = (ImageView) findViewById(R.id.add_image_button);
    }

    public TextView getEnrollname() {
        return enrollname;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public TextView getEnrollspinner() {
        return enrollspinner;
    }

    public EditText getEnrollvalue() {
        return enrollvalue;
    }

    public LineWrapImageLayout getImages() {
        return images;
    }

    public ImageView getAddImageButton() {
        return addImageButton;
    }

    /** The two options of a radio row; the first starts checked. */
    public void setRadioGroupData(List<String> options) {
        // Only the first two entries are read. A list with fewer than two entries throws
        // IndexOutOfBoundsException, and any further entries are ignored.
        rb1.setText(options.get(0));
        rb2.setText(options.get(1));
        // If rb1 was not already checked, checking it fires the group's change listener when one
        // is set. So calling this after setRadioSelectedListener reports the first option at once.
        rb1.setChecked(true);
    }

    public void setRadioSelectedListener(final OnRadioSelectedListener listener) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up within this row, and its text is what the
                // listener receives.
                RadioButton checked = (RadioButton) findViewById(checkedId);
                listener.onSelected(checked.getText().toString(), DynimicFormItemView.this);
            }
        });
    }

    public void setCallBack(final RemoveCallBack callBack) {
        // Wraps the strip's removal event so the callback also receives this row.
        images.setmClickItemListener(new LineWrapImageLayout.ItemRemoveListener() {
            @Override
            public void onItemRemoved(String itemUrl) {
                callBack.onRemove(itemUrl, DynimicFormItemView.this);
            }
        });
    }
}
