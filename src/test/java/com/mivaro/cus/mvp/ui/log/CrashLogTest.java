/*
 * Drives the crash-log list reached from settings, on a Robolectric run. Each test either seeds
 * the log root with day folders or leaves it empty, opens the list through the settings row, and
 * checks what the list, the detail screen and the toasts show. The list first shows the root's
 * folders, then the files of a tapped folder. A tapped file starts the detail screen with that
 * file's absolute path. Read permission is granted before each test, and the last test takes it
 * back to check that the screen closes.
 */
package com.mivaro.cus.mvp.ui.log;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.myself.settings.SettingsActivity;
import com.mivaro.cus.mvp.ui.register.AccountScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash logs from the settings: the folders of the log root, a folder's files, a file's text. */
public class CrashLogTest extends AccountScreenTest {

    /**
     * Root folder the log presenter reads. Tests create day folders under it before they open the
     * list.
     */
    private final File mRoot = new File(LogPresenter.getLogFilePath());

    @Before
    public void allowReading() {
        // The list screen checks this permission, so every test starts with it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Opens the list through the settings row, so the list is started by the settings screen's own
     * intent; follow returns that started screen.
     */
    private CrushLogListActivity open() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        click(settings, R.id.rl_crash_log);
        return follow(settings, CrushLogListActivity.class);
    }

    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView lays out no children until it is measured and laid out, and getChildAt
        // would give null without these two calls. With nothing scrolled, the child index equals
        // the adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tappable(list.getChildAt(position)).performClick();
    }

    @Test
    public void listsTheFoldersThenAFoldersFilesAndShowsAFile() throws Exception {
        File older = new File(mRoot, "2026-12-16");
        File newer = new File(mRoot, "2026-12-17");
        // mkdirs returns false for a folder that already exists, so the assert also requires both
        // folders to be new.
        assertTrue(older.mkdirs() && newer.mkdirs());
        File log = new File(newer, "crash-0930.log");
        Files.write(log.toPath(), "java.lang.NullPointerException at TaskDetail".getBytes(StandardCharsets.UTF_8));
        // Only the newer folder holds files. After tapping row 0 the list still counts 2, which
        // means row 0 was the newer folder: folders are listed newest name first. Row 0 of the
        // files is then crash-0930.log, ahead of crash-0815.log, so files also come in descending
        // name order.
        Files.write(new File(newer, "crash-0815.log").toPath(), "x".getBytes(StandardCharsets.UTF_8));

        CrushLogListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_file_list);
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 0);
        // The same count now means the two file rows, not the two folder rows.
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 0);

        Intent next = awaitNext(screen);
        assertEquals(log.getAbsolutePath(), next.getStringExtra(LogDetailActivity.EXTRA_FILE_PATH));
        LogDetailActivity detail = start(LogDetailActivity.class, next);
        assertEquals("java.lang.NullPointerException at TaskDetail",
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());

        // back goes from the files to the folders first
        screen.onBackPressed();
        // The first back only leaves the file level; the second one finishes the screen.
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noLogsOrAnEmptyFolderSayTheyHaveNone() {
        open();
        // With no folders at all, the list shows a toast instead of rows.
        awaitToast("暂无日志记录！");
        // An empty day folder. The screen is opened again so the list rereads the root.
        assertTrue(new File(mRoot, "2026-12-15").mkdirs());
        CrushLogListActivity screen = open();
        clickRow(screen.findViewById(R.id.rv_file_list), 0);
        // Tapping the empty folder gives a toast rather than an empty file list.
        awaitToast("没有查询到日志信息！");
    }

    @Test
    public void withoutTheStoragePermissionTheScreenCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CrushLogListActivity screen = start(CrushLogListActivity.class, new Intent());
        // -1 is PackageManager.PERMISSION_DENIED, which the screen answers with a toast and by
        // finishing.
        screen.onRequestPermissionsResult(CrushLogListActivity.REQUEST_STORAGE_READ_ACCESS_PERMISSION,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        awaitToast("没有文件读取权限");
        assertTrue(screen.isFinishing());
    }
}
