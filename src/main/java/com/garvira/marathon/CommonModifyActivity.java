/*
 * A single-field edit screen: the caller passes a title, a tip and the current content as extras.
 * saveAction returns the trimmed text under "data" with RESULT_OK, while onBackAction finishes
 * without setting a result, which leaves the activity's default RESULT_CANCELED.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class CommonModifyActivity extends Activity {

    /**
     * Extra keys the caller must use; any missing or empty extra leaves the matching view as the
     * layout defines it.
     */
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_COMMENT_TIP = "COMMENT_TIP";
    public static final String KEY_CONTENT = "CONTENT";

    @Bind(R.id.input_edit)
    EditText inputEdit;
    @Bind(R.id.tips_tv)
    TextView commentTipTv;
    @Bind(R.id.title_tv)
    TextView titleTv;

    private String title;
    private String commentTips;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_modify);
        // Binding must come before initLayout, which writes into the bound views.
        ButterKnife.bind(this);
        initLayout();
    }

    public void initLayout() {
        Intent intent = getIntent();
        title = intent.getStringExtra(KEY_TITLE);
        commentTips = intent.getStringExtra(KEY_COMMENT_TIP);
        content = intent.getStringExtra(KEY_CONTENT);
        if (!TextUtils.isEmpty(title)) {
            // The title is prefixed, so an extra "Name" shows as "更改Name".
            titleTv.setText("更改" + title);
        }
        if (!TextUtils.isEmpty(content)) {
            inputEdit.setText(content);
        }
        if (!TextUtils.isEmpty(commentTips)) {
            commentTipTv.setText(commentTips);
        }
    }

    public void saveAction(View view) {
        Intent intent = new Intent();
        // Trimmed before returning, so "  a " comes back as "a", and blank input comes back as an
        // empty string.
        intent.putExtra("data", inputEdit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onBackAction(View view) {
        finish();
    }
}
