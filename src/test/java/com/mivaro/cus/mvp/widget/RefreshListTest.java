package com.mivaro.cus.mvp.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.home.MessageActivity;
import com.mivaro.cus.mvp.ui.home.WorkerSchoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists in a SmartRefreshLayout as the screens drive them: the home page's messages (a RecyclerView with a
 * BaseQuickAdapter) and the worker school (a ListView), pulled down and up by a finger. The screen is tall
 * enough to show every row.
 */
@Config(qualifiers = "h3600dp")
public class RefreshListTest extends RepositoryTest {

    private static final String SPARE_PARTS = "配件申请已审核";

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    @Test
    public void messagesLoadTheirFirstPageAndPullingDownRefreshesThem() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.lv_msg);
        Await.until(() -> rows(list).size() == 4);
        assertEquals(List.of("您有新的服务工单 SO2007", "春节期间服务安排通知", SPARE_PARTS, "安全作业规范"), rows(list));

        // the server withdraws a message; a pull down shows the list without it
        mServer.store().array("messages").asList().removeIf(m -> "10003".equals(((JsonObject) m).get("id").getAsString()));
        pull(screen, 400);
        Await.until(() -> rows(list).size() == 3);
        assertEquals(List.of("您有新的服务工单 SO2007", "春节期间服务安排通知", "安全作业规范"), rows(list));
    }

    @Test
    public void pullingUpOnTheLastPageKeepsTheRows() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.lv_msg);
        Await.until(() -> rows(list).size() == 4);

        pull(screen, -400);
        assertEquals("没有更多数据了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText());
        assertEquals(4, rows(list).size());
    }

    @Test
    public void pullingUpLoadsTheSecondPageOfMessages() {
        for (int i = 5; i <= 30; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", String.valueOf(10000 + i));
            message.addProperty("title", "通知 " + i);
            message.addProperty("time", String.format("2000-01-01 00:%02d:00", 60 - i));
            mServer.store().array("messages").add(message);
        }
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_msg);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        // MessageActivity asks for its page size (20) as top: the second page holds the other ten
        pull(screen, -400);
        Await.until(() -> list.getAdapter().getItemCount() == 30);
    }

    @Test
    public void pullingUpLoadsTheNextPageBelowTheRows() {
        for (int i = 1; i <= 21; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("uuid", "NEW" + i);
            article.addProperty("title", "新课程 " + i);
            article.addProperty("time", "2024-01-01 10:00:00");
            mServer.store().array("articles").add(article);
        }
        WorkerSchoolActivity screen = Robolectric.buildActivity(WorkerSchoolActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.lv_message);
        Await.until(() -> rows(list).size() == 20);
        assertEquals("新课程 17", rows(list).get(19));

        pull(screen, -400);
        Await.until(() -> rows(list).size() == 24);
        assertEquals(List.of("新课程 18", "新课程 19", "新课程 20", "新课程 21"), rows(list).subList(20, 24));
    }

    /** A finger pulls the screen's refresh layout down (dy > 0) or up from its middle. */
    private static void pull(Activity screen, int dy) {
        View layout = screen.findViewById(R.id.smart_refresh);
        Gestures.drag(screen, layout, 0.5f, dy > 0 ? 0.2f : 0.8f, 0, dy);
    }

    /** The titles on the rows shown, top to bottom. */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_msg_content);
            if (title != null) {
                rows.add(title.getText().toString());
            }
        }
        return rows;
    }
}
