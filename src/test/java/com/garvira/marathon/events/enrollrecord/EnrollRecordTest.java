/*
 * Checks the enrolment records screens against TestBackend's server. An order made through the API
 * shows in the records list, and its pay state follows the server once the list is given a new
 * intent. Its detail, payment info, runner list and one runner's form values are then read back.
 * Rows are reached with EnrollFlowTest's start, click, text and count helpers, so positions are
 * adapter positions reached after scrolling.
 */
package com.garvira.marathon.events.enrollrecord;

import static com.garvira.marathon.events.enroll.EnrollFlowTest.click;
import static com.garvira.marathon.events.enroll.EnrollFlowTest.count;
import static com.garvira.marathon.events.enroll.EnrollFlowTest.start;
import static com.garvira.marathon.events.enroll.EnrollFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.events.enroll.orders.activity.EnrollOrderDetailActivity;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EnrollRecordTest {

    @Test
    public void orderShowsWithStateDetailAndRunner() throws Exception {
        BackendServer server = TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        // an order for the seed runners p1 and p2, made through the enrolment endpoint
        ApiClient.getApiService().submitEnrolls("13800000000", "seed-session-13800000000", "en1", "{\"a\":\"p1\",\"b\":\"p2\"}", "[]", "fromAd").blockingFirst().close();
        // The only order on the server is the one just made.
        String orderNo = server.orders.keySet().iterator().next();

        // The controller is kept so that a new intent can be delivered to the list later.
        ActivityController<EnrollRecordListActivity> controller = Robolectric.buildActivity(EnrollRecordListActivity.class).setup();
        Activity list = controller.get();
        // Waits for three rows: row 1 shows the order's pay state, and row 2 opens a runner's info
        // further down.
        TestBackend.waitFor(() -> count(list) == 3);
        assertEquals("未支付", text(list, 1, R.id.pay_status));
        // markPaid changes only the server; delivering a new intent makes the list reload, and row
        // 1 then reads 已支付.
        server.markPaid(orderNo);
        controller.newIntent(new Intent());
        TestBackend.waitFor(() -> "已支付".equals(text(list, 1, R.id.pay_status)));

        // a paid order opens its detail, whose enrolment fee row lists the order's runners
        click(list, R.id.recycle_view, 0, R.id.root_view);
        // The started activity must be the order detail; its order number fills in once the detail
        // has loaded.
        Activity detail = start(shadowOf(list).getNextStartedActivity());
        assertEquals(EnrollOrderDetailActivity.class, detail.getClass());
        TestBackend.waitFor(() -> orderNo.equals(((TextView) detail.findViewById(R.id.order_num)).getText().toString()));
        // the payment's payer, way and amount, as the payment provider confirmed them
        assertEquals("付款人:张明\n手机号:13800000000\n支付方式:支付宝", ((TextView) detail.findViewById(R.id.pay_infos)).getText().toString());
        // Three amounts, one per line; the middle one is -0.00, so the first and last agree at
        // 400.00.
        assertEquals("￥400.00\n￥-0.00\n￥400.00", ((TextView) detail.findViewById(R.id.right_value)).getText().toString());
        ListView fees = (ListView) detail.findViewById(R.id.x_list_view);
        // Positions count header views, so header + 1 is the list's second item.
        fees.performItemClick(null, fees.getHeaderViewsCount() + 1, 1);
        Activity runners = start(shadowOf(detail).getNextStartedActivity());
        ListView people = (ListView) runners.findViewById(R.id.list_view);
        // Two runners sit between any header and footer views.
        TestBackend.waitFor(() -> people.getAdapter().getCount() == 2 + people.getHeaderViewsCount() + people.getFooterViewsCount());
        // getView builds the first runner's row straight from the adapter, so the row does not
        // need to be on screen.
        TextView firstId = (TextView) people.getAdapter().getView(people.getHeaderViewsCount(), null, people).findViewById(R.id.name_card_id);
        assertEquals("张明\n110101********1234", firstId.getText().toString()); // the id's last four characters show

        // one runner's enrolment info
        click(list, R.id.recycle_view, 2, R.id.root_view);
        Activity runner = start(shadowOf(list).getNextStartedActivity());
        // Row 2's runner opens an info screen of eleven rows, with the name at row 0 and the
        // picture label at row 10.
        TestBackend.waitFor(() -> count(runner) == 11);
        assertEquals("李红", text(runner, 0, R.id.value_text));
        assertEquals("体检证明", text(runner, 10, R.id.form_label)); // the picture comes last
    }
}
