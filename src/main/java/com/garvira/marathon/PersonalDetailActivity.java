/*
 * Shows the personal detail layout as a plain screen, with no further setup or input handling.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.os.Bundle;

public class PersonalDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
    }
}
