// Stand-in replacement for the app's backend (not available): enrolment area. Entries of an event,
// entry detail with the dynamic form, saved runners (list, save, default, delete), orders (submit,
// read, list, users, additions, runner info, check, WeChat prepay, update) and pay status.
// Payment stays unpaid unless the order costs nothing after coins or a test calls markPaid().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.millis;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.with;

/**
 * Registers route handlers on the given BackendServer that read and change its shared events,
 * entries, runners and orders maps, and each handler answers with a JSON object built from ok(),
 * fail() and with(). Submitting an order stores the chosen runners in the order without their
 * owner and default marks, raises the entry's count, and returns a trade number. The order, pay
 * and detail routes look that number up through order(), which finds it only for the signed-in
 * user who placed it. Pay state comes from payStatus(), so an order whose confirmed flag is 1
 * reads as paid before updateOrder() has stored that state.
 */
final class EnrollApi {

    /** The app's pay states: 0 unpaid, 1 expired, 2 paid. */
    static final int PAID = 2;

    private EnrollApi() {
    }

    static void register(BackendServer s) {
        // paopaoPay: the coins (hundredths of a yuan) that the signed-in user can spend on one entry fee.
        s.route("app/mls/getEventEntryList", r -> {
            JsonObject e = s.events.get(r.p("eventId"));
            JsonObject u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject en : s.entries.values()) {
                if (e != null && str(en, "event").equals(str(e, "event"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("entryId", str(en, "entryId"));
                    o.addProperty("event", str(e, "event"));
                    o.addProperty("eventName", str(e, "name"));
                    o.addProperty("name", str(en, "name"));
                    o.addProperty("fee", en.get("fee").getAsDouble());
                    o.addProperty("paopaoPay", u == null ? 0 : coinsFor(u, en.get("fee").getAsDouble()));
                    o.addProperty("count", String.valueOf(num(en, "count")));
                    o.addProperty("isFull", full(en) ? 1 : 0);
                    o.addProperty("content", str(en, "content"));
                    for (String k : new String[]{"image", "startDate", "endDate", "matchStartDate", "matchEndDate", "outUrl"}) {
                        o.add(k, e.get(k));
                    }
                    o.addProperty("isNative", num(e, "isNative"));
                    o.addProperty("status", String.valueOf(num(e, "status")));
                    found.add(o);
                }
            }
            return with(ok(), "eventList", BackendServer.page(found, r.i("pageNo", 1), BackendServer.PAGE_SIZE));
        });
        // Entry detail for the enrol screen, with the form fields and the user's default runner.
        s.route("app/mls/getEventDyncList", r -> {
            JsonObject u = r.needUser();
            JsonObject en = s.entries.get(r.p("entryId"));
            if (en == null) {
                return fail(0, "项目不存在");
            }
            JsonObject e = s.events.get(str(en, "event"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "fee", "content", "entryType", "entryId", "enrollMin", "enrollMax", "additionalList"}) {
                d.add(k, en.get(k));
            }
            d.addProperty("eventId", str(e, "event"));
            if (en.has("maxAge")) {
                d.addProperty("maxAge", millis(str(en, "maxAge")));
                d.addProperty("minAge", millis(str(en, "minAge")));
            }
            JsonObject me = new JsonObject();
            me.addProperty("id", str(e, "event"));
            me.addProperty("matchStartDate", millis(str(e, "matchStartDate")));
            me.addProperty("matchEndDate", millis(str(e, "matchEndDate")));
            for (String k : new String[]{"name", "image", "startDate", "endDate", "content"}) {
                me.add(k, e.get(k));
            }
            me.addProperty("status", String.valueOf(num(e, "status")));
            me.addProperty("isNative", String.valueOf(num(e, "isNative")));
            d.add("marathonEvent", me);
            for (JsonObject p : runnersOf(s, str(u, "mobile"))) {
                if ("1".equals(str(p, "isDefault"))) {
                    d.add("defaultUser", p);
                }
            }
            return with(with(ok(), "objectData", d), "eventList", s.forms);
        });
        s.route("app/user/getDynFrom", r -> with(ok(), "eventList", s.forms));
        s.route("app/user/enrollUserList", r -> with(ok(), "list", BackendServer.array(runnersOf(s, str(r.needUser(), "mobile")))));
        s.route("app/user/setDefault", r -> {
            JsonObject u = r.needUser();
            JsonObject p = owned(s, u, r.p("id"));
            if (p == null) {
                return fail(0, "报名人不存在");
            }
            if (r.i("isDefault", 1) == 1) {
                for (JsonObject o : runnersOf(s, str(u, "mobile"))) {
                    s.runners.get(str(o, "id")).addProperty("isDefault", "0");
                }
            }
            p.addProperty("isDefault", String.valueOf(r.i("isDefault", 1)));
            return ok();
        });
        // The app reads 903 as "deleted".
        s.route("app/user/deleteUser", r -> {
            JsonObject p = owned(s, r.needUser(), r.p("personId"));
            if (p == null) {
                return fail(0, "报名人不存在");
            }
            s.runners.remove(str(p, "id"));
            return fail(903, "删除成功");
        });
        // New runner when personId is empty, else an edit; objectData is the runner id.
        s.route("app/user/saveEnrollUser", r -> {
            JsonObject u = r.needUser();
            if (r.p("name").trim().isEmpty() || r.p("cardId").trim().isEmpty()) {
                return fail(0, "请填写姓名和证件号码");
            }
            JsonObject p = r.p("personId").isEmpty() ? null : owned(s, u, r.p("personId"));
            if (p == null && !r.p("personId").isEmpty()) {
                return fail(0, "报名人不存在");
            }
            if (p == null) {
                p = new JsonObject();
                p.addProperty("id", s.nextId("p"));
                p.addProperty("owner", str(u, "mobile"));
                p.addProperty("isDefault", runnersOf(s, str(u, "mobile")).isEmpty() ? "1" : "0");
                s.runners.put(str(p, "id"), p);
            }
            for (JsonElement f : s.forms) { // the form's fields in the form's order
                String k = str(f.getAsJsonObject(), "key");
                if (r.params.containsKey(k)) {
                    p.addProperty(k, r.p(k));
                }
            }
            for (Map.Entry<String, String> kv : r.params.entrySet()) {
                if (!kv.getKey().matches("mobile|sessionid|personId|id|owner|isDefault")) {
                    p.addProperty(kv.getKey(), kv.getValue());
                }
            }
            JsonObject o = ok();
            o.addProperty("objectData", str(p, "id"));
            return o;
        });
        // param: {"cardId":"runnerId",...}; additionals: [{"id":..,"users":[runnerIds]},...].
        // 906 = order made, 900 = some runners already enrolled (list = their ids).
        s.route("app/mls/order/enrolls", r -> {
            JsonObject u = r.needUser();
            JsonObject en = s.entries.get(r.p("entryId"));
            if (en == null) {
                return fail(0, "项目不存在");
            }
            List<JsonObject> chosen = new ArrayList<>();
            JsonObject param = r.p("param").isEmpty() ? new JsonObject() : new JsonParser().parse(r.p("param")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> kv : param.entrySet()) {
                JsonObject p = owned(s, u, kv.getValue().getAsString());
                if (p == null) {
                    return fail(0, "报名人不存在");
                }
                chosen.add(p);
            }
            if (chosen.size() < num(en, "enrollMin") || chosen.size() > num(en, "enrollMax")) {
                return fail(0, "报名人数应为" + num(en, "enrollMin") + "到" + num(en, "enrollMax") + "人");
            }
            if (num(en, "count") + chosen.size() > num(en, "quota")) {
                return fail(0, "名额已满");
            }
            JsonArray already = new JsonArray();
            for (JsonObject p : chosen) {
                if (enrolled(s, str(en, "entryId"), str(p, "cardId"))) {
                    already.add(str(p, "id"));
                }
            }
            if (already.size() > 0) {
                return with(fail(900, "已经报名"), "list", already);
            }
            JsonObject order = new JsonObject();
            String no = "T" + System.currentTimeMillis() + s.nextId("");
            order.addProperty("outTradeNo", no);
            order.addProperty("mobile", str(u, "mobile"));
            order.addProperty("entryId", str(en, "entryId"));
            order.addProperty("from", r.p("from"));
            order.addProperty("createDate", BackendServer.now());
            JsonArray people = new JsonArray();
            for (JsonObject p : chosen) {
                JsonObject snap = s.copy(p);
                snap.remove("owner");
                snap.remove("isDefault");
                people.add(snap);
            }
            order.add("people", people);
            double total = en.get("fee").getAsDouble() * chosen.size();
            JsonArray adds = new JsonArray();
            JsonElement req = r.p("additionals").isEmpty() ? new JsonArray() : new JsonParser().parse(r.p("additionals"));
            for (JsonElement a : req.getAsJsonArray()) {
                JsonObject ad = addition(en, str(a.getAsJsonObject(), "id"));
                JsonArray who = a.getAsJsonObject().getAsJsonArray("users");
                if (ad != null && who != null && who.size() > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(ad, "id"));
                    o.addProperty("name", str(ad, "name"));
                    o.addProperty("price", Double.parseDouble(str(ad, "fee")));
                    o.addProperty("num", who.size());
                    o.addProperty("url", str(ad, "contentUrl"));
                    o.add("users", who);
                    adds.add(o);
                    total += Double.parseDouble(str(ad, "fee")) * who.size();
                }
            }
            order.add("additions", adds);
            order.addProperty("totalFee", total);
            order.addProperty("payStatus", 0);
            order.addProperty("payWay", 0);
            order.addProperty("paopaoPay", 0);
            order.addProperty("actualPayment", 0);
            s.orders.put(no, order);
            en.addProperty("count", num(en, "count") + chosen.size());
            JsonObject res = new JsonObject();
            res.addProperty("outTradeNo", no);
            res.addProperty("totalPay", coinsFor(u, total));
            return with(fail(906, "报名成功"), "objectData", res);
        });
        s.route("app/mls/order/getEnroll", r -> {
            JsonObject o = order(s, r);
            return o == null ? fail(0, "订单不存在") : with(ok(), "objectData", view(s, o));
        });
        s.route("app/mls/order/getEnrollList", r -> {
            String mobile = str(r.needUser(), "mobile");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : s.orders.values()) {
                if (str(o, "mobile").equals(mobile)) {
                    mine.add(0, record(s, o));
                }
            }
            return with(ok(), "list", BackendServer.page(mine, r.i("pageNum", 1), BackendServer.PAGE_SIZE));
        });
        s.route("app/mls/order/getEnrollUsers", r -> {
            JsonObject o = order(s, r);
            return o == null ? fail(0, "订单不存在") : with(ok(), "list", users(o, null));
        });
        s.route("app/mls/order/additionDetail", r -> {
            JsonObject o = order(s, r);
            if (o == null) {
                return fail(0, "订单不存在");
            }
            for (JsonElement a : o.getAsJsonArray("additions")) {
                if (str(a.getAsJsonObject(), "id").equals(r.p("additionId"))) {
                    return with(ok(), "list", users(o, a.getAsJsonObject().getAsJsonArray("users")));
                }
            }
            return fail(0, "附加项不存在");
        });
        // One runner of an order: list = the form fields, objectData = the values given.
        s.route("app/mls/order/getEnrollInfo", r -> {
            JsonObject o = order(s, r);
            if (o != null) {
                for (JsonElement p : o.getAsJsonArray("people")) {
                    if (str(p.getAsJsonObject(), "id").equals(r.p("orderUserId"))) {
                        return with(with(ok(), "list", s.forms), "objectData", p);
                    }
                }
            }
            return fail(0, "报名信息不存在");
        });
        s.route("app/mls/order/checkOrderNew", r -> {
            JsonObject o = order(s, r);
            if (o == null) {
                return fail(0, "订单不存在");
            }
            return payStatus(o) == PAID ? fail(0, "订单已支付") : ok();
        });
        s.route("app/mls/order/weixinPay", r -> {
            JsonObject o = order(s, r);
            if (o == null || payStatus(o) == PAID) {
                return fail(0, o == null ? "订单不存在" : "订单已支付");
            }
            JsonObject w = ok();
            // The appid, mchid and sign are fixed strings, and the prepay id is built from the
            // order number without placing any order with WeChat Pay. With the real service, the
            // prepay id comes back from WeChat Pay, and the payment parameters carry a signature
            // made with the merchant's key.
            w.addProperty("appid", "wx-stand-in");
            w.addProperty("mchid", "mch-stand-in");
            w.addProperty("prepayId", "prepay-" + str(o, "outTradeNo"));
            w.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
            w.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", "unsigned");
            o.addProperty("wxTotalFee", r.i("total_fee", 0));
            return w;
        });
        // Settles the order when nothing is left to pay after coins, or when markPaid() confirmed it.
        s.route("app/mls/order/updateOrder", r -> {
            JsonObject u = r.needUser();
            JsonObject o = order(s, r);
            if (o == null) {
                return fail(0, "订单不存在");
            }
            if (num(o, "payStatus") == PAID) {
                return ok();
            }
            int coins = r.i("paopaoPay", 0);
            if (coins < 0 || coins > num(u, "coins")) {
                return fail(0, "跑跑币不足");
            }
            double price = o.get("totalFee").getAsDouble() - coins / 100.0;
            if (price > 0.0001 && num(o, "confirmed") != 1) {
                return fail(0, "订单未支付");
            }
            if (coins > 0) {
                s.addCoins(u, -coins, "报名抵扣");
            }
            o.addProperty("payStatus", PAID);
            o.addProperty("payWay", r.i("payWay", 0));
            o.addProperty("paopaoPay", coins);
            o.addProperty("actualPayment", Math.max(price, 0));
            return ok();
        });
        // The order detail reads payWay as the way's name.
        s.route("app/mls/order/paySuccess", r -> {
            JsonObject o = order(s, r);
            if (o == null) {
                return fail(0, "订单不存在");
            }
            JsonObject v = view(s, o);
            v.addProperty("payWay", num(o, "payWay") == 2 ? "微信" : num(o, "payWay") == 1 ? "支付宝" : "");
            return with(ok(), "objectData", v);
        });
        s.prefix("html/fee/", r -> BackendServer.html("附加项说明", "<p>" + r.path.substring("html/fee/".length()) + "</p>"));
    }

    /** A payment confirmed by markPaid() counts as paid. */
    static int payStatus(JsonObject o) {
        return num(o, "confirmed") == 1 ? PAID : num(o, "payStatus");
    }

    static boolean full(JsonObject en) {
        return num(en, "count") >= num(en, "quota");
    }

    static List<JsonObject> runnersOf(BackendServer s, String mobile) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (s.runners) {
            for (JsonObject p : s.runners.values()) {
                if (str(p, "owner").equals(mobile)) {
                    JsonObject o = s.copy(p);
                    o.remove("owner");
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static JsonObject owned(BackendServer s, JsonObject user, String id) {
        JsonObject p = s.runners.get(id);
        return p != null && str(p, "owner").equals(str(user, "mobile")) ? p : null;
    }

    private static boolean enrolled(BackendServer s, String entryId, String cardId) {
        for (JsonObject o : s.orders.values()) {
            for (JsonElement p : o.getAsJsonArray("people")) {
                if (str(o, "entryId").equals(entryId) && str(p.getAsJsonObject(), "cardId").equals(cardId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject addition(JsonObject en, String id) {
        for (JsonElement a : en.getAsJsonArray("additionalList")) {
            if (str(a.getAsJsonObject(), "id").equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Coins usable on an order: the balance, at most the fee in cents. */
    private static int coinsFor(JsonObject user, double totalFee) {
        return (int) Math.min(num(user, "coins"), Math.round(totalFee * 100));
    }

    /** The caller's order named by outTradeNo, or null. */
    private static JsonObject order(BackendServer s, BackendServer.Req r) {
        JsonObject u = r.needUser();
        JsonObject o = s.orders.get(r.p("outTradeNo"));
        return o != null && str(o, "mobile").equals(str(u, "mobile")) ? o : null;
    }

    /** The order as the pay screen and the order detail read it. */
    private static JsonObject view(BackendServer s, JsonObject o) {
        JsonObject en = s.entries.get(str(o, "entryId"));
        JsonObject e = s.events.get(str(en, "event"));
        JsonObject v = record(s, o);
        v.addProperty("totalFee", o.get("totalFee").getAsDouble());
        v.addProperty("totalPay", coinsFor(s.users.get(str(o, "mobile")), o.get("totalFee").getAsDouble()));
        JsonObject entry = v.getAsJsonObject("entry");
        entry.addProperty("enrollMin", num(en, "enrollMin"));
        entry.addProperty("enrollMax", num(en, "enrollMax"));
        entry.addProperty("quota", num(en, "quota"));
        JsonArray people = new JsonArray();
        for (JsonElement p : o.getAsJsonArray("people")) {
            JsonObject pp = s.copy(p.getAsJsonObject());
            pp.addProperty("eventPayId", str(o, "outTradeNo"));
            people.add(pp);
        }
        v.add("list", people);
        v.add("additions", o.get("additions"));
        v.add("addits", o.get("additions"));
        if (num(o, "payWay") > 0) {
            v.addProperty("payWay", num(o, "payWay"));
        }
        v.addProperty("payName", payStatus(o) == PAID ? str(s.users.get(str(o, "mobile")), "name") : "");
        v.addProperty("prefFee", num(o, "paopaoPay") / 100.0);
        v.add("actualPayment", o.get("actualPayment"));
        v.addProperty("mobile", str(o, "mobile"));
        v.addProperty("enrollPrice", en.get("fee").getAsDouble() * o.getAsJsonArray("people").size());
        v.addProperty("enrollNum", o.getAsJsonArray("people").size());
        v.addProperty("eventName", str(e, "name"));
        return v;
    }

    /** The order as the record list reads it. */
    private static JsonObject record(BackendServer s, JsonObject o) {
        JsonObject en = s.entries.get(str(o, "entryId"));
        JsonObject e = s.events.get(str(en, "event"));
        JsonObject v = new JsonObject();
        v.addProperty("outTradeNo", str(o, "outTradeNo"));
        v.addProperty("eventName", str(e, "name"));
        v.addProperty("eventStatus", num(e, "status"));
        v.addProperty("payStatus", payStatus(o));
        for (String k : new String[]{"startDate", "endDate", "matchStartDate", "matchEndDate"}) {
            v.addProperty(k, millis(str(e, k)));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", str(en, "entryId"));
        entry.addProperty("eventId", str(e, "event"));
        entry.addProperty("name", str(en, "name"));
        entry.addProperty("fee", en.get("fee").getAsDouble());
        v.add("entry", entry);
        v.add("list", users(o, null));
        return v;
    }

    /** The order's runners (only those in ids when given) as short user rows. */
    private static JsonArray users(JsonObject o, JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonElement p : o.getAsJsonArray("people")) {
            JsonObject pp = p.getAsJsonObject();
            if (ids != null && !ids.contains(pp.get("id"))) {
                continue;
            }
            JsonObject u = new JsonObject();
            for (String k : new String[]{"id", "name", "sex", "cardId", "mobileNum"}) {
                u.addProperty(k, str(pp, k));
            }
            u.addProperty("check", 1);
            u.addProperty("orderStatus", payStatus(o));
            a.add(u);
        }
        return a;
    }
}
