/*
 * Prices services, materials and fittings from TaskMaterialFittingsPrice entries, and all
 * arithmetic is done on decimal strings through MathUtils.count. The service-fee methods sum the
 * entries whose category is in FWJE1LIST, scale the sum by a card coefficient and a discount
 * ratio, add flat amounts, and return the result floored at zero. calculateCLJE and calculatePJJE
 * instead read a unit price and quantity from the material's own price list and apply separate
 * discount codes. They write the undiscounted total and the discounted total into the same two
 * Material fields, so calling both on one material leaves the second call's values. The static
 * category list is the only shared state.
 */
package com.mivaro.cus.mvp.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 类描述：计算服务费用、商品费用、配件费用
 */
public class CalculatePriceUtils {
    //计入服务费的费用类型
    private static List<String> FWJE1LIST = new ArrayList<>();

    static {
        // These are the same category codes as in CalculatePaymentPriceUtils; the service-fee
        // methods here sum entries in these categories, while the material and fittings methods
        // ignore the list.
        FWJE1LIST.add("YK01");
        FWJE1LIST.add("YK38");
        FWJE1LIST.add("YK40");
        FWJE1LIST.add("YK41");
        FWJE1LIST.add("YK42");
        FWJE1LIST.add("YK43");
        FWJE1LIST.add("YK44");
        FWJE1LIST.add("YK09");
        FWJE1LIST.add("YK46");
        FWJE1LIST.add("YK45");
        FWJE1LIST.add("YK21");
        FWJE1LIST.add("YK20");
        FWJE1LIST.add("YK61");
    }

    /**
     * 根据费用列表，计算服务费用
     *
     * @param priceList
     * @param otherPriceList
     * @return
     */
    public static String calculateFWJE(@NonNull List<TaskMaterialFittingsPrice> priceList, @Nullable List<TaskMaterialFittingsPrice> otherPriceList) {
        // The steps match CalculatePaymentPriceUtils.calculateFWJE: sum the listed categories,
        // multiply by the card coefficient and the YK87 ratio, add the YK84 amount, and floor the
        // result at zero.
        String fwje1 = "0";
        String cardCoefficient = "1";
        String discountRatio = "1";
        String discountAmount = "0";
        if (!CollectionUtils.isEmpty(priceList)) {
            for (TaskMaterialFittingsPrice paymentPrice : priceList) {
                if (FWJE1LIST.contains(paymentPrice.getJgCategories())) {
                    fwje1 = MathUtils.count(fwje1, paymentPrice.getWorth(), "+");
                }
                // Worked example: a base of 200, a YK98 entry with item number "1000" and worth 10
                // (1.1), a YK87 worth of -50 (0.5) and a YK84 worth of -10 give 200*1.1*0.5-10 =
                // 100.
                if ("1000".equals(paymentPrice.getItemsNo()) && "YK98".equals(paymentPrice.getJgCategories())) {
                    cardCoefficient = MathUtils.count("1", MathUtils.count(paymentPrice.getWorth(), "100", "/"), "+");
                }
            }
        }
        if (!CollectionUtils.isEmpty(otherPriceList)) {
            for (TaskMaterialFittingsPrice otherPrice : otherPriceList) {
                if ("YK87".equals(otherPrice.getJgCategories())) {
                    discountRatio = MathUtils.count("1", MathUtils.count(otherPrice.getWorth(), "100", "/"), "+");
                }
                if ("YK84".equals(otherPrice.getJgCategories())) {
                    discountAmount = otherPrice.getWorth();
                }
            }
        }
        //服务费算法：(服务费x卡系数)x折扣系数+优惠金额
        String fwje = MathUtils.count(MathUtils.count(MathUtils.count(MathUtils.count(fwje1, cardCoefficient, "*"), discountRatio, "*"), discountAmount, "+"), "0", "+");
        return Double.valueOf(fwje) < 0 ? "0" : fwje;
    }

