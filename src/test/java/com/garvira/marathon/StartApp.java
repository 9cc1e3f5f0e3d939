package com.garvira.marathon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs the app under Robolectric against the replacement backend.
 * mvn -q test -Dtest=StartApp [-Dlaunch.activity=CLASS] [-Dlaunch.extras='k=v&n:i=1']
 *   [-Dlaunch.clicks=id,id=text,list:row,...] [-Dlaunch.broadcast='ACTION?k=v'] [-Dlaunch.png=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + TestBackend.start().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(app, name));
        putExtras(intent, System.getProperty("launch.extras", ""));
        Activity activity = launch(intent);
        String broadcast = System.getProperty("launch.broadcast", "");
        if (!broadcast.isEmpty()) {
            String[] parts = broadcast.split("\\?", 2);
            Intent b = new Intent(parts[0]).addCategory(app.getPackageName()).setPackage(app.getPackageName());
            putExtras(b, parts.length > 1 ? parts[1] : "");
            app.sendBroadcast(b);
            activity = settle(activity);
        }
        for (String step : System.getProperty("launch.clicks", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            String[] idText = step.split("=", 2);
            String[] idRow = idText[0].split(":", 2);
            int id = activity.getResources().getIdentifier(idRow[0], "id", app.getPackageName());
            id = id != 0 ? id : activity.getResources().getIdentifier(idRow[0], "id", "android");
            Dialog dialog = ShadowDialog.getLatestDialog();
            View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            v = v != null ? v : activity.findViewById(id);
            System.out.println((idText.length > 1 ? "type " : "click ") + step + (v == null ? ": not found" : ""));
            if (idRow.length > 1 && v instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v;
                int row = Integer.parseInt(idRow[1]);
                list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                activity = settle(activity);
            } else if (idRow.length > 1 && v instanceof RecyclerView) {
                ((RecyclerView) v).findViewHolderForAdapterPosition(Integer.parseInt(idRow[1])).itemView.performClick();
                activity = settle(activity);
            } else if (v instanceof TextView && idText.length > 1) {
                ((TextView) v).setText(Uri.decode(idText[1]));
            } else if (v != null) {
                v.performClick();
                activity = settle(activity);
            }
        }
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            System.out.println("dialog:");
            dump(shown.getWindow().getDecorView(), "");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("launch.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the network answer and follows an activity that the last step started. */
    private static Activity settle(Activity current) throws Exception {
        idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            System.out.println("service: " + service.getComponent().getClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
            idle();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            if (next != null) {
                System.out.println("started: " + next);
            }
            return current;
        }
        System.out.println("started: " + next.getComponent().getClassName());
        return launch(next);
    }

    private static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("launch.wait", 3000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void putExtras(Intent intent, String query) {
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            String value = Uri.decode(kv[1]);
            if (kv[0].endsWith(":i")) {
                intent.putExtra(kv[0].substring(0, kv[0].length() - 2), Integer.parseInt(value));
            } else {
                intent.putExtra(kv[0], value);
            }
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 && v.getResources() != null ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
