/*
 * Robolectric checks of the update screen against the backend started by TestBackend. The first
 * test follows one update end to end. A click on the check row fetches the server's version
 * record, and a dialog shows its androidContent text. The positive button starts UpdateService,
 * and running that service writes update.apk to the cache directory and starts a package-installer
 * intent. The second test makes the server report the app's own version and expects a toast
 * instead of a dialog.
 */
package com.garvira.marathon.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.core.UpdateService;

import backend.BackendServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check offers a newer package, downloads it and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        BackendServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.findViewById(R.id.check_layout).performClick();
        // The check finishes asynchronously, so the test polls for the dialog rather than reading
        // it at once.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(server.version.get("androidContent").getAsString(), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records a started service, so the test runs UpdateService itself with
        // the captured intent; flags 0 and start id 1 describe a first, plain start.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file shows the package was really written, not only that the installer was
        // opened.
        assertTrue(new File(app.getCacheDir(), "update.apk").length() > 0);
    }

    @Test
    public void sameVersionIsCurrent() {
        BackendServer server = TestBackend.start();
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Copying the local version into the server's record must make the check find nothing
        // newer.
        server.version.addProperty("androidVersion", update.getlocalVersion());
        update.findViewById(R.id.check_layout).performClick();
        TestBackend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // When the versions match, no dialog may appear at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
