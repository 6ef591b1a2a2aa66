package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One request to the stub server: its plain form fields, uploaded files (as URLs), the decrypted
 * intfData JSON, and the session; plus the helpers the handlers share to read it and to answer.
 */
class Call {

    final StubServer mServer;
    final Store mStore;
    final String mPath;
    final Map<String, String> mForm = new LinkedHashMap<>();
    /** Field name -> URL of the kept upload. */
    final Map<String, String> mFiles = new LinkedHashMap<>();
    /** Decrypted intfData (common fields), or null for plain form posts. */
    JsonObject mRoot;
    /** The business part of intfData ("request", or the root for flat requests). */
    JsonObject mReq;
    String mSession;
    String mNewSession;

    Call(StubServer server, Store store, String path) {
        mServer = server;
        mStore = store;
        mPath = path;
    }

    JsonObject run(StubServer.Handler handler) throws Exception {
        JsonObject answer;
        try {
            Object result = handler.handle(this);
            answer = result instanceof JsonObject ? (JsonObject) result : ok();
            if (!answer.has("isSuccess")) {
                answer.addProperty("isSuccess", "S");
            }
        } catch (StubServer.ApiError e) {
            answer = new JsonObject();
            answer.addProperty("isSuccess", e.mLostLogin ? "L" : "E");
            answer.addProperty("errorDesc", e.getMessage());
        }
        return answer;
    }

    // ---------------------------------------------------------------- reading the request

    /** A request field: the business JSON first, then the common fields, then the form; never null. */
    String s(String key) {
        for (JsonObject o : new JsonObject[]{mReq, mRoot}) {
            if (o != null && o.has(key) && !o.get(key).isJsonNull()) {
                JsonElement e = o.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        String v = mForm.get(key);
        return v == null ? "" : v;
    }

    /** A required field: answers "E" when it is empty. */
    String need(String key, String what) {
        String v = s(key);
        if (v.trim().isEmpty()) {
            throw fail(what + "不能为空");
        }
        return v.trim();
    }

    int num(String key, int dflt) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A field that holds JSON (an object or array sent as text, or nested in intfData). */
    JsonElement json(String key) {
        for (JsonObject o : new JsonObject[]{mReq, mRoot}) {
            if (o != null && o.has(key) && !o.get(key).isJsonPrimitive()) {
                return o.get(key);
            }
        }
        String v = s(key).trim();
        if (v.isEmpty()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(v);
        } catch (RuntimeException e) {
            throw fail("参数格式错误: " + key);
        }
    }

    JsonArray array(String key) {
        JsonElement e = json(key);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** True when the request field is empty, or the record's field is empty or equal to it. */
    boolean fits(JsonObject o, String field, String key) {
        return s(key).isEmpty() || Store.str(o, field).isEmpty() || Store.str(o, field).equals(s(key));
    }

    /** Copies request fields into the object by a spec of "name" or "target=name" entries; returns it. */
    JsonObject copy(JsonObject to, String spec) {
        for (String entry : spec.trim().split("\\s+")) {
            String[] kv = entry.split("=", 2);
            to.addProperty(kv[0], s(kv[kv.length - 1]));
        }
        return to;
    }

    // ---------------------------------------------------------------- the user

    /** The logged-in account of this call: the session cookie, else a logged-in employeeId. */
    JsonObject user() {
        String id = mSession == null ? null : mServer.mSessions.get(mSession);
        if (id == null) {
            String employeeId = s("employeeId");
            if (!employeeId.isEmpty() && mServer.mSessions.containsValue(employeeId)) {
                id = employeeId;
            }
        }
        JsonObject account = id == null ? null : mStore.find("accounts", "employeeId", id);
        if (account == null) {
            throw new StubServer.ApiError("请先登录再访问", true);
        }
        return account;
    }

    String userId() {
        return Store.str(user(), "employeeId");
    }

    /** The records of a store list that belong to the caller (their employeeId). */
    List<JsonObject> own(String listName) {
        String me = userId();
        return mStore.list(listName).stream().filter(o -> me.equals(Store.str(o, "employeeId"))).collect(java.util.stream.Collectors.toList());
    }

    /** Opens a session for the account and sets its cookie on the answer. */
    void login(JsonObject account) {
        mNewSession = UUID.randomUUID().toString().replace("-", "");
        mServer.mSessions.put(mNewSession, Store.str(account, "employeeId"));
    }

    void logout() {
        String id = userId();
        mServer.mSessions.values().removeIf(id::equals);
    }

    // ---------------------------------------------------------------- answering

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "S");
        return o;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static StubServer.ApiError fail(String reason) {
        return new StubServer.ApiError(reason, false);
    }

    /**
     * A page of a list: adds the list under listKey plus totalNum / totalPageNum / pageCount /
     * totalCount / currentPage / pageSize to the answer. Pages count from 1.
     */
    JsonObject page(JsonObject answer, String listKey, List<JsonObject> all, String pageKey, String sizeKey, int dfltSize) {
        int size = Math.max(1, num(sizeKey, dfltSize));
        int current = Math.max(1, num(pageKey, 1));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            list.add(all.get(i));
        }
        answer.add(listKey, list);
        for (String k : new String[]{"totalNum", "totalCount"}) {
            answer.addProperty(k, String.valueOf(all.size()));
        }
        for (String k : new String[]{"totalPageNum", "pageCount", "totalPage"}) {
            answer.addProperty(k, String.valueOf(pages));
        }
        answer.addProperty("currentPage", String.valueOf(current));
        answer.addProperty("pageSize", String.valueOf(size));
        return answer;
    }

    /** The items of a store list whose text fields contain the keyword (all items for ""). */
    List<JsonObject> search(String listName, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mStore.list(listName)) {
            if (keyword.isEmpty() || Store.matches(o, keyword, fields)) {
                out.add(o);
            }
        }
        return out;
    }
}
