// Stand-in replacement for the app's backend (not available): news area. Categories, the shared
// article list (news by category with carousel, event news/guide articles by event, knowledge
// "mlszsk", questions "cjwt"), keywords, search, article detail and pages, recommendations,
// comments (list, post, like, report), collect and share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.str;
import static backend.BackendServer.with;

final class NewsApi {

    private NewsApi() {
    }

    static void register(BackendServer s) {
        s.route("app/mls/categoryList", r -> with(ok(), "dataList", s.categories));
        // One list for every module. eventList and data carry the same page; dataList the
        // module's carousel, on every page (the list resets its carousel with each page).
        s.route("app/mls/articleList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : s.articles.values()) {
                if (str(a, "module").equals(r.p("module"))
                        && (r.p("event").isEmpty() || str(a, "event").equals(r.p("event")))) {
                    found.add(item(s, a, r.mobile()));
                }
            }
            JsonArray list = page(found, r.i("pageNo", 1), BackendServer.PAGE_SIZE);
            JsonObject o = with(with(ok(), "eventList", list), "data", list);
            o.addProperty("count", found.size());
            JsonElement tops = s.carousel.get(r.p("module"));
            return with(o, "dataList", tops != null ? tops : new JsonArray());
        });
        // Suggestions: titles containing the typed words.
        s.route("app/other/newsKeywords", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : s.articles.values()) {
                if (!r.p("keywords").isEmpty() && str(a, "name").contains(r.p("keywords"))) {
                    JsonObject k = new JsonObject();
                    k.addProperty("keywords", str(a, "name"));
                    found.add(k);
                }
            }
            return with(ok(), "data", page(found, r.i("pageNo", 1), BackendServer.PAGE_SIZE));
        });
        s.route("app/mls/articleNews", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : s.articles.values()) {
                if (!r.p("title").isEmpty() && (str(a, "name").contains(r.p("title"))
                        || str(a, "description").contains(r.p("title")))) {
                    found.add(item(s, a, r.mobile()));
                }
            }
            return with(ok(), "dataList", page(found, r.i("pageNo", 1), BackendServer.PAGE_SIZE));
        });
        // Reading an article counts a hit.
        s.route("app/mls/article/get", r -> {
            JsonObject a = s.articles.get(r.p("id"));
            if (a == null) {
                return fail(0, "文章不存在");
            }
            a.addProperty("hits", num(a, "hits") + 1);
            return with(ok(), "objectData", item(s, a, r.mobile()));
        });
        // Up to three other articles of the same module.
        s.route("app/mls/articleRelation", r -> {
            JsonObject a = s.articles.get(r.p("articleId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : s.articles.values()) {
                if (a != null && o != a && str(o, "module").equals(str(a, "module")) && found.size() < 3) {
                    found.add(item(s, o, r.mobile()));
                }
            }
            return with(ok(), "eventList", BackendServer.array(found));
        });
        // hotList: the three most liked (the viewer's like included); dataList: newest first, paged
        // when pageNo is given.
        s.route("app/mls/commentList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : s.comments.values()) {
                if (str(c, "articleId").equals(r.p("articleId"))) {
                    all.add(0, comment(s, c, r.mobile()));
                }
            }
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : all) {
                if (num(c, "likes") + num(c, "zan") > 0) {
                    hot.add(c);
                }
            }
            hot.sort(Comparator.comparingInt((JsonObject c) -> num(c, "likes") + num(c, "zan")).reversed());
            JsonObject o = with(ok(), "hotList", page(hot, 1, 3));
            return with(o, "dataList", page(all, r.i("pageNo", 1), r.p("pageNo").isEmpty() ? Integer.MAX_VALUE : BackendServer.PAGE_SIZE));
        });
        s.route("app/mls/comment", r -> {
            JsonObject u = r.needUser();
            JsonObject a = s.articles.get(r.p("articleId"));
            if (a == null) {
                return fail(0, "文章不存在");
            }
            if (r.p("content").trim().isEmpty()) {
                return fail(0, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("c"));
            c.addProperty("articleId", str(a, "articleId"));
            c.addProperty("mobile", str(u, "mobile"));
            c.addProperty("nick", str(u, "nick"));
            c.addProperty("image", str(u, "image"));
            c.addProperty("content", r.p("content"));
            c.addProperty("location", r.p("location"));
            c.addProperty("parentId", s.comments.containsKey(r.p("parentId")) ? r.p("parentId") : "");
            c.addProperty("createDate", BackendServer.now());
            c.addProperty("likes", 0);
            s.comments.put(str(c, "id"), c);
            return with(ok(), "objectData", c);
        });
        // The app sends the comment id as articleId; status 1 = like, 0 = unlike.
        s.route("app/mls/commentzan", r -> {
            JsonObject u = r.needUser();
            JsonObject c = s.comments.get(r.p("articleId"));
            if (c == null) {
                return fail(0, "评论不存在");
            }
            String key = str(u, "mobile") + "|" + str(c, "id");
            if (r.toggle(s.commentLikes, key)) {
                c.addProperty("likes", num(c, "likes") + (r.i("status", 0) == 1 ? 1 : -1));
            }
            return ok();
        });
        s.route("app/mls/commentReport", r -> {
            JsonObject u = r.needUser();
            if (!s.comments.containsKey(r.p("commentId"))) {
                return fail(0, "评论不存在");
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("mobile", str(u, "mobile"));
            rep.addProperty("commentId", r.p("commentId"));
            rep.addProperty("reason", r.p("reason"));
            s.reports.add(rep);
            return ok();
        });
        // status 1 = collect, 0 = remove.
        s.route("app/mls/shoucang", r -> {
            JsonObject u = r.needUser();
            JsonObject a = s.articles.get(r.p("articleId"));
            if (a == null) {
                return fail(0, "文章不存在");
            }
            String key = str(u, "mobile") + "|" + r.p("articleId");
            r.toggle(s.collects, key);
            JsonObject o = ok();
            o.addProperty("data", r.i("status", 0));
            return o;
        });
        s.route("app/mls/fenxiang", r -> {
            JsonObject a = s.articles.get(r.p("articleId"));
            if (a == null) {
                return fail(0, "文章不存在");
            }
            a.addProperty("share", num(a, "share") + 1);
            return ok();
        });
        s.prefix("html/article/", r -> {
            JsonObject a = s.articles.get(r.path.substring("html/article/".length()));
            return a == null ? BackendServer.html("未找到", "")
                    : BackendServer.html(str(a, "name"), "<p>" + str(a, "content") + "</p>");
        });
    }

    /** An article as lists show it: counts and the user's collect flag, without the body. */
    static JsonObject item(BackendServer s, JsonObject a, String mobile) {
        JsonObject o = s.copy(a);
        o.remove("content");
        int collected = 0;
        int comments = 0;
        synchronized (s.collects) {
            for (String k : s.collects) {
                collected += k.endsWith("|" + str(a, "articleId")) ? 1 : 0;
            }
        }
        for (JsonObject c : s.comments.values()) {
            comments += str(c, "articleId").equals(str(a, "articleId")) ? 1 : 0;
        }
        o.addProperty("collection", collected);
        o.addProperty("commentCount", comments);
        o.addProperty("iscollection", s.collects.contains(mobile + "|" + str(a, "articleId")) ? 1 : 0);
        // Question pages open their outUrl as is, so it must be absolute there.
        if ("cjwt".equals(str(a, "module"))) {
            o.addProperty("outUrl", s.apiUrl() + str(a, "outUrl"));
        }
        return o;
    }

    /**
     * A comment with the user's like flag and its parent chain (oldest first). likes counts the
     * others' likes: the app adds the user's own.
     */
    static JsonObject comment(BackendServer s, JsonObject c, String mobile) {
        JsonObject o = s.copy(c);
        int zan = s.commentLikes.contains(mobile + "|" + str(c, "id")) ? 1 : 0;
        o.addProperty("zan", zan);
        o.addProperty("likes", num(c, "likes") - zan);
        JsonArray parents = new JsonArray();
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject p = s.comments.get(str(c, "parentId")); p != null && chain.size() < 10; p = s.comments.get(str(p, "parentId"))) {
            chain.add(0, p);
        }
        for (JsonObject p : chain) {
            JsonObject po = s.copy(p);
            po.addProperty("zan", s.commentLikes.contains(mobile + "|" + str(p, "id")) ? 1 : 0);
            parents.add(po);
        }
        o.add("parentList", parents);
        return o;
    }
}
