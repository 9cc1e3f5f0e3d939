/*
 * Shows one notice on a screen without a title bar. The launching Intent's "title" and "content"
 * string extras fill two text views, and tapping the return icon closes the screen.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class NoticeDetailsActivity extends Activity implements View.OnClickListener{

    TextView mtitle;
    TextView mcontent;
    private ImageView mreturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features can no longer be requested
        // once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notice_details);

        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");

        mtitle = (TextView)findViewById(R.id.noticedetails_title);
        mtitle.setText(title);
        mcontent = (TextView)findViewById(R.id.noticedetails_content);
        mcontent.setText(content);

        mreturn= (ImageView) findViewById(R.id.noticedetails_return);
        mreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity takes it off the back stack, so the user returns to the
                // screen that launched it.
                finish();
            }
        });

    }
    @Override
    public void onClick(View view) {

    }
}
