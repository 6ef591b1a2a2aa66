/*
 * Backs the task-completion parts list by flattening three data lists (materials, customer
 * charges, service fees) into one ListView, with a title row before each non-empty section. resize
 * rebuilds typeList, the view type of each row, after every change, and getCount, getItemViewType,
 * getRealPosition and getView all read it, so data must change through the setters or the add and
 * remove methods. Material rows offer a warranty code choice and a quantity capped by stock, and
 * price rows offer an editable quantity. Every edit is written straight back into the model
 * objects the caller passed in.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.ISwipeType;
import com.mivaro.cus.extras.NumEditText;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.util.CalculatePriceUtils;
import com.mivaro.cus.utils.CommonUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 完工汇报配件列表
 */

public class TaskMaterialAdapter_V3 extends BaseAdapter implements ISwipeType {
  /**
   * Options shown in the warranty action sheet; a chosen index of 0 is stored as code "01" and an
   * index of 1 as "02".
   */
  private static final String[] ASSURANCE_NAME = new String[] { "保内", "保外" };
  /**
   * Row view types. Their values 0 to 5 must stay distinct and below getViewTypeCount so that
   * ListView recycles each kind of row only into the same kind.
   */
  public static final int TYPE_TITLE1 = 0;
  public static final int TYPE_CONTENT1 = 1;
  public static final int TYPE_TITLE2 = 2;
  public static final int TYPE_CONTENT2 = 3;
  public static final int TYPE_TITLE3 = 4;
  public static final int TYPE_CONTENT3 = 5;

  private Context mContext;
  private LayoutInflater mInflater;

  /**
   * These lists are held by reference, so add, remove and clear here also change the caller's
   * lists.
   */
  private List<Material> mMaterials;
  private List<TaskMaterialFittingsPrice> mCustomerPrices;
  private List<TaskMaterialFittingsPrice> mSuningPrices;
  private View head;
  private View bottom;

  /**
   * When this is empty or matches the case-insensitive system literal checked below, stored unit
   * prices are shown as they are instead of being recalculated.
   */
  private String mFromSys;

  public TaskMaterialAdapter_V3(Context mContext, String fromSys) {
    super();
    this.mContext = mContext;
    // The inflater is taken from the context once and reused for every row.
    mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.mFromSys = fromSys;
  }

  /**
   * Passing null or an empty list removes the material section and its title.
   */
  public void setMaterials(List<Material> materials) {
    mMaterials = materials;
    resize();
  }

  /**
   * Does nothing until setMaterials has supplied a non-null list.
   */
  public void addMaterial(Material material) {
    if (mMaterials != null) {
      mMaterials.add(material);
      resize();
    }
  }

  public void clearMaterials() {
    // Skips resize when the list is already empty, because the row layout would not change.
    if (mMaterials != null && !mMaterials.isEmpty()) {
      mMaterials.clear();
      resize();
    }
  }

  /**
   * 根据view位置删除相对应的数据
   */
  public void removeData(int position) {
    // The type must be read while position is still the list position, because getRealPosition
    // needs both values.
    int type = getItemViewType(position);
    // 根据view位置获取要删除的数据的索引
    position = getRealPosition(position, type);
    switch (type) {
      //删除对应材配数据
      case TYPE_CONTENT1:
        // The bounds check turns a stale position into a no-op instead of an exception; title rows
        // fall through to default and remove nothing.
        if (mMaterials != null && position >= 0 && position < mMaterials.size()) {
          mMaterials.remove(position);
          resize();
        }
        break;
      //删除对应顾客收费数据
      case TYPE_CONTENT2:
        if (mCustomerPrices != null && position >= 0 && position < mCustomerPrices.size()) {
          mCustomerPrices.remove(position);
          resize();
        }

        break;
      //删除对应服务费数据
      case TYPE_CONTENT3:
        if (mSuningPrices != null && position >= 0 && position < mSuningPrices.size()) {
          mSuningPrices.remove(position);
          resize();
        }
        break;
      default:
        break;
    }
  }

  public void setCustomerPrices(List<TaskMaterialFittingsPrice> customers) {
    mCustomerPrices = customers;
    resize();
  }

  /**
   * Appends only when a list has already been set; otherwise the call is ignored.
   */
  public void addCustomerPrices(ArrayList<TaskMaterialFittingsPrice> customers) {
    if (mCustomerPrices != null) {
      mCustomerPrices.addAll(customers);
      resize();
    }
  }

