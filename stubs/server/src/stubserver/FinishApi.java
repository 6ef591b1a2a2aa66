package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Call.fail;
import static stubserver.Call.ok;
import static stubserver.Store.child;
import static stubserver.Store.str;

/**
 * What the completion screens look up: form control, faults and repair measures, service prices,
 * service cards, barcode checks, photo rules and uploads, customer charges, exchange questions,
 * product specifications.
 */
class FinishApi {

    static void register(Map<String, StubServer.Handler> h) {
        h.put("form_control", c -> {
            JsonObject match = null;
            for (JsonObject f : c.mStore.list("formControls")) {
                if (str(f, "serviceOrderType").equals(c.s("serviceOrderType")) || (match == null && str(f, "serviceOrderType").isEmpty())) {
                    match = f;
                }
            }
            JsonObject data = match == null ? new JsonObject() : match.deepCopy();
            for (String k : new String[]{"serviceOrderType", "maintainMark", "qualityAssurance", "serviceOrderMark", "productType", "brand"}) {
                data.addProperty(k, c.s(k));
            }
            return ok("data", data);
        });
        h.put("query_fault", c -> {
            // kind "WXCS" asks for repair measures: they hang under the product categories of the tree
            String category = c.s("categoryCode");
            if ("WXCS".equals(c.s("kind")) && !category.isEmpty()
                    && c.mStore.list("maintainMeasures").stream().anyMatch(m -> str(m, "categoryCode").equals(category))) {
                List<JsonObject> measures = c.mStore.list("maintainMeasures").stream()
                        .filter(m -> str(m, "categoryCode").equals(category) || str(m, "categoryCode").isEmpty())
                        .map(m -> Store.map(m, "currentId=maintenanceMeasureCode desc=maintenanceMeasureDec")).toList();
                return c.page(ok(), "categoryOneList", measures, "currentPage", "pageSize", 400);
            }
            // faults form a tree: categoryCode is the parent's currentId, "" the top level
            List<JsonObject> list = c.mStore.list("faults").stream().filter(f -> str(f, "categoryCode").equals(c.s("categoryCode")))
                    .map(f -> Store.pick(f, "currentId", "desc")).toList();
            return c.page(ok(), "categoryOneList", list, "currentPage", "pageSize", 400);
        });
        h.put("query_maintain", c -> {
            List<JsonObject> list = c.mStore.list("maintainMeasures").stream().filter(m -> c.fits(m, "cmmdtyCtgry", "cmmdtyCtgry"))
                    .map(m -> c.copy(m.deepCopy(), "orderType")).toList();
            return ok("data", TaskApi.toArray(list));
        });
        h.put("query_service_price_no_yanbao", c -> servicePrices(c, false));
        h.put("query_service_price_yanbao", c -> servicePrices(c, true));
        h.put("query_task_material_fittings_price", c -> {
            JsonArray prices = new JsonArray();
            int item = 0;
            for (JsonObject m : c.mStore.list("materials")) {
                if (c.s("materCategoryCode").isEmpty() || str(m, "materCategoryCode").equals(c.s("materCategoryCode"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("objectId", c.s("objectOrd"));
                    p.addProperty("itemsNo", String.valueOf(2000 + 10 * item++));
                    p.addProperty("good", str(m, "materCode"));
                    p.addProperty("jgCateDesc", str(m, "materDesc"));
                    p.addProperty("jgCategories", "PJ");
                    p.addProperty("worth", str(m, "materPrice"));
                    p.addProperty("zworth", str(m, "materPrice"));
                    p.addProperty("quantity", "1");
                    p.addProperty("krech", "C");
                    prices.add(p);
                }
            }
            JsonObject answer = ok("priceList", prices);
            answer.addProperty("maxQuantity", "10");
            return answer;
        });
        h.put("check_inner_and_outer_no", c -> {
            String inner = c.s("innerNo").trim();
            String outer = c.s("outerNo").trim();
            for (String code : new String[]{inner, outer}) {
                if (!code.isEmpty() && !code.matches("[A-Za-z0-9]{8,32}")) {
                    throw fail("条码 " + code + " 格式不正确");
                }
            }
            if (!inner.isEmpty() && inner.equalsIgnoreCase(outer)) {
                throw fail("内机条码与外机条码不能相同");
            }
            for (JsonObject o : c.mStore.list("orders")) {
                if (!TaskApi.id(o).equals(c.s("serviceId")) && !inner.isEmpty()
                        && (inner.equals(str(o, "innerMachineNumber")) || inner.equals(str(o, "outerMachineNumber")))) {
                    throw fail("条码 " + inner + " 已在工单 " + TaskApi.id(o) + " 中使用");
                }
            }
            return ok();
        });
        h.put("query_service_card", c -> {
            JsonObject card = c.mStore.find("serviceCards", "serviceCard", c.need("serviceCard", "服务卡号"));
            if (card == null) {
                throw fail("服务卡号不存在");
            }
            if (!"0".equals(str(card, "used")) && !str(card, "used").equals(c.s("serviceId"))) {
                throw fail("服务卡已被使用");
            }
            card.addProperty("used", c.s("serviceId"));
            JsonObject answer = ok("priceList", card.get("priceList").deepCopy());
            answer.addProperty("cxhd", str(card, "cxhd"));
            return answer;
        });
        h.put("photo_upload_rules", c -> {
            JsonObject rule = null;
            for (JsonObject r : c.mStore.list("photoRules")) {
                if (str(r, "scenes").equals(c.s("scenes")) || (rule == null && str(r, "scenes").isEmpty())) {
                    rule = r;
                }
            }
            return ok("data", rule == null ? new JsonObject() : Store.pick(rule, "isNeed", "isNeedStr", "minNumber", "imageRequire", "info"));
        });
        h.put("upload_image", c -> {
            String url = c.mFiles.get("uploadImage");
            if (url == null) {
                throw fail("没有收到图片");
            }
            JsonObject answer = ok();
            answer.addProperty("url", url);
            answer.addProperty("filename", url.substring(url.lastIndexOf('/') + 1));
            return answer;
        });
        h.put("delete_file", c -> {
            String name = c.need("fileName", "文件名");
            if (c.mServer.mUploads.remove(name.replaceAll(".*/", "").split("_")[0]) == null) {
                throw fail("文件不存在");
            }
            return ok();
        });
        h.put("get_common_packlist", c -> {
            return ok("commonPackList", TaskApi.toArray(packs(c, c.s("cmmdtyCtgry"))));
        });
        h.put("query_customer_main", c -> {
            List<JsonObject> list = packs(c, c.s("categoryCode").isEmpty() ? c.s("cmmdtyCtgry") : c.s("categoryCode")).stream()
                    .filter(p -> !c.s("excludeUuid").contains(str(p, "materialCode")) && Store.matches(p, c.s("productCondition"), "materialName", "materialCode"))
                    .toList();
            return c.page(ok(), "messageList", list, "currentPage", "pageSize", 10);
        });
        h.put("query_customer_charge", c -> {
            JsonArray detail = new JsonArray();
            for (JsonElement e : c.array("param")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject pack = null;
                for (JsonObject cp : c.mStore.list("commonPacks")) {
                    if (str(cp, "materialCode").equals(str(p, "custNoChargesNo"))) {
                        pack = cp;
                    }
                }
                JsonObject d = Store.pick(p, "custNoChargesNo", "itemNo", "orderNo");
                d.addProperty("productId", str(p, "zzdqspz"));
                d.addProperty("kschl", pack == null ? "" : str(pack, "kschl"));
                d.addProperty("kbetr", pack == null ? "" : str(pack, "materialPrice"));
                d.addProperty("krech", "C");
                d.addProperty("resultFlag", pack == null ? "E" : "S");
                d.addProperty("errorMsg", pack == null ? "未找到收费项目" : "");
                detail.add(d);
            }
            return ok("detail", detail);
        });
        h.put("query_exchange_commodity", c -> {
            List<JsonObject> list = c.mStore.list("exchangeCommodities").stream().filter(x -> c.fits(x, "commodityCategoryCode", "commodityCategoryCode")
                    && Store.matches(x, c.s("commodityIdentifier"), "commodityCode", "commodityDesc")).map(x -> Store.pick(x, "commodityCode", "commodityDesc")).toList();
            return c.page(ok(), "commodityList", list, "currentPage", "pageSize", 10);
        });
        h.put("query_exchange_question", c -> {
            JsonObject x = c.mStore.find("exchangeCommodities", "commodityCode", c.need("commodityCode", "商品编码"));
            if (x == null) {
                throw fail("商品不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement q : x.getAsJsonArray("questions")) {
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                    JsonObject row = Store.pick(q.getAsJsonObject(), "questionCode", "questionDesc", "questionType", "questionSort");
                    row.add("answerCode", a.getAsJsonObject().get("answerCode"));
                    row.add("answerDesc", a.getAsJsonObject().get("answerDesc"));
                    row.addProperty("isSelected", ""); // not preselected (the app takes any text as selected)
                    rows.add(row);
                }
            }
            return ok("questionList", rows);
        });
        h.put("search_goods_specification", c -> {
            List<JsonObject> list = c.mStore.list("productSpecs").stream().filter(s -> str(s, "productgroup").equals(c.s("productgroup"))
                    && str(s, "attributeDesc").contains(c.s("attributeDesc"))).map(s -> Store.pick(s, "attributeId", "attributeDesc")).toList();
            return c.page(ok(), "propertyList", list, "currentPage", "pageSize", 10);
        });
    }

    /** The service prices of the order's product category (warranty: the customer pays nothing). */
    private static JsonObject servicePrices(Call c, boolean extendedWarranty) {
        JsonObject o = TaskApi.order(c, c.need("objectOrd", "工单号"));
        String category = str(child(o, "jobInfo"), "cmmdtyCtgry");
        JsonArray prices = new JsonArray();
        int item = 0;
        for (JsonObject p : c.mStore.list("servicePrices")) {
            if (str(p, "cmmdtyCtgry").isEmpty() || str(p, "cmmdtyCtgry").equals(category)) {
                JsonObject price = Store.pick(p, "object", "jgCategories", "jgCateDesc", "worth", "krech", "sfyxsgs");
                price.addProperty("orderId", TaskApi.id(o));
                price.addProperty("objectId", TaskApi.id(o));
                price.addProperty("good", str(p, "object"));
                price.addProperty("itemsNo", String.valueOf(1000 + 10 * item++));
                price.addProperty("quantity", "1");
                price.addProperty("djWorth", str(p, "worth"));
                price.addProperty("zworth", extendedWarranty ? "0.00" : str(p, "worth"));
                price.addProperty("createDate", Store.today());
                prices.add(price);
            }
        }
        JsonObject answer = ok("priceList", prices);
        answer.addProperty("maxQuantity", "10");
        return answer;
    }

    private static List<JsonObject> packs(Call c, String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : c.mStore.list("commonPacks")) {
            if (str(p, "cmmdtyCtgry").isEmpty() || str(p, "cmmdtyCtgry").equals(category)) {
                JsonObject pack = c.copy(p.deepCopy(), "orderNo=orderId cityCode");
                pack.addProperty("quantity", "1");
                // the priced object is the material itself, as in a budget's items
                pack.addProperty("productId", str(p, "materialCode"));
                list.add(pack);
            }
        }
        return list;
    }
}
