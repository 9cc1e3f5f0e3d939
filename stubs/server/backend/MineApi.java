// Stand-in replacement for the app's backend (not available): mine area. Profile read and change,
// avatar, collects list and removal, coin records and balance, feedback, version check with a
// package this server serves, the OSS token and an object store (PUT/POST keeps the bytes, GET returns them).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.with;

final class MineApi {

    /** Profile keys a user may change. */
    static final String EDITABLE = "nick|name|sex|age|birthday|image|location|province|city|area|email"
            + "|clothSize|blood|cardType|cardId|mobileNum|emergencyContact|emergencyPhone";
    static final byte[] PACKAGE = "stand-in application package".getBytes(StandardCharsets.UTF_8);

    private MineApi() {
    }

    static void register(BackendServer s) {
        s.route("app/mls/personInfo", r -> {
            JsonObject o = s.copy(r.needUser());
            o.remove("password");
            o.addProperty("code", BackendServer.OK);
            o.addProperty("msg", "success");
            return o;
        });
        // image=<url> for the avatar, or any editable key=value pairs.
        s.route("app/mls/personCompelete", r -> {
            JsonObject u = r.needUser();
            int changed = 0;
            for (Map.Entry<String, String> kv : r.params.entrySet()) {
                if (kv.getKey().matches(EDITABLE)) {
                    if ("sex".equals(kv.getKey()) && kv.getValue().matches("\\d+")) {
                        u.addProperty("sex", Integer.parseInt(kv.getValue()));
                    } else {
                        u.addProperty(kv.getKey(), kv.getValue());
                    }
                    changed++;
                }
            }
            if (changed == 0) {
                return fail(0, "没有可修改的资料");
            }
            JsonObject o = s.copy(u);
            o.remove("password");
            return with(ok(), "data", o);
        });
        s.route("app/mls/shoucangList", r -> {
            String mobile = str(r.needUser(), "mobile");
            List<JsonObject> list = new ArrayList<>();
            synchronized (s.collects) {
                for (String k : s.collects) {
                    JsonObject a = s.articles.get(k.substring(k.indexOf('|') + 1));
                    if (k.startsWith(mobile + "|") && a != null) {
                        list.add(0, NewsApi.item(s, a, mobile));
                    }
                }
            }
            return with(ok(), "eventList", BackendServer.page(list, r.i("pageNo", 1), BackendServer.PAGE_SIZE));
        });
        s.route("app/mls/remove", r -> s.collects.remove(str(r.needUser(), "mobile") + "|" + r.p("articleId"))
                ? ok() : fail(0, "未收藏该文章"));
        s.route("app/mls/myPaopaoPay", r -> {
            JsonObject u = r.needUser();
            List<JsonObject> mine = new ArrayList<>();
            synchronized (s.coins) {
                for (JsonObject c : s.coins) {
                    if (str(c, "mobile").equals(str(u, "mobile"))) {
                        JsonObject o = s.copy(c);
                        o.remove("mobile");
                        mine.add(o);
                    }
                }
            }
            JsonObject o = ok();
            o.addProperty("totalPay", num(u, "coins"));
            o.addProperty("invalidPay", 0);
            o.addProperty("invaildDate", "2027-12-31");
            return with(o, "payList", BackendServer.page(mine, r.i("pageNo", 1), BackendServer.PAGE_SIZE));
        });
        s.route("app/inter/feedback", r -> {
            JsonObject u = r.needUser();
            if (r.p("problem").trim().isEmpty()) {
                return fail(0, "请填写反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("mobile", str(u, "mobile"));
            for (String k : new String[]{"problem", "newFiles", "version"}) {
                f.addProperty(k, r.p(k));
            }
            s.feedbacks.add(f);
            return ok();
        });
        s.route("app/inter/version", r -> {
            JsonObject o = s.copy(s.version);
            o.addProperty("code", BackendServer.OK);
            o.addProperty("msg", "success");
            JsonArray list = new JsonArray();
            list.add(s.copy(s.version));
            return with(o, "resultList", list);
        });
        s.prefix("download/", r -> new BackendServer.Raw(200, "application/vnd.android.package-archive", PACKAGE));
        // OSS credentials for the upload stand-in; objects go to <endpoint>/<bucket>/<key>.
        s.route("aliyun/getToken", r -> {
            JsonObject cred = new JsonObject();
            cred.addProperty("accessKeyId", "stand-in-key");
            cred.addProperty("accessKeySecret", "stand-in-secret");
            cred.addProperty("securityToken", "stand-in-token-" + r.p("mobile"));
            cred.addProperty("expiration", "2099-12-31T00:00:00Z");
            JsonObject d = new JsonObject();
            d.add("credentials", cred);
            d.addProperty("endpoint", s.baseUrl() + "oss");
            return with(ok(), "data", d);
        });
        s.prefix("oss/", r -> store(s, r, r.path.substring("oss/".length())));
        // Feedback pictures, avatars and runner pictures: with a loopback (IP) endpoint the SDK PUTs to
        // /<objectKey>; a GET returns what was put there (their address is the server plus the key).
        for (String dir : new String[]{"app/inter/feedback/", "app/mls/personCompelete/", "app/mls/enroll/Android/"}) {
            s.prefix(dir, r -> store(s, r, r.path));
        }
        s.route("marathon/exp", r -> BackendServer.html("经验值说明", "<p>签到、摇一摇和报名都能获得经验值。</p>"));
    }

    /** The object store: a PUT or POST keeps its body under the key, a GET returns the bytes kept there. */
    private static Object store(BackendServer s, BackendServer.Req r, String key) {
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            s.uploads.put(key, r.body);
            return ok();
        }
        byte[] b = s.uploads.get(key);
        return b == null ? new BackendServer.Raw(404, "text/plain", new byte[0])
                : new BackendServer.Raw(200, "application/octet-stream", b);
    }
}
