package com.mivaro.cus.constants;

import com.mivaro.cus.mvp.util.FormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Code-to-name tables of the order screens. A screen shows the name of a code found here and the
 * code itself otherwise.
 */
public class MapData {

    /**
     * Order source code -> platform name, the names that FormatUtil.orderSource2String gives.
     */
    public static final Map<String, String> orderFromMap = new HashMap<>();

    /**
     * Status and shipping condition codes of a parts order -> name. The app knows no list of these
     * codes, so both stay null and the parts order detail shows them as the server sends them.
     */
    public static Map<String, String> orderStatusMap;
    public static Map<String, String> shipmentMap;

    static {
        String[] sources = {"POS", "TMALL", "B2C", "SN", "20013", "ASMP", "ASSSS", "SUC_APP", "SUC_PC", "SH",
                "SAPSRV", "SAPCIC", "SUC_CS", "ASMP_BO", "MOMS", "4PS", "ASES", "TM"};
        for (String source : sources) {
            orderFromMap.put(source, FormatUtil.orderSource2String(source));
        }
    }
}
