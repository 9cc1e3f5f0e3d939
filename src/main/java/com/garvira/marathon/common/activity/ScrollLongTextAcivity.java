/*
 * Screen that shows a title and a long text body taken from the launching intent, with a back icon
 * that closes it.
 */
package com.garvira.marathon.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.cyravia.base.mvp.BaseActivity;

public class ScrollLongTextAcivity extends BaseActivity {

    /**
     * Intent extra keys; a missing extra passes null to setText, which the TextView shows as empty
     * text.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";


    private String content;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scroll_long_text_acivity;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        content = getIntent().getStringExtra(KEY_CONTENT);
        title = getIntent().getStringExtra(KEY_TITLE);
        mTitle.setText(title);
        mContent.setText(content);
    }

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.content)
    TextView mContent;

    /**
     * Connected by the generated binder through a debouncing click listener.
     */
    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        finish();
    }
}
