package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Call.fail;
import static stubserver.Call.ok;
import static stubserver.Store.childArray;
import static stubserver.Store.str;

/**
 * Spare parts: the catalogue (categories, brands, materials, prices, warranty terms), favourites,
 * the engineer's own stock and returns, availability (ATP) checks, applications and their
 * tracking, common (substitute) parts, appliance models.
 */
class PartsApi {

    static void register(Map<String, StubServer.Handler> h) {
        h.put("query_mater_category", c -> found(c.page(ok(), "materialList", c.search("categories", c.s("materCategoryDesc"),
                "materCategoryDesc", "materCategoryCode"), "currentPage", "pageSize", 20)));
        h.put("query_mater_layer", c -> {
            List<JsonObject> list = c.mStore.list("layers").stream().filter(l -> (str(l, "materLayerCode").startsWith(c.s("materLayerFirst5")) || str(l, "materLayerFirst5").equals(c.s("materLayerFirst5")))
                    && str(l, "materLayerDesc").contains(c.s("materLayerDesc"))).toList();
            return c.page(ok(), "materialList", list, "currentPage", "pageSize", 20);
        });
        h.put("query_mater_code", c -> {
            List<JsonObject> list = c.mStore.list("materials").stream().filter(m -> c.fits(m, "materType", "materType")
                    && c.fits(m, "materLayerCode", "materLayerCode") && c.fits(m, "materCategoryCode", "materCategoryCode")
                    && Store.matches(m, c.s("materDesc"), "materDesc", "materCode")).map(m -> material(c, m)).toList();
            return found(c.page(ok(), "materialList", list, "currentPage", "pageSize", 20));
        });
        StubServer.Handler prices = c -> {
            String codes = c.s("materCodes").isEmpty() ? c.s("materCode") : c.s("materCodes");
            JsonArray data = new JsonArray();
            for (String code : codes.split(",")) {
                JsonObject m = c.mStore.find("materials", "materCode", code.trim());
                if (m != null) {
                    JsonObject p = Store.pick(m, "materCode", "materPrice");
                    p.addProperty("quantity", str(m, "store"));
                    data.add(p);
                }
            }
            if (data.isEmpty()) {
                throw fail("未查询到配件价格");
            }
            JsonObject answer = assurance(ok("data", data), c.s("materCode"));
            answer.addProperty("totalPageNum", "1");
            return answer;
        };
        h.put("query_mater_price", prices);
        h.put("query_mater_price_new", prices);
        h.put("query_prolong_insurance", c -> {
            if (c.mStore.find("materials", "materCode", c.need("materCode", "配件编码")) == null) {
                throw fail("配件不存在");
            }
            return assurance(ok(), c.s("materCode"));
        });
        h.put("favorite", c -> {
            List<JsonObject> list = Store.objects(childArray(c.user(), "favorites")).stream().map(f -> Store.pick(f, "materialCode", "materialDesc")).toList();
            return c.page(ok(), "data", list, "currentPage", "pageSize", 20);
        });
        h.put("add_favorite", c -> {
            JsonArray favorites = childArray(c.user(), "favorites");
            String code = c.need("materialCode", "配件编码");
            for (JsonElement e : favorites) {
                if (code.equals(str(e.getAsJsonObject(), "materialCode"))) {
                    throw fail("已收藏该配件");
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("materialCode", code);
            f.addProperty("materialDesc", c.s("materialDesc"));
            f.addProperty("cmmdtyType", c.s("cmmdtyType"));
            favorites.add(f);
            return ok();
        });
        h.put("delete_favorite", c -> {
            String code = c.need("materialCode", "配件编码");
            if (!childArray(c.user(), "favorites").asList().removeIf(e -> code.equals(str(e.getAsJsonObject(), "materialCode")))) {
                throw fail("未收藏该配件");
            }
            return ok();
        });
        h.put("warning_mater", c -> {
            int old = 0;
            for (JsonObject s : c.own("engineerStock")) {
                old += Store.money(str(s, "materialAge")) > 60 ? 1 : 0;
            }
            return ok("data", new JsonPrimitive(old == 0 ? "" : "您有 " + old + " 种配件库龄超过60天，请及时返还或使用"));
        });
        h.put("get_w_info", c -> {
            // the own stock; with a product layer, the layer's parts (as stock rows, 0 when not held)
            List<JsonObject> stock = c.own("engineerStock");
            if (!c.s("productLayer").isEmpty()) {
                stock = new ArrayList<>();
                for (JsonObject m : c.mStore.list("materials")) {
                    if (str(m, "materLayerCode").equals(c.s("productLayer"))) {
                        JsonObject held = null;
                        for (JsonObject x : c.own("engineerStock")) {
                            held = str(x, "materialCode").equals(str(m, "materCode")) ? x : held;
                        }
                        if (held == null) {
                            held = Store.map(m, "materialCode=materCode");
                            held.addProperty("allowCount", "0");
                            held.addProperty("occupyCount", "0");
                            held.addProperty("materialAge", "0");
                        }
                        stock.add(held);
                    }
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : stock) {
                JsonObject m = c.mStore.find("materials", "materCode", str(s, "materialCode"));
                if (m == null || !c.s("cmmdtyCode").isEmpty() && !Store.matches(m, c.s("cmmdtyCode"), "materCode", "materDesc")) {
                    continue;
                }
                JsonObject item = Store.map(m, "materDesc materCategoryCode materlayercode=materLayerCode plant supplier unit");
                JsonObject d = Store.pick(s, "materialCode", "allowCount", "occupyCount", "materialAge");
                for (String k : d.keySet()) {
                    item.add(k, d.get(k));
                }
                d.addProperty("materialDesc", str(m, "materDesc"));
                d.addProperty("highlight", Store.money(str(s, "materialAge")) > 60 ? "Y" : "N");
                d.add("item", new JsonArray());
                d.getAsJsonArray("item").add(item);
                list.add(d);
            }
            return ok("data", TaskApi.toArray(list));
        });
        h.put("access_return", c -> {
            if ("1".equals(c.s("sourceType"))) {
                return stockApply(c);
            }
            for (JsonElement e : c.array("commodityList")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject s = null;
                for (JsonObject x : c.own("engineerStock")) {
                    s = str(x, "materialCode").equals(str(r, "commodity")) ? x : s;
                }
                double n = Store.money(str(r, "commodityNumber"));
                if (s == null || n <= 0 || n > Store.money(str(s, "allowCount"))) {
                    throw fail("配件 " + str(r, "commodity") + " 可返还数量不足");
                }
                s.addProperty("allowCount", String.valueOf((int) (Store.money(str(s, "allowCount")) - n)));
            }
            return ok("data", new JsonPrimitive(c.mStore.nextId("TH")));
        });
        StubServer.Handler atp = c -> {
            JsonArray list = new JsonArray();
            JsonArray wanted = c.array("commodityList");
            for (JsonElement e : wanted) {
                JsonObject w = e.getAsJsonObject();
                JsonObject m = c.mStore.find("materials", "materCode", str(w, "commodity"));
                if (m == null) {
                    throw fail("配件 " + str(w, "commodity") + " 不存在");
                }
                boolean inStock = Store.money(str(m, "store")) >= Math.max(1, Store.money(str(w, "commodityNumber")));
                boolean common = c.mStore.find("commonFittings", "applyPartsCode", str(m, "materCode")) != null;
                JsonObject r = Store.map(m, "batch plant unit commodity=materCode desc=materDesc price=materPrice");
                r.addProperty("commodityNumber", str(w, "commodityNumber"));
                r.addProperty("type", inStock ? "C" : "O");
                r.addProperty("business", inStock ? "01" : common ? "04" : "02");
                r.addProperty("atpResult", inStock ? "有货" : "无货");
                r.addProperty("lgort", "L001");
                r.addProperty("kunnr", str(c.user(), "wd"));
                list.add(r);
            }
            return ok("atpCheckResponseList", list);
        };
        h.put("fitting_atp_check", atp);
        h.put("atp_check", atp);
        h.put("common_fitting_query", c -> {
            List<JsonObject> list = c.search("commonFittings", c.s("applyPartsCode"), "applyPartsCode");
            return c.page(ok(), "data", list, "currentPage", "pageSize", 100);
        });
        h.put("fitting_apply", c -> {
            JsonObject o = TaskApi.order(c, c.need("serviceId", "工单号"));
            JsonObject m = c.mStore.find("materials", "materCode", c.s("productCode").isEmpty() ? c.need("factoryMaterCode", "配件编码") : c.s("productCode"));
            if (m == null) {
                throw fail("配件不存在");
            }
            if (Store.money(c.s("num")) <= 0) {
                throw fail("申请数量必须大于0");
            }
            JsonObject apply = c.copy(Store.map(m, "materCode materName=materDesc"), "num price batch innerNo outerNo desc");
            apply.addProperty("employeeId", c.userId());
            apply.addProperty("serviceId", TaskApi.id(o));
            apply.addProperty("guid", c.s("guid").isEmpty() ? c.mStore.nextId("G") : c.s("guid"));
            apply.addProperty("seq", c.mStore.nextId("SQ"));
            apply.addProperty("applyStatus", "待审核");
            apply.addProperty("applyType", "维修申请");
            apply.addProperty("receiveStatus", "未发货");
            apply.addProperty("createTime", Store.now());
            apply.addProperty("updateTime", Store.now());
            JsonArray nodes = new JsonArray();
            JsonObject node = new JsonObject();
            node.addProperty("logisticsNode", "申请已提交");
            node.addProperty("time", Store.now());
            nodes.add(node);
            apply.add("resultList", nodes);
            c.mStore.array("fittingApplies").add(apply);
            return Store.pick(apply, "guid", "seq");
        });
        h.put("fitting_track", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : c.own("fittingApplies")) {
                if (Store.matches(a, c.s("searchField"), "serviceId", "materCode", "materName")) {
                    JsonObject r = Store.map(a.getAsJsonArray("resultList").get(0).getAsJsonObject(), "newestNode=logisticsNode newestTime=time");
                    r.addProperty("serviceId", str(a, "serviceId"));
                    r.addProperty("materName", str(a, "materName"));
                    list.add(r);
                }
            }
            return c.page(ok(), "resultList", list, "page", "pageSize", 10);
        });
        h.put("fitting_track_detail", c -> {
            for (JsonObject a : c.own("fittingApplies")) {
                if (str(a, "serviceId").equals(c.s("serviceId"))) {
                    JsonObject r = a.deepCopy();
                    r.remove("employeeId");
                    r.addProperty("isSuccess", "S");
                    return r;
                }
            }
            throw fail("未找到配件申请记录");
        });
        h.put("query_model", c -> {
            List<JsonObject> list = c.mStore.list("appliances").stream().filter(a -> Store.matches(a, c.s("cmmdtyCode"), "cmmdtyCode", "cmmdtyName")
                    && str(a, "supplierCode").startsWith(c.s("supplierCode"))).map(a -> Store.pick(a, "cmmdtyCode", "cmmdtyName", "supplierCode")).toList();
            return c.page(ok(), "data", list, "currentPage", "pageSize", 20);
        });
        h.put("query_model_accessory", c -> {
            JsonObject a = c.mStore.find("appliances", "cmmdtyCode", c.need("matnr", "型号"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement code : a == null ? new JsonArray() : a.getAsJsonArray("materials")) {
                JsonObject m = c.mStore.find("materials", "materCode", code.getAsString());
                list.add(Store.map(m, "cmmdtyCode=materCode cmmdtyName=materDesc supplierCode=supplier"));
            }
            return c.page(ok(), "data", list, "currentPage", "pageSize", 100);
        });
        StubServer.Handler inventory = c -> {
            JsonArray data = new JsonArray();
            for (JsonObject s : c.own("engineerStock")) {
                if (c.s("cmmdtyCode").isEmpty() || str(s, "materialCode").equals(c.s("cmmdtyCode"))) {
                    JsonObject d = Store.map(s, "productCode=materialCode serviceOrder num=" + (c.mPath.endsWith("takeup") ? "occupyCount" : "allowCount"));
                    d.addProperty("date", Store.today());
                    data.add(d);
                }
            }
            return ok("data", data);
        };
        h.put("w_inventory", inventory);
        h.put("w_detail_order", inventory);
        // the orders that take up the stock of a part (its occupyOrders), one record per order
        h.put("w_inventory_takeup", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject s : c.own("engineerStock")) {
                if (c.s("cmmdtyCode").isEmpty() || str(s, "materialCode").equals(c.s("cmmdtyCode"))) {
                    for (JsonElement e : childArray(s, "occupyOrders")) {
                        JsonObject d = Store.map(e.getAsJsonObject(), "serviceOrder num date");
                        d.addProperty("productCode", str(s, "materialCode"));
                        data.add(d);
                    }
                }
            }
            return ok("data", data);
        });
        // the lines of a parts order (vbeln): its part applications, and the stock it takes up; with a
        // material, only that part's lines
        StubServer.Handler orders = c -> {
            JsonArray items = new JsonArray();
            String material = c.s("material");
            for (JsonObject a : c.own("fittingApplies")) {
                if (Store.matches(a, c.s("vbeln"), "seq", "serviceId") && (material.isEmpty() || material.equals(str(a, "materCode")))) {
                    items.add(Store.map(a, "taskHead=seq description=materName brandCode=materCode batch cmmdtyPrice=price targetQty=num"
                            + " orderStatus=applyStatus shipment=receiveStatus updateDa=updateTime"));
                }
            }
            for (JsonObject s : c.own("engineerStock")) {
                JsonObject m = c.mStore.find("materials", "materCode", str(s, "materialCode"));
                for (JsonElement e : childArray(s, "occupyOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (m != null && (c.s("vbeln").isEmpty() || c.s("vbeln").equals(str(o, "serviceOrder")))
                            && (material.isEmpty() || material.equals(str(s, "materialCode")))) {
                        JsonObject line = Store.map(m, "description=materDesc brandCode=materLayerCode batch cmmdtyPrice=materPrice targetQu=unit");
                        line.addProperty("taskHead", str(o, "serviceOrder"));
                        line.addProperty("targetQty", str(o, "num"));
                        line.addProperty("orderStatus", "已占用");
                        line.addProperty("updateDa", str(o, "date"));
                        items.add(line);
                    }
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("itemList", items);
            JsonObject answer = ok("orderDetail", detail);
            answer.add("data", items.deepCopy());
            return answer;
        };
        h.put("query_access_order_details", orders);
        h.put("query_order", orders);
    }

    /**
     * A stock application (source type "1", from the shop car after its ATP check): each part is
     * taken from the catalogue's store and added to the engineer's own stock.
     */
    private static JsonObject stockApply(Call c) {
        JsonArray rows = c.array("commodityList");
        if (rows.isEmpty()) {
            throw fail("没有申请的配件");
        }
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject m = c.mStore.find("materials", "materCode", str(r, "commodity"));
            double n = Store.money(str(r, "commodityNumber"));
            if (m == null || n <= 0 || n > Store.money(str(m, "store"))) {
                throw fail("配件 " + str(r, "commodity") + " 库存不足");
            }
        }
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonObject m = c.mStore.find("materials", "materCode", str(r, "commodity"));
            int n = (int) Store.money(str(r, "commodityNumber"));
            m.addProperty("store", String.valueOf((int) Store.money(str(m, "store")) - n));
            JsonObject held = null;
            for (JsonObject x : c.own("engineerStock")) {
                held = str(x, "materialCode").equals(str(m, "materCode")) ? x : held;
            }
            if (held == null) {
                held = new JsonObject();
                held.addProperty("employeeId", c.userId());
                held.addProperty("materialCode", str(m, "materCode"));
                held.addProperty("allowCount", "0");
                held.addProperty("occupyCount", "0");
                held.addProperty("materialAge", "0");
                c.mStore.array("engineerStock").add(held);
            }
            held.addProperty("allowCount", String.valueOf((int) Store.money(str(held, "allowCount")) + n));
        }
        return ok("data", new JsonPrimitive(c.mStore.nextId("BH")));
    }

    /** A catalogue search that found nothing answers without a page count. */
    private static JsonObject found(JsonObject answer) {
        if (answer.getAsJsonArray("materialList").isEmpty()) {
            answer.remove("totalPageNum");
        }
        return answer;
    }

    /** A catalogue material as the Material bean, with its favourite flag. */
    private static JsonObject material(Call c, JsonObject m) {
        JsonObject o = Store.map(m, "materCode materDesc materType batch plant unit store materPrice materAssurance uuid=materCode discountMaterPrice=materPrice");
        o.addProperty("enable", Store.money(str(m, "store")) > 0);
        boolean favorite = false;
        for (JsonElement e : childArray(c.user(), "favorites")) {
            favorite |= str(e.getAsJsonObject(), "materialCode").equals(str(m, "materCode"));
        }
        o.addProperty("favorite", favorite);
        return o;
    }

    /** The warranty terms of a material (months of the part's own and of the extended warranty). */
    private static JsonObject assurance(JsonObject answer, String code) {
        answer.addProperty("insurance", code.isEmpty() ? "" : "保修3个月");
        answer.addProperty("prolong", code.isEmpty() ? "" : "延保12个月");
        return answer;
    }
}
