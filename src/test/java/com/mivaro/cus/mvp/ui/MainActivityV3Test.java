/*
 * Starts the main activity under Robolectric as a logged-in user and checks what it does on start
 * and on user input. Whether the stock warning appears depends on the stub server's engineerStock
 * records, which one test rewrites before the activity starts. The other tests cover the back key,
 * the launcher shortcut broadcast, opening the personal tab from an intent extra, and the
 * repeating alarm that starts the polling service. The helpers at the end search a dialog's decor
 * view for a view showing a given text.
 */
package com.mivaro.cus.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.home.LoggedInTest;
import com.mivaro.cus.mvp.ui.initial.InitialActivity;
import com.mivaro.cus.mvp.ui.myself.MyselfFragment;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.service.PollingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** The main screen: the stock warning, the exit by back, the shortcut, the message polling. */
public class MainActivityV3Test extends LoggedInTest {

    @Test
    public void warnsOfPartsKeptTooLongUntilAcknowledged() {
        startMain();
        // The dialog is awaited rather than looked up at once, since it appears only after the
        // activity has started.
        DialogCommonSn dialog = awaitDialog(DialogCommonSn.class);
        assertTrue(shows(dialog, "您有 1 种配件库龄超过60天，请及时返还或使用"));
        // Tapping the acknowledge button must dismiss the dialog.
        click(find(dialog, "知道了"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noWarningWhenNoPartIsOld() {
        // Rewrites every stock record's age to "10" before the activity starts, so no record takes
        // part in the warning.
        mServer.store().list("engineerStock").forEach(s -> s.addProperty("materialAge", "10"));
        MainActivityV3 main = startMain();
        // the home tab's requests, sent after the warning's, have been answered
        com.mivaro.cus.Await.until(() -> ((TextView) main.findViewById(R.id.tv_msg_num)).getText().length() > 0);
        // Every dialog shown during the test is checked, not only the latest one.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof DialogCommonSn);
        }
    }

    @Test
    public void theMyselfJumpOpensTheMyTab() {
        Intent intent = new Intent(mContext, MainActivityV3.class).putExtra("JumpState", "MYSELF");
        // Built directly with the intent instead of through startMain, since the JumpState extra
        // must be present when the activity is created.
        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MyselfFragment);
        assertEquals(R.id.btn_my, ((android.widget.RadioGroup) main.findViewById(R.id.rg_tabbar)).getCheckedRadioButtonId());
    }

    @Test
    public void theFirstBackOnlyWarns() {
        MainActivityV3 main = startMain();
        // onKeyDown returns true, so the first back press is consumed: the activity stays open and
        // only shows a toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theShortcutToTheSplashIsAskedForOnce() {
        MainActivityV3 main = startMain();
        // Called twice, yet only one install-shortcut broadcast is expected, so the second call
        // must send nothing.
        main.createShortcut();
        main.createShortcut();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only broadcasts with the launcher's install action are kept, so other broadcasts the
        // activity sends do not affect the count.
        List<Intent> shortcuts = sent.stream().filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).toList();
        assertEquals(1, shortcuts.size());
        Intent target = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(InitialActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(main.getString(R.string.app_name), shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }

    @Test
    public void pollsForMessagesEveryTwoHours() {
        startMain();
        AlarmManager alarms = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> a.operation != null && shadowOf(a.operation).isService()).findFirst().get();
        // Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
        assertEquals(2 * 60 * 60 * 1000L, alarm.interval);
        Intent poll = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), poll.getComponent().getClassName());
        assertEquals(PollingService.ACTION, poll.getAction());
    }

    private static boolean shows(android.app.Dialog dialog, String text) {
        return find(dialog, text) != null;
    }

    private static android.view.View find(android.app.Dialog dialog, String text) {
        // Searches the dialog's whole decor view and yields null when no view shows the text.
        return withText(dialog.getWindow().getDecorView(), text);
    }
}
