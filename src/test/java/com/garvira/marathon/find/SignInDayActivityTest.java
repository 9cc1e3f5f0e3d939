/*
 * Runs the daily sign-in page end to end. The activity loads a server page for the saved user into
 * its WebView, and the test calls the JavaScript bridge method as the page's button would. It then
 * checks that the server recorded the sign-in, that the app stored it, and that the page now
 * served at that address reports it.
 */
package com.garvira.marathon.find;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.sign.activity.SignInDayActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInDayActivityTest {

    @Test
    public void signInReachesServerAndThePageShowsIt() throws Exception {
        BackendServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.saveUserProfile(app, new UserProfileEntity("seed-session-13800000000", "13800000000"));
        SignInDayActivity activity = Robolectric.buildActivity(SignInDayActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.sign_webView);
        // startsWith leaves room for more query parameters after the mobile number.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.apiUrl() + "/marathon/sign?mobile=13800000000"));

        // The page's sign button calls the "native" bridge.
        ((SignInDayActivity) shadowOf(web).getJavascriptInterface("native")).signInAction();
        // The sign-in reply is handled on the main looper, so the stored flag shows that the round
        // trip has finished.
        TestBackend.waitFor(() -> AppPrefs.isSignedInToday(app));
        // The server records each sign-in as mobile|date, so this checks that it was counted for
        // today.
        assertTrue(server.signIns.contains("13800000000|" + BackendServer.today()));
        // The page the WebView shows now carries the server's answer.
        try (InputStream page = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("今日已签到"));
        }
    }
}
