/*
 * Fills the third, footer section of a finished-work order screen from a TaskDetail_V4 entity:
 * order numbers and times, work photos, the signature image, product attributes and a filtered
 * payment list with service, discount and paid totals. FooterInit binds the views and then calls
 * initViewData and initEvent, which this class implements, so setEntity must be called before the
 * view is built. The headers for photos, materials and payment open and close their bodies through
 * the shared onClick handler.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4.footer;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PayPriceQuickAdapter;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单页面第三部分
 */
public class FooterFragment extends FooterInit implements View.OnClickListener {
    /**
     * Only stores the reference and redraws nothing, so a later call shows no change until
     * initViewData runs again.
     */
    public void setEntity(TaskDetail_V4 taskDetailV4) {
        this.taskDetailV4 = taskDetailV4;
    }

    @Override
    public void initViewData() {
        // initAttribute and initPayList check taskDetailV4 for null, but the photo, signature and
        // order-info steps dereference it directly.
        initAttribute();
        initPayList();
        showWorkPic();
        showSignPic();
        orderInfoShow();
    }

    @Override
    protected void initEvent() {
        // The materials and payment headers get this same listener in initViewsAndEvents; the
        // photo header is wired here, after FooterInit has bound and filled every view.
        llPhotos.setOnClickListener(this);
    }

    @Override
    protected void initPic(View view) {
        // super must run first so that showWorkPic is bound before the adapter is attached;
        // initViewData fills this adapter later.
        super.initPic(view);
        footerWorkPicAdapter = new FooterWorkPicAdapter(getContext());
        showWorkPic.setAdapter(footerWorkPicAdapter);
    }

    private void orderInfoShow() {
        taskDetailFinishedFwdd.setText(taskDetailV4.getBasicInfo().getOrderId());
        taskDetailFinishedYfbjyh.setText(taskDetailV4.getChargeInfo().getOrderId());
        taskDetailFinishedDdcjsj.setText(taskDetailV4.getBasicInfo().getCreateTime());
        taskDetailFinishedYysmsj.setText(taskDetailV4.getSrvTime());
        taskDetailFinishedDdpgsj.setText(taskDetailV4.getBasicInfo().getLatestAssignmengtTime());
        taskDetailFinishedSmzysj.setText(taskDetailV4.getBasicInfo().getLatestDoorTime());
        taskDetailFinishedTime.setText(taskDetailV4.getBasicInfo().getFinishTime());
        // Elapsed time from the appointed service time to the finish time, built by
        // calculationTime: for example "1小时2分5秒" for a gap of 3725 seconds, or "提前完成" when the
        // finish comes before the service time.
        taskDetailFinishedZhs.setText(calculationTime(taskDetailV4.getSrvTime(), taskDetailV4.getBasicInfo().getFinishTime()));
    }

    private void showWorkPic() {
        if (isShowPicFrame()) {
            llPhotos.setVisibility(View.VISIBLE);
            // setPhtotsList only appends, so the live list is cleared first; otherwise running
            // initViewData again would repeat every photo.
            footerWorkPicAdapter.getPhtotsList().clear();
            footerWorkPicAdapter.setPhtotsList(taskDetailV4.getPhoto());
            footerWorkPicAdapter.notifyDataSetChanged();
        } else {
            llPhotos.setVisibility(View.GONE);
        }
    }

