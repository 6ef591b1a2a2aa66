package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

import static stubserver.Call.fail;
import static stubserver.Call.ok;
import static stubserver.Store.str;

/**
 * The engineer's account: login and sessions, devices, SMS codes, passwords, registration,
 * personal info, ID card, qualifications, outlet entry, feedback.
 */
class AccountApi {

    static void register(Map<String, StubServer.Handler> h) {
        h.put("new_login", AccountApi::login);
        h.put("persist_login", c -> {
            JsonObject account = c.mStore.find("accounts", "employeeId", c.s("employeeId"));
            JsonObject device = account == null ? null : device(account, c.s("imei"));
            if (device == null || "1".equals(str(device, "silence"))) {
                throw fail("登录已失效，请重新登录");
            }
            device.addProperty("logonTime", Store.now());
            c.login(account);
            return user(account);
        });
        StubServer.Handler logout = c -> {
            c.logout();
            return ok();
        };
        h.put("logout", logout);
        h.put("new_login_out", logout);
        h.put("get_personal_info", c -> personalInfo(c.user(), c.mStore));
        h.put("as_switch_check", c -> Store.pick(c.user(), "areaSwitchCode", "areaSign", "employeeCode", "eppId", "eppSwitchCode"));
        h.put("account_query", c -> {
            JsonObject account = account(c.mStore, c.need("account", "帐号"));
            if (account == null) {
                throw fail("帐号不存在");
            }
            JsonObject o = Store.pick(account, "employeeId", "phone");
            o.addProperty("idNo", str(account, "sfz"));
            return o;
        });
        h.put("check_id_card", c -> {
            JsonObject account = acct(c);
            if (!c.need("idCard", "身份证号").equalsIgnoreCase(str(account, "sfz"))) {
                throw fail("身份证号与帐号不匹配");
            }
            JsonObject o = newJym(c, str(account, "employeeId"), c.s("businessType"), str(account, "phone"), "1");
            o.addProperty("employeeId", str(account, "employeeId"));
            return o;
        });
        h.put("sms_code_send", AccountApi::smsSend);
        h.put("sms_code_check", AccountApi::smsCheck);
        h.put("change_password", c -> {
            JsonObject account = acct(c);
            useJym(c, c.need("jym", "校验码"), str(account, "employeeId"), null);
            account.addProperty("password", c.need("password", "密码"));
            return ok();
        });
        h.put("update_pwd", c -> {
            JsonObject account = c.user();
            if (!passwordMatches(account, c.s("oldPassword"))) {
                throw fail("原密码错误");
            }
            account.addProperty("password", c.need("newPassword", "新密码"));
            return ok();
        });
        h.put("register", c -> {
            String phone = c.need("phone", "手机号");
            useJym(c, c.s("jym"), phone, "YW06");
            if (account(c.mStore, phone) != null) {
                throw fail("该手机号已注册");
            }
            JsonObject account = new JsonObject();
            account.addProperty("employeeId", c.mStore.nextId("W"));
            account.addProperty("phone", phone);
            account.addProperty("password", c.need("password", "密码"));
            for (String f : new String[]{"status", "isVerified", "areaSwitchCode", "employeeCode"}) {
                account.addProperty(f, "0");
            }
            account.add("devices", new JsonArray());
            c.mStore.array("accounts").add(account);
            JsonObject o = ok();
            o.addProperty("successDesc", "注册成功，帐号 " + str(account, "employeeId"));
            return o;
        });
        h.put("confirm_id_card_info", c -> {
            JsonObject account = acct(c);
            account.addProperty("workerName", c.need("workerName", "姓名"));
            account.addProperty("sfz", c.need("sfz", "身份证号"));
            c.mFiles.forEach(account::addProperty);
            account.addProperty("isVerified", "1");
            account.addProperty("verifiedMsg", "审核中");
            return ok();
        });
        h.put("worker_photo_change", c -> {
            JsonObject account = c.user();
            String url = c.mFiles.get("workerPhoto");
            if (url == null) {
                throw fail("请选择头像");
            }
            account.addProperty("workerPhoto", url);
            return ok("workerPhoto", new com.google.gson.JsonPrimitive(url));
        });
        h.put("get_ryzz_info_list", c -> ok("list", Store.childArray(c.user(), "qualifications").deepCopy()));
        h.put("worker_entry", c -> {
            JsonObject account = c.user();
            if (!"4".equals(str(account, "status"))) {
                throw fail("没有待处理的入网邀请");
            }
            boolean agree = "1".equals(c.s("isAgree"));
            account.addProperty("status", agree ? "1" : "0");
            if (!agree) {
                account.addProperty("wd", "");
                account.addProperty("wdDesc", "");
            }
            JsonObject o = ok();
            o.addProperty("errorDesc", agree ? "已加入网点" : "已拒绝加入网点");
            return o;
        });
        h.put("query_device_info", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : Store.objects(Store.childArray(c.user(), "devices"))) {
                if (!"1".equals(str(d, "silence"))) {
                    list.add(Store.pick(d, "deviceImei", "deviceModel", "deviceName", "logonTime"));
                }
            }
            JsonObject o = ok("List", list);
            // the device this request comes from; the screen marks it as the one in use
            o.addProperty("onlineDev", c.s("imei"));
            return o;
        });
        h.put("update_dev_to_silence", c -> {
            JsonObject account = c.user();
            JsonObject d = device(account, c.need("imeiSilence", "设备"));
            if (d == null) {
                throw fail("设备不存在");
            }
            d.addProperty("silence", "1");
            return ok();
        });
        h.put("inster_new_device", c -> {
            JsonObject account = acct(c);
            useJym(c, null, str(account, "employeeId"), "YW02");
            addDevice(account, c.s("imei"), c.s("deviceModel"), c.s("deviceName"));
            return ok();
        });
        h.put("feedback", c -> {
            JsonObject f = c.copy(new JsonObject(), "context problemId problemDes contact feedbackDate feedbackTime");
            if (c.s("context").trim().isEmpty()) {
                throw fail("反馈内容不能为空");
            }
            f.addProperty("employeeId", c.userId());
            c.mStore.array("feedbacks").add(f);
            return ok();
        });
    }

    private static JsonObject login(Call c) {
        String name = c.need("account", "帐号");
        JsonObject account = account(c.mStore, name);
        if (account == null || !passwordMatches(account, c.s("password"))) {
            throw fail("帐号或密码错误");
        }
        String imei = c.s("imei");
        JsonObject device = device(account, imei);
        if (device != null && "1".equals(str(device, "silence"))) {
            throw fail("该设备已被停用，请联系管理员");
        }
        if (device == null && "1".equals(str(account, "newDeviceCheck"))) {
            // an account that checks new devices: the phone's SMS code first (inster_new_device)
            JsonObject o = Store.pick(account, "employeeId");
            o.addProperty("employeePhoneNumber", str(account, "phone"));
            o.addProperty("isSuccess", "E");
            o.addProperty("statusCode", "NEW_DEVICE");
            o.addProperty("errorDesc", "新设备登录，请验证手机号");
            return o;
        }
        if (device == null) {
            device = addDevice(account, imei, c.s("devVersion"), c.s("devVersion"));
        }
        device.addProperty("logonTime", Store.now());
        c.login(account);
        return user(account);
    }

    /** The login answer (JsonUser): the account's public fields. */
    static JsonObject user(JsonObject account) {
        JsonObject o = Store.pick(account, "employeeId", "workerName", "phone", "bp", "companyId", "companyCode",
                "companyDesc", "wd", "wdDesc", "eppId", "status", "isVerified", "areaSign");
        o.addProperty("employeeName", str(account, "workerName"));
        o.addProperty("employeePhoneNumber", str(account, "phone"));
        o.addProperty("isSuccess", "S");
        return o;
    }

    static JsonObject personalInfo(JsonObject account, Store store) {
        JsonObject o = Store.pick(account, "employeeId", "wd", "wdDesc", "phone", "workerName", "isVerified", "verifiedMsg",
                "workerPhoto", "sfzPhoto1", "sfzPhoto2", "sfzPhoto3", "sfz", "status", "statusDesc", "companyCode",
                "companyDesc", "eppId", "areaSwitchCode", "areaSign", "eppSwitchCode");
        o.addProperty("idNo", str(account, "sfz"));
        double total = 0;
        double today = 0;
        double refund = 0;
        for (JsonObject sale : store.list("warrantySales")) {
            if (str(sale, "employeeId").equals(str(account, "employeeId"))) {
                double commission = Store.money(str(sale, "commission"));
                if (str(sale, "orderStatus").matches("T|F")) {
                    refund += commission;
                } else if ("S".equals(str(sale, "orderStatus"))) {
                    total += commission;
                    if (str(sale, "orderCreationTime").startsWith(Store.today())) {
                        today += commission;
                    }
                }
            }
        }
        o.addProperty("totalCommission", Store.money(total));
        o.addProperty("todayCommission", Store.money(today));
        o.addProperty("refundCommission", Store.money(refund));
        o.addProperty("isSuccess", "S");
        return o;
    }

    private static JsonObject smsSend(Call c) {
        String type = c.need("businessType", "业务类型");
        String phone = c.need("phone", "手机号");
        JsonObject account = account(c.mStore, c.s("employeeId"));
        JsonObject owner = account(c.mStore, phone);
        switch (type) {
            case "YW06": // register
                if (owner != null) {
                    throw fail("该手机号已注册");
                }
                break;
            case "YW03": // new phone number
            case "YW04": // bind a phone number
                if (account == null) {
                    throw fail("帐号不存在");
                }
                if (owner != null && owner != account) {
                    throw fail("该手机号已被其他帐号绑定");
                }
                break;
            case "YW08": // the customer's phone (budget confirmation)
                c.user();
                break;
            default: // the account's own phone: forgotten/changed password, new device
                if (account == null || !phone.equals(str(account, "phone"))) {
                    throw fail("手机号与帐号绑定的手机号不一致");
                }
        }
        return newJym(c, "YW06".equals(type) || "YW08".equals(type) ? phone : str(account, "employeeId"), type, phone, "0");
    }

    private static JsonObject smsCheck(Call c) {
        JsonObject jym = c.mStore.find("jyms", "jym", c.need("jym", "校验码"));
        if (jym == null || !str(jym, "phone").equals(c.s("phone")) || !str(jym, "businessType").equals(c.s("businessType"))) {
            throw fail("请先获取验证码");
        }
        if (!str(c.mStore.obj("settings"), "smsCode").equals(c.need("code", "验证码"))) {
            throw fail("验证码错误");
        }
        jym.addProperty("checked", "1");
        JsonObject account = account(c.mStore, str(jym, "owner"));
        String type = str(jym, "businessType");
        if (account != null && ("YW03".equals(type) || "YW04".equals(type))) {
            account.addProperty("phone", str(jym, "phone"));
        }
        if (account != null && !c.s("eppId").isEmpty()) {
            account.addProperty("eppId", c.s("eppId"));
            account.addProperty("eppSwitchCode", "true");
        }
        return Store.pick(jym, "jym");
    }

    /** Records a check token (jym) for an SMS code ("0", checked by sms_code_check) or an ID-card check ("1"); answers it. */
    private static JsonObject newJym(Call c, String owner, String type, String phone, String checked) {
        JsonObject jym = new JsonObject();
        jym.addProperty("jym", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        jym.addProperty("owner", owner);
        jym.addProperty("businessType", type);
        jym.addProperty("phone", phone);
        jym.addProperty("checked", checked);
        c.mStore.array("jyms").add(jym);
        return ok("jym", jym.get("jym"));
    }

    /** Uses up a checked token of the owner (the given one, or the last of the business type), or answers "E". */
    private static void useJym(Call c, String jym, String owner, String type) {
        JsonObject found = null;
        for (JsonObject j : c.mStore.list("jyms")) {
            if ((jym == null || str(j, "jym").equals(jym)) && str(j, "owner").equals(owner) && "1".equals(str(j, "checked"))
                    && (type == null || type.equals(str(j, "businessType")))) {
                found = j;
            }
        }
        if (found == null) {
            throw fail("校验码无效，请重新验证");
        }
        found.addProperty("checked", "used");
    }

    private static JsonObject acct(Call c) {
        JsonObject account = account(c.mStore, c.s("employeeId"));
        if (account == null) {
            throw fail("帐号不存在");
        }
        return account;
    }

    /** An account by employee id (any case) or phone. */
    static JsonObject account(Store store, String name) {
        for (JsonObject a : store.list("accounts")) {
            if (!name.isEmpty() && (name.equalsIgnoreCase(str(a, "employeeId")) || name.equals(str(a, "phone")))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject device(JsonObject account, String imei) {
        for (JsonObject d : Store.objects(Store.childArray(account, "devices"))) {
            if (str(d, "deviceImei").equals(imei)) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject addDevice(JsonObject account, String imei, String model, String name) {
        JsonObject d = device(account, imei);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("deviceImei", imei);
            Store.childArray(account, "devices").add(d);
        }
        d.addProperty("deviceModel", model);
        d.addProperty("deviceName", name);
        d.addProperty("silence", "0");
        d.addProperty("logonTime", Store.now());
        return d;
    }

    /** The stored password may be plain or an MD5 hex; the app sends either. */
    static boolean passwordMatches(JsonObject account, String given) {
        String stored = str(account, "password");
        return !given.isEmpty() && (given.equals(stored) || given.equalsIgnoreCase(md5(stored)) || md5(given).equalsIgnoreCase(stored));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
