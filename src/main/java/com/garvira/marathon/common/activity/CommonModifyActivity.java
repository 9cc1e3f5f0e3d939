/*
 * Screen that edits one text value. It reads a title, the current content and a hint from the
 * launching intent and shows them. On save it returns the trimmed input to the caller as the
 * "data" extra with RESULT_OK. The back action closes the screen without setting a result.
 */
package com.garvira.marathon.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.garvira.marathon.R;
import com.cyravia.base.mvp.BaseActivity;

public class CommonModifyActivity extends BaseActivity {
    /**
     * Extra keys the caller uses when starting this screen; all three are optional.
     */
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_CONTENT = "CONTENT";
    public static final String KEY_COMMENT_TIP = "COMMENT_TIP";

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

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_modify;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Each extra is applied only when it is non-empty, so a missing extra leaves the layout's own
     * text in place.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra(KEY_TITLE);
        commentTips = intent.getStringExtra(KEY_COMMENT_TIP);
        content = intent.getStringExtra(KEY_CONTENT);

        if (!TextUtils.isEmpty(title)) {
            // A title of "Name" is shown as "更改Name".
            titleTv.setText("更改" + title);
        }
        if (!TextUtils.isEmpty(content)) {
            inputEdit.setText(content);
        }
        if (!TextUtils.isEmpty(commentTips)) {
            commentTipTv.setText(commentTips);
        }

    }

    /**
     * No result is set here, so the caller receives the default canceled result.
     */
    public void onBackAction(View v) {
            finish();
    }

    /**
     * The input is trimmed before it is returned, so "  abc " comes back as "abc" and input made
     * only of spaces comes back as an empty string.
     */
    public void saveAction(View v) {
        Intent intent = new Intent();
        intent.putExtra("data", inputEdit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
