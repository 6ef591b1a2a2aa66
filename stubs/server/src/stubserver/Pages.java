package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.str;

/**
 * The web pages the app opens in its WebView (ad, message and article details, the user
 * agreement, the guide, the customer's order page) as small HTML pages made from the store.
 * Images named img/NAME.png are drawn on request.
 */
class Pages {

    static boolean has(String path) {
        return path.startsWith("img/") || path.matches("advertisement_detail|get_message_detail|get_worker_school_detail|user_agrssment|guide|order_detail");
    }

    static String page(StubServer server, String path, Map<String, String> q) {
        Store store = server.store();
        String id = q.getOrDefault("id", "");
        switch (path) {
            case "advertisement_detail": {
                JsonObject ad = store.find("ads", "id", id);
                return html(ad == null ? "广告不存在" : str(ad, "content"),
                        ad == null ? "" : "<img src=\"" + server.baseUrl() + str(ad, "image") + "\" width=\"100%\"/>");
            }
            case "get_message_detail": {
                JsonObject m = store.find("messages", "id", id);
                if (m == null) {
                    return html("消息不存在", "");
                }
                if (!q.getOrDefault("employeeId", "").isEmpty() && !MiscApi.contains(Store.childArray(m, "readBy"), q.get("employeeId"))) {
                    Store.childArray(m, "readBy").add(q.get("employeeId"));
                }
                return html(str(m, "title"), "<p>" + str(m, "time") + "</p><p>" + esc(str(m, "content")) + "</p>");
            }
            case "get_worker_school_detail": {
                JsonObject a = store.find("articles", "uuid", id.isEmpty() ? q.getOrDefault("uuid", "") : id);
                return a == null ? html("文章不存在", "") : html(str(a, "title"), "<p>" + str(a, "time") + "</p><p>" + esc(str(a, "content")) + "</p>");
            }
            case "order_detail": {
                for (JsonObject o : store.list("orders")) {
                    if (TaskApi.id(o).equals(q.getOrDefault("serviceId", ""))) {
                        StringBuilder rows = new StringBuilder("<p>" + esc(str(o, "srvCmmdtyName")) + "</p><table>");
                        for (JsonElement p : Store.childArray(Store.child(o, "chargeInfo"), "priceList")) {
                            rows.append("<tr><td>").append(esc(str(p.getAsJsonObject(), "jgCateDesc"))).append("</td><td>")
                                    .append(str(p.getAsJsonObject(), "worth")).append("</td></tr>");
                        }
                        return html("服务订单 " + TaskApi.id(o), rows + "</table><p>合计：" + str(Store.child(o, "chargeInfo"), "orderAmount") + "</p>");
                    }
                }
                return html("订单不存在", "");
            }
            case "user_agrssment":
                return html("用户协议", "<p>本应用仅供服务工程师办理服务工单使用。</p>");
            default:
                return html("使用指南", "<p>在任务页查看工单，上门后签到、开始作业、完工收款。</p>");
        }
    }

    /** A PNG of a coloured banner for img/NAME.png. */
    static byte[] image(String name) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(720, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0x017dda + (name.hashCode() & 0x3f3f3f)));
            g.fillRect(0, 0, 720, 300);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
