// Stand-in for Capacitor's BridgeActivity, which no registry here serves: a plain Activity.
package com.getcapacitor;

import android.app.Activity;

public class BridgeActivity extends Activity {
}