  /**
   * The service-fee section and its title appear only when this list is non-empty.
   */
  public void setSuningPrices(List<TaskMaterialFittingsPrice> sunnings) {
    mSuningPrices = sunnings;
    resize();
  }

  /**
   * Ignored until setSuningPrices has supplied a non-null list.
   */
  public void addSuningPrices(TaskMaterialFittingsPrice sunning) {
    if (mSuningPrices != null) {
      mSuningPrices.add(sunning);
      resize();
    }
  }

  /**
   * Holds one entry per visible row, in display order. getCount returns its size, so it must be
   * rebuilt by resize after any data change.
   */
  private List<Integer> typeList = new ArrayList<Integer>();

  /**
   * Lays out the sections in a fixed order: materials, customer charges, service fees. Each
   * section is a title followed by one content entry per item, and null or empty sections are left
   * out. Example: 2 materials, no customer charges and 1 fee give [TITLE1, CONTENT1, CONTENT1,
   * TITLE3, CONTENT3].
   */
  private void resize() {
    typeList.clear();
    if (mMaterials != null && !mMaterials.isEmpty()) {
      typeList.add(TYPE_TITLE1);
      int size = mMaterials.size();
      for (int i = 0; i < size; i++) {
        typeList.add(TYPE_CONTENT1);
      }
    }
    if (mCustomerPrices != null && !mCustomerPrices.isEmpty()) {
      typeList.add(TYPE_TITLE2);
      int size = mCustomerPrices.size();
      for (int i = 0; i < size; i++) {
        typeList.add(TYPE_CONTENT2);
      }
    }
    if (mSuningPrices != null && !mSuningPrices.isEmpty()) {
      typeList.add(TYPE_TITLE3);
      int size = mSuningPrices.size();
      for (int i = 0; i < size; i++) {
        typeList.add(TYPE_CONTENT3);
      }
    }
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so ids shift when a row above is removed.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // Must equal the number of TYPE_ constants so that recycling keeps a separate pool for each
    // type.
    return 6;
  }

  @Override
  public int getItemViewType(int position) {
    // List.get throws IndexOutOfBoundsException for a position at or beyond getCount.
    return typeList.get(position).intValue();
  }

  /**
   * 获取viewPosition所对应的数据索引
   * @param viewPosition  view 的位置
   * @param type   view type
   */
  private int getRealPosition(int viewPosition, int type) {
    // Subtracts every row before the item in its section: the title and items of each earlier
    // non-empty section, plus the section's own title. Example with 2 materials and 3 customer
    // charges: view position 4 (CONTENT2) gives 4-2-2 = 0, and view position 8 (CONTENT3) gives
    // 8-2-3-3 = 0. Title types match no case and return 0.
    int realPosition = 0;
    int materialCount = mMaterials == null ? 0 : mMaterials.size();
    int customerCount = mCustomerPrices == null ? 0 : mCustomerPrices.size();
    switch (type) {
      case TYPE_CONTENT1:
        realPosition = viewPosition - 1;
        break;
      case TYPE_CONTENT2:
        if (materialCount != 0) {
          realPosition = viewPosition - materialCount - 2;
        } else {
          realPosition = viewPosition - 1;
        }
        break;
      case TYPE_CONTENT3:
        if (materialCount != 0 && customerCount != 0) {
          realPosition = viewPosition - materialCount - customerCount - 3;
        } else if (materialCount != 0 && customerCount == 0) {
          realPosition = viewPosition - materialCount - 2;
        } else if (materialCount == 0 && customerCount != 0) {
          realPosition = viewPosition - customerCount - 2;
        } else {
          realPosition = viewPosition - 1;
        }
        break;
    }
    Log.e("TEST", "realPosition:" + realPosition + " viewposition:" + viewPosition);
    return realPosition;
  }

  @Override
  public int getCount() {
    return typeList.size();
  }

