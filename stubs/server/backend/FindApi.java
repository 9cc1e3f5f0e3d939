// Stand-in replacement for the app's backend (not available): find area. Daily sign-in, shake for
// random coins with a daily limit, cooperation requests and the sign-in page. The knowledge list
// ("mlszsk") and questions ("cjwt") are served by the shared article list in NewsApi.
package backend;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

final class FindApi {

    static final int SIGN_COINS = 5;
    static final int SHAKES_PER_DAY = 3;
    /** A shake wins SHAKE_MIN to SHAKE_MAX coins, drawn at random. */
    static final int SHAKE_MIN = 1;
    static final int SHAKE_MAX = 5;

    private FindApi() {
    }

    static void register(BackendServer s) {
        s.route("marathon/signup", r -> {
            JsonObject u = r.needUser();
            if (!s.signIns.add(str(u, "mobile") + "|" + BackendServer.today())) {
                return fail(0, "今天已经签到过了");
            }
            s.addCoins(u, SIGN_COINS, "每日签到");
            JsonObject o = ok();
            o.addProperty("objectData", SIGN_COINS);
            return o;
        });
        // num = shakes left today, paopaoPay = coins won by this shake.
        s.route("app/other/yaoyiyao", r -> {
            JsonObject u = r.needUser();
            String key = str(u, "mobile") + "|" + BackendServer.today();
            int used = s.shakes.getOrDefault(key, 0);
            if (used >= SHAKES_PER_DAY) {
                JsonObject o = fail(0, "今天的次数已用完");
                o.addProperty("num", 0);
                return o;
            }
            s.shakes.put(key, used + 1);
            int won = ThreadLocalRandom.current().nextInt(SHAKE_MIN, SHAKE_MAX + 1);
            s.addCoins(u, won, "摇一摇");
            JsonObject o = ok();
            o.addProperty("num", SHAKES_PER_DAY - used - 1);
            o.addProperty("paopaoPay", won);
            return o;
        });
        s.route("app/other/yaoyiyaoNum", r -> {
            JsonObject u = r.needUser();
            JsonObject o = ok();
            o.addProperty("num", SHAKES_PER_DAY - s.shakes.getOrDefault(str(u, "mobile") + "|" + BackendServer.today(), 0));
            return o;
        });
        s.route("app/inter/partner", r -> {
            JsonObject u = r.needUser();
            if (r.p("content").trim().isEmpty() || r.p("phone").trim().isEmpty()) {
                return fail(0, "请填写联系方式和合作内容");
            }
            JsonObject p = new JsonObject();
            p.addProperty("mobile", str(u, "mobile"));
            for (String k : new String[]{"company", "address", "phone", "content", "newFiles", "version"}) {
                p.addProperty(k, r.p(k));
            }
            s.partners.add(p);
            return ok();
        });
        // Cooperation pictures from the OSS upload: with a loopback (IP) endpoint the SDK PUTs to
        // /<objectKey>, and the keys start with the cooperation directory.
        s.prefix("app/inter/partner/", r -> {
            s.uploads.put(r.path, r.body);
            return ok();
        });
        // The page shows the day's answer: signed in already, or the button that calls the app.
        s.route("marathon/sign", r -> BackendServer.html("每日签到", "<p>" + r.p("mobile") + "</p>"
                + (s.signIns.contains(r.p("mobile") + "|" + BackendServer.today()) ? "<p id=\"signed\">今日已签到</p>"
                : "<button id=\"sign\" onclick=\"signIn()\">签到</button>")));
    }
}
