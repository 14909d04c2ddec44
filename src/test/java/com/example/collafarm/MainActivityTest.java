/*
 * Drives MainActivity under Robolectric against a faked connectivity state and checks several
 * behaviours. When online, it puts the server address in its url extra. When offline, it shows a
 * popup that back does not close, and the popup's OK button exits. It also reacts to connectivity
 * broadcasts. Each test sets the network state before starting the activity, because the checks
 * depend on what the activity sees when it is created.
 */
package com.example.collafarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String URL = "https://app.server.example";
    static final Intent CHANGE = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Sets what the shadow reports as the active network and what the Wi-Fi and mobile lookups
     * return; passing null leaves that slot empty.
     */
    static void network(NetworkInfo wifi, NetworkInfo mobile, NetworkInfo active) {
        ShadowConnectivityManager cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        cm.setActiveNetworkInfo(active);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    /**
     * Both infos are marked available and take their connected flag from the arguments. The active
     * network stays null, so coming online here depends on the per-type lookups.
     */
    static void network(boolean wifi, boolean mobile) {
        network(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi),
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile), null);
    }

    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Counts only dialogs still on screen, so popups that were dismissed are not counted.
     */
    static long popups() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    @Test
    public void startsOnlineOnWifiMobileOrEthernetAlone() {
        for (boolean wifi : new boolean[] {true, false}) {
            network(wifi, !wifi);
            assertEquals(URL, start().get().getIntent().getStringExtra("url"));
        }
        // Here Ethernet is the active network alone, with both per-type lookups empty.
        network(null, null, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_ETHERNET, 0, true, true));
        assertEquals(URL, start().get().getIntent().getStringExtra("url"));
    }

    @Test
    public void startsOfflineWithThePopupWhenNeitherIsConnectedOrThereIsNoNetwork() {
        network(false, false);
        assertNull(start().get().getIntent().getStringExtra("url"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must leave the offline popup open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Having no network info at all is also offline. The first popup is still open, so this
        // second start brings the count of showing popups to two.
        network(null, null, null);
        start();
        assertEquals(2, popups());
    }

    @Test
    public void okDismissesThePopupFinishesAndExitsWithZero() {
        network(false, false);
        MainActivity activity = start().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An array lets the anonymous manager record the code; -1 means exit was never called.
        int[] status = {-1};
        // Turns System.exit into a SecurityException so the test JVM survives. The empty
        // checkPermission allows every other check, including removing this manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException();
            }
        });
        try {
            dialog.findViewById(R.id.btnOk).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so no later code runs with exits blocked.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyUnregistersTheReceiver() {
        network(true, false);
        start().pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(CHANGE));
    }

    @Test
    public void offlineBroadcastsShowOnePopupAndComingBackSetsTheUrl() {
        network(true, false);
        MainActivity activity = start().get();
        // Clearing the extra shows that the url below was set again by the broadcast, not left
        // over from start.
        activity.getIntent().removeExtra("url");
        network(false, false);
        // Two offline broadcasts in a row must still yield a single popup.
        activity.sendBroadcast(CHANGE);
        activity.sendBroadcast(CHANGE);
        // Delivers the queued broadcasts before the popup count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, popups());
        network(false, true);
        activity.sendBroadcast(CHANGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL, activity.getIntent().getStringExtra("url"));
    }
}
