/*
 * Shows a shopping cart of one type, lets the user tick rows, and sends the ticked items to
 * AtpCheckActivity for an ATP check. A ShopCarPresenter created at start loads, deletes and clears
 * the cart and answers through the ShopCarContract.View callbacks here, which switch between the
 * empty and filled layouts and keep the title count current. Row selection lives in
 * ShopCarAdapter; the check-all box and the adapter drive each other, so the box is updated with
 * its listener detached. When the check returns RESULT_OK, the submitted codes are deleted from an
 * xUtils database and the activity finishes.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.CommodityListATP;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.atpcheck.AtpCheckActivity;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车
 */
public class ShopCarActivity extends BaseActivity implements ShopCarContract
    .View,ShopCarAdapter.ShopCarListener,CompoundButton.OnCheckedChangeListener{

  @BindView(R.id.lv_shop_car)
  SwipeDeleteListView                 mListView;//购物车展示列表
  @BindView(R.id.tv_total_price)
  TextView                            mTotalPriceTextView;//总价
  @BindView(R.id.tv_empty)
  TextView                            mEmptyView;//空视图
  @BindView(R.id.ll_shop_car_content)
  LinearLayout                        mShopCarContentView;//非空购物车视图
  @BindView(R.id.btn_shop_car)
  Button                              mShopCarBtn;//提交按钮
  @BindView(R.id.cb_check_all)
  CheckBox                            mCheckAllBox;//全选按钮
  private ShopCarAdapter mAdapter;
  private ShopCarContract.Presenter mPresenter;

  public String mTypeStr;// 购物车类型(备货、任务)
  /**
   * Snapshot of the ticked rows taken when submit is pressed; onActivityResult deletes by its keys
   * and returns early while it is still null.
   */
  private ArrayMap<String, ShopCarBackupData> mCheckMap = null;
  public static final String SHOP_CAR_TYPE = "shopCarType";
  public static final String SHOP_CAR_TYPE_BACKUP = "backup";
  public static final String SHOP_CAR_TYPE_TASK = "task";
  public static final int REQUEST_CODE_APT_CHECK=1;//ATP检查

  @Override
  protected void initViewsAndEvents() {
    // Reads the same key as SHOP_CAR_TYPE; without the extra mTypeStr stays null, so no
    // atpRequestType is sent and no rows are deleted on return.
    this.mTypeStr = this.getIntent().getStringExtra("shopCarType");
    // The presenter is not stored here; mPresenter is set only in setPresenter, which is why each
    // use below checks it for null.
    new ShopCarPresenter(this, AppRepository.getInstance(), this, mTypeStr);
    // Submit stays disabled until the check-all box or a presenter callback enables it.
    mShopCarBtn.setEnabled(false);//先设置提交按钮不可用
    mListView.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {

      @Override
      public void del(int position) {
        if (mPresenter != null) {
          mPresenter.delShopCar(position);
        }
      }
    });
    mShopCarBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Keeping the map in a field lets onActivityResult delete exactly the items that were
        // submitted.
        mCheckMap = mAdapter.getCheckedMap();
        if (null == mCheckMap) {
          return;
        }
        //转成list结构
        List<ShopCarBackupData> dataList = new ArrayList<>();
        for (int i = 0;i < mCheckMap.size(); i++){
          dataList.add(mCheckMap.valueAt(i));
        }
        if (dataList.size() > 0) {
          // Builds a JSON array by hand from each item's Gson output; two ticked items give
          // "[{...},{...}]", with a comma only between elements.
          StringBuffer buffer = new StringBuffer();
          Map<String, String> codeNameMap = new HashMap<>();
          Gson gson = new Gson();
          buffer.append("[");
          int len = dataList.size();
          for (int j = 0; j < len; j++) {
            ShopCarBackupData model = dataList.get(j);
            CommodityListATP commodityListATP = new CommodityListATP();
            String code = model.getCmmdtyCode();
            String name = model.getCmmdtyName();
            String count = model.getCmmdtyNum();
            commodityListATP.setCommodity(code);
            commodityListATP.setCommodityNumber(count);

            // Only the first name seen for a code is kept, so a duplicate code never overwrites
            // it.
            if (!codeNameMap.containsKey(code)) {
              codeNameMap.put(code, name);
            }

            String str = gson.toJson(commodityListATP);
            buffer.append(str);
            if (j != len - 1) {
              buffer.append(",");
            }
          }
          buffer.append("]");
          Intent intent = new Intent();
          intent.setClass(ShopCarActivity.this, AtpCheckActivity.class);
          // Only the two known cart types set atpRequestType; any other value leaves it unset.
          if (SHOP_CAR_TYPE_BACKUP.equals(mTypeStr)) {
            intent.putExtra("atpRequestType", SHOP_CAR_TYPE_BACKUP);
          } else if (SHOP_CAR_TYPE_TASK.equals(mTypeStr)) {
            intent.putExtra("atpRequestType", SHOP_CAR_TYPE_TASK);
          }
          intent.putExtra("commodityList", buffer.toString());
          intent.putExtra("codeNameMap", StringUtils.toByteArray(codeNameMap));
          // The answer arrives in onActivityResult under REQUEST_CODE_APT_CHECK.
          ShopCarActivity.this.startActivityForResult(intent, REQUEST_CODE_APT_CHECK);
        }else {
          // Reached when the checked map holds no rows.
          T.showShort(ShopCarActivity.this,getString(R.string.shopcar_is_empty));
        }
      }
    });

    mCheckAllBox.setOnCheckedChangeListener(this);
    if (mPresenter != null) {
      mPresenter.getShopCarData();
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_shop_car;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_shop_car, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_clear_shopcar) {
      // Clearing is confirmed in a dialog first; with no adapter or no rows only a toast is shown.
      if (null != mAdapter && mAdapter.getCount() > 0) {
        final DialogCommonSn dialogCommon = new DialogCommonSn(this);
        dialogCommon.setTitle("提示");
        dialogCommon.setMessage("清空购物车?");
        dialogCommon.setNegativeButton("取消", null);
        dialogCommon.setPositiveButton("确定", new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            if (mPresenter != null) {
              mPresenter.cleanShopCar();
            }
          }
        });
        dialogCommon.show();
      } else {
        T.show(this, "您的购物车中没有商品!", Toast.LENGTH_SHORT);
      }
    }
    // Every item, the clear action included, still goes to the base class, whose result is
    // returned.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void getShopCarDataSuccess(List<ShopCarBackupData> shopCarList) {
    if (null != shopCarList && shopCarList.size() > 0) {
      // The adapter is created once and reused on later loads; setDataList replaces its rows.
      if(null == mAdapter){
        mAdapter = new ShopCarAdapter(this,this);
      }
      mAdapter.setDataList(shopCarList);
      mListView.setAdapter(mAdapter);
      setNoEmptyView(mAdapter.getCount());
    }else{
      setEmptyView();
    }
  }

  @Override
  public void getShopCarDataFail() {
    setEmptyView();
  }

  @Override
  public void delShopCarSuccess(int postion) {
    if(mAdapter != null){
      mAdapter.removeDataList(postion);
      mAdapter.notifyDataSetChanged();
      if(mAdapter.getCount() > 0){
        setNoEmptyView(mAdapter.getCount());
      }else{
        setEmptyView();
      }
    }
  }

  @Override
  public void delShopCarFail() {
    T.show(this, "删除失败", Toast.LENGTH_SHORT);
  }

  @Override
  public void cleanShopCarSuccess() {
    if(mAdapter != null){
      mAdapter.cleanDataList();
      setEmptyView();
    }
  }

  @Override
  public void cleanShopCarFail() {
    T.show(this, "清空购物车失败", Toast.LENGTH_SHORT);
  }

  @Override
  public void setTotalPrice(String price) {
    // The price string goes into the R.string.price format unchanged, with no numeric formatting
    // here.
    String text = String.format(getString(R.string.price), price);
    mTotalPriceTextView.setText(text);
  }

  @Override
  public void setPresenter(ShopCarContract.Presenter presenter) {
    this.mPresenter = presenter;
  }

  /**
   * The title carries the row count through the shop_car_num format, e.g. 3 for three rows.
   */
  private void setTitleNum(int num) {
    String text = String.format(getString(R.string.shop_car_num), num);
    this.setTitle(text);
  }

  private void setEmptyView(){
    setTitle("购物车");
    mEmptyView.setVisibility(View.VISIBLE);
    mShopCarContentView.setVisibility(View.GONE);
  }

  private void setNoEmptyView(int num){
    setTitleNum(num);
    mEmptyView.setVisibility(View.GONE);
    mShopCarContentView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful check under this request code removes items; a cancel or failure leaves
    // the cart as it was.
    if (requestCode == REQUEST_CODE_APT_CHECK && resultCode == RESULT_OK) {
      //从数据库中删除已提交的商品
      DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
      if(null==mCheckMap)
      {
        return;
      }
      else
      {
        Set<String> set=mCheckMap.keySet();
        if(SHOP_CAR_TYPE_BACKUP.equals(mTypeStr)){
          // Backup rows are matched with shopCarType 0 and task rows with 1; each checked code is
          // deleted in its own call, and a DbException is printed and the loop moves on to the
          // next code.
          for(String key:set)
          {
            try {
              dbUtils.delete(ShopCarBackupData.class,
                             WhereBuilder.b("shopCarType", "=", 0)
                                 .and("cmmdtyCode", "=", key));
            } catch (DbException e) {
              e.printStackTrace();
            }
          }
          // The backup cart returns plain RESULT_OK, while the task cart passes the check's result
          // code and data on to its caller.
          setResult(RESULT_OK);

        }
        else if(SHOP_CAR_TYPE_TASK.equals(mTypeStr)){
          for(String key:set)
          {
            try {
              dbUtils.delete(ShopCarBackupData.class,
                             WhereBuilder.b("shopCarType", "=", 1)
                                 .and("cmmdtyCode", "=", key));
            } catch (DbException e) {
              e.printStackTrace();
            }
          }
          setResult(resultCode, data);
        }
        // Runs whenever mCheckMap is set, even if the type matched neither branch.
        finish();

      }
    }
  }

  @Override
  public void setAllCheck() {
    // Detaching the listener keeps setChecked from firing onCheckedChanged, which would check or
    // uncheck every row instead of only syncing the box.
    mCheckAllBox.setOnCheckedChangeListener(null);
    mCheckAllBox.setChecked(true);
    mCheckAllBox.setOnCheckedChangeListener(this);
  }

  @Override
  public void setAllUnCheck() {
    mCheckAllBox.setOnCheckedChangeListener(null);
    mCheckAllBox.setChecked(false);
    mCheckAllBox.setOnCheckedChangeListener(this);
  }

  @Override
  public void setSubmitBtnEnable(){
    mShopCarBtn.setEnabled(true);
  }
  @Override
  public void setSubmitBtnDisable(){
    mShopCarBtn.setEnabled(false);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // A user toggle of the box checks or unchecks every row, enables submit only when checking,
    // and redraws the list.
    if(null != mAdapter){
      if(isChecked){
        mAdapter.checkAll();
        mShopCarBtn.setEnabled(true);
      }else{
        mAdapter.unCheckAll();
        mShopCarBtn.setEnabled(false);
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the static handler held on ShopCarPresenter when this screen is destroyed.
    ShopCarPresenter.mHandler=null;
  }
}
