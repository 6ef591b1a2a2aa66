/*
 * Loads, deletes and clears shopping-cart rows in the local database for one cart type, chosen by
 * the string given to the constructor, and reports each outcome to the view. The constructor also
 * installs a static handler that passes totals posted by ShopCarAdapter on to the view's
 * setTotalPrice. delShopCar finds its row through the list kept by getShopCarData, so a load must
 * come first.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.common.base.Preconditions;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;

import java.util.List;

public class ShopCarPresenter implements ShopCarContract.Presenter {

    private ShopCarContract.View mView;
    private AppRepository mRepository;
    private Context mContext;
    private List<ShopCarBackupData> mDataList = null;
    /**
     * Static and replaced by each new presenter, so totals go to the view of the presenter built
     * last; null until the first one is built.
     */
    public static Handler mHandler;//用来将数量的变化提供统一的方法并对外开放这个方法
    private String mTypeStr;
    public static final int HANDLER_CODE_NUM_CHANGE = 1;
    public static final String BUNDLE_KEY_TOTAL_PRICE = "totalPrice";

    public ShopCarPresenter(ShopCarContract.View view, AppRepository repository, Context context, String typeStr) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        // The view gets this presenter only after both required arguments pass their null checks.
        mView.setPresenter(this);
        mContext = context;
        mTypeStr = typeStr;

        //处理handler接口
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Built without a Looper argument, the handler runs on the constructing thread's
                // looper; messages with any other what are ignored.
                if (msg.what == HANDLER_CODE_NUM_CHANGE) {
                    Bundle data = msg.getData();
                    String totalPrice = data.getString(BUNDLE_KEY_TOTAL_PRICE);
                    mView.setTotalPrice(totalPrice);
                }
            }
        };
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getShopCarData() {
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        try {
            // "backup" selects rows with shopCarType 0 and "task" rows with 1; for any other type
            // no query runs and the view receives whatever mDataList already held, null before any
            // load.
            if ("backup".equals(mTypeStr)) {
                mDataList = dbUtils.findAll(Selector.from(ShopCarBackupData.class).where("shopCarType", "=", 0));
            } else if ("task".equals(mTypeStr)) {
                mDataList = dbUtils.findAll(Selector.from(ShopCarBackupData.class).where("shopCarType", "=", 1));
            }
            mView.getShopCarDataSuccess(mDataList);
        } catch (DbException e) {
            e.printStackTrace();
            mView.getShopCarDataFail();
        }
    }

    @Override
    public void delShopCar(int position) {
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        try {
            if ("backup".equals(mTypeStr)) {
                // Deletes by the row's code within this cart type; mDataList itself is left as it
                // is, and the view is told which position to drop from its own list.
                dbUtils.delete(ShopCarBackupData.class, WhereBuilder.b("cmmdtyCode", "=", mDataList.get(position).getCmmdtyCode()).and("shopCarType", "=", 0));
            } else if ("task".equals(mTypeStr)) {
                dbUtils.delete(ShopCarBackupData.class, WhereBuilder.b("cmmdtyCode", "=", mDataList.get(position).getCmmdtyCode()).and("shopCarType", "=", 1));
            }
            mView.delShopCarSuccess(position);
        } catch (DbException e) {
            e.printStackTrace();
            mView.delShopCarFail();
        }
    }

    @Override
    public void cleanShopCar() {
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        try {
            // Removes every row of this cart type; for a type other than "backup" or "task"
            // nothing is deleted, yet success is still reported.
            if ("backup".equals(mTypeStr)) {
                dbUtils.delete(ShopCarBackupData.class, WhereBuilder.b("shopCarType", "=", 0));
            } else if ("task".equals(mTypeStr)) {
                dbUtils.delete(ShopCarBackupData.class, WhereBuilder.b("shopCarType", "=", 1));
            }
            mView.cleanShopCarSuccess();
        } catch (DbException e) {
            e.printStackTrace();
            mView.cleanShopCarFail();
        }
    }
}
