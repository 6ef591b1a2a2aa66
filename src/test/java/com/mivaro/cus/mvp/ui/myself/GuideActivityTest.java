/*
 * Starts the guide screen with the guide address extra the "my" tab passes, and checks that its
 * web view last loaded that same address. Logging in first stores the account fields the screen
 * reads.
 */
package com.mivaro.cus.mvp.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.widget.WebViewLayout;

import org.junit.Test;

/** The guide entry of the "my" tab opens the server's guide page. */
public class GuideActivityTest extends MyTabTest {

    @Test
    public void showsTheServersGuidePage() {
        logIn("E10086", "Pass1234");
        Intent intent = new Intent(mContext, GuideActivity.class).putExtra("BUNDLE_KEY_URL", ServerConfig.URL_GUIDE);
        GuideActivity guide = start(GuideActivity.class, intent);
        WebViewLayout layout = guide.findViewById(R.id.webview_layout);
        assertEquals(ServerConfig.URL_GUIDE, shadowOf(layout.getWebView()).getLastLoadedUrl());
    }
}
