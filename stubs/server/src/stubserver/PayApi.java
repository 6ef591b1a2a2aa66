package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Call.fail;
import static stubserver.Call.ok;
import static stubserver.Store.child;
import static stubserver.Store.str;

/**
 * Payment of a finished service order (type "11") or of an extended-warranty sale (type "12"):
 * pay options, payment by scanned code, status queries, cashier orders, EPP accounts.
 * A code pays when it fits one of the open pay options' prefixes and lengths and the amount is the
 * amount due; the order is then finished (E0006) and its EPP status is "S".
 */
class PayApi {

    static void register(Map<String, StubServer.Handler> h) {
        h.put("query_pay_detail", c -> {
            JsonObject answer = ok("data", c.mStore.array("payOptions").deepCopy());
            answer.addProperty("paymentEffectTime", str(c.mStore.obj("settings"), "paymentEffectTime"));
            answer.addProperty("time", Store.now());
            return answer;
        });
        h.put("scan_pay_common", c -> pay(c, c.need("authCode", "付款码"), c.s("orderAmount")));
        h.put("online_payment", c -> {
            JsonObject r = pay(c, c.need("paymentCode", "付款码"), c.s("orderAmount"));
            r.addProperty("responseCode", "S".equals(str(r, "eppStatus")) ? "0000" : "9999");
            r.addProperty("orderamount", str(r, "orderAmount"));
            return r;
        });
        StubServer.Handler query = c -> {
            JsonObject r = result(c, payable(c));
            r.addProperty("responseCode", "S".equals(str(r, "eppStatus")) ? "0000" : "9999");
            r.addProperty("orderamount", str(r, "orderAmount"));
            return r;
        };
        h.put("scan_pay_query", query);
        h.put("query_pay_result_from_ases", c -> {
            // statusCode "Y": the order is finished and not yet paid, so it may be collected again
            JsonObject r = result(c, payable(c));
            String status = str(TaskApi.order(c, c.s("serviceId")), "orderStatusCode");
            boolean open = !"S".equals(str(r, "eppStatus")) && ("E0014".equals(status) || "E0009".equals(status));
            r.addProperty("statusCode", open ? "Y" : "N");
            return r;
        });
        h.put("query_epp_status", query);
        h.put("scanpayment_cashier", c -> {
            JsonObject charge = payable(c);
            String payId = c.mStore.nextId("PAY");
            charge.addProperty("cashierOrder", payId);
            return ok("data", new com.google.gson.JsonPrimitive("out_trade_no=" + payId + "&subject=" + c.s("serviceProduct")
                    + "&total_fee=" + str(charge, "orderAmount") + "&service_id=" + c.s("serviceId")));
        });
        h.put("get_epp_account", c -> {
            // "Y" the account to pay into; "F" the engineer has no EPP account; "N" the order is not confirmed yet
            JsonObject user = c.user();
            String status = str(TaskApi.order(c, c.need("serviceId", "工单号")), "orderStatusCode");
            JsonObject answer = ok();
            answer.addProperty("accountStatus", str(user, "eppId").isEmpty() ? "F" : "E0009".equals(status) ? "Y" : "N");
            answer.addProperty("salerno", str(user, "bp"));
            answer.addProperty("salerName", str(user, "companyDesc"));
            answer.addProperty("payeeno", str(user, "eppId"));
            answer.addProperty("payeeName", str(user, "workerName"));
            return answer;
        });
        h.put("service_confirm", c -> {
            JsonObject o = TaskApi.order(c, c.need("serviceId", "工单号"));
            if (!"E0014".equals(str(o, "orderStatusCode")) && !"E0004".equals(str(o, "orderStatusCode"))) {
                throw fail("工单不能确认");
            }
            JsonObject charge = child(o, "chargeInfo");
            charge.addProperty("orderAmount", Store.money(Store.money(c.s("orderAmount"))));
            charge.addProperty("ysAmount", Store.money(Store.money(c.s("ysamount"))));
            charge.addProperty("wbAmount", Store.money(Store.money(c.s("wbamount"))));
            charge.addProperty("eppStatus", "N");
            o.addProperty("orderStatusCode", "E0009");
            return ok();
        });
        h.put("receive_df_status", c -> {
            JsonObject charge = payable(c);
            String status = c.need("eppStatus", "支付状态");
            if ("S".equals(status)) {
                paid(c, charge, c.s("status"), "代付");
            } else {
                charge.addProperty("eppStatus", status);
            }
            return ok();
        });
    }

