package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.utils.MD5;
import com.mivaro.cus.utils.PhoneInfo;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Base of the data layer tests: the app started by Robolectric, the server stand-in with fresh seed
 * data, and AppRepository.getInstance() as the presenters take it.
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
}
