/*
 * Base activity for the modify-parameter screen: it finds the list and the submit button, makes
 * the button visible, then hands off to the subclass's initViewData. It also holds the state that
 * the subclass, adapter and presenter share, and maps the task's order status code to a display
 * label.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

public abstract class ModifyInit extends BaseActivity {
    protected ListView contentProductList;
    protected Button modifySubmit;
    protected ModifyPresenter modifyPresenter;
    protected ModifyAdapter modifyAdapter;
    /**
     * Stays null until the presenter delivers the task, so orderStatusDesc and the submit path
     * depend on that having happened.
     */
    protected TaskDetail_V4 taskDetail_v4;

    @Override
    protected void initViewsAndEvents() {
        contentProductList = (ListView) findViewById(R.id.content_product_list);
        modifySubmit = (Button) findViewById(R.id.modify_submit);
        modifySubmit.setVisibility(View.VISIBLE);
        // Called last so the subclass can use both views already found.
        initViewData();
    }

    protected abstract void initViewData();


    /**
     * Requires taskDetail_v4 to be set; any code other than the six listed returns an empty
     * string.
     */
    public String orderStatusDesc() {
        if ("E0004".equals(taskDetail_v4.getOrderStatusCode())) {
            return "待服务";
        } else if ("E0014".equals(taskDetail_v4.getOrderStatusCode())) {
            return "代收款";
        } else if ("E0024".equals(taskDetail_v4.getOrderStatusCode())) {
            return "预完成";
        } else if ("E0006".equals(taskDetail_v4.getOrderStatusCode())) {

            return "服务完成";
        } else if ("E0008".equals(taskDetail_v4.getOrderStatusCode())) {

            return "服务取消";
        } else if ("E0009".equals(taskDetail_v4.getOrderStatusCode())) {
            return "服务确认";
        }
        return "";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.init_modify;
    }
}