  @Override
  public Object getItem(int position) {
    Object material = null;
    int type = getItemViewType(position);
    switch (type) {
      case TYPE_CONTENT1:
        material = mMaterials.get(getRealPosition(position, TYPE_CONTENT1));
        break;
      case TYPE_CONTENT2:
        material = mCustomerPrices.get(getRealPosition(position, TYPE_CONTENT2));
        break;
      case TYPE_CONTENT3:
        material = mSuningPrices.get(getRealPosition(position, TYPE_CONTENT3));
        break;
      // Title rows have no data item, so they get a fresh placeholder Object instead of null.
      default:
        material = new Object();
        break;
    }
    return material;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    // Title rows get 0 here, but getTitleView does not use it.
    int realPosition = getRealPosition(position, type);
    View view = null;
    if (type == TYPE_TITLE1 || type == TYPE_TITLE2 || type == TYPE_TITLE3) {
      view = getTitleView(type, convertView, parent);
    } else if (type == TYPE_CONTENT1) {
      view = getMaterialView(realPosition, convertView, parent);
    } else {
      // CONTENT2 and CONTENT3 share one builder, which also receives the ListView position so the
      // service row can tag a view with it.
      view = getCustomerOrSuningView(realPosition, type, convertView, parent, position);
    }
    return view;
  }

  private View getTitleView(int type, View convertView, ViewGroup parent) {
    TitleHolder holder;
    View view = convertView;
    if (view == null) {
      view = mInflater.inflate(R.layout.list_item_task_title, parent, false);
      holder = new TitleHolder(view);
      view.setTag(holder);
    } else {
      holder = (TitleHolder) view.getTag();
    }
    // Only the text differs between the three title types, so a single layout and holder serve all
    // of them.
    switch (type) {
      case TYPE_TITLE1:
        holder.tvTile.setText("星河材配明细");
        break;
      case TYPE_TITLE2:
        holder.tvTile.setText("顾客收费明细");
        break;
      case TYPE_TITLE3:
        holder.tvTile.setText("星河服务费明细");
        break;
    }
    return view;
  }

  private View getCustomerOrSuningView(int position, int type, View convertView, ViewGroup parent,
      int listPosition) {
    View view = convertView;
    TaskMaterialFittingsPrice material = null;
    // material stays null only for CONTENT1, which getView never sends to this method.
    switch (type) {
      case TYPE_CONTENT1:
        break;
      case TYPE_CONTENT2:
        material = mCustomerPrices.get(position);
        break;
      case TYPE_CONTENT3:
        material = mSuningPrices.get(position);
        break;
    }
    if (type == TYPE_CONTENT3) {
      ServiceHolder holder;
      // A recycled view that carries the other holder type is inflated again instead of cast,
      // because both content types come through this method.
      if (view == null || view.getTag() instanceof ServicePriceHolder) {
        view = mInflater.inflate(R.layout.list_item_task_service, parent, false);
        holder = new ServiceHolder(view);
        view.setTag(holder);
      } else {
        holder = (ServiceHolder) view.getTag();
      }
      // The tag holds the ListView position, not the index into the data list.
      holder.materialName.setTag(listPosition);
      holder.materialName.setText(material.getJgCategories() + " " + material.getJgCateDesc());
      // The second name view repeats the text of the first.
      holder.materialName2.setText(holder.materialName.getText());
      holder.materialPrice.setText(mContext.getString(R.string.price, material.getWorth()));
    } else {
      ServicePriceHolder holder;
      if (view == null || view.getTag() instanceof ServiceHolder) {
        view = mInflater.inflate(R.layout.list_item_task_part, parent, false);
        holder = new ServicePriceHolder(view);
        view.setTag(holder);
      } else {
        holder = (ServicePriceHolder) view.getTag();
      }
      holder.materialName.setText(material.getJgCategories() + " " + material.getJgCateDesc());
      holder.materialPrice.setText(mContext.getString(R.string.price, material.getWorth()));
      // Customer-charge rows hide the plain number text and show the editable number view instead.
      holder.tvNumber.setVisibility(View.GONE);
      holder.materialNum.setVisibility(View.VISIBLE);
      // The code label and its value are shown only when the item has a non-empty object id.
      if (!TextUtils.isEmpty(material.getObjectId())) {
        holder.label1.setVisibility(View.VISIBLE);
        holder.materialCode.setVisibility(View.VISIBLE);
        holder.materialCode.setText(material.getObjectId());
      } else {
        holder.label1.setVisibility(View.GONE);
        holder.materialCode.setVisibility(View.GONE);
      }
      holder.materialNum.setNum(material.getQuantity());
      // Captured in locals so the anonymous listener writes to this row's item. A new listener is
      // attached on every bind, so a recycled row writes to whichever item it currently shows.
      TaskMaterialFittingsPrice myItem = material;
      ServicePriceHolder finalHolder = holder;
      holder.materialNum.setOnNumChangedListener(new NumEditText.NumChangedListener() {
        // Each change path stores the editor's current text as the item's quantity, with no cap
        // applied.
        @Override public void onAddClick() {
          myItem.setQuantity(finalHolder.materialNum.getNumString());
        }

        @Override public void onMinusClick() {
          myItem.setQuantity(finalHolder.materialNum.getNumString());
        }

        @Override public void onEditChange() {
          myItem.setQuantity(finalHolder.materialNum.getNumString());
        }
      });
    }
    return view;
  }

