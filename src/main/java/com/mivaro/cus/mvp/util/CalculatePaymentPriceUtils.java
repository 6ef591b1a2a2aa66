/*
 * Computes service-fee totals as decimal strings from lists of PriceListBean fee entries. The base
 * fee is the sum of the worth of every entry whose category appears in FWJE1LIST.
 * calculateOriginalFWJE returns only that sum. calculateFWJE also multiplies it by a card
 * coefficient and a discount ratio, then adds a flat discount amount, and calculateALLFWJE adds
 * one more flat amount after that. All arithmetic goes through MathUtils.count with an operator
 * string, and every result below zero is returned as "0". The only shared state is the static
 * category list, and the methods can be called in any order.
 */
package com.mivaro.cus.mvp.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 类描述：计算收费中的服务费用
 */
public class CalculatePaymentPriceUtils {
    //计入服务费的费用类型
    private static List<String> FWJE1LIST = new ArrayList<>();

    static {
        // Every method below sums an entry as base service fee only when its category equals one
        // of these codes; the list is filled once when the class loads and is only read after
        // that.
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
    public static String calculateFWJE(@NonNull List<PriceListBean> priceList, @Nullable List<PriceListBean> otherPriceList) {
        // These defaults leave the fee unchanged when no matching entry exists: a coefficient and
        // ratio of 1 and an extra amount of 0.
        String fwje1 = "0";
        String cardCoefficient = "1";
        String discountRatio = "1";
        String discountAmount = "0";
        if (!CollectionUtils.isEmpty(priceList)) {
            for (PriceListBean paymentPrice : priceList) {
                if (FWJE1LIST.contains(paymentPrice.getJgCategories())) {
                    fwje1 = MathUtils.count(fwje1, paymentPrice.getWorth(), "+");
                }
                // Only a YK98 entry whose item number is "1000" sets the card coefficient, as 1 +
                // worth/100, so a worth of 20 gives 1.2; when several entries match, the last one
                // wins.
                if ("1000".equals(paymentPrice.getItemsNo()) && "YK98".equals(paymentPrice.getJgCategories())) {
                    cardCoefficient = MathUtils.count("1", MathUtils.count(paymentPrice.getWorth(), "100", "/"), "+");
                }
            }
        }
        if (!CollectionUtils.isEmpty(otherPriceList)) {
            for (PriceListBean otherPrice : otherPriceList) {
                // YK87 turns a percentage into a ratio the same way, so a worth of -10 gives 0.9,
                // while YK84 is added as a flat amount; for both, the last matching entry wins.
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
        // A negative total becomes "0"; Double.valueOf throws if MathUtils.count returns text that
        // does not parse as a number.
        return Double.valueOf(fwje) < 0 ? "0" : fwje;
    }

    /**
     * 获取服务费用原价
     *
     * @param priceList
     * @return
     */
    public static String calculateOriginalFWJE(@NonNull List<PriceListBean> priceList) {
        String fwje1 = "0";
        if (!CollectionUtils.isEmpty(priceList)) {
            for (PriceListBean paymentPrice : priceList) {
                if (FWJE1LIST.contains(paymentPrice.getJgCategories())) {
                    fwje1 = MathUtils.count(fwje1, paymentPrice.getWorth(), "+");
                }
            }
        }
        // No coefficient or discount is applied here, so the result is the plain sum of the listed
        // categories, floored at zero.
        return Double.valueOf(fwje1) < 0 ? "0" : fwje1;
    }

    /**
     * 根据费用列表，计算服务费用
     *
     * @param priceList
     * @param otherPriceList
     * @return
     */
    public static String calculateALLFWJE(@NonNull List<PriceListBean> priceList, @Nullable List<PriceListBean> otherPriceList) {
        String fwje1 = "0";
        String cardCoefficient = "1";
        String discountRatio = "1";
        String discountAmount = "0";
        String deafultAmount = "0";
        if (!CollectionUtils.isEmpty(priceList)) {
            for (PriceListBean paymentPrice : priceList) {
                if (FWJE1LIST.contains(paymentPrice.getJgCategories())) {
                    fwje1 = MathUtils.count(fwje1, paymentPrice.getWorth(), "+");
                }

                if ("1000".equals(paymentPrice.getItemsNo()) && "YK98".equals(paymentPrice.getJgCategories())) {
                    cardCoefficient = MathUtils.count("1", MathUtils.count(paymentPrice.getWorth(), "100", "/"), "+");
                }
            }
        }
        if (!CollectionUtils.isEmpty(otherPriceList)) {
            for (PriceListBean otherPrice : otherPriceList) {
                if ("YK87".equals(otherPrice.getJgCategories())) {
                    discountRatio = MathUtils.count("1", MathUtils.count(otherPrice.getWorth(), "100", "/"), "+");
                }
                if ("YK84".equals(otherPrice.getJgCategories())) {
                    discountAmount = otherPrice.getWorth();
                }
                // A YK91 entry adds a second flat amount after the YK84 one; apart from this, the
                // calculation matches calculateFWJE.
                if ("YK91".equals(otherPrice.getJgCategories())) {
                    deafultAmount = otherPrice.getWorth();
                }
            }
        }
        //服务费算法：(服务费x卡系数)x折扣系数+优惠金额+默认优惠金额
        String fwje = MathUtils.count(MathUtils.count(MathUtils.count(MathUtils.count(fwje1, cardCoefficient, "*"), discountRatio, "*"), discountAmount, "+"), deafultAmount, "+");
        return Double.valueOf(fwje) < 0 ? "0" : fwje;
    }
}
