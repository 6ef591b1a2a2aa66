package com.mivaro.cus.mvp.ui.customercharge;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Customer charges picked from the server's price items, as CollectInfoActivity asks for them. */
public class CustomerChargeTest extends ScreenTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent as the other screen gets it on a phone: through a parcel, not the same objects. */
    private static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void pickedChargeReturnsToTheCollection() {
        CustomerChargeActivityV4 charges = openCharges();
        ChargeDetailActivityV4 detailScreen = pickPipe(charges, R.id.btn_add_charge);
        ArrayList<CommonPackBean> picked = shadowOf(detailScreen).getResultIntent().getParcelableArrayListExtra("SELECTED_DATA");
        assertEquals("M10003", picked.get(0).getMaterialCode());

        tappable(charges.findViewById(R.id.btn_enter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(charges).getResultIntent();
        ArrayList<PriceListBean> prices = result.getParcelableArrayListExtra("PRICEITEMS");
        assertEquals("M10003", prices.get(0).getObject());
        assertEquals("50.00", prices.get(0).getWorth());
    }

    @Test
    public void aChargeTakenOutAgainInTheDetailDoesNotReturnToTheCollection() {
        CustomerChargeActivityV4 charges = openCharges();
        // picked once, then the detail is opened again and the same row tapped off
        pickPipe(charges, R.id.btn_add_charge);
        pickPipe(charges, R.id.tv_toolbar_menu);
        tappable(charges.findViewById(R.id.btn_enter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(charges).getResultIntent();
        assertEquals(0, result.getParcelableArrayListExtra("PRICEITEMS").size());
        assertEquals(0, result.getParcelableArrayListExtra("SELECTED_DATA").size());
    }

    /** The collection of SO2003's charges, opened as the completion form opens it. */
    private CustomerChargeActivityV4 openCharges() {
        loginAs("E10086", "Pass1234");
        TaskDetail_V4 detail = detail("SO2003");
        Intent intent = new Intent(mContext, CustomerChargeActivityV4.class);
        intent.putExtra("CATEGORY_CODE", detail.getJobInfo().getCmmdty());
        intent.putExtra("EXCLUDE_UUIDS", "");
        intent.putParcelableArrayListExtra("SELECTED_DATA", new ArrayList<CommonPackBean>());
        intent.putExtra("CITYCODE", detail.getJobInfo().getCityCode());
        intent.putExtra("ORDERNO", "SO2003");
        intent.putExtra("ZZDQSPZ", detail.getJobInfo().getCmmdtyCtgry());
        intent.putExtra("ZZCPCC", detail.getJobInfo().getCmmdtyBand());
        intent.putExtra("AWBS", detail.getBasicInfo().getZzjsdbs());
        return Robolectric.buildActivity(CustomerChargeActivityV4.class, intent).setup().get();
    }

    /** Opens the charge detail through the given button, taps the copper-pipe row, confirms and hands the result back. */
    private ChargeDetailActivityV4 pickPipe(CustomerChargeActivityV4 charges, int button) {
        tappable(charges.findViewById(button)).performClick();
        Intent add = next(charges);
        ChargeDetailActivityV4 detailScreen = Robolectric.buildActivity(ChargeDetailActivityV4.class, parceled(add)).setup().get();
        View root = detailScreen.getWindow().getDecorView();
        TextView[] item = new TextView[1];
        Await.until(() -> (item[0] = find(root, "加长铜管(米)")) != null);
        item[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tappable(detailScreen.findViewById(R.id.btn_enter)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(charges).receiveResult(add, Activity.RESULT_OK, parceled(shadowOf(detailScreen).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        return detailScreen;
    }
}