    private void showSignPic() {
        if (isShowSignFrame()) {
            userSignLl.setVisibility(View.VISIBLE);
            // The frame is shown only when getFj5 is non-empty, so displayPhotos always receives a
            // URL here.
            displayPhotos(userSignIv, taskDetailV4.getFj5());
        } else {
            userSignLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片
     */
    private void displayPhotos(final ImageView imageView, final String photoUrl) {
        // An empty or null URL hides the image view instead of loading it.
        if (!TextUtils.isEmpty(photoUrl)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(photoUrl)
                    .placeholder(R.drawable.bg_photo_display_default)
                    .error(R.drawable.bg_photo_display_failed)
                    .centerCrop()
                    .into(imageView);

            // Tapping opens PhotoDisplayActivity for this URL and passes the tapped view along;
            // the listener is replaced on each call, so it always uses the latest URL.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoDisplayActivity.showActivity(getActivity(), imageView, photoUrl, false);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // super runs the whole FooterInit setup, including initViewData, before these listeners
        // are attached.
        finishedGoodMaterialsLl.setOnClickListener(this);
        payListInfo.setOnClickListener(this);
    }

    private void initPayList() {
        if (taskDetailV4 != null) {
            // Visible whenever the raw price list is non-empty, even if the filtered payOption
            // list below ends up empty.
            if (isShowPayList()) {
                payListInfo.setVisibility(View.VISIBLE);
                // 需要在支付列表中显示的价格类别
                List<String> jgCategories = new ArrayList<>();
                jgCategories.add("YK01");
                jgCategories.add("YK38");
                jgCategories.add("YK40");
                jgCategories.add("YK41");
                jgCategories.add("YK42");
                jgCategories.add("YK43");
                jgCategories.add("YK44");
                jgCategories.add("YK09");
                jgCategories.add("YK46");
                jgCategories.add("YK45");
                jgCategories.add("YK21");
                jgCategories.add("YK20");
                jgCategories.add("YK61");
                jgCategories.add("YK50");
                jgCategories.add("YK51");
                jgCategories.add("YK52");

                ArrayList<PriceListBean> payOption = new ArrayList<>();
                for (PriceListBean priceListBean : taskDetailV4.getChargeInfo().getPriceList()) {
                    // Keeps the rows whose category is in the list above, in their original order;
                    // rows of other categories still count toward calculationServicePay below.
                    if (jgCategories.contains(priceListBean.getJgCategories())) {
                        payOption.add(priceListBean);
                    }
                }

                payPriceQuickAdapter = new PayPriceQuickAdapter(R.layout.item_pay_option, payOption);
                payList.setLayoutManager(new LinearLayoutManager(getContext()));
                payList.setAdapter(payPriceQuickAdapter);

                String servicePrice = calculationServicePay(taskDetailV4.getChargeInfo().getPriceList());
                // The service price comes from calculationServicePay over the full, unfiltered
                // price list.
                tvServicePrice.setText("￥" + servicePrice);
                // The discount shown is the service price minus the order amount, computed by
                // MathUtils.count with the "-" operator.
                tvPreferentialPrice.setText("￥" + MathUtils.count(servicePrice, taskDetailV4.getChargeInfo().getOrderAmount(), "-"));
                tvActuallyPrice.setText("￥" + MathUtils.totalMoney(taskDetailV4.getChargeInfo().getOrderAmount()));
            } else {
                payListInfo.setVisibility(View.GONE);
            }
        }
    }

    private void initAttribute() {
        // getAttributeList is assumed to be non-null; an empty list hides the whole materials
        // section.
        if (taskDetailV4 != null && taskDetailV4.getAttributeList().size() > 0) {
            finishedGoodMaterialsLl.setVisibility(View.VISIBLE);
            productAdapter = new FooterProductAdapter(getContext(), taskDetailV4.getAttributeList());
            finishedMaterials.setAdapter(productAdapter);
        } else {
            finishedGoodMaterialsLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_list_info:
                // isShown is true only when the view and all its ancestors are visible, so the
                // body opens if any ancestor is hidden; the arrow drawable is swapped to match the
                // new state.
                if (payListInfoContent.isShown()) {
                    payListInfoArrow.setBackgroundResource(R.drawable.click_done_default);
                    payListInfoContent.setVisibility(View.GONE);
                } else {
                    payListInfoArrow.setBackgroundResource(R.drawable.click_done);
                    payListInfoContent.setVisibility(View.VISIBLE);
                }
                break;
            // Same toggle for the work-photo grid.
            case R.id.ll_photos:
                if (showWorkPic.isShown()) {
                    moduleFinishWorkArrow.setBackgroundResource(R.drawable.click_done_default);
                    showWorkPic.setVisibility(View.GONE);
                } else {
                    moduleFinishWorkArrow.setBackgroundResource(R.drawable.click_done);
                    showWorkPic.setVisibility(View.VISIBLE);
                }
                break;
            // Same toggle for the product attribute list.
            case R.id.finished_good_materials_ll:
                if (finishedMaterials.isShown()) {
                    moduleFinishGoodArrow.setBackgroundResource(R.drawable.click_done_default);
                    finishedMaterials.setVisibility(View.GONE);
                } else {
                    moduleFinishGoodArrow.setBackgroundResource(R.drawable.click_done);
                    finishedMaterials.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
