package com.mivaro.cus.mvp.ui.fittings.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;
import com.mivaro.cus.mvp.ui.fittings.detail.FittingTrackingDetailActivity;
import com.mivaro.cus.mvp.ui.fittings.search.FittingSearchActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.CaptureActivity_V4;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Applying for a spare part from a task: quota, part search, ATP, photos, submission. */
public class FittingApplyActivityTest extends PartsScreenTest {

    @Test
    public void aUsedUpStockQuotaStopsTheApplication() {
        mServer.store().obj("settings").addProperty("stockMoney", "0");
        FittingApplyActivity apply = Robolectric.buildActivity(FittingApplyActivity.class, applyForPartsOf("SO2001")).setup().get();
        awaitToast("W库存剩余额度小于0或等于0，不允许申配！");
        ShadowToast.reset();
        click(apply, R.id.btn_commit_fitting);
        awaitToast("W库存剩余额度小于0或等于0，不允许申配！");
        assertNull(shadowOf(apply).getNextStartedActivity());
    }
}
