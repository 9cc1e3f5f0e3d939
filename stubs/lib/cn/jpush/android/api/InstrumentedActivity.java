// Stand-in for the JPush SDK (not served): base activity the SDK counts for its statistics; counts nothing here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
