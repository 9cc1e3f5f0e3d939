/*
 * Shows the pull-refresh layout when created and runs view binding on this activity; no other
 * setup happens.
 */
package com.garvira.marathon.mine.info.acticity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class PullRefreshActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_refresh);
        ButterKnife.bind(this);
    }

    private void initLayout() {
    }
}
