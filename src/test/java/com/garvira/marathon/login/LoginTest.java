/*
 * Drives the login screen, MainActivity, and the screens it links to against the backend.
 * Registration first tries an already registered phone, then requests a code for a new phone,
 * types back the code the server stored and finishes. Logging in with that account must open
 * HomeActivity with CLEAR_TOP, save the profile and set MainActivity.sen to the server's session
 * id. The reset test changes a password through a code and checks that the old one is then
 * refused. The last test checks that an empty or malformed phone is refused without any request.
 */
package com.garvira.marathon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garvira.marathon.Enroll;
import com.garvira.marathon.MainActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.home.activity.HomeActivity;
import com.garvira.marathon.login.activity.ForgetPwdActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills in phone and password and clicks login but does not wait, so callers poll for the
     * outcome themselves; the intent lets a test start the screen the way another screen would.
     */
    private static MainActivity login(Intent intent, String phone, String password) {
        MainActivity login = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void registerThenLogIn() {
        BackendServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        // Robolectric does not start the next screen, so Enroll is built from the intent the
        // register link recorded.
        Enroll enroll = Robolectric.buildActivity(Enroll.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // a registered phone: the server's 410 and the message mean the same
        type(enroll, R.id.editText_mobile, "13800000000");
        type(enroll, R.id.editText_passwd, "secret1");
        // The code 000000 was never issued, yet the refusal expected is the already-registered
        // one.
        type(enroll, R.id.editText_code, "000000");
        enroll.findViewById(R.id.enroll_button).performClick();
        TestBackend.waitFor(() -> "账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(enroll, R.id.editText_mobile, "13900000001");
        enroll.findViewById(R.id.button_code).performClick();
        // The code request is asynchronous; the server records one code per phone, and the test
        // types that code back.
        TestBackend.waitFor(() -> server.verifyCode("13900000001") != null);
        type(enroll, R.id.editText_passwd, "secret1");
        type(enroll, R.id.editText_code, server.verifyCode("13900000001"));
        enroll.findViewById(R.id.enroll_button).performClick();
        // A successful registration finishes Enroll.
        TestBackend.waitFor(enroll::isFinishing);
        assertTrue(server.users.containsKey("13900000001"));

        MainActivity again = login(new Intent(), "13900000001", "secret1");
        TestBackend.waitFor(again::isFinishing);
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is set on the home intent, so screens above an existing home screen in the
        // task are removed when it opens.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("13900000001", AppPrefs.getUserProfile(app).getMobile());
        // MainActivity.sen is static, so it is read without an instance.
        assertEquals(server.users.get("13900000001").get("sessionid").getAsString(), MainActivity.sen);
    }

    @Test
    public void resetPasswordThenOldPasswordFails() {
        BackendServer server = TestBackend.start();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.forget_etphone, "13800000000");
        reset.findViewById(R.id.forget_btn_getpwd).performClick();
        TestBackend.waitFor(() -> server.verifyCode("13800000000") != null);
        type(reset, R.id.forget_etpassword, "newpass");
        // Password and confirmation match, so the form is complete.
        type(reset, R.id.forget_etcfpassword, "newpass");
        type(reset, R.id.forget_code, server.verifyCode("13800000000"));
        reset.findViewById(R.id.submit_button).performClick();
        TestBackend.waitFor(reset::isFinishing);
        assertEquals("newpass", server.users.get("13800000000").get("password").getAsString());
        // After a reset, the login screen is started again.
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // The old password is now wrong: the server's 413 is shown and the screen stays.
        MainActivity wrong = login(new Intent(), "13800000000", "123456");
        TestBackend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedLocally() {
        BackendServer server = TestBackend.start();
        MainActivity login = login(new Intent(), "", "123456");
        // An empty phone is refused locally, with the toast shown and focus moved to the phone
        // field.
        assertEquals("手机号码为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.login_phone).isFocused());

        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Ten digits starting with 2 must be rejected by the phone check.
        type(reset, R.id.forget_etphone, "2380000000");
        reset.findViewById(R.id.forget_btn_getpwd).performClick();
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        // No code was requested, so the check ran before any request was sent.
        assertTrue(server.verifyCodes.isEmpty());
    }
}
