/*
 * Opens BaseWebViewActivity the two ways the app does, then checks the toolbar title and the URL
 * its web view last loaded. The first test taps the second of three rows in WorkerSchoolActivity
 * and builds the page from the intent that tap started. The second builds the splash-screen intent
 * by hand with the login extras. It then taps the close icon and expects LoginActivity to be
 * started with isPersistLogin while the page finishes. Both tests share the helpers start and
 * loadedUrl.
 */
package com.mivaro.cus.mvp.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.home.WorkerSchoolActivity;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.mvp.widget.WebViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** BaseWebViewActivity as the app opens it: from the worker-school list and from the splash screen's ad. */
public class BaseWebViewActivityTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    @Test
    public void anArticleOpensAsItsPageUnderTheGivenTitle() {
        WorkerSchoolActivity school = Robolectric.buildActivity(WorkerSchoolActivity.class).setup().get();
        ListView list = school.findViewById(R.id.lv_message);
        // Exactly three rows must be bound before row 1 is tapped, so that the index lands on
        // article ART02.
        Await.until(() -> list.getChildCount() == 3);
        Gestures.tap(school, list.getChildAt(1));

        BaseWebViewActivity page = start(shadowOf(school).getNextStartedActivity());
        assertEquals("工程师大学", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The expected URL is the detail endpoint with the row's uuid, the employee id passed to
        // loginAs and the inherited IMEI value, joined as query parameters.
        assertEquals(ServerConfig.GET_WORKER_SCHOOL_DETAIL + "?uuid=ART02&employeeId=E10086&imei=" + IMEI, loadedUrl(page));
    }

    @Test
    public void fromTheSplashScreenClosingGoesOnToLogin() {
        // what InitialActivity sends for a tapped ad
        Intent intent = new Intent(mContext, BaseWebViewActivity.class)
                .putExtra(BaseWebViewActivity.BUNDLE_KEY_URL, ServerConfig.URL_ADVERTISEMENT_DETAIL + "?id=AD01")
                .putExtra(BaseWebViewActivity.BUNDLE_KEY_IS_GO_LOGIN, true)
                .putExtra(BaseWebViewActivity.BUNDLE_KEY_IS_PERSIST_LOGIN, true)
                .putExtra(BaseWebViewActivity.BUNDLE_KEY_TITLE, "资讯公告");
        BaseWebViewActivity page = start(intent);
        assertEquals("资讯公告", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(ServerConfig.URL_ADVERTISEMENT_DETAIL + "?id=AD01", loadedUrl(page));

        Gestures.tap(page, page.findViewById(R.id.iv_close));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The persist-login extra set on the incoming intent must be handed on to the login screen
        // under the key isPersistLogin.
        assertTrue(next.getBooleanExtra("isPersistLogin", false));
        assertTrue(page.isFinishing());
    }

    private static BaseWebViewActivity start(Intent intent) {
        // Fails early if the intent targets another class, since buildActivity would otherwise
        // start BaseWebViewActivity whatever the tap asked for.
        assertEquals(BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    private static String loadedUrl(BaseWebViewActivity page) {
        WebViewLayout layout = page.findViewById(R.id.webview_layout);
        // Robolectric's WebView shadow records the last URL passed to loadUrl, which is what the
        // tests compare.
        return shadowOf(layout.getWebView()).getLastLoadedUrl();
    }
}
