/*
 * Checks the PaoCoinsListActivity record list. The test earns two records by calling the sign-in
 * and shake APIs directly and blocking on each reply. It then opens the list and reads rows by
 * binding fresh view holders.
 */
package com.garvira.marathon.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.TestBackend;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.api.ApiService;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.coins.activity.PaoCoinsListActivity;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaoCoinsListActivityTest {

    @Test
    public void listShowsTheRecordsThatSignInAndShakeMade() {
        TestBackend.start();
        AppPrefs.saveUserProfile(RuntimeEnvironment.getApplication(), new UserProfileEntity("seed-session-13800000000", "13800000000"));
        ApiService api = ApiClient.getApiService();
        // blockingFirst waits for each reply, so both records exist on the server before the
        // activity asks for them. The row names below show that signUp yields the 每日签到 record.
        api.signUp("13800000000", "seed-session-13800000000").blockingFirst();
        api.shake("13800000000", "seed-session-13800000000").blockingFirst();
        PaoCoinsListActivity activity = Robolectric.buildActivity(PaoCoinsListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // header + shake + sign-in + the seeded records (spent, earned, welcome)
        TestBackend.waitFor(() -> adapter.getItemCount() == 6);
        // The expected order puts the later shake at row 1, above the sign-in at row 2, with the
        // seeded spent record at row 3.
        assertEquals("摇一摇", text(list, 1, R.id.list_name));
        assertEquals("每日签到", text(list, 2, R.id.list_name));
        assertEquals("+", text(list, 2, R.id.list_payFalg)); // earned
        assertEquals("-", text(list, 3, R.id.list_payFalg)); // spent: 报名抵扣
    }

    /**
     * This creates and binds a new holder rather than looking up an attached one, so a row can be
     * read whether or not it has been laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
