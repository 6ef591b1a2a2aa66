package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Call.fail;
import static stubserver.Call.ok;
import static stubserver.Store.childArray;
import static stubserver.Store.str;

/**
 * Home page and "my" page content: ads, messages, articles; extended-warranty sales and
 * commissions; call records of the VoIP calls; the VoIP call server's own URLs (voip/...);
 * location reports and the server time.
 */
class MiscApi {

    static void register(Map<String, StubServer.Handler> h) {
        h.put("advertisement", c -> {
            JsonArray data = new JsonArray();
            int top = c.num("top", 10);
            boolean typed = c.mStore.find("ads", "adtype", c.s("adtype")) != null;
            for (JsonObject ad : c.mStore.list("ads")) {
                if (data.size() < top && (!typed || str(ad, "adtype").equals(c.s("adtype")))) {
                    JsonObject a = Store.pick(ad, "id", "content", "linkUrl");
                    a.addProperty("image", c.mServer.baseUrl() + str(ad, "image"));
                    data.add(a);
                }
            }
            return ok("data", data);
        });
        h.put("get_message", c -> {
            // type "3": the unread ones (the badge), otherwise all, newest first
            List<JsonObject> list = messages(c).stream().filter(m -> !"3".equals(c.s("type")) || "0".equals(str(m, "status")))
                    .map(m -> Store.pick(m, "id", "title", "time", "status")).toList();
            JsonObject answer = c.page(ok(), "data", list, "page", "pageSize", 10);
            // top caps the rows of a page (the home preview asks for 2), not the list
            JsonArray page = answer.getAsJsonArray("data");
            int top = c.num("top", Integer.MAX_VALUE);
            while (page.size() > top) {
                page.remove(page.size() - 1);
            }
            return answer;
        });
        h.put("message_general", c -> {
            List<JsonObject> list = messages(c).stream().map(m -> Store.pick(m, "id", "title", "time", "status")).toList();
            // this list (MessageActivityV3) counts its pages from 0
            c.mForm.put("currentPage", String.valueOf(c.num("currentPage", 0) + 1));
            return c.page(ok(), "messageList", list, "currentPage", "pageSize", 15);
        });
        h.put("un_query_message", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(c)) {
                if ("0".equals(str(m, "status"))) {
                    list.add(Store.pick(m, "id", "title", "time", "status"));
                }
            }
            JsonObject answer = ok("messageList", list);
            answer.addProperty("totalNum", String.valueOf(list.size()));
            return answer;
        });
        h.put("message_detail", c -> {
            JsonObject m = message(c, c.need("messageId", "消息编号"));
            childArray(m, "readBy").add(c.userId());
            JsonObject answer = Store.pick(m, "id", "title", "time", "content");
            answer.addProperty("isSuccess", "S");
            return answer;
        });
        h.put("message_delete", c -> {
            childArray(message(c, c.need("messageId", "消息编号")), "deletedBy").add(c.userId());
            return ok();
        });
        h.put("get_worker_school", c -> {
            List<JsonObject> list = c.mStore.list("articles").stream().map(a -> Store.pick(a, "uuid", "title", "time")).toList();
            return c.page(ok(), "data", list, "page", "pageSize", 10);
        });
        h.put("net_location", c -> {
            JsonObject user = c.user();
            user.addProperty("longitude", c.need("longitude", "经度"));
            user.addProperty("latitude", c.need("latitude", "纬度"));
            user.addProperty("locationTime", Store.now());
            return ok();
        });
        h.put("system_date_time", c -> {
            JsonObject answer = ok();
            answer.addProperty("systemDateTime", Store.now());
            answer.addProperty("data", Store.now());
            return answer;
        });
        // extended warranty
        h.put("verify_code", c -> {
            JsonObject code = c.mStore.find("warrantyCodes", "code", c.need("code", "延保卡号"));
            boolean good = code != null && "0".equals(str(code, "used"))
                    && (c.s("companyBp").isEmpty() || str(code, "companyBp").equals(c.s("companyBp")));
            JsonObject answer = ok();
            answer.addProperty("result", good ? "Y" : "N");
            answer.addProperty("errorDesc", good ? "" : "延保卡号无效或已使用");
            return answer;
        });
        StubServer.Handler warrantyInfo = c -> {
            // without a service order (opened from home or the service tab) every category is offered
            JsonObject o = c.s("serviceOrderNumber").isEmpty() ? new JsonObject() : TaskApi.order(c, c.s("serviceOrderNumber"));
            JsonObject job = Store.child(o, "jobInfo");
            JsonArray data = new JsonArray();
            for (JsonObject p : c.mStore.list("warrantyProducts")) {
                boolean fits = str(job, "cmmdtyCtgry").isEmpty() || str(p, "secondaryCategoryCode").equals(str(job, "cmmdtyCtgry"));
                // each level narrows by the codes picked on the levels before it
                for (String k : new String[]{"extendedWarrantyType", "varietyNumber", "secondaryCategoryCode", "specificationNumber"}) {
                    fits &= c.s(k).isEmpty() || str(p, k).equals(c.s(k));
                }
                if (fits) {
                    data.add(p.deepCopy());
                }
            }
            JsonObject answer = ok("data", data);
            answer.addProperty("productCode", str(job, "cmmdtyCode"));
            answer.addProperty("productLayer", str(job, "cmmdtyBand"));
            answer.addProperty("clientPhone", str(Store.child(o, "basicInfo"), "mobPhoneNum"));
            answer.addProperty("clientAddress", str(Store.child(o, "basicInfo"), "srvAddress"));
            return answer;
        };
        h.put("get_extended_warranty_info", warrantyInfo);
        h.put("get_extended_warranty_data", warrantyInfo);
        h.put("registered_use_extended_warranty", MiscApi::registerWarranty);
        h.put("yanbao_sale_query", c -> {
            String code = c.s("queryCode");
            // 01 unpaid, 02 paid, 03 refunded or timed out, 04 all
            String status = Map.of("01", "P|N|C|Q", "02", "S", "03", "T|F").getOrDefault(code, ".*");
            List<JsonObject> list = sales(c).stream().filter(s -> str(s, "orderStatus").matches(status)).toList();
            return c.page(ok(), "taskList", list, "currentPage", "pageSize", 10);
        });
        h.put("yanbao_sale_detail", c -> ok("detail", sale(c, c.need("serviceId", "订单号"))));
        h.put("yanbao_sale_tk_detail", c -> {
            JsonObject s = sale(c, c.need("serviceId", "订单号"));
            if (!str(s, "orderStatus").matches("T|F")) {
                throw fail("该订单没有退款记录");
            }
            JsonObject d = Store.map(s, "orderId=orderNumber engineerBp=bp userNumber=userPhoneNumber refundStatus=tksqzt nameOfCompany=companyName"
                    + " extendedWarrantyName refundAmount=orderAmount workersReturned=commission applicationTimeStr=refundTime"
                    + " reviewTimeStr=refundTime refundSuccessTimeStr=refundTime");
            d.addProperty("refundApplicationSubject", "顾客");
            return ok("detail", d);
        });
        h.put("yanbao_order_delete", c -> {
            JsonObject s = sale(c, c.need("orderNumber", "订单号"));
            if ("S".equals(str(s, "orderStatus")) || "C".equals(str(s, "orderStatus"))) {
                throw fail("已支付的订单不能删除");
            }
            c.mStore.array("warrantySales").asList().removeIf(e -> e.getAsJsonObject() == s
                    || str(e.getAsJsonObject(), "orderNumber").equals(str(s, "orderNumber")));
            return ok();
        });
        h.put("query_commission_details", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : sales(c)) {
                // flag 1: paid out (paid sales), 0: refunded (refunded or timed-out sales)
                if (str(s, "orderStatus").matches("0".equals(c.s("flag")) ? "T|F" : "S") && str(s, "orderCreationTime").startsWith(c.s("month"))) {
                    JsonObject d = Store.pick(s, "companyName", "extendedWarrantyName", "commission");
                    d.addProperty("commissionTime", str(s, "orderCreationTime"));
                    list.add(d);
                }
            }
            return c.page(ok(), "messageList", list, "currentPage", "pageSize", 10);
        });
        // calls to customers
        h.put("save_call_result", c -> {
            JsonObject call = record(c, "save");
            String orderId = str(call, "orderId");
            for (JsonObject o : TaskApi.mine(c)) {
                if (TaskApi.id(o).equals(orderId)) {
                    o.addProperty("callNumber", String.valueOf((int) Store.money(str(o, "callNumber")) + 1));
                }
            }
            return ok();
        });
        h.put("voip_communicate_result", c -> {
            JsonObject call = record(c, "result");
            for (JsonObject v : c.mStore.list("voipCalls")) {
                if (str(v, "guid").equals(str(call, "guid")) || (!str(v, "callingUuid").isEmpty() && str(v, "callingUuid").equals(str(call, "callUUID")))) {
                    v.addProperty("reviewed", "1");
                }
            }
            return ok();
        });
        h.put("voip_reviews", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : c.mStore.list("voipCalls")) {
                if (str(v, "employeeId").equals(c.userId()) && "save".equals(str(v, "kind")) && !"1".equals(str(v, "reviewed"))
                        && !str(v, "callingUuid").isEmpty()) {
                    list.add(Store.pick(v, "calledUuid", "callingUuid", "guid", "orderId"));
                }
            }
            return ok("list", list);
        });
        // the VoIP call server (cus.voip.url = base URL + "voip")
        h.put("voip/getfs", c -> voip(c, "ip", "127.0.0.1"));
        h.put("voip/user/syncUser", c -> voip(c, "username", c.s("username")));
        h.put("voip/callout", c -> {
            JsonObject call = new JsonObject();
            call.addProperty("caller", c.s("caller"));
            call.addProperty("callee", c.s("callee"));
            call.addProperty("guid", c.mStore.nextId("CALL"));
            // the two legs of the call-back: the engineer's phone, then the customer's
            JsonObject legs = new JsonObject();
            legs.addProperty("uuidcaller", str(call, "guid") + "-A");
            legs.addProperty("uuidcallee", str(call, "guid") + "-B");
            call.addProperty("time", Store.now());
            c.mStore.array("voipCalls").add(call);
            JsonObject answer = voip(c, "uuid", str(call, "guid"));
            answer.addProperty("result", legs.toString());
            return answer;
        });
        h.put("voip/getCallresult", c -> {
            JsonObject result = new JsonObject();
            result.addProperty("uuid", c.s("uuidcaller"));
            result.addProperty("bleg_uuid", c.s("uuidcallee"));
            result.addProperty("hangup_cause", "NORMAL_CLEARING");
            result.addProperty("billsec", "0");
            result.addProperty("duration", "0");
            JsonObject answer = voip(c, "result", result);
            answer.addProperty("status", "1");
            return answer;
        });
    }

    /** The messages the caller sees (own and broadcast, not deleted), newest first, with a per-user status. */
    private static List<JsonObject> messages(Call c) {
        String me = c.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : c.mStore.list("messages")) {
            if ((str(m, "employeeId").isEmpty() || str(m, "employeeId").equals(me)) && !contains(childArray(m, "deletedBy"), me)) {
                JsonObject v = m.deepCopy();
                v.addProperty("status", "1".equals(str(m, "status")) || contains(childArray(m, "readBy"), me) ? "1" : "0");
                list.add(v);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "time")).reversed());
        return list;
    }

    private static JsonObject message(Call c, String id) {
        for (JsonObject m : messages(c)) {
            if (str(m, "id").equals(id)) {
                return c.mStore.find("messages", "id", id);
            }
        }
        throw fail("消息不存在");
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> sales(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : c.mStore.list("warrantySales")) {
            if (str(s, "employeeId").equals(c.userId())) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparing((JsonObject s) -> str(s, "orderCreationTime")).reversed());
        return list;
    }

    private static JsonObject sale(Call c, String orderNumber) {
        for (JsonObject s : sales(c)) {
            if (str(s, "orderNumber").equals(orderNumber)) {
                return s;
            }
        }
        throw fail("延保订单 " + orderNumber + " 不存在");
    }

    private static JsonObject registerWarranty(Call c) {
        JsonObject user = c.user();
        JsonObject o = TaskApi.order(c, c.need("serviceOrderNumber", "工单号"));
        JsonObject product = null;
        for (JsonObject p : c.mStore.list("warrantyProducts")) {
            // extendedWarrantyType of the request is the first purchase or renewal text, not the product's type
            if (str(p, "extendedWarrantyName").equals(c.s("extendedWarrantyName"))) {
                product = p;
            }
        }
        if (product == null) {
            throw fail("延保产品不存在");
        }
        JsonObject code = c.mStore.find("warrantyCodes", "code", c.s("extendedWarrantyCode"));
        if (!c.s("extendedWarrantyCode").isEmpty() && (code == null || !"0".equals(str(code, "used")))) {
            throw fail("延保卡号无效或已使用");
        }
        if (!c.s("userPhoneNumber").matches("1\\d{10}")) {
            throw fail("顾客手机号格式不正确");
        }
        if (code != null) {
            code.addProperty("used", "1");
        }
        JsonObject s = c.copy(new JsonObject(), "extendedWarrantyType extendedWarrantyName userPhoneNumber purchaseDate machineRepairYears"
                + " assemblyRepairYears purchasePrice userAddress longitude latitude sunshinePackageYears serviceOrderNumber brand productModel"
                + " companyName productType secondaryCategoryCode secondaryCategoryName productSize extendedWarrantyYears extendedWarrantyCode"
                + " engineerAccountNumber");
        for (String k : new String[]{"machinePhoto", "barcodeModelPhoto", "sunshinePackagePhoto", "invoiceNamePlatePhoto"}) {
            s.addProperty(k.replace("NamePlate", "Nameplate"), c.mFiles.getOrDefault(k, ""));
        }
        String price = str(product, "price");
        s.addProperty("orderNumber", c.mStore.nextId("YB"));
        s.addProperty("employeeId", c.userId());
        s.addProperty("employeeName", str(user, "workerName"));
        s.addProperty("bp", str(user, "bp"));
        s.addProperty("websiteName", str(user, "wdDesc"));
        for (String k : new String[]{"extendedWarrantyPrice", "orderAmount", "ysAmount", "grAmount"}) {
            s.addProperty(k, price);
        }
        s.addProperty("wbAmount", "0.00");
        s.addProperty("ybAmount", "0.00");
        s.addProperty("commission", str(product, "commission"));
        s.addProperty("orderCreationTime", Store.now());
        s.addProperty("orderStatus", "N");
        s.addProperty("orderStatusDescription", "未支付");
        s.addProperty("statusDesc", "未支付");
        for (String k : new String[]{"jkxz", "alipaySwitch", "wechatSwitch"}) {
            s.addProperty(k, "1");
        }
        c.mStore.array("warrantySales").add(s);
        Store.child(o, "warranty").addProperty("orderNumber", str(s, "orderNumber"));
        JsonObject answer = Store.pick(s, "orderNumber", "orderAmount", "ysAmount", "grAmount", "wbAmount", "ybAmount");
        answer.addProperty("registerTime", str(s, "orderCreationTime"));
        answer.addProperty("JKXZ", "1");
        answer.addProperty("ALIPAYKG", "1");
        answer.addProperty("WECHATKG", "1");
        answer.addProperty("isSuccess", "S");
        return answer;
    }

    /** Records a call report (the request's fields) for the caller. */
    private static JsonObject record(Call c, String kind) {
        JsonObject call = new JsonObject();
        JsonObject source = c.mReq != null ? c.mReq : new JsonObject();
        for (String k : source.keySet()) {
            call.add(k, source.get(k));
        }
        call.addProperty("employeeId", c.userId());
        if (str(call, "guid").isEmpty()) {
            call.addProperty("guid", c.mStore.nextId("CALL"));
        }
        call.addProperty("kind", kind);
        call.addProperty("time", Store.now());
        c.mStore.array("voipCalls").add(call);
        return call;
    }

    /** A plain answer of the VoIP call server: status 1 plus one field. */
    private static JsonObject voip(Call c, String key, Object value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add(key, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(String.valueOf(value)));
        answer.addProperty("isSuccess", "S");
        return answer;
    }
}