    /** The payment part of the order or sale named by serviceId: a charge object with orderAmount and eppStatus. */
    static JsonObject payable(Call c) {
        String id = c.need("serviceId", "单号");
        if ("12".equals(c.s("type"))) {
            JsonObject sale = c.mStore.find("warrantySales", "orderNumber", id);
            if (sale == null || !str(sale, "employeeId").equals(c.userId())) {
                throw fail("延保订单 " + id + " 不存在");
            }
            return sale;
        }
        return child(TaskApi.order(c, id), "chargeInfo");
    }

    private static JsonObject pay(Call c, String code, String amount) {
        JsonObject charge = payable(c);
        String status = "12".equals(c.s("type")) ? str(charge, "orderStatus") : str(charge, "eppStatus");
        if ("S".equals(status)) {
            throw fail("该单已支付，请勿重复支付");
        }
        if (!"12".equals(c.s("type")) && !"E0014".equals(str(TaskApi.order(c, c.s("serviceId")), "orderStatusCode"))
                && !"E0009".equals(str(TaskApi.order(c, c.s("serviceId")), "orderStatusCode"))) {
            throw fail("工单未销单，不能收款");
        }
        JsonObject option = option(c, code, c.s("payChannel"));
        JsonObject r;
        if (Math.abs(Store.money(amount) - Store.money(str(charge, "orderAmount"))) > 0.001) {
            r = result(c, charge);
            r.addProperty("eppStatus", "I");
            r.addProperty("errorDesc", "支付金额与应收金额 " + str(charge, "orderAmount") + " 不一致");
            return r;
        }
        if (option == null) {
            setStatus(c, charge, "N");
            r = result(c, charge);
            r.addProperty("errorDesc", "付款码无效，请让顾客刷新付款码");
            return r;
        }
        paid(c, charge, code, str(option, "payType"));
        charge.addProperty("payMethodDes", str(option, "payTypeName"));
        return result(c, charge);
    }

    private static void paid(Call c, JsonObject charge, String code, String payType) {
        setStatus(c, charge, "S");
        charge.addProperty("paymentcode", code);
        charge.addProperty("payOrderId", c.mStore.nextId("PAY"));
        charge.addProperty("cedate", Store.now());
        charge.addProperty("payMethod", payType);
        if (!"12".equals(c.s("type"))) {
            JsonObject o = TaskApi.order(c, c.s("serviceId"));
            o.addProperty("orderStatusCode", "E0006");
            child(o, "basicInfo").addProperty("payTime", Store.now());
        }
    }

    private static void setStatus(Call c, JsonObject charge, String status) {
        if ("12".equals(c.s("type"))) {
            charge.addProperty("orderStatus", status);
            charge.addProperty("orderStatusDescription", "S".equals(status) ? "已支付" : "未支付");
            charge.addProperty("statusDesc", str(charge, "orderStatusDescription"));
        } else {
            charge.addProperty("eppStatus", status);
        }
    }

    /** The open pay option whose code rules the code fits (restricted to the channel when given). */
    private static JsonObject option(Call c, String code, String channel) {
        for (JsonObject o : c.mStore.list("payOptions")) {
            if (!"1".equals(str(o, "isOpen")) || (!channel.isEmpty() && !channel.equals(str(o, "payType")))) {
                continue;
            }
            int from = (int) Store.money(str(o, "barCodeDigitsFrom"));
            int to = (int) Store.money(str(o, "barCodeDigitsTo"));
            for (String prefix : str(o, "barCodeRules").split(",")) {
                if (!prefix.isEmpty() && code.matches("\\d+") && code.startsWith(prefix) && code.length() >= from && code.length() <= to) {
                    return o;
                }
            }
        }
        return null;
    }

    /** JsonPayResult of a charge. */
    private static JsonObject result(Call c, JsonObject charge) {
        String status = "12".equals(c.s("type")) ? str(charge, "orderStatus") : str(charge, "eppStatus");
        JsonObject r = ok();
        r.addProperty("eppStatus", status);
        r.addProperty("status", status);
        r.addProperty("message", "S".equals(status) ? "支付成功" : "未支付");
        r.addProperty("paymentcode", str(charge, "paymentcode"));
        r.addProperty("orderid", str(charge, "payOrderId"));
        r.addProperty("cedate", str(charge, "cedate"));
        r.addProperty("disamount", "0.00");
        r.addProperty("payType", str(charge, "payMethod"));
        r.addProperty("orderAmount", str(charge, "orderAmount"));
        r.addProperty("ysAmount", str(charge, "ysAmount"));
        r.addProperty("currentDateTime", Store.now());
        return r;
    }
}