    /**
     * 根据费用列表，计算商品费用
     *
     * @param material
     * @param otherPriceList
     */
    public static void calculateCLJE(@NonNull Material material, @Nullable List<TaskMaterialFittingsPrice> otherPriceList) {
        // Results are written into material rather than returned; without a YK02 entry the price
        // stays 0 and the quantity 1.
        String materPrice = "0";
        String k112 = "1";
        String discountRatio = "1";
        String discountAmount = "0";
        String materNum = "1";
        List<TaskMaterialFittingsPrice> priceList = material.getTaskPrices();
        if (!CollectionUtils.isEmpty(priceList)) {
            for (TaskMaterialFittingsPrice paymentPrice : priceList) {
                // The YK02 entry supplies both the unit price and the quantity, and when several
                // exist the last one's values are used.
                if ("YK02".equals(paymentPrice.getJgCategories())) {
                    materPrice = paymentPrice.getWorth();
                    materNum = paymentPrice.getQuantity();
                }
                // Unlike the service-fee methods, any YK98 entry sets the coefficient here,
                // whatever its item number.
                if ("YK98".equals(paymentPrice.getJgCategories())) {
                    k112 = MathUtils.count("1", MathUtils.count(paymentPrice.getWorth(), "100", "/"), "+");
                }
            }
        }
        if (!CollectionUtils.isEmpty(otherPriceList)) {
            if (!CollectionUtils.isEmpty(otherPriceList)) {
                // Material discounts use their own codes: YK88 is a percentage turned into 1 +
                // worth/100, and YK85 is a flat amount; the last match wins for each.
                for (TaskMaterialFittingsPrice otherPrice : otherPriceList) {
                    if ("YK88".equals(otherPrice.getJgCategories())) {
                        discountRatio = MathUtils.count("1", MathUtils.count(otherPrice.getWorth(), "100", "/"), "+");
                    }
                    if ("YK85".equals(otherPrice.getJgCategories())) {
                        discountAmount = otherPrice.getWorth();
                    }
                }
            }
        }
        //商品价格=单价x卡系数x数量
        materPrice = MathUtils.count(MathUtils.count(materPrice, k112, "*"), materNum, "*");
        // The stored material price is the undiscounted total and is not floored; the discount
        // below is applied to the whole total, not to each unit.
        material.setMaterPrice(materPrice);
        //商品优惠后价格=商品价格x折扣系数+优惠金额
        String discountMaterPrice = MathUtils.count(MathUtils.count(materPrice, discountRatio, "*"), discountAmount, "+");
        // Only the discounted price is floored at zero.
        material.setDiscountMaterPrice(Double.valueOf(discountMaterPrice) < 0 ? "0" : discountMaterPrice);
    }


    /**
     * 根据费用列表，计算配件费用
     *
     * @param material
     * @param otherPriceList
     * @return 配件单价
     */
    public static String calculatePJJE(@NonNull Material material, @Nullable List<TaskMaterialFittingsPrice> otherPriceList) {
        // This mirrors calculateCLJE for fittings: YK03 gives the unit price and quantity, YK89
        // and YK86 give the discounts, and the totals go into the same two material fields.
        String fittingsPrice = "0";
        String k112 = "1";
        String discountRatio = "1";
        String discountAmount = "0";
        String fittingsNum = "1";
        List<TaskMaterialFittingsPrice> priceList = material.getTaskPrices();
        if (!CollectionUtils.isEmpty(priceList)) {
            for (TaskMaterialFittingsPrice paymentPrice : priceList) {
                if ("YK03".equals(paymentPrice.getJgCategories())) {
                    fittingsPrice = paymentPrice.getWorth();
                    fittingsNum = paymentPrice.getQuantity();
                }

                if ("YK98".equals(paymentPrice.getJgCategories())) {
                    k112 = MathUtils.count("1", MathUtils.count(paymentPrice.getWorth(), "100", "/"), "+");
                }
            }
        }
        if (!CollectionUtils.isEmpty(otherPriceList)) {
            if (!CollectionUtils.isEmpty(otherPriceList)) {
                for (TaskMaterialFittingsPrice otherPrice : otherPriceList) {
                    if ("YK89".equals(otherPrice.getJgCategories())) {
                        discountRatio = MathUtils.count("1", MathUtils.count(otherPrice.getWorth(), "100", "/"), "+");
                    }
                    if ("YK86".equals(otherPrice.getJgCategories())) {
                        discountAmount = otherPrice.getWorth();
                    }
                }
            }
        }
        //配件价格=单价X卡系数x数量
        String fittingsTotalPrice = MathUtils.count(MathUtils.count(fittingsPrice, k112, "*"), fittingsNum, "*");
        material.setMaterPrice(fittingsTotalPrice);
        //配件优惠后价格=配件价格x折扣系数+优惠金额
        String discountMaterPrice = MathUtils.count(MathUtils.count(fittingsTotalPrice, discountRatio, "*"), discountAmount, "+");
        material.setDiscountMaterPrice(Double.valueOf(discountMaterPrice) < 0 ? "0" : discountMaterPrice);
        // The return value is the raw YK03 unit price before the coefficient, quantity or
        // discounts are applied, or "0" when no YK03 entry exists.
        return fittingsPrice;
    }

