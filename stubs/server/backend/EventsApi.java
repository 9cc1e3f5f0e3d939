// Stand-in replacement for the app's backend (not available): events area. Event list with paging,
// filters and keyword, remind, hot keywords, event intro, event guides and article likes.
// Guide articles and event news are served by the shared article list in NewsApi (event + module).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.str;
import static backend.BackendServer.with;

final class EventsApi {

    /** The event list's page size; small so the seed fills two pages. */
    static final int EVENT_PAGE = 5;

    private EventsApi() {
    }

    static void register(BackendServer s) {
        // status 0..4, entryType and area as labels ("全部" = any), month 1..12 of the race start, name keyword
        // (found in the name or the entry types).
        s.route("app/mls/getEventList", r -> {
            // Anyone may list; a session that was sent but no longer matches is answered with 412.
            if (!r.p("sessionid").isEmpty() && r.user() == null) {
                return fail(BackendServer.NOT_SAFE, "账号不安全，请重新登录");
            }
            String mobile = r.mobile();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : s.events.values()) {
                if (!r.p("status").isEmpty() && num(e, "status") != r.i("status", -1)
                        || !any(r.p("entryType")) && !str(e, "entryType").contains(r.p("entryType"))
                        || !any(r.p("area")) && !str(e, "area").equals(r.p("area"))
                        || !r.p("month").isEmpty() && month(e) != r.i("month", -1)
                        || !r.p("name").isEmpty() && !str(e, "name").contains(r.p("name"))
                        && !str(e, "entryType").contains(r.p("name"))) {
                    continue;
                }
                JsonObject item = s.copy(e);
                item.addProperty("remind", s.reminds.contains(mobile + "|" + str(e, "event")) ? 1 : 0);
                found.add(item);
            }
            JsonObject o = ok();
            o.addProperty("count", found.size());
            return with(o, "eventList", page(found, r.i("pageNo", 1), EVENT_PAGE));
        });
        // status 1 = remind me, 0 = stop.
        s.route("app/other/remind", r -> {
            JsonObject u = r.needUser();
            if (!s.events.containsKey(r.p("eventId"))) {
                return fail(0, "赛事不存在");
            }
            String key = str(u, "mobile") + "|" + r.p("eventId");
            r.toggle(s.reminds, key);
            JsonObject o = ok();
            o.addProperty("data", r.i("status", 0));
            return o;
        });
        s.route("app/other/keywords", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement k : s.keywords) {
                all.add(k.getAsJsonObject());
            }
            JsonArray a = page(all, r.i("pageNo", 1), BackendServer.PAGE_SIZE);
            return with(with(ok(), "data", a), "eventList", a);
        });
        // Event intro (module "ssjj"): the page url, the external enrol url and the native flag.
        s.route("app/mls/article", r -> {
            JsonObject e = s.events.get(r.p("event"));
            if (e == null) {
                return fail(0, "赛事不存在");
            }
            JsonObject o = ok();
            o.addProperty("name", str(e, "name"));
            o.addProperty("url", s.baseUrl() + "html/event/" + str(e, "event"));
            o.add("outUrl", e.get("outUrl"));
            o.addProperty("content", str(e, "content"));
            o.addProperty("status", num(e, "status"));
            o.addProperty("isNative", num(e, "isNative"));
            return o;
        });
        s.route("app/mls/getZhoubianyou", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement g : s.guides) {
                if (str(g.getAsJsonObject(), "event").equals(r.p("event"))) {
                    found.add(g.getAsJsonObject());
                }
            }
            return with(ok(), "eventList", BackendServer.array(found));
        });
        // status 1 = like, 0 = unlike; data is the new like count.
        s.route("app/mls/dianzan", r -> {
            JsonObject u = r.needUser();
            JsonObject a = s.articles.get(r.p("articleId"));
            if (a == null) {
                return fail(0, "文章不存在");
            }
            String key = str(u, "mobile") + "|" + r.p("articleId");
            if (r.toggle(s.likes, key)) {
                a.addProperty("likes", num(a, "likes") + (r.i("status", 0) == 1 ? 1 : -1));
            }
            JsonObject o = ok();
            o.addProperty("data", num(a, "likes"));
            return o;
        });
        s.prefix("html/event/", r -> {
            JsonObject e = s.events.get(r.path.substring("html/event/".length()).replaceFirst("/.*", ""));
            if (e == null) {
                return BackendServer.html("未找到", "");
            }
            return BackendServer.html(str(e, "name"), r.path.endsWith("/enroll")
                    ? "<p>外部报名页</p>" : "<p>" + str(e, "content") + "</p>");
        });
    }

    private static boolean any(String label) {
        return label.isEmpty() || "全部".equals(label);
    }

    private static int month(JsonObject e) {
        String d = str(e, "matchStartDate");
        return d.length() >= 7 ? Integer.parseInt(d.substring(5, 7)) : 0;
    }
}
