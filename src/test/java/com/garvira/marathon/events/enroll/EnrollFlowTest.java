/*
 * Drives enrolment end to end under Robolectric against TestBackend's server: choosing an event's
 * entry, adding and editing runners, submitting an order and answering its payment through AliPay
 * and WeChat, and separately the pay screen's expanded rows and a picture upload. Activities are
 * never launched by the platform: each started intent is read from the starter's shadow and built
 * with start, and results are handed back with receiveResult. Network replies arrive on the main
 * looper, so each step is followed by TestBackend.waitFor before its effect is checked. The static
 * helpers start, click, text and count are shared with EnrollRecordTest.
 */
package com.garvira.marathon.events.enroll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.view.wheel.widget.WheelView;
import com.garvira.marathon.events.enroll.entrylist.activity.MarathonEntryListActivity;
import com.garvira.marathon.events.enroll.inputinfo.activity.InputUserInfoActivity;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollAddImageView;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollEditTextView;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollInputView;
import com.garvira.marathon.events.enroll.inputinfo.widget.EnrollSelectTextView;
import com.garvira.marathon.events.enroll.pays.activity.EnrollPayActivity;
import com.garvira.marathon.events.enroll.pays.adapters.EnrollPayAdapter;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.garvira.marathon.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EnrollFlowTest {

    /**
     * Builds the activity that the intent's component names, resolved by class name so that any
     * screen another activity started can be run; setup takes it through create, start and resume.
     * A class not on the classpath fails the test as an IllegalStateException.
     */
    public static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Scrolls the list to position and waits until that row's holder exists, since a RecyclerView
     * only has holders for laid-out rows. Then it clicks the child with the given id in that row.
     */
    public static void click(Activity activity, int list, int position, int id) {
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        rv.scrollToPosition(position);
        TestBackend.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // A condition that is already true idles the looper exactly once, so whatever the click
        // posted runs before the caller checks anything.
        TestBackend.waitFor(() -> true);
    }

    /**
     * Same scroll-and-wait as click, but always on R.id.recycle_view, returning the text of the
     * row's child view.
     */
    public static String text(Activity activity, int position, int id) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycle_view);
        rv.scrollToPosition(position);
        TestBackend.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items, so rows that are not laid out yet are counted too.
     */
    public static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    /** Adds a runner through the form: an empty name is refused, then the filled form is saved. */
    static void fillForm(Activity form, BackendServer server, String name) {
        // Answers are held by field key, and the name is left out so that the first round hits the
        // empty-name check. Keys missing from this map, such as the address, are picked by hand
        // below.
        Map<String, String> values = new HashMap<>();
        String[] kv = {"sex", "女", "cardType", "护照", "cardId", "G87654321", "mobileNum", "13500000000", "birthday", "1992-08-08",
                "clothSize", "L", "emergencyContact", "王父", "emergencyPhone", "13400000000", "healthCertificate", server.baseUrl() + "img/health.png"};
        // kv holds key, value pairs, so i steps by two: kv[0] maps to kv[1], kv[2] to kv[3], and
        // so on.
        for (int i = 0; i < kv.length; i += 2) {
            values.put(kv[i], kv[i + 1]);
        }
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.root_view);
        ((CheckBox) form.findViewById(R.id.enroll_checkbox)).setChecked(true);
        // Round 0 fills every row and submits without a name. Round 1 fills the rows again with
        // the name added and submits for real. The picture row is set only in round 0, so the
        // second submit relies on it still holding its value.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // value is null for a row that is not an EnrollInputView.
                String value = row instanceof EnrollInputView ? values.get(((EnrollInputView) row).getData().getKey()) : null;
                if (row instanceof EnrollEditTextView) {
                    ((EnrollEditTextView) row).setValue(value);
                } else if (row instanceof EnrollSelectTextView && !values.containsKey(((EnrollInputView) row).getData().getKey())) {
                    // the address is picked in its dialog: only the province turned, from 北京市 to 浙江省
                    row.findViewById(R.id.root_view).performClick();
                    ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.id_province)).setCurrentItem(3);
                    // Confirming the dialog fills the row; the city and district are left as the
                    // dialog sets them, which the location check after saving expects to be 杭州市
                    // 上城区.
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
                    // Idles once so the dialog's choice reaches the row before the next row is
                    // handled.
                    TestBackend.waitFor(() -> true);
                } else if (row instanceof EnrollSelectTextView) {
                    ((EnrollSelectTextView) row).setValue(value);
                } else if (row instanceof EnrollAddImageView && round == 0) {
                    ((EnrollAddImageView) row).setValue(value);
                }
            }
            form.findViewById(R.id.enroll_comfirmEnroll).performClick();
            if (round == 0) {
                // The refusal is only a toast: the server still holds just its two seed runners.
                assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
                assertEquals(2, server.runners.size());
                values.put("name", name);
                // Idles so the refused click's posted work runs before round 1 refills the form.
                TestBackend.waitFor(() -> true);
            }
        }
        // The form finishes once the save has gone through, so the server's runners are read only
        // after that.
        TestBackend.waitFor(form::isFinishing);
        // The new runner is found by name because the test does not know the id the server gave
        // it. In the check below, stripping every :"value" and every quote leaves only the keys in
        // order: {"id":"p3","name":"王芳"} reads {id,name}.
        JsonObject saved = server.runners.values().stream().filter(p -> name.equals(BackendServer.str(p, "name"))).findFirst().get();
        assertEquals("浙江省 杭州市 上城区", BackendServer.str(saved, "location"));
        // its fields (keys, values dropped) in the form's order, the order its enrolment details list them in
        assertEquals("{id,owner,isDefault,name,sex,cardType,cardId,mobileNum,birthday,clothSize,emergencyContact,emergencyPhone,"
                + "healthCertificate,location}", saved.toString().replaceAll(":\"[^\"]*\"|\"", ""));
    }

    /**
     * Takes one order from event entry to paid. The seed user opens event e7's entries and enrols
     * the two chosen runners with the T-shirt. AliPay then fails, WeChat refuses and fails while
     * the order is unpaid, and the records list opens once the server has marked the order paid.
     */
    @Test
    public void enrolTwoRunnersAndPay() {
        BackendServer server = TestBackend.start();
        // A saved profile puts the app in the seed user's session before any screen opens.
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarathonEntryListActivity.class)
                .putExtra(MarathonEntryListActivity.KEY_EVENT_ID, "e7").putExtra(MarathonEntryListActivity.KEY_NAME, "深圳马拉松");
        Activity entries = Robolectric.buildActivity(MarathonEntryListActivity.class, intent).setup().get();
        ListView list = (ListView) entries.findViewById(R.id.event_xlistview);
        int header = list.getHeaderViewsCount();
        // The ListView's count includes its header and footer views, so two entries make 2 +
        // header + footer.
        TestBackend.waitFor(() -> list.getCount() == 2 + header + list.getFooterViewsCount());
        // the seed user's 500 coins take 5 yuan off the 180 fee
        assertEquals("你的跑跑币可抵5.00元", ((TextView) list.getChildAt(header).findViewById(R.id.event_coin)).getText().toString());
        // the half marathon (second entry) is full
        list.performItemClick(null, header + 1, 1);
        assertEquals("当前场次名额已满", ShadowToast.getTextOfLatestToast());
        // Tapping a full entry only shows a toast; no activity is started.
        assertNull(shadowOf(entries).getNextStartedActivity());
        // Item positions count header views, so position header is the first entry.
        list.performItemClick(null, header, 0);

        // runners: entry, add, two fee items, submit once the entry detail is in
        Activity add = start(shadowOf(entries).getNextStartedActivity());
        TestBackend.waitFor(() -> count(add) == 5);
        // Row 2 is the first fee item; ticking it with no runner chosen is refused.
        click(add, R.id.recycle_view, 2, R.id.check_box);
        assertEquals("请先选择需要报名的人！！！！", ShadowToast.getTextOfLatestToast());
        // Row 4 is submit; with no runners, the 1 to 5 limit refuses it.
        click(add, R.id.recycle_view, 4, R.id.submit_btn);
        assertEquals("报名的人数不能少于1且不能多于5", ShadowToast.getTextOfLatestToast());
        // Row 1 opens the runner chooser.
        click(add, R.id.recycle_view, 1, R.id.root_view);
        Intent toChoose = shadowOf(add).getNextStartedActivity();
        Activity choose = start(toChoose);
        // Waits for the chooser's list to load before clicking the add button in its row 0.
        TestBackend.waitFor(() -> count(choose) == 3);
        click(choose, R.id.recycle_view, 0, R.id.add_user);
        Intent toForm = shadowOf(choose).getNextStartedActivity();
        Activity form = start(toForm);
        fillForm(form, server, "王芳");
        assertEquals(3, server.runners.size());
        // Robolectric does not pass results between separately built activities, so the form's
        // result is given to the chooser by hand.
        shadowOf(choose).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // Rows 1 and 2 are ticked and the choice is ended, so two runners go back to the add
        // screen.
        click(choose, R.id.recycle_view, 1, R.id.icon_select);
        click(choose, R.id.recycle_view, 2, R.id.icon_select);
        choose.findViewById(R.id.end_choose).performClick();
        shadowOf(add).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // Seven rows: the two chosen runners join the five earlier rows.
        TestBackend.waitFor(() -> count(add) == 7);
        // a chosen runner edited from the list shows the edit there
        click(add, R.id.recycle_view, 1, R.id.root_view);
        // Row 1 is now the first chosen runner; clicking it opens the form to edit that runner.
        Intent toEdit = shadowOf(add).getNextStartedActivity();
        Activity edit = start(toEdit);
        ViewGroup fields = (ViewGroup) edit.findViewById(R.id.root_view);
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i) instanceof EnrollEditTextView && "mobileNum".equals(((EnrollInputView) fields.getChildAt(i)).getData().getKey())) {
                ((EnrollEditTextView) fields.getChildAt(i)).setValue("13511112222");
            }
        }
        ((CheckBox) edit.findViewById(R.id.enroll_checkbox)).setChecked(true);
        // Only the phone is changed and the agreement is ticked before saving; once the result is
        // handed back, row 1 shows the new number.
        edit.findViewById(R.id.enroll_comfirmEnroll).performClick();
        TestBackend.waitFor(edit::isFinishing);
        shadowOf(add).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        TestBackend.waitFor(() -> "13511112222".equals(text(add, 1, R.id.mobile_label)));
        click(add, R.id.recycle_view, 4, R.id.check_box); // the T-shirt for both
        // Submit has moved to row 6; waiting for the pay screen's intent ensures the server has
        // taken the order first.
        click(add, R.id.recycle_view, 6, R.id.submit_btn);
        TestBackend.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The server's only order: 2 runners × 180 plus 2 T-shirts × 30 = 420.
        JsonObject order = server.orders.values().iterator().next();
        assertEquals(2, order.getAsJsonArray("people").size());
        assertEquals(2 * 180 + 2 * 30, order.get("totalFee").getAsInt());

        // AliPay answers unpaid, so the order stays unpaid
        Activity pay = start(shadowOf(add).getNextStartedActivity());
        TestBackend.waitFor(() -> count(pay) > 0);
        RecyclerView payRows = (RecyclerView) pay.findViewById(R.id.recycle_view);
        EnrollRecordEntity record = ((EnrollPayAdapter) payRows.getAdapter()).getRecord();
        // The coin row is last; scrolling to it and waiting binds it, and binding is what sets
        // usePaopaoCoin.
        payRows.scrollToPosition(count(pay) - 1);
        TestBackend.waitFor(() -> payRows.findViewHolderForAdapterPosition(count(pay) - 1) != null);
        assertTrue(record.usePaopaoCoin); // binding the coin row leaves the coins on
        click(pay, R.id.recycle_view, count(pay) - 1, R.id.user_paopao_coin_check_box);
        assertFalse(record.usePaopaoCoin); // a tap turns them off, once
        // A second tap turns the coins back on before submitting.
        click(pay, R.id.recycle_view, count(pay) - 1, R.id.user_paopao_coin_check_box);
        click(pay, R.id.recycle_view, count(pay) - 1, R.id.submit_btn);
        TestBackend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toAliPay = shadowOf(pay).getNextStartedActivity();
        // Built from its intent, the AliPay activity finishes by itself, and the test waits for
        // that.
        Activity aliPay = start(toAliPay);
        TestBackend.waitFor(aliPay::isFinishing);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // Its result code and intent go back to the pay screen the way the platform would return
        // them.
        shadowOf(pay).receiveResult(toAliPay, shadowOf(aliPay).getResultCode(), shadowOf(aliPay).getResultIntent());
        TestBackend.waitFor(() -> true);
        // The server's order still has payStatus 0 after the failed payment.
        assertEquals(0, order.get("payStatus").getAsInt());

        // the same answer broadcast by another app is not taken for WeChat's: no update is asked for
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("pay_result").putExtra("data", 0));
        TestBackend.waitMillis(1000);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // WeChat's answer reaches the pay screen through WXPayEntryActivity: 0 on an unpaid order is refused
        wxAnswer(0);
        TestBackend.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // A nonzero errCode shows the WeChat failure toast.
        wxAnswer(-2);
        TestBackend.waitFor(() -> "微信支付失败！".equals(ShadowToast.getTextOfLatestToast()));

        // once the payment is confirmed on the server, the order cannot be paid again
        server.markPaid(order.get("outTradeNo").getAsString());
        click(pay, R.id.recycle_view, count(pay) - 1, R.id.submit_btn);
        TestBackend.waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        // and WeChat's answer 0 settles it: the records list opens
        wxAnswer(0);
        // With the order paid, errCode 0 is accepted and the records list starts; the server's
        // payStatus now reads 2.
        TestBackend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(EnrollRecordListActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, order.get("payStatus").getAsInt());
    }

    @Test
    @Config(qualifiers = "h1600dp") // tall enough that every row is on screen
    public void expandedPayScreenShowsEveryRunnerAndFeeOnce() {
        // Makes a three-runner order directly through the API, with add-ons for two of the
        // runners. It then checks that expanding the pay screen shows the third runner once, with
        // the fee rows after it.
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        // The third runner is cloned from p2 and given its own id, name and card id, so the server
        // holds p1, p2 and p3.
        JsonObject third = server.copy(server.runners.get("p2"));
        third.addProperty("id", "p3");
        third.addProperty("name", "王芳");
        third.addProperty("cardId", "G87654321");
        server.runners.put("p3", third);
        // Runners a, b and c, with add-on ad1 for p1 and ad2 for p2; blockingFirst waits for the
        // reply, and close is called on it once it is read.
        ApiClient.getApiService().submitEnrolls("13800000000", "seed-session-13800000000", "en4", "{\"a\":\"p1\",\"b\":\"p2\",\"c\":\"p3\"}",
                "[{\"id\":\"ad1\",\"users\":[\"p1\"]},{\"id\":\"ad2\",\"users\":[\"p2\"]}]", "fromAd").blockingFirst().close();
        // The pay screen is opened with the order number, the only key in server.orders.
        Activity pay = start(new Intent(RuntimeEnvironment.getApplication(), EnrollPayActivity.class)
                .putExtra(EnrollPayActivity.KEY_ORDER_INFO, server.orders.keySet().iterator().next()));
        // Six rows before expanding; 查看更多 adds one, making seven.
        TestBackend.waitFor(() -> count(pay) == 6);
        // the second runner's row offers 查看更多: the third runner's row comes in after it, the fee rows move down
        click(pay, R.id.recycle_view, 2, R.id.view_more_menu);
        assertEquals(7, count(pay));
        String[] shown = {"王芳", "纪念T恤", "意外保险"};
        int[] ids = {R.id.user_name, R.id.fee_name, R.id.fee_name};
        // Rows 3, 4 and 5 are read in turn: the third runner's name, then the two fee names, each
        // from its own text view.
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], text(pay, 3 + i, ids[i]));
        }
    }

    /** WeChat's answer as WeChat sends it, the SDK's PayResp in the extras; the SDK's handleIntent takes only
     *  what WeChat sent, so the answer goes to onResp as the SDK would pass it. */
    static void wxAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the answer into the extras in the SDK's own format, so the intent
        // carries it as WeChat would.
        resp.toBundle(extras);
        // setup runs onCreate, whose handleIntent takes this intent.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        // onResp is called directly with the answer read back from the same extras.
        entry.onResp(new PayResp(extras));
        // onResp finishes the activity, so every answer closes its screen.
        assertTrue(entry.isFinishing());
    }

    /**
     * Opens the runner form built from the server's dynamic form fields and feeds it a picked
     * picture. It then checks that the upload reaches the server and returns as the image row's
     * URL.
     */
    @Test
    public void pickedPictureUploadsAndJoinsTheForm() throws Exception {
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        // The form field list is cast to Serializable so it fits in an intent extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputUserInfoActivity.class).putExtra(InputUserInfoActivity.KEY_FORM_LIST,
                (Serializable) ApiClient.getApiService().getDynFrom("13800000000", "seed-session-13800000000").blockingFirst().eventList);
        Activity form = start(intent);
        form.findViewById(R.id.img).performClick();
        TestBackend.waitFor(() -> true);
        // Clicking the picture starts a selector, whose intent is used only to return a result to
        // the form.
        Intent toSelector = shadowOf(form).getNextStartedActivity();
        // A temp file with three known bytes, so that the copy the server serves can be compared
        // with it.
        File picture = File.createTempFile("health", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The result names the file under select_result as a list of one path.
        shadowOf(form).receiveResult(toSelector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The upload is done once the server holds exactly one, whose key is the stored name.
        TestBackend.waitFor(() -> server.uploads.size() == 1);
        String key = server.uploads.keySet().iterator().next();
        // Child 9 of the form is the picture row.
        EnrollAddImageView images = (EnrollAddImageView) ((ViewGroup) form.findViewById(R.id.root_view)).getChildAt(9);
        // The row's value becomes a URL ending with the server's key once the upload's reply
        // arrives.
        TestBackend.waitFor(() -> images.getValue().second.endsWith(key));
        // shown from the replacement backend, which serves the uploaded bytes there
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(images.getValue().second).openStream().readAllBytes());
    }
}
