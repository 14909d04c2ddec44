// Stand-in for Capacitor's BridgeActivity, whose Android runtime no registry here serves:
// a plain Activity that lets MainActivity run under Robolectric.
package com.getcapacitor;

import android.app.Activity;

public class BridgeActivity extends Activity {
}
