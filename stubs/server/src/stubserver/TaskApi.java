package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Call.fail;
import static stubserver.Call.ok;
import static stubserver.Store.child;
import static stubserver.Store.childArray;
import static stubserver.Store.str;

/**
 * Service orders: lists and counts, details (V3 flat and V4 nested), and the work on an order:
 * start work, sign in, cancel, another date, finish, payment state, attributes, photos.
 * Orders are kept in the TaskDetail_V4 shape; the other shapes are projections of it.
 * orderPlan: 1 new, 2 work started, 3 signed in (collect info), 4 submitted (payment).
 */
class TaskApi {

    static void register(Map<String, StubServer.Handler> h) {
        h.put("query_total_num", TaskApi::counts);
        h.put("query_list", c -> {
            String scene = c.s("scene");
            String statuses = c.s("orderStatus");
            String type = c.s("orderType");
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject o : inRange(c, mine(c), c.s("startDate"), c.s("endDate"))) {
                if (inScene(o, scene)
                        && (statuses.isEmpty() || statuses.contains(str(o, "orderStatusCode")))
                        && (type.isEmpty() || type.contains(str(o, "sapOrderType")))) {
                    beans.add(listBean(o, c.s("longitude"), c.s("latitude")));
                }
            }
            // "01" sorts by service time, anything else by distance
            beans.sort("01".equals(c.s("orderSort")) || c.s("orderSort").isEmpty()
                    ? Comparator.comparing(b -> str(b, "srvTime"))
                    : Comparator.comparingDouble(b -> Store.money(str(b, "distance"))));
            return c.page(ok(), "data", beans, "currentPage", "pageSize", 10);
        });
        h.put("query_service_order", c -> {
            String key = c.need("serviceId", "搜索内容");
            for (JsonObject o : mine(c)) {
                JsonObject b = child(o, "basicInfo");
                if (key.equals(str(b, "orderId")) || key.equals(str(b, "mobPhoneNum")) || key.equals(str(b, "phoneNum"))
                        || str(b, "consignee").contains(key)) {
                    return ok("data", listBean(o, StubServer.LONGITUDE, StubServer.LATITUDE));
                }
            }
            throw fail("未查询到相关工单");
        });
        h.put("task_detail", c -> {
            JsonObject o = order(c, c.need("serviceId", "工单号"));
            o.addProperty("orderReadStatus", "1");
            return c.mRoot != null ? detail(c, o) : v3Detail(c, o);
        });
        h.put("query_task_error_detail", c -> {
            JsonObject d = detail(c, order(c, c.need("serviceId", "工单号")));
            JsonObject last = child(order(c, c.s("serviceId")), "lastSubmit");
            for (String k : last.keySet()) {
                d.add(k, last.get(k));
            }
            return d;
        });
        StubServer.Handler v3List = c -> {
            // tasks_list: queryStatus 2 open, 1 done (as TaskMainFragment asks), on taskDate; by_variable: isHistory 0/1 and a keyword
            boolean done = "1".equals(c.s("queryStatus")) || "1".equals(c.s("isHistory"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : mine(c)) {
                if (isOpen(o) != done && str(o, "srvTime").startsWith(c.s("taskDate")) && Store.matches(child(o, "basicInfo"), c.s("variable"))) {
                    list.add(v3Task(c, o, ""));
                }
            }
            JsonObject answer = c.page(ok(), "list", list, "currentPage", "pageSize", 10);
            answer.addProperty("totalTaskNum", String.valueOf(list.size()));
            return answer;
        };
        h.put("tasks_list", v3List);
        h.put("query_task_list_by_variable", v3List);
        h.put("change_order_status", c -> {
            JsonObject o = open(c, c.need("serviceId", "工单号"));
            String plan = c.need("changeOrderPlan", "作业进度");
            if (plan.compareTo(str(o, "orderPlan")) <= 0) {
                throw fail("工单已开始作业");
            }
            o.addProperty("orderPlan", plan);
            o.addProperty("operateTime", Store.now());
            return ok();
        });
        h.put("upload_location", c -> {
            JsonObject o = open(c, c.need("serviceId", "工单号"));
            if (str(o, "orderPlan").compareTo("3") >= 0) {
                throw fail("工单已签到");
            }
            child(o, "basicInfo").addProperty("latestDoorTime", Store.now());
            o.add("sign", c.copy(new JsonObject(), "address longitude latitude"));
            o.addProperty("orderPlan", "3");
            return ok();
        });
        h.put("order_cancel", c -> cancel(c, open(c, c.need("serviceId", "工单号")), c.s("cancelCode"),
                c.s("cancelCodeDec"), c.s("cancelCodeRemark")));
        h.put("order_other", c -> anotherDate(c, open(c, c.need("serviceId", "工单号")), c.need("anotherDate", "改约日期"),
                c.s("anotherDateReasonId"), c.s("anotherDateReasonDesc"), c.s("anotherDateReasonRemark")));
        h.put("destroy_bill", c -> {
            JsonObject o = open(c, c.need("serviceId", "工单号"));
            String status = c.s("destoryStatus");
            if ("E0005".equals(status)) {
                return cancel(c, o, c.s("reasonId"), c.s("reasonRemark"), c.s("remark"));
            }
            if (!c.s("anotherDate").isEmpty() || "E0003".equals(status)) {
                return anotherDate(c, o, c.need("anotherDate", "改约日期"), c.s("reasonId"), c.s("reasonRemark"), c.s("remark"));
            }
            return finishV3(c, o);
        });
        h.put("cancel_reason", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : c.mStore.list("cancelReasons")) {
                if (str(r, "kind").equals(c.s("kind"))) {
                    list.add(Store.pick(r, "code", "desc"));
                }
            }
            return ok("list", toArray(list));
        });
        h.put("query_date_list", c -> ok("dateList", c.mStore.array("dateList").deepCopy()));
        h.put("change_order_attribute", c -> {
            JsonObject o = open(c, c.need("orderId", "工单号"));
            for (JsonElement e : c.array("attributeChanged")) {
                JsonObject change = e.getAsJsonObject();
                for (JsonElement a : childArray(o, "attributeList")) {
                    JsonObject attribute = a.getAsJsonObject();
                    if (str(attribute, "propFieldCode").equals(str(change, "attributeCode"))) {
                        attribute.addProperty("value", str(change, "attributeValue"));
                        attribute.addProperty("valueCode", str(change, "attributeValue"));
                    }
                }
            }
            if (!c.s("qualityAssurance").isEmpty()) {
                child(o, "jobInfo").addProperty("cmmdtyQaType", c.s("qualityAssurance"));
            }
            return ok();
        });
        // a Tmall order (OrderDetaiTmallActivity): destoryStatus ZY02 cancels the sub-orders of itemList, E0004
        // books another time, E0002 closes the order out after Tmall's verification
        h.put("tmall_bill", c -> {
            JsonObject o = open(c, c.need("serviceId", "工单号"));
            switch (c.s("destoryStatus")) {
                case "ZY02": {
                    JsonArray items = c.array("itemList");
                    if (items.isEmpty()) {
                        throw fail("请选择要取消的商品");
                    }
                    for (JsonElement e : items) {
                        JsonObject pin = e.getAsJsonObject();
                        JsonObject sub = null;
                        for (JsonElement s : childArray(o, "tmallSubOrderList")) {
                            sub = str(s.getAsJsonObject(), "tmallItemOrderId").equals(str(pin, "tmallItemOrderId")) ? s.getAsJsonObject() : sub;
                        }
                        if (sub == null) {
                            throw fail("天猫子单 " + str(pin, "tmallItemOrderId") + " 不存在");
                        }
                        if ("ZY02".equals(str(sub, "itemStatus"))) {
                            throw fail("天猫子单 " + str(pin, "tmallItemOrderId") + " 已取消");
                        }
                        sub.addProperty("itemStatus", "ZY02");
                        for (String k : new String[]{"cancelReasonCode", "cancelReasonDesc", "cancelRemark"}) {
                            sub.addProperty(k, str(pin, k));
                        }
                    }
                    return ok();
                }
                case "E0004": {
                    String time = c.need("time", "预约时间");
                    if (time.length() < 16 || time.substring(0, 10).compareTo(Store.today()) < 0) {
                        throw fail("预约时间不正确");
                    }
                    child(o, "jobInfo").addProperty("bookDate", time.substring(0, 10));
                    o.addProperty("srvTime", time.substring(0, 16));
                    return ok();
                }
                case "E0002": {
                    if (str(o, "orderPlan").compareTo("3") < 0) {
                        throw fail("请先签到再销单");
                    }
                    for (JsonElement s : childArray(o, "tmallSubOrderList")) {
                        if (!"ZY02".equals(str(s.getAsJsonObject(), "itemStatus"))) {
                            s.getAsJsonObject().addProperty("itemStatus", "ZY03");
                        }
                    }
                    o.addProperty("orderStatusCode", "E0006");
                    o.addProperty("orderPlan", "4");
                    child(o, "basicInfo").addProperty("finishTime", Store.now());
                    return ok();
                }
                default:
                    throw fail("未知的天猫工单操作");
            }
        });
        h.put("sms", c -> {
            JsonObject o = order(c, c.need("serviceId", "工单号"));
            JsonObject b = child(o, "basicInfo");
            // the SMS goes to the order's customer; the app sends as phoneno the customer's number (the task
            // list) or the engineer's own, which the text gives as contact (the V3 and Tmall details)
            String phone = c.need("phoneno", "手机号");
            if (!phone.equals(str(b, "mobPhoneNum")) && !phone.equals(str(b, "phoneNum")) && !phone.equals(str(c.user(), "phone"))) {
                throw fail("手机号不是该工单的客户电话");
            }
            JsonObject sms = c.copy(new JsonObject(), "phoneno employeeName");
            sms.addProperty("to", str(b, "mobPhoneNum").isEmpty() ? str(b, "phoneNum") : str(b, "mobPhoneNum"));
            sms.addProperty("time", Store.now());
            childArray(o, "smsLog").add(sms);
            return ok();
        });
        h.put("query_voip_authority", c -> ok("data", c.mStore.obj("settings").getAsJsonObject("voip").deepCopy()));
        h.put("save_photo_to_order", c -> {
            JsonObject o = order(c, c.need("serviceId", "工单号"));
            String[] names = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};
            for (int i = 0; i < names.length; i++) {
                if (!c.s("photo" + (i + 1)).isEmpty()) {
                    child(o, "photo").addProperty("photo" + names[i], c.s("photo" + (i + 1)));
                }
            }
            return ok();
        });
        h.put("service_order_advance", TaskApi::submit);
        h.put("save_info", c -> {
            JsonObject o = open(c, c.need("orderId", "工单号"));
            child(o, "chargeInfo").add("budgetPriceList", c.array("budgetPriceList").deepCopy());
            o.addProperty("budgetFlag", "1");
            o.addProperty("budgetSign", c.s("budgetSign"));
            return ok();
        });
        h.put("win_ventory", c -> {
            JsonObject d = Store.map(c.mStore.obj("settings"), "SALESORG=saleOrg SMONEY=stockMoney");
            d.addProperty("NUMBER", c.userId());
            d.addProperty("MESSAGE", "查询成功");
            return ok("data", d);
        });
    }

    // ---------------------------------------------------------------- shared helpers

    static String id(JsonObject o) {
        return str(child(o, "basicInfo"), "orderId");
    }

    /** The orders of the calling engineer. */
    static List<JsonObject> mine(Call c) {
        String me = c.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.mStore.list("orders")) {
            if (me.equals(str(o, "employeeId"))) {
                out.add(normalize(o));
            }
        }
        return out;
    }

    /** One of the caller's orders, or "E". */
    static JsonObject order(Call c, String orderId) {
        for (JsonObject o : mine(c)) {
            if (orderId.equals(id(o))) {
                return o;
            }
        }
        throw fail("工单 " + orderId + " 不存在");
    }

    /** An order that is still to be served (E0004), or "E". */
    static JsonObject open(Call c, String orderId) {
        JsonObject o = order(c, orderId);
        if (!"E0004".equals(str(o, "orderStatusCode"))) {
            throw fail("工单当前状态（" + str(o, "orderStatusCode") + "）不能执行此操作");
        }
        return o;
    }

    static boolean isOpen(JsonObject o) {
        String s = str(o, "orderStatusCode");
        return "E0004".equals(s) || "E0014".equals(s);
    }

    /** Fills the nested parts an order record may leave out. */
    static JsonObject normalize(JsonObject o) {
        for (String k : new String[]{"chageType", "serviceSale", "wdPayType", "integratedDeliFlag", "guid", "budgetFlag", "budgetAllow", "fj5"}) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        if (!o.has("callNumber")) {
            o.addProperty("callNumber", "0");
        }
        JsonObject b = child(o, "basicInfo");
        for (String k : new String[]{"jobInfo", "chargeInfo", "photo"}) {
            child(o, k);
        }
        for (String k : new String[]{"attributeList", "questionList", "tmallSubOrderList"}) {
            childArray(o, k);
        }
        JsonObject charge = child(o, "chargeInfo");
        charge.addProperty("orderId", str(b, "orderId"));
        for (String k : new String[]{"eppStatus", "orderAmount", "ysAmount", "wbAmount", "payMethod", "payMethodDes", "paySwitch"}) {
            if (!charge.has(k)) {
                charge.addProperty(k, "");
            }
        }
        for (String k : new String[]{"priceList", "items", "budgetPriceList", "priceControlDataList"}) {
            childArray(charge, k);
        }
        childArray(b, "logisticsInfoList");
        if (!o.has("orderReadStatus")) {
            o.addProperty("orderReadStatus", "0");
        }
        return o;
    }

    /** The V4 detail answer. */
    static JsonObject detail(Call c, JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("employeeId");
        d.remove("lastSubmit");
        d.remove("smsLog");
        d.addProperty("statusCode", str(o, "orderStatusCode"));
        d.addProperty("srvTime", srvStart(o));
        d.addProperty("orderDetailUrl", c.mServer.baseUrl() + "order_detail?serviceId=" + id(o));
        d.addProperty("saleOrg", str(c.mStore.obj("settings"), "saleOrg"));
        d.addProperty("distance", distance(o, StubServer.LONGITUDE, StubServer.LATITUDE));
        d.addProperty("isSuccess", "S");
        return d;
    }

    /** srvTime as the app reads it (yyyy-MM-dd HH:mm:ss, HH 09 / 15 naming the slot): the stored window's start. */
    static String srvStart(JsonObject o) {
        String srvTime = str(o, "srvTime");
        return srvTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*") ? srvTime.substring(0, 16) + ":00" : srvTime;
    }

    /** OrderListBean of an order, with its distance from the given point. */
    static JsonObject listBean(JsonObject o, String lng, String lat) {
        JsonObject bean = Store.map(o, "orderId=basicInfo.orderId consignee=basicInfo.consignee mobPhoneNum=basicInfo.mobPhoneNum"
                + " phoneNum=basicInfo.phoneNum srvAddress=basicInfo.srvAddress zzjsdbs=basicInfo.zzjsdbs chageType guid integratedDeliFlag"
                + " orderPlan orderReadStatus orderSource sapOrderType serviceSale srvCmmdtyName srvTime wdPayType statusCode=orderStatusCode");
        bean.addProperty("srvTime", srvStart(o));
        String km = distance(o, lng, lat);
        bean.addProperty("distance", km);
        bean.addProperty("distanceDetail", km + "km");
        return bean;
    }

    /** Straight-line distance in km from the point to the customer ("" when unknown). */
    static String distance(JsonObject o, String lng, String lat) {
        JsonObject b = child(o, "basicInfo");
        double lat1 = Store.money(lat);
        double lat2 = Store.money(str(b, "lat"));
        if (lat1 == 0 || lat2 == 0) {
            return "";
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(Store.money(str(b, "lng")) - Store.money(lng));
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format("%.1f", 6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    /** The scene (list) an order belongs to, as the task tab's codes. */
    static String scene(JsonObject o) {
        String status = str(o, "orderStatusCode");
        String epp = str(child(o, "chargeInfo"), "eppStatus");
        switch (status) {
            case "E0004":
                return str(child(o, "jobInfo"), "anotherDateReasonId").isEmpty() ? "DL05" : "DL03";
            case "E0008":
                return "DL06";
            case "E0014":
                return "F".equals(epp) ? "DL08" : "DL07";
            default:
                return "S".equals(epp) ? "DL09" : "DL04";
        }
    }

    /**
     * Whether an order is in the list of a scene: DL01 and DL02 (the home tab's install and repair
     * tiles) hold the open orders of the install and the repair order types, DL10 and "" every
     * order, the others their own scene.
     */
    static boolean inScene(JsonObject o, String scene) {
        boolean open = "E0004".equals(str(o, "orderStatusCode"));
        switch (scene) {
            case "":
            case "DL10":
                return true;
            case "DL01":
                return open && str(o, "sapOrderType").matches("ZS01|ZS02|ZS03|ZGS5|ZGS7|ZS30");
            case "DL02":
                return open && str(o, "sapOrderType").matches("ZS06|ZS09|ZS10|ZS11|ZS12|ZGS8");
            default:
                return scene.equals(scene(o));
        }
    }

    private static List<JsonObject> inRange(Call c, List<JsonObject> orders, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            String day = str(o, "srvTime").length() >= 10 ? str(o, "srvTime").substring(0, 10) : "";
            if ((!from.matches("\\d{4}-\\d\\d-\\d\\d") || day.compareTo(from) >= 0)
                    && (!to.matches("\\d{4}-\\d\\d-\\d\\d") || day.compareTo(to) <= 0)) {
                out.add(o);
            }
        }
        return out;
    }

    /** TotalTaskNum: the counts per scene and kind; a startDate/endDate range limits the service time. */
    private static JsonObject counts(Call c) {
        List<JsonObject> orders = inRange(c, mine(c), c.s("startDate"), c.s("endDate"));
        int[] n = new int[9];
        String[] keys = {"AZGD", "WXGD", "LYGD", "WCGD", "QXGD", "DCLGD", "DSKGD", "SKSBGD", "MSFGD"};
        for (JsonObject o : orders) {
            String scene = scene(o);
            boolean open = "E0004".equals(str(o, "orderStatusCode"));
            n[0] += inScene(o, "DL01") ? 1 : 0;
            n[1] += inScene(o, "DL02") ? 1 : 0;
            n[2] += "DL03".equals(scene) ? 1 : 0;
            n[3] += "DL04".equals(scene) || "DL09".equals(scene) ? 1 : 0;
            n[4] += "DL06".equals(scene) ? 1 : 0;
            n[5] += "DL05".equals(scene) ? 1 : 0;
            n[6] += "DL07".equals(scene) ? 1 : 0;
            n[7] += "DL08".equals(scene) ? 1 : 0;
            n[8] += open && "TMALL".equals(str(o, "orderSource")) ? 1 : 0;
        }
        JsonObject answer = ok();
        for (int i = 0; i < keys.length; i++) {
            answer.addProperty(keys[i], String.valueOf(n[i]));
        }
        answer.addProperty("code", "0");
        answer.addProperty("desc", "查询成功");
        return answer;
    }

    private static JsonObject cancel(Call c, JsonObject o, String code, String desc, String remark) {
        if (code.isEmpty()) {
            throw fail("请选择取消原因");
        }
        JsonObject job = child(o, "jobInfo");
        job.addProperty("cancelCode", code);
        job.addProperty("cancelCodeDec", desc);
        job.addProperty("cancelCodeRemark", remark);
        job.addProperty("cancelTime", Store.now());
        child(o, "basicInfo").addProperty("cancelTime", Store.now());
        o.addProperty("orderStatusCode", "E0008");
        o.addProperty("operateTime", Store.now());
        return ok();
    }

    private static JsonObject anotherDate(Call c, JsonObject o, String date, String reasonId, String desc, String remark) {
        if (date.compareTo(Store.today()) < 0) {
            throw fail("改约日期不能早于今天");
        }
        if (reasonId.isEmpty()) {
            throw fail("请选择改约原因");
        }
        JsonObject job = child(o, "jobInfo");
        job.addProperty("anotherDateReasonId", reasonId);
        job.addProperty("anotherDateReasonDesc", desc);
        job.addProperty("anotherDateReasonRemark", remark);
        // the parts the next visit waits for (the V3 screen sends them for a reason whose code holds LY02)
        job.add("anotherDateMaterList", c.array("materList").deepCopy());
        job.addProperty("bookDate", date.length() >= 10 ? date.substring(0, 10) : date);
        String window = str(o, "srvTime").length() > 11 ? str(o, "srvTime").substring(11) : "09:00-18:00";
        o.addProperty("srvTime", (date.length() >= 10 ? date.substring(0, 10) : date) + " " + window);
        o.addProperty("orderPlan", "1");
        return ok();
    }

    /** Finishes an order from the V4 collection screens (TaskSaveRequest). */
    private static JsonObject submit(Call c) {
        JsonObject o = open(c, c.need("serviceId", "工单号"));
        if (str(o, "orderPlan").compareTo("3") < 0) {
            throw fail("请先签到再销单");
        }
        String fields = "faultTypeCode faultTypeCodeDec maintenanceMeasureCode maintenanceMeasureDec innerMachineNumber outerMachineNumber"
                + " serviceCardNumber srvMemo";
        JsonObject last = c.copy(new JsonObject(), fields);
        c.copy(o, fields);
        o.addProperty("fj5", c.s("fjFive"));
        o.add("lastSubmit", last);
        double amount = Store.money(c.s("orderAmount"));
        JsonObject charge = child(o, "chargeInfo");
        charge.add("priceList", c.array("priceList").deepCopy());
        charge.addProperty("orderAmount", Store.money(amount));
        charge.addProperty("ysAmount", Store.money(Store.money(c.s("ysAmount"))));
        charge.addProperty("wbAmount", Store.money(Store.money(c.s("fwsYsje"))));
        charge.addProperty("disCountAmount", Store.money(Store.money(c.s("disCountAmount"))));
        o.add("questionList", c.array("wtlbList").deepCopy());
        String now = Store.now();
        child(o, "basicInfo").addProperty("finishTime", now);
        o.addProperty("operateTime", now);
        o.addProperty("orderPlan", "4");
        if (amount > 0) {
            o.addProperty("orderStatusCode", "E0014");
            charge.addProperty("eppStatus", "N");
        } else {
            o.addProperty("orderStatusCode", "E0006");
            charge.addProperty("eppStatus", "S");
        }
        JsonObject answer = Store.map(charge, "ysAmount orderAmount fwsYsje=wbAmount");
        answer.addProperty("currentDateTime", now);
        answer.addProperty("orderDetailUrl", c.mServer.baseUrl() + "order_detail?serviceId=" + id(o));
        return answer;
    }

    /** Finishes an order from the V3 screens (plain form with materials and amounts). */
    private static JsonObject finishV3(Call c, JsonObject o) {
        if (str(o, "orderPlan").compareTo("3") < 0) {
            throw fail("请先签到再销单");
        }
        double amount = Store.money(c.s("amount"));
        JsonObject charge = child(o, "chargeInfo");
        charge.addProperty("orderAmount", Store.money(amount));
        charge.addProperty("ysAmount", Store.money(Store.money(c.s("ysamount"))));
        charge.addProperty("wbAmount", Store.money(Store.money(c.s("wbamount"))));
        charge.addProperty("payMethod", c.s("payment"));
        charge.add("priceList", c.array("priceList").deepCopy());
        charge.add("items", c.array("materList").deepCopy());
        c.mFiles.forEach((k, v) -> child(o, "attachments").addProperty(k, v));
        c.copy(o, "faultCode faultDesc maintenCode maintenDesc innerNO outerNO serviceCard remark");
        child(o, "basicInfo").addProperty("finishTime", Store.now());
        o.addProperty("orderPlan", "4");
        o.addProperty("orderStatusCode", amount > 0 ? "E0014" : "E0006");
        charge.addProperty("eppStatus", amount > 0 ? "N" : "S");
        JsonObject answer = Store.map(c.user(), "salerno=bp salerName=companyDesc payeeno=eppId payeeName=workerName");
        answer.addProperty("ysamount", str(charge, "ysAmount"));
        return answer;
    }

    // ---------------------------------------------------------------- V3 projections

    private static final String V3_TASK = "serviceId=basicInfo.orderId serviceOrderType=sapOrderType serviceOrderStatus=orderStatusCode"
            + " serviceProduct=srvCmmdtyName orderSource bookDate=jobInfo.bookDate clientName=basicInfo.consignee"
            + " clientPhone=basicInfo.mobPhoneNum clientTele=basicInfo.phoneNum clientAddress=basicInfo.srvAddress customerjd=basicInfo.lng"
            + " customerwd=basicInfo.lat eppStatus=chargeInfo.eppStatus orderAmount=chargeInfo.orderAmount ysAmount=chargeInfo.ysAmount"
            + " wbAmount=chargeInfo.wbAmount hydj jkxz zzcustomerh";
    private static final String V3_DETAIL = " orderid=basicInfo.orderId orderTime=basicInfo.createTime latestAssignmengtTime=basicInfo.latestAssignmengtTime"
            + " longitude=basicInfo.lng latitude=basicInfo.lat productCode=jobInfo.cmmdtyCode productDesc=jobInfo.cmmdtyName"
            + " productgroup=jobInfo.cmmdtyCtgry commodityCategoryCode=jobInfo.cmmdtyCtgry productLayer=jobInfo.cmmdtyBand"
            + " qualityAssurance=jobInfo.cmmdtyQaType serviceProductCode=srvCmmdtyCode serviceOrg=jobInfo.serviceOrg cityCode=jobInfo.cityCode"
            + " remark=jobInfo.srvMemo desc=jobInfo.srvMemo orderamount=chargeInfo.orderAmount ysamount=chargeInfo.ysAmount"
            + " wbamount=chargeInfo.wbAmount amount=chargeInfo.orderAmount payMethodDes=chargeInfo.payMethodDes faultCode faultDesc"
            + " maintenCode maintenDesc innerNO outerNO serviceCard maintainMark=jobInfo.maintainMark updateDate=basicInfo.finishTime";

    /** Task_V3 of an order. */
    static JsonObject v3Task(Call c, JsonObject o, String extra) {
        JsonObject t = Store.map(o, V3_TASK + extra);
        JsonObject user = c.user();
        for (String k : new String[]{"bp", "employeeCode", "areaSign", "areaSwitchCode", "eppId", "eppSwitchCode"}) {
            t.addProperty(k, str(user, k));
        }
        // 1 unread, 2 read, 3 done (a closed order: the V3 detail shows its finished layout)
        t.addProperty("status", !isOpen(o) ? "3" : "1".equals(str(o, "orderReadStatus")) ? "2" : "1");
        t.addProperty("orderPrior", "1".equals(str(child(o, "basicInfo"), "zzjsdbs")) ? "0001" : "0002");
        // the booked visit as a point in time (the app reads it as a date, and as yyyy-MM-dd HH:mm:ss): the window's start
        t.addProperty("bookTime", srvStart(o));
        for (String k : new String[]{"paySwitch", "aliPaySwitch", "wechatPaySwitch"}) {
            t.addProperty(k, "1");
        }
        return t;
    }

    /** TaskDetail_V3 of an order. */
    static JsonObject v3Detail(Call c, JsonObject o) {
        JsonObject t = v3Task(c, o, V3_DETAIL);
        t.addProperty("saleOrg", str(c.mStore.obj("settings"), "saleOrg"));
        t.addProperty("fromSys", "android");
        // the sign-in time: the engineer's arrival once signed in (upload_location keeps it)
        if (str(o, "orderPlan").compareTo("3") >= 0) {
            t.addProperty("smTime", str(child(o, "basicInfo"), "latestDoorTime"));
        }
        JsonArray attributes = new JsonArray();
        for (JsonElement e : childArray(o, "attributeList")) {
            attributes.add(Store.pick(e.getAsJsonObject(), "propFieldCode", "propFieldDesc", "propFieldType", "value", "propFieldUnit", "propFieldValues"));
        }
        t.add("attributeList", attributes);
        JsonArray prices = new JsonArray();
        for (JsonElement e : childArray(child(o, "chargeInfo"), "priceList")) {
            JsonObject p = Store.map(e.getAsJsonObject(), "itemsNo jgCateDesc jgCategories worth zworth quantity krech djWorth uuid good=object");
            p.addProperty("objectOrd", id(o));
            prices.add(p);
        }
        t.add("servicePriceList", prices);
        t.add("snPriceList", new JsonArray());
        t.add("materLists", childArray(child(o, "chargeInfo"), "items").deepCopy());
        t.add("tmallSubOrderList", childArray(o, "tmallSubOrderList").deepCopy());
        t.add("logisticsInfoList", childArray(child(o, "basicInfo"), "logisticsInfoList").deepCopy());
        if (!str(o, "tmallHeaderOrderId").isEmpty()) {
            t.addProperty("tmallHeaderOrderId", str(o, "tmallHeaderOrderId"));
        } else if (!childArray(o, "tmallSubOrderList").isEmpty()) {
            t.addProperty("tmallHeaderOrderId", str(childArray(o, "tmallSubOrderList").get(0).getAsJsonObject(), "tmallItemOrderId"));
        }
        t.addProperty("isSuccess", "S");
        return t;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
