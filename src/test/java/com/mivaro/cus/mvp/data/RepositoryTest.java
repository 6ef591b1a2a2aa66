package com.mivaro.cus.mvp.data;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.utils.MD5;
import com.mivaro.cus.utils.PhoneInfo;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Base of the data layer tests: the app started by Robolectric, the server stand-in with fresh seed
 * data, and AppRepository.getInstance() as the presenters take it; and the helpers the screen
 * tests share: toasts, texts, started screens and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RepositoryTest {

    protected static final String IMEI = "867530900000042";

    protected StubServer mServer;
    protected AppRepository mRepository;
    protected Context mContext;

    /** What a repository call handed to its callback. */
    protected static final class Answer<T> implements IRequestCallback<T> {
        public T data;
        public String error;
        private boolean mDone;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            mDone = true;
        }

        @Override
        public void onError(String msg) {
            error = msg;
            mDone = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // butterknife ignores clicks until a posted task runs; a test that ended before it ran
        // would leave every later click of the run ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        mServer = StubServer.startAndPointApp();
        mContext = RuntimeEnvironment.getApplication();
        // the phone's id, which PhoneInfo.getIMEI falls back to
        Settings.Secure.putString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID, IMEI);
        mRepository = AppRepository.getInstance();
    }

    /** Runs one repository call until its callback ran. */
    protected static <T> Answer<T> call(Consumer<IRequestCallback<T>> request) {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        Await.until(() -> answer.mDone);
        return answer;
    }

    /**
     * Logs in as LoginActivity and LoginPresenter do (MD5 of the password, the device's IMEI and IP)
     * and keeps what they keep on success: the cookie store and the employee's data.
     */
    protected Answer<JsonUser> login(String account, String password) {
        Answer<JsonUser> answer = call(cb -> mRepository.login(account, MD5.getMD5Str(password),
                PhoneInfo.getIMEI(mContext), PhoneInfo.getIpAddress(mContext), "", cb));
        if (answer.data != null && "S".equals(answer.data.getIsSuccess())) {
            CusServiceApplication.COOKIE_STORE = ((DefaultHttpClient) new HttpUtils().getHttpClient()).getCookieStore();
            keep(answer.data.getEmployeeId(), answer.data.getBp());
        }
        return answer;
    }

    /** Keeps the employee's data where LoginActivity keeps it after a login. */
    protected void keep(String employeeId, String bp) {
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.LOGIN_ACCOUNT, employeeId)
                .putString(Constants.EMPLOYEE_ID, employeeId)
                .putString(Constants.BP, bp)
                .putString(Constants.IMEI, PhoneInfo.getIMEI(mContext))
                .commit();
    }

    /** Logs in with a right password and fails the test when the login is refused. */
    protected void loginAs(String account, String password) {
        assertEquals("S", login(account, password).data.getIsSuccess());
    }

    /** The server's record of an order. */
    protected JsonObject order(String orderId) {
        for (JsonObject o : mServer.store().list("orders")) {
            if (orderId.equals(o.getAsJsonObject("basicInfo").get("orderId").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** The text of the newest toast, plain or of T's own view, or null when none was shown. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_toast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Waits until a toast with this text was shown. */
    protected static void awaitToast(String message) {
        try {
            Await.until(() -> message.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + message + "\", last: " + toast());
        }
    }

    /** The text of a TextView of the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a TextView below root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the screen has started another one and gives that intent. */
    protected static Intent awaitNext(Activity from) {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the screen started the next one, checks its class and starts it with that intent. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = awaitNext(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the loading dialog of a request is gone: the answer has been handled. */
    protected static void awaitAnswer() {
        Await.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the view of the dialog in front that shows the text, waiting past loading dialogs that come and go. */
    protected static void clickInDialog(String text) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        tappable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)).performClick();
    }

    /** The row a list shows for this position of its adapter, once the list is laid out. */
    protected static View shownRow(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The view showing this text in a view tree (dialogs built in code have no ids). */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