    /**
     * 获取服务费用原价
     *
     * @param priceList
     * @return
     */
    public static String calculateOriginalFWJE(@NonNull List<TaskMaterialFittingsPrice> priceList) {
        String fwje1 = "0";
        if (!CollectionUtils.isEmpty(priceList)) {
            for (TaskMaterialFittingsPrice paymentPrice : priceList) {
                if (FWJE1LIST.contains(paymentPrice.getJgCategories())) {
                    fwje1 = MathUtils.count(fwje1, paymentPrice.getWorth(), "+");
                }
            }
        }
        // The result is the plain sum of the listed categories without any coefficient or
        // discount, floored at zero.
        return Double.valueOf(fwje1) < 0 ? "0" : fwje1;
    }

    /**
     * 根据费用列表，计算服务费用
     *
     * @param priceList
     * @param otherPriceList
     * @return
     */
    public static String calculateALLFWJE(@NonNull List<TaskMaterialFittingsPrice> priceList, @Nullable List<TaskMaterialFittingsPrice> otherPriceList) {
        // This works like calculateFWJE plus a YK91 amount added after the YK84 one; for example,
        // a base of 100, no coefficient or ratio entries, a YK84 worth of -10 and a YK91 worth of
        // -5 give 85.
        String fwje1 = "0";
        String cardCoefficient = "1";
        String discountRatio = "1";
        String discountAmount = "0";
        String deafultAmount = "0";
        if (!CollectionUtils.isEmpty(priceList)) {
            for (TaskMaterialFittingsPrice paymentPrice : priceList) {
                if (FWJE1LIST.contains(paymentPrice.getJgCategories())) {
                    fwje1 = MathUtils.count(fwje1, paymentPrice.getWorth(), "+");
                }

                if ("1000".equals(paymentPrice.getItemsNo()) && "YK98".equals(paymentPrice.getJgCategories())) {
                    cardCoefficient = MathUtils.count("1", MathUtils.count(paymentPrice.getWorth(), "100", "/"), "+");
                }
            }
        }
        if (!CollectionUtils.isEmpty(otherPriceList)) {
            for (TaskMaterialFittingsPrice otherPrice : otherPriceList) {
                if ("YK87".equals(otherPrice.getJgCategories())) {
                    discountRatio = MathUtils.count("1", MathUtils.count(otherPrice.getWorth(), "100", "/"), "+");
                }
                if ("YK84".equals(otherPrice.getJgCategories())) {
                    discountAmount = otherPrice.getWorth();
                }
                if ("YK91".equals(otherPrice.getJgCategories())) {
                    deafultAmount = otherPrice.getWorth();
                }
            }
        }
        //服务费算法：(服务费x卡系数)x折扣系数+优惠金额+默认优惠金额
        String fwje = MathUtils.count(MathUtils.count(MathUtils.count(MathUtils.count(fwje1, cardCoefficient, "*"), discountRatio, "*"), discountAmount, "+"), deafultAmount, "+");
        // A negative total is returned as "0".
        return Double.valueOf(fwje) < 0 ? "0" : fwje;
    }
}
