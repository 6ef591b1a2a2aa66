/*
 * Shows a paged, pull-to-refresh list of favourites loaded through MyFavPresenter, lets the user
 * swipe a row to delete it on the server, and adds a favourite to a local cart table. mTypeStr,
 * read from the starting intent, picks the cart (shopCarType 0 or 1) that every database query and
 * the cart screen use. Adding takes two steps: a message to the static mHandler checks the local
 * table and, if allowed, asks the presenter for a price; getPriceSuccess then saves the row, using
 * the code and name the message left in fields. mPullState records which gesture started a list
 * request, so the result and the end of the refresh animation go to the matching end of the list.
 */
package com.mivaro.cus.mvp.ui.myfav;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PullStatus;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshBase;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.BackupFavData;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.shopcar.ShopCarActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavActivity extends BaseActivity implements MyFavContract.View {

    /**
     * Filled by MyFavActivity_ViewBinding; initViewsAndEvents uses it straight away, so binding
     * must already have run.
     */
    @BindView(R.id.lv_my_fav)
    PullToRefreshSwipeListView mPullToRefresh;
    /**
     * Expected to be MY_FAV_TYPE_BACKUP or MY_FAV_TYPE_TASK. With any other value, adding fails
     * with add_shopcar_fail, the cart is opened with no shopCarType, and a cart result closes this
     * screen without setting a result.
     */
    private String mTypeStr;
    /**
     * Created on the first successful load, so it is null until then.
     */
    private MyFavAdapter mAdapter;
    private MyFavContract.Presenter mPresenter;
    // 备份任务
    public static final String MY_FAV_TYPE_BACKUP = "myFavBackup";
    // 电子工单
    public static final String MY_FAV_TYPE_TASK = "myFavTask";
    // 配件编号
    public static final String CMMDTY_CODE = "cmmdtyCode";
    // 配件描述
    public static final String CMMDTY_NAME = "cmmdtyName";

    /** 接收传递的Key值 */
    public static final String MY_FAV_TYPE = "myFavType";
    // 查询配件价格
    public final static int HANDLER_CODE_QUERY_PRICE = 1;
    // 跳转至购物车
    public static final int REQUEST_CODE_GO_SHOPCAR = 1;
    /**
     * Pages are counted from 0, and a pull-down always asks for this page.
     */
    public static final int DEFAULT_START_PAGE = 0;
    /**
     * Set by the refresh listener before each request and read by getMyFavSuccess and stopRefresh;
     * while it is NONE, neither of them acts.
     */
    private PullStatus mPullState = PullStatus.NONE;
    /**
     * Index of the last page merged into the list; a pull-up asks for mCurrentPage + 1.
     */
    private int mCurrentPage = DEFAULT_START_PAGE;
    /**
     * Keeps the item being added between the handler message and the price reply, because
     * getPriceSuccess receives only the price.
     */
    private String mCmmdtyCode;
    private String mCmmdtyName;

    /**
     * Public and static so code outside the activity can post HANDLER_CODE_QUERY_PRICE; it is null
     * before initViewsAndEvents and after onDestroy.
     */
    public static Handler mHandler = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_fav;
    }

    @Override
    protected void initViewsAndEvents() {
        mTypeStr = getIntent().getStringExtra(MY_FAV_TYPE);

        // The no-argument Handler uses the Looper of the thread running initViewsAndEvents, so
        // handleMessage runs on that thread and may touch views.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case HANDLER_CODE_QUERY_PRICE:

                        // The message data must carry CMMDTY_CODE and CMMDTY_NAME; they stay in
                        // fields until the price arrives.
                        Bundle bundle = msg.getData();
                        mCmmdtyCode = bundle.getString(CMMDTY_CODE);
                        mCmmdtyName = bundle.getString(CMMDTY_NAME);

                        DbUtils db= DbUtils.create(CusServiceApplication.mDaoConfig);
                        List<ShopCarBackupData> itemList = null;

                        try {
                            // Looks for rows with the same code in this screen's cart only: type 0
                            // for backup, 1 for task.
                            if(mTypeStr.equals(MY_FAV_TYPE_BACKUP)){
                                itemList= db.findAll(Selector.from(ShopCarBackupData.class).where(CMMDTY_CODE, "=", mCmmdtyCode).and("shopCarType" ,"=", Integer.valueOf(0)));

                            }else if(mTypeStr.equals(MY_FAV_TYPE_TASK)){
                                itemList= db.findAll(Selector.from(ShopCarBackupData.class).where(CMMDTY_CODE, "=", mCmmdtyCode).and("shopCarType" ,"=", Integer.valueOf(1)));
                            }

                            // itemList stays null when mTypeStr matches neither type.
                            if (itemList != null) {
                                if (itemList.size() == 0) {
                                    // The limit counts every row in the table, whatever its cart
                                    // type; for example, 6 backup rows plus 4 task rows already
                                    // block adding to either cart.
                                    if (db.findAll(ShopCarBackupData.class).size() >= 10) {
                                        T.showShort(MyFavActivity.this, getString(R.string.shopcar_is_full));
                                    } else {
                                        if( mPresenter != null){
                                            // The dialog is hidden by getPriceSuccess or
                                            // getPriceFail once the presenter answers.
                                            showLoadingDialog("获取价格,请稍候...");
                                            mPresenter.requestPrice(mCmmdtyCode);
                                        }
                                    }
                                } else {
                                    // A row with this code already exists in this cart, so no
                                    // price is requested.
                                    T.showShort(MyFavActivity.this, getString(R.string.add_shopcar_exist));
                                }
                            } else {
                                T.showShort(MyFavActivity.this, getString(R.string.add_shopcar_fail));
                            }

                        } catch (DbException e) {
                            e.printStackTrace();
                            T.showShort(MyFavActivity.this, getString(R.string.add_shopcar_fail));
                        }

                        break;
                }
            }
        };

        // The MyFavPresenter constructor already calls setPresenter(this); this assignment stores
        // the same object again.
        mPresenter = new MyFavPresenter(this, AppRepository.getInstance());

        // 初始化Swipe上下翻滚事件
        mPullToRefresh.setPullRefreshEnabled(true);
        mPullToRefresh.setScrollLoadEnabled(true);

        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDeleteListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeDeleteListView> refreshView) {
                // Re-enables scroll loading, which noMoreData switches off, then reloads from page
                // 0.
                mPullState = PullStatus.PULL_DOWN;
                // 重置恢复上拉加载可用状态
                mPullToRefresh.setHasMoreData(true);
                if (mPresenter != null) {
                    mPresenter.requestMyFav(DEFAULT_START_PAGE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeDeleteListView> refreshView) {
                // mCurrentPage only moves forward in getMyFavSuccess, so a failed pull-up asks for
                // the same page again next time.
                mPullState = PullStatus.PULL_UP;
                if (mPresenter != null) {
                    mPresenter.requestMyFav(mCurrentPage + 1);
                }
            }
        });

        mPullToRefresh.getRefreshableView().setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(final int currentPosition) {
                // A swipe before the first load has no adapter to read the code from.
                if (mPresenter == null || mAdapter == null) {
                    return;
                }

                showLoadingDialog("删除配件,请稍候");
                // The position comes back in delMyFavSuccess, which removes that row from the
                // adapter.
                mPresenter.delMyFav(mAdapter.getMaterCode(currentPosition), currentPosition);
            }
        });

        // 初始化第一次自动加载
        mPullToRefresh.doPullRefreshing(true, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_fav, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the cart for this screen's type, passed as shopCarType "backup" or "task"; the
        // reply arrives in onActivityResult.
        if (item.getItemId() == R.id.action_go_shopcar) {

            Bundle bundle = new Bundle();
            if(mTypeStr.equals(MY_FAV_TYPE_BACKUP)){
                bundle.putString("shopCarType", "backup");
            }else if(mTypeStr.equals(MY_FAV_TYPE_TASK)){
                bundle.putString("shopCarType", "task");
            }

            readyGoForResult(ShopCarActivity.class, REQUEST_CODE_GO_SHOPCAR, bundle);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the cart returns RESULT_OK, this screen passes the result on and closes: the backup
        // type sends RESULT_OK without data, while the task type forwards the cart's intent. Any
        // other reply leaves the screen open.
        if (requestCode == REQUEST_CODE_GO_SHOPCAR && resultCode == RESULT_OK) {

            if (mTypeStr.equals(MY_FAV_TYPE_BACKUP)) {
                setResult(RESULT_OK);
            }else if(mTypeStr.equals(MY_FAV_TYPE_TASK)){
                setResult(resultCode, data);
            }

            finish();
        }
    }

    @Override
    public void getMyFavSuccess(List<BackupFavData> myfavList) {

        if (mAdapter == null) {
            mAdapter = new MyFavAdapter(this);
        }

        // A pull-up appends its page and advances the counter. A pull-down replaces the list,
        // attaches the adapter to the list view (only this branch does so) and resets the counter;
        // for example, after pages 0 and 1, mCurrentPage goes from 1 back to 0.
        if (mPullState == PullStatus.PULL_UP) {
            mAdapter.appendDataList(myfavList);
            mAdapter.notifyDataSetChanged();
            mCurrentPage++;
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mAdapter.setDataList(myfavList);
            mPullToRefresh.getRefreshableView().setAdapter(mAdapter);
            mCurrentPage = DEFAULT_START_PAGE;
        }
    }

    @Override
    public void getMyFavFail(String errorMsg) {
        T.show(MyFavActivity.this, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void noData() {
        T.show(MyFavActivity.this, "暂无收藏", Toast.LENGTH_SHORT);
    }

    @Override
    public void noMoreData() {
        // Scroll loading stays off until the next pull-down turns it back on.
        mPullToRefresh.setHasMoreData(false);
        T.show(MyFavActivity.this, "我是有底线的~", Toast.LENGTH_SHORT);
    }

    @Override
    public void startRefresh() {
        mPullToRefresh.doPullRefreshing(true, 500);
    }

    @Override
    public void stopRefresh() {
        // Ends only the animation of the gesture recorded in mPullState.
        if (mPullState == PullStatus.PULL_UP) {
            mPullToRefresh.onPullUpRefreshComplete();
        } else if (mPullState == PullStatus.PULL_DOWN) {
            mPullToRefresh.onPullDownRefreshComplete();
        }
    }

    @Override
    public void delMyFavSuccess(int position) {
        hideLoadingDialog();
        if (mAdapter != null) {
            // Index-based removal, matching the row the swipe reported.
            mAdapter.removeDataListItem(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delMyFavFail(String errorMsg) {
        hideLoadingDialog();
        T.show(MyFavActivity.this, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void getPriceSuccess(String materPrice) {
        hideLoadingDialog();
        // Saves one unit, using the code and name stored by the handler message.
        addToShopcarDB(mCmmdtyCode, mCmmdtyName, materPrice, "1");
    }

    @Override
    public void getPriceFail(String errorMsg) {
        hideLoadingDialog();
        T.show(MyFavActivity.this, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(MyFavContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Looks for duplicates again before saving, since the cart may have changed while the price
     * was being fetched; the cart type is set on the row to match the type it is checked against.
     */
    private void addToShopcarDB(String cmmdtyCode, String cmmdtyName, String cmmdtyPrice, String cmmdtyNum) {

        ShopCarBackupData data = new ShopCarBackupData();
        data.setCmmdtyCode(cmmdtyCode);
        data.setCmmdtyName(cmmdtyName);
        data.setCmmdtyPrice(cmmdtyPrice);
        data.setCmmdtyNum(cmmdtyNum);

        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);

        // Starts empty so that the size check below still works when mTypeStr matches neither
        // type.
        List<ShopCarBackupData> itemList = new ArrayList<>();

        try {

            if (mTypeStr.equals(MY_FAV_TYPE_BACKUP)) {
                data.setShopCarType(0);
                itemList = dbUtils.findAll(Selector.from(ShopCarBackupData.class).where(MyFavActivity.CMMDTY_CODE, "=", mCmmdtyCode).and("shopCarType", "=", Integer.valueOf(0)));
            } else if (mTypeStr.equals(MY_FAV_TYPE_TASK)) {
                data.setShopCarType(1);
                itemList = dbUtils.findAll(Selector.from(ShopCarBackupData.class).where(MyFavActivity.CMMDTY_CODE, "=", mCmmdtyCode).and("shopCarType", "=", Integer.valueOf(1)));
            }

            if (itemList.size() == 0) {
                dbUtils.save(data);
                T.showShort(MyFavActivity.this, getString(R.string.add_shopcar_success));

            } else {
                T.showShort(MyFavActivity.this, getString(R.string.add_shopcar_exist));
            }
        } catch (DbException e) {
            e.printStackTrace();
            T.showShort(MyFavActivity.this, getString(R.string.add_shopcar_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference, so callers that check for null stop posting to a finished
        // activity.
        mHandler = null;
    }
}
