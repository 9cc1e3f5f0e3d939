/*
 * Screen that shows the shake4 layout and closes itself when its return view is tapped, after
 * which it passes itself to MyApplication.clearActivity; its options menu comes from the shake4
 * menu resource.
 */
package com.garvira.marathon.shake;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.app.MyApplication;

public class Shake4Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake4);
		
		TextView mreturn = (TextView)findViewById(R.id.shake4_return);
		mreturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() only marks the screen to close, so the next call still runs with this
				// instance.
				Shake4Activity.this.finish();
				MyApplication.clearActivity(Shake4Activity.this);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shake4, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is reported as handled without any action; every other item goes to
		// the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
