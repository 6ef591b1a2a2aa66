/*
 * Holds fixed lookup data: three 14-entry category arrays of ids, Chinese names and codes, plus
 * helpers that convert between coverage names and their two-digit codes and turn a part-receipt
 * status code into display text. The lookups are separate static methods with no shared state, and
 * unmatched input yields either null or the placeholder "/".
 */
package com.mivaro.cus.constants;

import android.text.TextUtils;

public class ArrayData {

    /**
     * Ids run from "01" to "14"; CATEGORY_NAMES and CATEGORY_CODES also hold 14 entries each.
     */
    public static final String[] CATEGORY_IDS = {"01",
                                                "02",
                                                "03",
                                                "04",
                                                "05",
                                                "06",
                                                "07",
                                                "08",
                                                "09",
                                                "10",
                                                "11",
                                                "12",
                                                "13",
                                                "14",
                                            };

    public static final String[] CATEGORY_NAMES = {"空调",
                                                    "黑电",
                                                    "冰洗",
                                                    "厨卫电器",
                                                    "生活电器",
                                                    "通讯",
                                                    "数码",
                                                    "电脑",
                                                    "OA办公",
                                                    "商用机",
                                                    "自主产品",
                                                    "运营商",
                                                    "其他",
                                                    "工具",
                                                 };

    public static final String[] CATEGORY_CODES = {"00001",
                                                    "00003",
                                                    "00002",
                                                    "00013",
                                                    "00007",
                                                    "00006",
                                                    "00004",
                                                    "00005",
                                                    "00011",
                                                    "00008",
                                                    "00010",
                                                    "00011",
                                                    "00009",
                                                    "00071",
                                                };

    /**
     * 保障code
     */
    public static String getAssuranceCode(String assuranceName) {
        // Calls equals on the argument, so a null name throws NullPointerException instead of
        // returning null; matching is exact, so "保内 " with a trailing space falls through.
        if (assuranceName.equals("保内")) {
            return "01";
        } else if (assuranceName.equals("保外")) {
            return "02";
        } else if (assuranceName.equals("延保")) {
            return "03";
        }  else if (assuranceName.equals("意外保")) {
            return "04";
        }
        // Any name other than the four listed returns null.
        return null;
    }

    /**
     * Reverses getAssuranceCode over the same four pairs, e.g. "03" gives "延保" and
     * getAssuranceCode("延保") gives "03" back.
     */
    public static String getAssuranceName(String assuranceCode) {
        // Comparing from the literal side means a null code fails every test and reaches the final
        // return null.
        if ("01".equals(assuranceCode)) {
            return "保内";
        } else if ("02".equals(assuranceCode)) {
            return "保外";
        } else if ("03".equals(assuranceCode)) {
            return "延保";
        }  else if ("04".equals(assuranceCode)) {
            return "意外保";
        }
        return null;
    }

    /**
     * 领取配件状态
     */
    public static String fittingReceiveStatus(String status){
        // Null and the empty string are caught here because switching on a null String would throw
        // NullPointerException.
        if(TextUtils.isEmpty(status)){
            return "/";
        }
        // Matching is exact: "3" gives "已签收", while "03" or "5" fall to the default.
        switch (status){
            case "1":
                return "在途中";
            case "2":
                return "派件中";
            case "3":
                return "已签收";
            case "4":
                return "派送失败";
            // Unknown codes get the same "/" placeholder as empty input, so callers cannot tell
            // the two cases apart.
            default:
                return "/";
        }
    }

}
