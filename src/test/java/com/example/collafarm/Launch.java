/*
 * Runs MainActivity once under Robolectric with the network named by the network system property
 * (wifi by default), then prints the url extra and the latest dialog's message, or that no popup
 * appeared.
 */
package com.example.collafarm;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        String network = System.getProperty("network", "wifi");
        // Any value other than wifi or mobile leaves both types disconnected.
        MainActivityTest.network(network.equals("wifi"), network.equals("mobile"));
        System.out.println("url: " + MainActivityTest.start().get().getIntent().getStringExtra("url"));
        var popup = ShadowDialog.getLatestDialog();
        System.out.println(popup == null ? "no popup" : "popup: " + ((TextView) popup.findViewById(R.id.tvMessage)).getText());
    }
}