  private View getMaterialView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    View view = convertView;
    if (view == null) {
      view = mInflater.inflate(R.layout.list_item_task_material_v3, parent, false);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // An exception while binding is caught and printed, which leaves the row partly filled instead
    // of stopping the list.
    try {
      Material material = mMaterials.get(position);
      // Captured in locals so the listeners created below keep acting on this row's views.
      NumEditText materialNumView = holder.materialNum;
      TextView materialPriceView = holder.materialPrice;
      List<String> assuranceList = material.getAssuranceList();
      // The selector opens the action sheet only when there are at least two warranty options and
      // the context can host the sheet. Otherwise any click listener left by a recycled row is
      // removed.
      if (assuranceList != null && assuranceList.size() > 1
          && mContext instanceof AppCompatActivity) {
        showBottomSelect((AppCompatActivity) mContext, holder.choose_assurance, materialPriceView,
            material, materialNumView);
      } else {
        holder.choose_assurance.setOnClickListener(null);
      }
      // Chooses a default code. A single option fixes the code and makes the selector unclickable;
      // with several options or none, "01" is applied only when the material has no stored "01" or
      // "02" code yet.
      if (!CollectionUtils.isEmpty(material.getAssuranceList())) {
        if (assuranceList.size() == 1) {
          switch (assuranceList.get(0)) {
            case "01":
              holder.choose_assurance.setText("保内");
              onCheckedAction("01", material, materialPriceView, materialNumView, 0);
              holder.choose_assurance.setClickable(false);
              break;
            case "02":
              holder.choose_assurance.setText("保外");
              onCheckedAction("02", material, materialPriceView, materialNumView, 1);
              holder.choose_assurance.setClickable(false);
              break;
          }
        } else if (!"01".equals(material.getMaterAssurance()) && !"02".equals(
            material.getMaterAssurance())) {
          holder.choose_assurance.setText("保内");
          onCheckedAction("01", material, materialPriceView, materialNumView, 0);
          holder.choose_assurance.setClickable(true);
        }
      } else if (!"01".equals(material.getMaterAssurance()) && !"02".equals(
          material.getMaterAssurance())) {
        holder.choose_assurance.setText("保内");
        onCheckedAction("01", material, materialPriceView, materialNumView, 0);
        holder.choose_assurance.setClickable(true);
      }

      // A stored code is applied last and overrides the default, so binding the row again restores
      // the earlier choice, its price text and its quantity cap.
      if (!TextUtils.isEmpty(material.getMaterAssurance())) {
        switch (material.getMaterAssurance()) {
          case "01":
            holder.choose_assurance.setText("保内");
            onCheckedAction("01", material, materialPriceView, materialNumView, 0);
            break;
          case "02":
            holder.choose_assurance.setText("保外");
            onCheckedAction("02", material, materialPriceView, materialNumView, 1);
            break;
        }
      }
      // 材配编号
      holder.materialCode.setText(material.getMaterCode());
      // 材配名称
      holder.materialName.setText(material.getMaterDesc());

      // 材配单价
      if (TextUtils.isEmpty(material.getMaterPrice())) {
        // An empty unit price is set to "0" in the model itself, not only on screen.
        material.setMaterPrice("0");
      }
      // For an empty or matching source system, the stored unit price is shown here; for other
      // systems, onCheckedAction above has already set the price text.
      if ("".equals(mFromSys) || "SAP".equalsIgnoreCase(mFromSys)) {
        holder.materialPrice.setText(mContext.getString(R.string.price, material.getMaterPrice()));
      }
      //材配数目
      holder.materialNum.setNum(material.getMaterNumber());
      // 材配库存
      if (material.getStore() != null) {
        // When stock is known, it also bounds the editor itself.
        holder.materialNum.setMaxNum(material.getStore());
      }
      // Each change is capped by checkMaterNumber first, so the value saved to the model is the
      // capped one.
      holder.materialNum.setOnNumChangedListener(new NumEditText.NumChangedListener() {
        @Override public void onAddClick() {
          checkMaterNumber(material, materialNumView);
          material.setMaterNumber(materialNumView.getNumString());
        }

        @Override public void onMinusClick() {
          checkMaterNumber(material, materialNumView);
          material.setMaterNumber(materialNumView.getNumString());
        }

        @Override public void onEditChange() {
          checkMaterNumber(material, materialNumView);
          material.setMaterNumber(materialNumView.getNumString());
        }
      });

      // A disabled material locks both the selector and the quantity. An enabled one re-enables
      // the editor, because a recycled row may have been disabled, but the selector keeps the
      // clickability set above.
      if (!material.isEnable()) {
        holder.choose_assurance.setClickable(false);
        holder.materialNum.setEnabled(false);
      } else {
        holder.materialNum.setEnabled(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return view;
  }

  @Override public boolean isSwipeDeleteEnabled(int position) {
    boolean enabled = false;
    int type = getItemViewType(position);
    switch (type) {
      case TYPE_TITLE1:
      case TYPE_TITLE2:
      case TYPE_TITLE3:
        enabled = false;
        break;
      //已存在于服务端的材配不能删除，其余则可以删
      case TYPE_CONTENT1:
        enabled = !mMaterials.get(getRealPosition(position, type)).isExistInServer();
        break;
      case TYPE_CONTENT2:
      // Customer-charge and service-fee rows can always be swiped away.
      case TYPE_CONTENT3:
        enabled = true;
        break;
    }
    return enabled;
  }

  private void showBottomSelect(final AppCompatActivity context,
      final TextView tvChooseAssurance, final TextView priceText, final Material material,
      final NumEditText numEditText) {
    // The sheet is built on each tap, and the chosen index sets both the selector label and the
    // stored code.
    tvChooseAssurance.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        CommonUtils.showBottomSelect(context, ASSURANCE_NAME, new ActionSheet.ActionSheetListener() {
          // Closing the sheet without a choice changes nothing.
          @Override public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

          }

          @Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            tvChooseAssurance.setText(ASSURANCE_NAME[index]);
            onCheckedAction(index == 0 ? "01" : "02", material, priceText, numEditText, index);
          }
        });
      }
    });
  }

  private void onCheckedAction(String isOut, Material material, TextView priceText,
      NumEditText numEditText, int index) {

    // Recalculation happens only for materials not yet on the server and for a source system other
    // than empty or the checked literal. In every other case, the code is stored and the stored
    // unit price is shown.
    if (!"".equals(mFromSys)
        && !"SAP".equalsIgnoreCase(mFromSys)
        && !material.isExistInServer()) {
      material.setMaterAssurance(isOut);
      // Type "Z011" uses calculatePJJE and every other type uses calculateCLJE; both run after the
      // new code has been stored on the material.
      if ("Z011".equals(material.getMaterType())) {
        CalculatePriceUtils.calculatePJJE(material, null);
      } else {
        CalculatePriceUtils.calculateCLJE(material, null);
      }
      String price = "0";
      // Index 0 copies the inner price list into the material's task prices, and index 1 copies
      // the outer list. The price shown is the worth of the first entry whose category matches
      // "YK03" for type "Z011", or "YK02" otherwise, ignoring case. With no match it stays "0",
      // and a null list also shows "0".
      switch (index) {
        case 0:
          material.setTaskPrices(material.getInnerTaskPrices());
          ArrayList<TaskMaterialFittingsPrice> priceInner = material.getInnerTaskPrices();
          if (priceInner != null) {
            for (TaskMaterialFittingsPrice costs : priceInner) {
              if ("Z011".equals(material.getMaterType())) {
                if ("YK03".equalsIgnoreCase(costs.getJgCategories())) {
                  price = costs.getWorth();
                  break;
                }
              } else {
                if ("YK02".equalsIgnoreCase(costs.getJgCategories())) {
                  price = costs.getWorth();
                  break;
                }
              }
            }
            priceText.setText(mContext.getString(R.string.price, price));
          } else {
            priceText.setText(mContext.getString(R.string.price, "0"));
          }
          break;
        case 1:
          material.setTaskPrices(material.getOuterTaskPrices());
          ArrayList<TaskMaterialFittingsPrice>  priceOut = material.getOuterTaskPrices();
          if (priceOut != null) {
            for (TaskMaterialFittingsPrice costs : priceOut) {
              if ("Z011".equals(material.getMaterType())) {
                if ("YK03".equalsIgnoreCase(costs.getJgCategories())) {
                  price = costs.getWorth();
                  break;
                }
              } else {
                if ("YK02".equalsIgnoreCase(costs.getJgCategories())) {
                  price = costs.getWorth();
                  break;
                }
              }
            }
            priceText.setText(mContext.getString(R.string.price, price));
          } else {
            priceText.setText(mContext.getString(R.string.price, "0"));
          }
          break;
      }
      // The quantity is checked again because the new code can change the cap.
      checkMaterNumber(material, numEditText);
    } else{
      material.setMaterAssurance(isOut);
      priceText.setText(mContext.getString(R.string.price,material.getMaterPrice()));
      checkMaterNumber(material, numEditText);
    }
  }

  private void checkMaterNumber(Material material, NumEditText holder) {
    // Builds a cap from the stock and quantity strings. For code "01" it is the smaller of the two
    // when both are set, or whichever one is set; for any other code only stock counts. Example:
    // code "01", store "5" and quantity "3" give 3.0.
    Double materialStore;
    if ("01".equals(material.getMaterAssurance())) {
      if (!TextUtils.isEmpty(material.getStore()) && !TextUtils.isEmpty(material.getQuantity())) {
        materialStore =
            (Double.valueOf(material.getStore()) <= Double.valueOf(material.getQuantity())) ? Double.valueOf(
                material.getStore()) : Double.valueOf(material.getQuantity());
      } else if (!TextUtils.isEmpty(material.getStore())
          && TextUtils.isEmpty(material.getQuantity())) {
        materialStore = Double.valueOf(material.getStore());
      } else if (TextUtils.isEmpty(material.getStore())
          && !TextUtils.isEmpty(material.getQuantity())) {
        materialStore = Double.valueOf(material.getQuantity());
      } else {
        materialStore = 0.0;
      }
    } else {
      materialStore = (TextUtils.isEmpty(material.getStore())) ? 0.0
          : Double.valueOf(material.getStore());
    }
    // A cap of 0 means no limit is enforced. When the cap is exceeded, a message is shown, the
    // editor shakes and its value is reset to the cap cut to an integer, so a cap of 2.5 resets it
    // to "2".
    if (materialStore > 0.0) {
      // Double.valueOf throws NumberFormatException when the editor text is not a number.
      double tempStore = Double.valueOf(holder.getNumString());
      if (tempStore > materialStore) {
        T.showShort(mContext,
            "配件" + material.getMaterDesc() + "数量不允许超过" + materialStore.intValue() + "!");
        holder.setShake();
        holder.setNum(String.valueOf(materialStore.intValue()));
      }
    }
  }

  /**
   * Views of one material row, bound by ButterKnife in the constructor.
   */
  static class ViewHolder {
    @BindView(R.id.tv_material_code) TextView materialCode;
    @BindView(R.id.tv_material_name) TextView materialName;
    @BindView(R.id.tv_material_price) TextView materialPrice;
    @BindView(R.id.net_material_num) NumEditText materialNum;
    @BindView(R.id.tv_choose_assurance_flag) TextView choose_assurance;
    @BindView(R.id.ll_material_assurance) LinearLayout assuranceLayout;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Views of one service-fee row, which its view binding looks up by id.
   */
  static class ServiceHolder {
    @BindView(R.id.ll_service_layout) LinearLayout serviceLayout;
    @BindView(R.id.tv_material_name) TextView materialName;
    @BindView(R.id.tv_material_name2) TextView materialName2;
    @BindView(R.id.tv_material_price) TextView materialPrice;
    @BindView(R.id.tv_number) TextView tvNumber;

    public ServiceHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Views of one customer-charge row. It shares the name, price and number ids with ServiceHolder
   * but is inflated from a different layout.
   */
  static class ServicePriceHolder {
    @BindView(R.id.tv_material_name) TextView materialName;
    @BindView(R.id.tv_material_price) TextView materialPrice;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.net_material_num) NumEditText materialNum;
    @BindView(R.id.label1) TextView label1;
    @BindView(R.id.tv_material_code) TextView materialCode;

    public ServicePriceHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Holds the single text view reused by all three section titles.
   */
  static class TitleHolder {
    @BindView(R.id.tv_title) TextView tvTile;

    public TitleHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
