// Stand-in replacement for the app's backend (not available): login area. Login, registration,
// verification codes (kept for tests; the stand-in for the SMS gateway prints each one it sends) and
// password reset.
// Codes: 409 wrong verification code, 410 already registered, 411 not registered, 413 wrong password.
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

final class LoginApi {

    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(BackendServer s) {
        s.route("basic/user/login", r -> {
            JsonObject u = s.users.get(r.p("mobile"));
            if (u == null) {
                return fail(411, "账号未注册");
            }
            if (!str(u, "password").equals(r.p("password"))) {
                return fail(413, "密码错误");
            }
            JsonObject o = ok();
            o.addProperty("sessionid", s.login(r.p("mobile")));
            o.addProperty("mobile", r.p("mobile"));
            return o;
        });
        s.route("basic/user/identify", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) {
                return fail(0, "手机号码不正确");
            }
            s.lastSms = String.format("%06d", RANDOM.nextInt(1000000));
            s.verifyCodes.put(r.p("mobile"), s.lastSms);
            System.out.println("sms to " + r.p("mobile") + ": " + s.lastSms);
            return ok();
        });
        s.route("basic/user/reg", r -> {
            if (s.users.containsKey(r.p("mobile"))) {
                return fail(410, "账号已注册");
            }
            if (!codeMatches(s, r)) {
                return fail(409, "验证码错误");
            }
            JsonObject u = new JsonObject();
            u.addProperty("mobile", r.p("mobile"));
            u.addProperty("password", r.p("password"));
            u.addProperty("nick", r.p("mobile"));
            u.addProperty("mobileNum", r.p("mobile"));
            u.addProperty("image", s.baseUrl() + "img/avatar.png");
            u.addProperty("coins", 0);
            u.addProperty("lv", 1);
            s.users.put(r.p("mobile"), u);
            return ok();
        });
        s.route("basic/user/forgetPassword", r -> {
            JsonObject u = s.users.get(r.p("mobile"));
            if (u == null) {
                return fail(411, "账号未注册");
            }
            if (!codeMatches(s, r)) {
                return fail(409, "验证码错误");
            }
            u.addProperty("password", r.p("password"));
            return ok();
        });
    }

    /** A code is good once: it is dropped when it matches. */
    private static boolean codeMatches(BackendServer s, BackendServer.Req r) {
        String code = s.verifyCodes.get(r.p("mobile"));
        return code != null && code.equals(r.p("identify_code")) && s.verifyCodes.remove(r.p("mobile")) != null;
    }
}
