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
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.marathon.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

/**
 * The start: runs the app under Robolectric against the replacement backend.
 * mvn -q test -Dtest=StartApp [-Dlaunch.activity=CLASS] [-Dlaunch.extras='k=v&n:i=1']
 *   [-Dlaunch.clicks=id,id=text,id=@sms,list:row,list~row,back,wxpay=0,...] [-Dlaunch.broadcast='ACTION?k=v']
 *   [-Dlaunch.png=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The back stack, the shown activity first, with the request codes that started them (-1: no result). */
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Deque<Integer> requests = new ArrayDeque<>();
    private static int toasts;

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        System.out.println("backend: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the phone's gallery holds one picture, for the image picker
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(230, 120, 40));
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(app, name));
        putExtras(intent, System.getProperty("launch.extras", ""));
        Activity activity = launch(intent, -1);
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
            String[] idRow = idText[0].split("[:~]", 2);
            if (step.equals("back")) {
                System.out.println("back");
                activity.onBackPressed();
                activity = settle(activity);
                continue;
            } else if (idText[0].equals("wxpay")) {
                System.out.println("WeChat answers " + idText[1]);
                activity = settle(wxPay(app, Integer.parseInt(idText[1])));
                continue;
            }
            int id = activity.getResources().getIdentifier(idRow[0], "id", app.getPackageName());
            id = id != 0 ? id : activity.getResources().getIdentifier(idRow[0], "id", "android");
            Dialog dialog = ShadowDialog.getLatestDialog();
            View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            v = v != null ? v : find(activity.getWindow().getDecorView(), id, -1);
            if (idRow.length > 1 && !(v instanceof AdapterView) && !(v instanceof RecyclerView)) {
                v = find(activity.getWindow().getDecorView(), id, Integer.parseInt(idRow[1]));
            }
            System.out.println((idText.length > 1 ? "type " : "click ") + step + (v == null ? ": not found" : ""));
            if (idRow.length > 1 && v instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v;
                int row = Integer.parseInt(idRow[1]);
                View child = list.getChildAt(row - list.getFirstVisiblePosition());
                if (idText[0].contains("~")) {
                    list.getOnItemLongClickListener().onItemLongClick(list, child, row, list.getItemIdAtPosition(row));
                } else {
                    list.performItemClick(child, row, list.getItemIdAtPosition(row));
                }
                activity = settle(activity);
            } else if (idRow.length > 1 && v instanceof RecyclerView) {
                ((RecyclerView) v).scrollToPosition(Integer.parseInt(idRow[1])); // scrolls the row into view
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                ((RecyclerView) v).findViewHolderForAdapterPosition(Integer.parseInt(idRow[1])).itemView.performClick();
                activity = settle(activity);
            } else if (v instanceof TextView && idText.length > 1) {
                ((TextView) v).setText("@sms".equals(idText[1]) ? server.lastSms : Uri.decode(idText[1]));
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

    private static Activity launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requests.push(requestCode);
        idle();
        return stack.peek().get();
    }

    /** Plays WeChat's part in a payment: its answer (the SDK's PayResp in the extras) goes to WXPayEntryActivity. */
    private static Activity wxPay(Application app, int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXPayEntryActivity entry = (WXPayEntryActivity) launch(new Intent(app, WXPayEntryActivity.class).putExtras(extras), -1);
        if (!entry.isFinishing()) {
            // the SDK's handleIntent refuses an intent that WeChat did not send: the answer goes to onResp as the SDK would
            entry.onResp(new PayResp(extras));
        }
        return entry;
    }

    /**
     * Lets the network answer, goes back from finished activities (delivering their results) and follows an
     * activity that the last step started.
     */
    private static Activity settle(Activity current) throws Exception {
        idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            System.out.println("service: " + service.getComponent().getClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
            idle();
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop().pause();
            current = stack.peek().get();
            if (requests.pop() >= 0) {
                shadowOf(current).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (!current.isFinishing()) {
                System.out.println("back to: " + current.getClass().getName());
                stack.peek().restart().resume();
            }
            done.stop().destroy();
            idle();
        }
        IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
        if (next == null || next.intent.getComponent() == null) {
            if (next != null) {
                System.out.println("started: " + next.intent);
            }
            return current;
        }
        System.out.println("started: " + next.intent.getComponent().getClassName());
        return launch(next.intent, next.requestCode);
    }

    /** Runs the main looper for the wait, its clock advancing in real time (posted delays and scrolls finish). */
    private static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("launch.wait", 3000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The nth view with this id in the tree; for n < 0 the last one shown on screen, else the first. */
    private static View find(View root, int id, int n) {
        List<View> all = new ArrayList<>();
        collect(root, id, all);
        if (n >= 0) {
            return n < all.size() ? all.get(n) : null;
        }
        View found = all.isEmpty() ? null : all.get(0);
        for (View v : all) {
            found = v.isShown() && v.getGlobalVisibleRect(new Rect()) ? v : found;
        }
        return found;
    }

    private static void collect(View v, int id, List<View> all) {
        if (v.getId() == id) {
            all.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, all);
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
