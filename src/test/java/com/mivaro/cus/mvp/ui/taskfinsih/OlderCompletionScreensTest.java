/*
 * Drives the older completion screens and the pickers they open, under Robolectric, against the
 * server store that the base test supplies. Each test logs in and reads an order from the server.
 * It starts a screen with the extras its caller would pass, taps through it, then checks toasts,
 * started intents and the order the server now holds. Child screens do not return on their own, so
 * their result intents are handed back with receiveResult. Some tests edit the stored order
 * between steps, such as setting orderPlan or changeType, which changes what the server answers to
 * the next submit.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ServiceProviderPrice;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.productspec.SearchProductSpecActivity_V3;
import com.mivaro.cus.mvp.ui.taskfinsih.addprice.AddSnServicePriceActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.buyallmask.TaskFinishBuyAllMaskActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.detailprice.ChoiceActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.exchange.ExchangeCommoditySelectActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.exchange.TaskFinishExchangeActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Completion screens of the older chain and the pickers they open: exchange and "buy all" orders,
 * the service fee, the service provider's price, the choice list and the product specification.
 */
public class OlderCompletionScreensTest extends ScreenTest {

    /**
     * Depth-first search that checks a view before its children and returns the first view of the
     * type whose text, when text is given, matches. With a null text any view of the type matches,
     * as for the WheelView. A non-null text casts the match to TextView, so it only suits TextView
     * types. It returns null when nothing matches, and callers that chain performClick then fail
     * with a NullPointerException.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the search without
        // entering the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A click through butterknife, which takes one click per frame, on a view a user can see. */
    private static void click(View view) {
        Gestures.tappable(view).performClick();
        // Draining the main looper runs whatever the click posted before the test reads the
        // screen, so a following click is not dropped as one from the same frame.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types into a field after tapping it, as a user who sees it does. */
    private static void type(View field, String text) {
        // Typing goes through click first, so the field gets the same Gestures.tappable checks and
        // looper drain as a tap.
        click(field);
        ((EditText) field).setText(text);
    }

    /** Answers question row `row` of the exchange form with the answer of this text. */
    private static void answer(ListView list, int row, String answer) {
        // The list has header views, so its adapter is a HeaderViewListAdapter. Unwrapping it
        // makes row 0 the first question, not the first header.
        android.widget.ListAdapter questions = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A fresh row view is built with no convert view, and its radio button with this text is
        // clicked. The later submit assertions show the answer reaches the data the form sends.
        find(questions.getView(row, null, list), RadioButton.class, answer).performClick();
    }

    @Test
    public void exchangeOrderIsFinishedWithTheCustomersAnswers() {
        loginAs("E10086", "Pass1234");
        order("SO2008").addProperty("orderPlan", "3"); // signed in at the customer
        // The screen gets the V4 detail as TaskDetailActivity passes it, plus the distance as a
        // string extra.
        Intent intent = new Intent(mContext, TaskFinishExchangeActivity.class).putExtra("detail", detail("SO2008")).putExtra("distance", "1.2");
        TaskFinishExchangeActivity screen = startWith(TaskFinishExchangeActivity.class, intent);
        assertEquals("SO2008", text(screen, R.id.tv_service_id));
        assertEquals("保外", text(screen, R.id.tv_order_status));
        // The first submit has an empty price, so it only raises a toast and starts no screen.
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertTrue(shown("请输入收旧金额！"));

        // the replacement commodity of the order's category, with its questions
        click(screen.findViewById(R.id.bt_modify));
        // The modify button starts the selector for a result, and the intent carries the order's
        // category code.
        Intent select = next(screen);
        assertEquals("R1301", select.getStringExtra("commodityCategoryCode"));
        ExchangeCommoditySelectActivity selector = startWith(ExchangeCommoditySelectActivity.class, select);
        // The search runs with an empty search text.
        click(selector.findViewById(R.id.search_btn));
        ListView commodities = ((PullToRefreshListView) selector.findViewById(R.id.result_list)).getRefreshableView();
        // The pull-to-refresh list counts its header and footer views, so the wait is for at least
        // one real result row beyond them.
        Await.until(() -> commodities.getAdapter().getCount() > commodities.getFooterViewsCount() + commodities.getHeaderViewsCount());
        commodities.performItemClick(null, 0, 0);
        Await.until(selector::isFinishing);
        // receiveResult finds the request code from the original select intent. The selector's
        // result intent then arrives as if it had returned by itself.
        shadowOf(screen).receiveResult(select, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals("以旧换新-冰箱", text(screen, R.id.tv_commodity_name));

        ListView list = screen.findViewById(R.id.lv_list);
        ((EditText) screen.findViewById(R.id.et_real_price)).setText("150");
        // A price is set but no question is answered yet, so the submit stops at the
        // unanswered-questions toast.
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertTrue(shown("存在未选择答案的问题，请选择答案！"));
        answer(list, 0, "能");
        answer(list, 1, "破损");
        ((EditText) screen.findViewById(R.id.et_real_price)).setText("300");
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertTrue(shown(screen.getString(R.string.task_finish_price_requried, "200.00")));

        ((EditText) screen.findViewById(R.id.et_real_price)).setText("150");
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        // The submit is asynchronous, so the test waits for the next screen instead of reading it
        // at once.
        Intent finished = awaitNext(screen);
        assertEquals(TaskFinishActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("SO2008", finished.getStringExtra("order"));
        JsonObject order = order("SO2008");
        // The stored amount carries two decimals: a typed 150 is saved as 150.00.
        assertEquals("150.00", order.getAsJsonObject("chargeInfo").get("orderAmount").getAsString());
        JsonArray answers = order.getAsJsonArray("questionList");
        assertEquals(2, answers.size());
        // Both questions are stored. The second one, answered with the radio button of that text,
        // is saved with the answer code "0".
        assertEquals("0", answers.get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void aRefusedExchangeSubmitLeavesTheFormUsable() {
        loginAs("E10086", "Pass1234");
        Intent intent = new Intent(mContext, TaskFinishExchangeActivity.class).putExtra("detail", detail("SO2008")).putExtra("distance", "1.2");
        TaskFinishExchangeActivity screen = startWith(TaskFinishExchangeActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_real_price)).setText("150");
        // The order is not signed in yet, so the server refuses the submit.
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        // not signed in yet: the server refuses and the loading dialog goes with its answer
        Await.until(() -> shown("请先签到再销单"));
        // The latest dialog is the loading dialog of the submit. It must be hidden after the
        // refusal, or the form would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        order("SO2008").addProperty("orderPlan", "3");
        // The same button submits again once the order is signed in, which shows the refusal left
        // the button working.
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertEquals(TaskFinishActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
    }

    @Test
    public void anExchangePriceThatIsNoNumberGetsThePriceRule() {
        loginAs("E10086", "Pass1234");
        Intent intent = new Intent(mContext, TaskFinishExchangeActivity.class).putExtra("detail", detail("SO2008")).putExtra("distance", "1.2");
        TaskFinishExchangeActivity screen = startWith(TaskFinishExchangeActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_real_price)).setText(".");
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertTrue(shown(screen.getString(R.string.task_finish_price_requried, "200.00")));
    }

    @Test
    public void aChangeType5ExchangeIsFinishedAtItsEvaluatedPriceWithNoPriceToEnter() {
        loginAs("E10086", "Pass1234");
        JsonObject stored = order("SO2008");
        stored.addProperty("orderPlan", "3");
        // With changeType 5 and an evaluated price of 80.00, the screen shows that price as the
        // total and hides the price field, so the submit needs nothing typed.
        stored.getAsJsonObject("jobInfo").addProperty("changeType", "5");
        stored.getAsJsonObject("chargeInfo").addProperty("evaluatePrice", "80.00");
        Intent intent = new Intent(mContext, TaskFinishExchangeActivity.class).putExtra("detail", detail("SO2008")).putExtra("distance", "1.2");
        TaskFinishExchangeActivity screen = startWith(TaskFinishExchangeActivity.class, intent);
        assertEquals("80.00", ((TextView) Gestures.tappable(screen.findViewById(R.id.tv_total_price))).getText().toString());
        assertFalse(screen.findViewById(R.id.et_real_price).isShown());
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertEquals(TaskFinishActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
        // The stored order amount is the evaluated price, 80.00.
        assertEquals("80.00", order("SO2008").getAsJsonObject("chargeInfo").get("orderAmount").getAsString());
    }

    @Test
    public void olderCompletionFormFinishesTheInstallWithTheServiceCard() {
        loginAs("E10086", "Pass1234");
        order("SO2001").addProperty("orderPlan", "3"); // signed in at the customer
        // This screen takes a TaskDetail_V3, so the order is read through getTaskDetail instead of
        // the V4 detail() helper.
        TaskDetail_V3 task = call((IRequestCallback<TaskDetail_V3> cb) -> mRepository.getTaskDetail("SO2001", cb)).data;
        assertNull(task.getGjrq()); // no purchase date: only that row hides
        TaskFinishActivity_V3 screen = startWith(TaskFinishActivity_V3.class,
                new Intent(mContext, TaskFinishActivity_V3.class).putExtra("detail", task));
        assertEquals("SO2001", text(screen, R.id.tv_service_id));
        assertEquals("保卡照片", text(screen, R.id.tv_photo_desc_1));
        // The hint stays null until a service provider price is added.
        assertNull(((TextView) screen.findViewById(R.id.tv_service_provider_price)).getHint()); // empty until a price is added
        // an install: none of the install mode's, the repair's or the warranty flag's controls
        for (int id : new int[]{R.id.rb_install_mode_1, R.id.tv_fault_prompt_content, R.id.tv_fix_measure_content,
                R.id.rb_quality_assurance_inner}) {
            // The resource entry name is the assertion message, so a failure names the control
            // that was shown.
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        // Required fields are checked in order: the install number comes first, then the inner or
        // outer machine number.
        assertTrue(shown(screen.getString(R.string.error_required_install_number)));
        type(screen.findViewById(R.id.et_install_card), "AZ0001");
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        assertTrue(shown("保内单必须输入内机号或者外机号"));

        // the service card is looked up (and taken) before the collection detail opens with its prices
        type(screen.findViewById(R.id.et_inner_machine_num), "KFR35GW001");
        type(screen.findViewById(R.id.et_service_card), "SC20240001");
        Gestures.tappable(screen.findViewById(R.id.tv_goods_specification_content));
        // This submit looks up the service card first. Only then does it start the collection
        // detail.
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        Intent collection = awaitNext(screen);
        // The server marks the card as used by this order's id.
        assertEquals("SO2001", field(mServer.store().find("serviceCards", "serviceCard", "SC20240001"), "used"));
        TaskFinishParams params = collection.getParcelableExtra("taskDetail");
        assertEquals("AZ0001", params.getInstallNO());
        // The card's value shows up as the first discount price, a negative worth of -80.00.
        assertEquals("-80.00", params.getDiscountPrices().get(0).getWorth());

        PaymentDetailActivity detail = startWith(PaymentDetailActivity.class, collection);
        Gestures.tappable(detail.findViewById(R.id.btn_pay)).performClick();
        // The pay button submits the order, and the detail screen finishes once the server has
        // answered.
        Await.until(detail::isFinishing);
        JsonObject order = order("SO2001");
        assertEquals("E0006", order.get("orderStatusCode").getAsString());
        assertEquals("KFR35GW001", order.get("innerNO").getAsString());
        // Handing the detail's result code back to the completion screen, with no data, makes it
        // finish too.
        shadowOf(screen).receiveResult(collection, shadowOf(detail).getResultCode(), null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyAllOrderIsClosedOnceSignedIn() {
        loginAs("E10086", "Pass1234");
        TaskDetail_V3 task = call((IRequestCallback<TaskDetail_V3> cb) -> mRepository.getTaskDetail("SO2008", cb)).data;
        TaskFinishBuyAllMaskActivity screen = startWith(TaskFinishBuyAllMaskActivity.class,
                new Intent(mContext, TaskFinishBuyAllMaskActivity.class).putExtra("detail", task));
        assertEquals("SO2008", text(screen, R.id.tv_service_id));
        // Before sign-in the server refuses the close, the toast shows and the screen stays open.
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        Await.until(() -> shown("请先签到再销单"));
        assertFalse(screen.isFinishing());

        order("SO2008").addProperty("orderPlan", "3");
        click(screen.findViewById(R.id.bt_finish_destroy_order));
        Await.until(screen::isFinishing);
        // Once signed in, the close ends the screen with RESULT_OK and the server sets the order
        // status to E0006.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("E0006", order("SO2008").get("orderStatusCode").getAsString());
    }

    @Test
    public void serviceFeeIsPickedFromThePriceControlOfTheOrder() {
        loginAs("E10086", "Pass1234");
        AddSnServicePriceActivity screen = startWith(AddSnServicePriceActivity.class,
                new Intent(mContext, AddSnServicePriceActivity.class).putExtra("taskDetail", detail("SO2002")));
        // The save action is the toolbar's menu text view, not an options menu item.
        View save = screen.findViewById(R.id.tv_toolbar_menu);
        Gestures.tappable(save).performClick();
        // Saving with no fee type chosen raises a toast whose text fits the pattern in the
        // assertion.
        assertTrue(toast().matches("请选择.*服务费"));

        Gestures.tappable(screen.findViewById(R.id.tv_service_price_type)).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView<?>) find(wheel.getWindow().getDecorView(), WheelView.class, null)).setSelection(1);
        Gestures.tappable(wheel.getWindow().getDecorView().findViewById(R.id.tv_finish)).performClick();
        assertEquals("YK06  高空作业费", text(screen, R.id.tv_service_price_type));

        EditText amount = screen.findViewById(R.id.et_service_price);
        amount.setText("12.345");
        // The field puts a "¥" before the typed text, and its contents read back with that sign.
        assertEquals("¥12.345", amount.getText().toString());
        Gestures.tappable(save).performClick();
        // Three decimals are refused with the format toast, and a value of 0 is then refused as no
        // price.
        assertTrue(shown("金额格式错误"));
        amount.setText("0");
        Gestures.tappable(save).performClick();
        assertTrue(shown("请输入价格"));
        amount.setText("50");
        Gestures.tappable(save).performClick();
        // The result carries the wheel's code as the category and the typed amount as the worth,
        // unformatted: "50", not "50.00".
        PriceListBean fee = shadowOf(screen).getResultIntent().getParcelableExtra("priceItem");
        assertEquals("YK06", fee.getJgCategories());
        assertEquals("50", fee.getWorth());
    }

    @Test
    public void serviceProviderPriceNeedsEveryField() {
        // No login is needed. The screen is only checked locally and returns its price through its
        // result intent.
        AddServiceProviderPriceActivity screen = startWith(AddServiceProviderPriceActivity.class,
                new Intent(mContext, AddServiceProviderPriceActivity.class));
        RoboMenu menu = new RoboMenu(screen);
        // The options menu is built into a RoboMenu so its save item can be found by title and
        // clicked.
        screen.onCreateOptionsMenu(menu);
        RoboMenuItem save = (RoboMenuItem) menu.findMenuItem("保存");
        ((EditText) screen.findViewById(R.id.et_detail)).setText("安装基费");
        save.click();
        // With only the detail filled in, the quantity is the first missing field reported.
        assertTrue(shown("请输入数量！"));
        ((EditText) screen.findViewById(R.id.et_number)).setText("1");
        ((EditText) screen.findViewById(R.id.et_price)).setText("30");
        save.click();
        // The result holds the name and price as typed.
        ServiceProviderPrice price = shadowOf(screen).getResultIntent().getParcelableExtra("serviceProviderPrice");
        assertEquals("安装基费", price.getName());
        assertEquals("30", price.getPrice());
    }

    @Test
    public void choiceListReturnsThePickedItem() {
        // A plain activity stands in for the caller, so the intent that open() starts can be taken
        // with next().
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChoiceActivity.open(caller, "安装方式", false, new String[]{"壁挂", "座装"}, null);
        ChoiceActivity choice = startWith(ChoiceActivity.class, next(caller));
        assertEquals("安装方式", text(choice, R.id.tv_toolbar_title));
        ListView list = choice.findViewById(R.id.list);
        // Position 1 is the second item, so "座装" comes back under the "RESULT" extra.
        list.performItemClick(null, 1, 1);
        assertEquals("座装", shadowOf(choice).getResultIntent().getStringExtra("RESULT"));
    }

    @Test
    public void productSpecificationIsSearchedWithinTheGroup() {
        loginAs("E10086", "Pass1234");
        SearchProductSpecActivity_V3 screen = startWith(SearchProductSpecActivity_V3.class,
                new Intent(mContext, SearchProductSpecActivity_V3.class).putExtra("productgroup", "R1101"));
        ((EditText) screen.findViewById(R.id.search_edit)).setText("1.5");
        click(screen.findViewById(R.id.search_btn));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
        // The adapter is set only after the search answers, so the wait checks for null before it
        // counts real rows past the header and footer views.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount() + list.getHeaderViewsCount());
        // Searching "1.5" within group R1101 gives exactly one match.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
        list.performItemClick(null, 0, 0);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("A02", result.getStringExtra("attributeId"));
        assertEquals("1.5匹", result.getStringExtra("attributeDesc"));
    }
}
