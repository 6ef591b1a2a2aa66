package com.mivaro.cus.mvp.ui.taskdetail.v4.product;

/**
 * @ClassName: ProductBridge
 * @Description: 产品传递静态变量,查询页面展示跳转使用
 */
public interface ProductBridge {
    // 实体类传递
    String TRANSMISSION_MODIFY_SIGN = "show_entity";
    // 产品跳转
    int TO_MODIFY_ACTIVITY = 1;
}
