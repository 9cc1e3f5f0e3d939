/*
 * Runs the app under Robolectric as a scripted session. start boots the test backend, puts two
 * pictures in the gallery, registers an accelerometer and launches an activity. It then replays
 * the comma-separated steps of launch.clicks, prints the shown windows' view trees and saves them
 * as one PNG. Activities sit on a hand-kept back stack with a parallel deque of request codes:
 * launch pushes onto both, and settle pops finished activities, delivers their results and follows
 * new starts. Window lookups read WindowManagerGlobal by reflection, so dialogs and pop-ups are
 * searched and drawn too.
 */
package com.garvira.marathon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.SeekBar;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * The start: runs the app under Robolectric against the replacement backend.
 * mvn -q test -Dtest=StartApp [-Dlaunch.activity=CLASS] [-Dlaunch.extras='k=v&n:i=1']
 *   [-Dlaunch.clicks=id,id=text,id=@sms,@TEXT,id!,list:row,list~row,list^dy,back,shake,wxpay=0,wait=MS,js=NAME.METHOD,
 *   broadcast=ACTION?k=v,...] [-Dlaunch.broadcast='ACTION?k=v']
 *   [-Dlaunch.png=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The back stack, the shown activity first, with the request codes that started them (-1: no result). */
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Kept in step with stack: launch pushes onto both and settle pops both, so the head of
     * requests belongs to the head of stack.
     */
    private static final Deque<Integer> requests = new ArrayDeque<>();
    /**
     * Number of toasts already reported, so idle prints a toast only when the count has changed
     * since its last check.
     */
    private static int toasts;
    /** The phone's accelerometer, which the `shake` step moves. */
    private static final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Test
    public void start() throws Exception {
        // The server also supplies lastSms and apiUrl, which the text-typing step reads.
        BackendServer server = TestBackend.start();
        System.out.println("backend: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the phone's gallery holds two pictures, for the image picker
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        int[] colors = {Color.rgb(230, 120, 40), Color.rgb(40, 120, 230)};
        for (int i = 0; i < colors.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo" + (i + 1) + ".png"))) {
                // Each picture is a 64x64 square of one colour, saved as photo1.png and
                // photo2.png.
                Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                photo.eraseColor(colors[i]);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Registering the sensor lets the app find an accelerometer. The shake step sends its
        // event through this same instance.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // Limited to the app's package, this launcher intent also finds the default activity when
        // none is named.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            // Without launch.activity, the first launcher activity found is used. If none is
            // found, get(0) throws.
            name = found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(app, name));
        putExtras(intent, System.getProperty("launch.extras", ""));
        // -1 marks the first screen as not started for a result, so its result is never delivered
        // anywhere.
        Activity activity = launch(intent, -1);
        String broadcast = System.getProperty("launch.broadcast", "");
        if (!broadcast.isEmpty()) {
            broadcast(app, broadcast);
            // settle follows any activity that the broadcast started.
            activity = settle(activity);
        }
        // An empty property splits into one empty step, which is skipped below.
        for (String step : System.getProperty("launch.clicks", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // Splits only at the first '='. idText[0] is the target and idText[1] is the text or
            // argument, so the text itself may contain '='. For example, 'phone=138' gives [phone,
            // 138].
            String[] idText = step.split("=", 2);
            // A trailing '!' is dropped, then the target splits at the first ':', '~' or '^'.
            // 'list:3' gives [list, 3] and 'scroll^-200' gives [scroll, -200].
            String[] idRow = idText[0].replaceAll("!$", "").split("[:~^]", 2);
            if (step.startsWith("@")) {
                // Matches a TextView whose whole text equals the URL-decoded rest of the step, so
                // spaces can be written as %20. With n = -1, find picks the last match that is
                // visible.
                View v = find(activity, x -> x instanceof TextView && ((TextView) x).getText().toString().equals(Uri.decode(step.substring(1))), -1);
                System.out.println("tap " + step + (v == null ? ": not found" : ""));
                if (v != null) {
                    tap(v);
                    activity = settle(activity);
                }
                continue;
            } else if (idText[0].equals("broadcast")) {
                broadcast(app, idText[1]);
                activity = settle(activity);
                continue;
            } else if (idText[0].equals("wait")) {
                System.out.println("wait " + idText[1] + " ms");
                // Idles without calling settle, so no finished activity is unwound and no newly
                // started one is followed.
                idle(Long.parseLong(idText[1]));
                continue;
            } else if (idText[0].equals("js")) {
                // the page's button calls the bridge that the shown WebView holds
                String[] nameMethod = idText[1].split("\\.", 2);
                // Only the last visible WebView is searched. getMethod is given no parameter
                // types, so only bridge methods without arguments can be called.
                View web = find(activity, x -> x instanceof WebView, -1);
                Object bridge = web == null ? null : shadowOf((WebView) web).getJavascriptInterface(nameMethod[0]);
                System.out.println("js " + idText[1] + (bridge == null ? ": not found" : ""));
                if (bridge != null) {
                    bridge.getClass().getMethod(nameMethod[1]).invoke(bridge);
                    activity = settle(activity);
                }
                continue;
            } else if (step.equals("back")) {
                System.out.println("back");
                // If this finishes the activity, settle pops it and resumes the one below.
                activity.onBackPressed();
                activity = settle(activity);
                continue;
            } else if (idText[0].equals("wxpay")) {
                System.out.println("WeChat answers " + idText[1]);
                // Launches the payment entry activity with error code N, and settle unwinds it if
                // it has finished.
                activity = settle(wxPay(app, Integer.parseInt(idText[1])));
                continue;
            } else if (step.equals("shake")) {
                System.out.println("shake");
                // Sends one event with a fixed reading to every listener registered on the
                // accelerometer.
                shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                        .sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 0, 9.8f}).build());
                activity = settle(activity);
                continue;
            }
            // getIdentifier returns 0 when the name is unknown, so the app's ids are tried first
            // and the platform's 'android' ids second.
            int appId = activity.getResources().getIdentifier(idRow[0], "id", app.getPackageName());
            int viewId = appId != 0 ? appId : activity.getResources().getIdentifier(idRow[0], "id", "android");
            // With -1, find returns the last visible match. That view is clicked directly, or
            // serves as the list or recycler for row steps.
            View v = find(activity, x -> x.getId() == viewId, -1);
            // For any other kind of view, 'id:N' instead selects the Nth view with that id in tree
            // order, such as one of several repeated buttons. A '^' step keeps N as a drag
            // distance.
            if (idRow.length > 1 && !(v instanceof AdapterView) && !(v instanceof RecyclerView) && !idText[0].contains("^")) {
                v = find(activity, x -> x.getId() == viewId, Integer.parseInt(idRow[1]));
            }
            // The log label is 'type' when text follows '=', 'action key of' for a trailing '!',
            // and 'click' otherwise.
            System.out.println((idText.length > 1 ? "type " : idText[0].endsWith("!") ? "action key of " : "click ") + step + (v == null ? ": not found" : v.isEnabled() ? "" : ": disabled"));
            // A missing or disabled view skips the step without settling.
            if (v == null || !v.isEnabled()) {
                continue;
            } else if (idText[0].endsWith("!")) {
                // the keyboard's action key (search, done) as the field asks for it
                ((TextView) v).onEditorAction(((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                activity = settle(activity);
            } else if (idText[0].contains("^")) {
                // '^N' drags by N pixels; for example, 'list^300' pulls the list down by 300.
                drag(v, Integer.parseInt(idRow[1]));
                activity = settle(activity);
            } else if (idRow.length > 1 && v instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v;
                int row = Integer.parseInt(idRow[1]);
                // getChildAt counts from the first visible row, so row 5 with row 2 at the top is
                // child 3. A row that is off screen gives a null child.
                View child = list.getChildAt(row - list.getFirstVisiblePosition());
                if (idText[0].contains("~")) {
                    // '~' calls the list's long-click listener directly instead of simulating
                    // touches.
                    list.getOnItemLongClickListener().onItemLongClick(list, child, row, list.getItemIdAtPosition(row));
                } else {
                    clickRow(list, child, row);
                }
                activity = settle(activity);
            } else if (idRow.length > 1 && v instanceof RecyclerView) {
                ((RecyclerView) v).scrollToPosition(Integer.parseInt(idRow[1])); // scrolls the row into view
                // The 100 ms let layout bind the row before its view holder is looked up.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                ((RecyclerView) v).findViewHolderForAdapterPosition(Integer.parseInt(idRow[1])).itemView.performClick();
                activity = settle(activity);
            } else if (v instanceof DatePicker && idText.length > 1) {
                // The text is 'Y-M-D' with a one-based month, which updateDate takes zero-based,
                // so month 3 is passed as 2. Nothing is settled afterwards.
                String[] ymd = idText[1].split("-"); // a date picker is turned to the date
                ((DatePicker) v).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            } else if (v instanceof SeekBar && idText.length > 1) {
                // a finger put down and lifted where the bar's progress N lies
                SeekBar bar = (SeekBar) v;
                // Maps progress linearly across the padded track. With width 300, padding 10 on
                // each side, range 0 to 100 and N = 25, x = 10 + 280 * 25 / 100 = 80.
                float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                        * (Integer.parseInt(idText[1]) - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
                // Down and up land at the same x, 100 ms apart, at half the bar's height.
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
                activity = settle(activity);
            } else if (v instanceof TextView && idText.length > 1) {
                ((TextView) v).setText(""); // then typed key by key, the app answering each
                // '@sms' types the last SMS text the backend sent. Any other text is URL-decoded,
                // with '@backend' replaced by the server's API address.
                String typed = "@sms".equals(idText[1]) ? server.lastSms : Uri.decode(idText[1]).replace("@backend", server.apiUrl());
                for (char c : typed.toCharArray()) {
                    ((TextView) v).append(String.valueOf(c));
                    // Running the looper after each character lets text watchers and posted work
                    // react to every keystroke.
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // Typing ends with a full idle but no settle, so an activity started by a watcher
                // is followed only at the next settling step.
                idle();
            } else {
                v.performClick();
                activity = settle(activity);
            }
        }
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so the bitmap is at least 1x1 even when the decor view
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows(activity);
        List<View> views = windowField("mViews");
        List<WindowManager.LayoutParams> params = windowField("mParams");
        for (View window : windows) {
            // the screen's window, then its dialogs and pop-ups where their windows stand
            WindowManager.LayoutParams lp = params.get(views.indexOf(window));
            Rect at = new Rect();
            // The activity's window is pinned at the top left. Other windows are placed by their
            // gravity and x, y offsets inside the root. For example, a centred 200x100 dialog on a
            // 720x1280 root with no offsets lands at 260,590.
            Gravity.apply(window == root ? Gravity.TOP | Gravity.START : lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at);
            if (window != root && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dimming window darkens everything drawn before it; dimAmount 0.6 gives alpha
                // 153.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            System.out.println(window == root ? "window:" : "window on top, at " + at.left + "," + at.top + ":");
            dump(window, "");
            // Saving and restoring keeps each window's offset from adding to the next window's
            // offset.
            canvas.save();
            canvas.translate(at.left, at.top);
            window.jumpDrawablesToCurrentState(); // a checked box or radio drawn as it ends, not mid-animation
            window.draw(canvas);
            canvas.restore();
        }
        // The parent directory has to exist, or FileOutputStream throws.
        String png = System.getProperty("launch.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }

    /** Sends a broadcast to the running app: ACTION?key=value&... (values URL-encoded). */
    private static void broadcast(Application app, String broadcast) {
        System.out.println("broadcast " + broadcast);
        String[] parts = broadcast.split("\\?", 2);
        // An intent matches a filter only if every category of the intent appears in that filter.
        // So a receiver is reached only if its filter lists the package name as a category.
        Intent b = new Intent(parts[0]).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // A broadcast without '?' carries no extras.
        putExtras(b, parts.length > 1 ? parts[1] : "");
        app.sendBroadcast(b);
    }

    /**
     * Taps a view as a finger does: the view or its nearest clickable parent takes it, or else the list or grid
     * that holds it as a row.
     */
    private static void tap(View v) {
        // Walks up the parents until it finds a clickable view. A view with no clickable ancestor
        // and no list above it gets no click.
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                at.performClick();
                return;
            } else if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                // at is the list's direct child here, and getPositionForView gives its adapter
                // position.
                clickRow(list, at, list.getPositionForView(at));
                return;
            }
        }
    }

    /** A list's row clicked: the list's item listener takes it, or else the row's own click listener. */
    private static void clickRow(AdapterView<?> list, View row, int position) {
        // performItemClick returns false when the list has no item-click listener, so the row's
        // own click runs instead.
        if (!list.performItemClick(row, position, list.getItemIdAtPosition(position))) {
            row.performClick();
        }
    }

    private static Activity launch(Intent intent, int requestCode) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The shown activity is paused and stopped first, as happens when another activity
            // comes to the front.
            stack.peek().pause().stop();
        }
        // setup takes the new activity through create, start, postCreate, resume and visible.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        requests.push(requestCode);
        // Gives the new screen time to load before its activity is returned.
        idle();
        return stack.peek().get();
    }

    /** Plays WeChat's part in a payment: its answer (the SDK's PayResp in the extras) goes to WXPayEntryActivity. */
    private static Activity wxPay(Application app, int errCode) throws Exception {
        PayResp resp = new PayResp();
        // errCode carries the step's number unchanged.
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXPayEntryActivity entry = (WXPayEntryActivity) launch(new Intent(app, WXPayEntryActivity.class).putExtras(extras), -1);
        // If the entry activity already finished while handling its launch intent, onResp is not
        // called.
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
        // Idles first, so network replies and posted work land before the stack is inspected.
        idle();
        // Each settle runs at most one started service, creating it and giving it a single start
        // command.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            System.out.println("service: " + service.getComponent().getClassName());
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
            idle();
        }
        // Pops finished activities from the top but never the bottom one, so a screen always
        // remains to draw.
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop().pause();
            current = stack.peek().get();
            // Only an activity launched with a request code of 0 or more passes its result down.
            if (requests.pop() >= 0) {
                shadowOf(current).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            // If the activity below is also finishing, it is not resumed, and the loop pops it
            // next.
            if (!current.isFinishing()) {
                System.out.println("back to: " + current.getClass().getName());
                stack.peek().restart().resume();
            }
            // The finished activity is stopped and destroyed only after the one below has resumed.
            done.stop().destroy();
            idle();
        }
        // Each settle follows at most one started activity. An intent without a component is only
        // logged, and the current activity stays.
        IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
        if (next == null || next.intent.getComponent() == null) {
            if (next != null) {
                System.out.println("started: " + next.intent);
            }
            return current;
        }
        System.out.println("started: " + next.intent.getComponent().getClassName());
        // The request code goes along, so a later settle can deliver the result to this caller.
        return launch(next.intent, next.requestCode);
    }

    /** Runs the main looper for the wait, its clock advancing in real time (posted delays and scrolls finish). */
    private static void idle() throws InterruptedException {
        // The launch.wait property sets the default wait, which is 3000 ms when unset.
        idle(Long.getLong("launch.wait", 3000));
    }

    private static void idle(long ms) throws InterruptedException {
        // Each 50 ms of wall time advances the looper clock by 50 ms, so a 3000 ms wait runs about
        // 60 rounds. Real sleeping lets background threads post their replies in between.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Only the latest toast is printed, so two toasts shown within one wait give a single
        // line.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The shown windows from the activity's up: its own, then the dialogs and pop-ups over it. */
    private static List<View> windows(Activity activity) throws ReflectiveOperationException {
        List<View> all = windowField("mViews");
        List<View> shown = new ArrayList<>();
        // The list starts at the activity's decor view, which leaves out the windows of activities
        // below it. If the decor view is absent, indexOf gives -1 and max turns it into 0, so
        // every window is kept.
        for (View v : all.subList(Math.max(all.indexOf(activity.getWindow().getDecorView()), 0), all.size())) {
            if (v.getVisibility() == View.VISIBLE) {
                shown.add(v);
            }
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> windowField(String name) throws ReflectiveOperationException {
        // The same reflective read serves both mViews and mParams, whose entries are indexed
        // together.
        Field field = WindowManagerGlobal.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(WindowManagerGlobal.getInstance());
    }

    /**
     * The nth matching view in the topmost window that holds one; for n < 0 the last one shown on screen, else
     * the first.
     */
    private static View find(Activity activity, Predicate<View> match, int n) throws ReflectiveOperationException {
        List<View> all = new ArrayList<>();
        List<View> windows = windows(activity);
        // Searches windows from the top down and stops at the first one holding any match, so a
        // view in a dialog hides one with the same id behind it.
        for (int i = windows.size() - 1; i >= 0 && all.isEmpty(); i--) {
            collect(windows.get(i), match, all);
        }
        if (n >= 0) {
            // An index past the last match gives null.
            return n < all.size() ? all.get(n) : null;
        }
        // Starts from the first match, then takes the last match that is shown and has a visible
        // rectangle; if no match qualifies, the first one stays.
        View found = all.isEmpty() ? null : all.get(0);
        for (View v : all) {
            found = v.isShown() && v.getGlobalVisibleRect(new Rect()) ? v : found;
        }
        return found;
    }

    /** A finger's drag over the view, by dy pixels (down when positive). */
    private static void drag(View v, int dy) {
        // Starts at the view's horizontal middle, a quarter of the way down, and moves in ten
        // equal steps 16 ms apart. With dy 200 it passes 20, 40 and so on up to 200 pixels below
        // the start, then lifts at 200 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 4f, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 16 * i, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, v.getHeight() / 4f + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 4f + dy, 0));
    }

    private static void collect(View v, Predicate<View> match, List<View> all) {
        // Visits parents before their children, depth first, so matches come out in tree order.
        if (match.test(v)) {
            all.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), match, all);
        }
    }

    private static void putExtras(Intent intent, String query) {
        // Pairs without '=' are skipped. A key ending in ':i' becomes an int extra without that
        // suffix, so 'n:i=1' puts int n = 1 and 'k=v' puts the string v.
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
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids on views that have resources are named. Ids that resolve to no
        // resource entry print nothing.
        String id = v.getId() > 0 && v.getResources() != null ? safeName(v) : "";
        // Text views print their text, and WebViews print their last loaded URL and text zoom.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " " + shadowOf((WebView) v).getLastLoadedUrl() + ", text size "
                + ((WebView) v).getSettings().getTextZoom() + "%" : "";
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
            // getResourceEntryName throws for an id without a resource entry, and that case falls
            // through to an empty name.
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
