/*
 * Checks the network banner on AboutActivity. The network helper sets the active network in the
 * shadow ConnectivityManager and broadcasts the connectivity change. The sequence runs through no
 * network, 2G, a tap, LTE, no network and Wi-Fi. It checks the banner text for each case, that
 * tapping hides the banner and opens the wireless settings, and that LTE or Wi-Fi leaves it
 * hidden.
 */
package com.mivaro.cus.mvp.ui.common;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.myself.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network banner every screen with tv_net_error_msg gets from BaseActivity's NetStateReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {

    private static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        // Passing null leaves no active network, which is the case the first step tests.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the receiver before the caller reads
        // the banner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo connected(int type, int subType) {
        // Builds a connected, available network of the given type and subtype; the subtype is what
        // separates the EDGE case from LTE.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void theBannerShowsWithoutANetworkOrOn2GAndOpensTheWirelessSettings() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView banner = screen.findViewById(R.id.tv_net_error_msg);

        network(null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("网络连接不可用", banner.getText().toString());

        network(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("网络连接不可用，当前为2G网络", banner.getText().toString());

        // tappable fails the test unless the banner is shown and laid out, so the click is one a
        // user could make.
        tappable(banner).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        network(connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(View.GONE, banner.getVisibility());
        // The no-network step before Wi-Fi makes the Wi-Fi case start from a lost connection
        // rather than from LTE.
        network(null);
        network(connected(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
