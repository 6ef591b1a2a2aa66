package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server's in-memory data: the JSON tree of stubs/server/data.json, one named list per
 * kind of record (accounts, orders, messages, materials, ...). Records keep the field names of the
 * app's model classes, so most answers are the records themselves or small projections of them.
 */
public class Store {

    private final JsonObject mRoot;
    private int mSequence = 1000;

    private Store(JsonObject root) {
        mRoot = root;
    }

    /** Loads the data file; {D}, {D+n}, {D-n} become today's date plus n days. */
    static Store load(String json) {
        Matcher m = Pattern.compile("\\{D([+-]\\d+)?\\}").matcher(json);
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(text, LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(text);
        return new Store(JsonParser.parseString(text.toString()).getAsJsonObject());
    }

    /** The whole tree (for tests). */
    public JsonObject root() {
        return mRoot;
    }

    /** A named list; created empty when the data file has none. */
    public JsonArray array(String name) {
        if (!mRoot.has(name)) {
            mRoot.add(name, new JsonArray());
        }
        return mRoot.getAsJsonArray(name);
    }

    /** The objects of a named list. */
    public List<JsonObject> list(String name) {
        return objects(array(name));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of a list whose field equals the value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** A named object (a settings block of the data file). */
    public JsonObject obj(String name) {
        if (!mRoot.has(name)) {
            mRoot.add(name, new JsonObject());
        }
        return mRoot.getAsJsonObject(name);
    }

    /** A new id: prefix + time-based number, unique within this server. */
    String nextId(String prefix) {
        return prefix + new SimpleDateFormat("yyMMdd").format(new Date()) + (++mSequence);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A field as text; "" when missing or null. */
    static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject child(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonObject()) {
            o.add(field, new JsonObject());
        }
        return o.getAsJsonObject(field);
    }

    static JsonArray childArray(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) {
            o.add(field, new JsonArray());
        }
        return o.getAsJsonArray(field);
    }

    static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    /**
     * A new object filled from the source by a spec of space-separated entries "target=path" or
     * "name" (same name both sides); a path is dotted ("basicInfo.orderId"), missing values give "".
     */
    static JsonObject map(JsonObject source, String spec) {
        JsonObject out = new JsonObject();
        for (String entry : spec.trim().split("\\s+")) {
            String[] kv = entry.split("=", 2);
            JsonObject o = source;
            String[] path = kv[kv.length - 1].split("\\.");
            for (int i = 0; i < path.length - 1 && o != null; i++) {
                o = o.has(path[i]) && o.get(path[i]).isJsonObject() ? o.getAsJsonObject(path[i]) : null;
            }
            out.addProperty(kv[0], str(o, path[path.length - 1]));
        }
        return out;
    }

    /** A copy of the object holding only the given fields (those it has). */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f).deepCopy());
            }
        }
        return out;
    }

    /** True when one of the fields (all fields when none given) contains the keyword. */
    static boolean matches(JsonObject o, String keyword, String... fields) {
        if (fields.length == 0) {
            return o.toString().contains(keyword);
        }
        for (String f : fields) {
            if (str(o, f).contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
