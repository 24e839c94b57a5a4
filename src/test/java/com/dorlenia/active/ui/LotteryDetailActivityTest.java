/*
 * Drives the lottery detail screen and then the draw screen under Robolectric, using the data
 * PartHost serves for a signed-in token. The first test resolves the route through ARouter's login
 * service and LogisticsCenter and builds the screen from that destination. It waits for the
 * presenter's lottery list, then clicks the lottery button and waits until the join lands and the
 * task dialog shows. The second test edits the shared activity JSON so end_at is an earlier value,
 * clicks the same button, and replays the started intent into LotteryDrawActivity. PartHost is
 * released once, after every test in the class.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.active.R;
import com.dorlenia.active.activity.LotteryDetailActivity;
import com.dorlenia.active.activity.LotteryDrawActivity;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.topic.PartHost;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lottery detail screen: opened as the app opens a lottery activity it shows the lottery; taking part gives the user a code and offers the tasks that earn more; once drawn, it opens the draw. */
@RunWith(RobolectricTestRunner.class)
public class LotteryDetailActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsTheLotteryAndTakingPartGivesACode() throws Exception {
        PartHost.signIn("token-4");
        // a lottery activity (type 5) as the activity lists open it
        Postcard postcard = ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation())
                .goActive(RuntimeEnvironment.getApplication(), "5", "21");
        // completion fills in the postcard's destination class from ARouter's route table, and the
        // Intent below needs that class.
        LogisticsCenter.completion(postcard);
        // The intent is built by hand from the resolved destination, so the test holds the
        // activity it starts. It carries only the lottery id, under key_lottery_active_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination())
                .putExtra("key_lottery_active_id", "21");
        // Checks that type "5" routes to this detail screen, not just that some screen opens.
        assertEquals(LotteryDetailActivity.class, postcard.getDestination());
        LotteryDetailActivity activity = Robolectric.buildActivity(LotteryDetailActivity.class, intent).setup().get();
        // setup() runs the activity up to resumed, but the lottery list arrives asynchronously.
        // The test therefore waits on the presenter before it reads any views, and a list that
        // never comes fails the assertion.
        assertTrue(PartHost.await(() -> activity.getPresenter().getLotteryList() != null));
        assertEquals("Travel tripod", activity.getPresenter().getLotteryList().get(0).getProduct_title());
        // The status and button texts are read only after the wait, so the loaded data has been
        // bound to them.
        assertEquals("\u5f00\u5956", ((TextView) activity.findViewById(R.id.lottery_status)).getText().toString());
        assertEquals("Take part", ((TextView) activity.findViewById(R.id.lottery_button)).getText().toString());

        // On a lottery not yet drawn, the click joins it. Joining is asynchronous, so the test
        // waits for is_join to become 1 before it reads the code it was given.
        activity.onLotteryButtonClick();
        assertTrue(PartHost.await(() -> activity.getPresenter().getLotteryList().get(0).getAct_info().getIs_join() == 1));
        assertEquals("1004", activity.getPresenter().getLotteryList().get(0).getAct_info().getMy_lottery_list().get(0).getNumber());
        // and offers the tasks that earn more codes, a row each
        assertTrue(PartHost.await(() -> activity.activeTaskDialog != null && activity.activeTaskDialog.isShowing()));
        // The dialog's list comes from the reuse module, so its ids are taken from
        // com.norberex.reuse.R and not from this module's R.
        RecyclerView tasks = activity.activeTaskDialog.findViewById(com.norberex.reuse.R.id.rv_base_list);
        // RecyclerView children exist only after layout, so the count of three task rows is
        // awaited rather than read at once.
        assertTrue(PartHost.await(() -> tasks.getChildCount() == 3));
        assertEquals("Share it with a friend for 1 more code",
                ((TextView) tasks.getChildAt(0).findViewById(com.norberex.reuse.R.id.task_info_tv)).getText().toString());
    }

    @Test
    public void aDrawnLotteryOpensTheDraw() throws Exception {
        // activity 21 with its applying ended (its end_at passed): the lottery is drawn
        JsonObject act = PartHost.signIn("token-3").data().getAsJsonArray("activities").get(0).getAsJsonObject()
                .getAsJsonObject("detail").getAsJsonObject("active");
        // end_at is edited in place on the JSON that signIn's data() returned. The finally block
        // sets it to the larger value, so the change does not carry into other tests even if an
        // assertion fails.
        act.addProperty("end_at", "1760000000");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryDetailActivity.class)
                    .putExtra("key_lottery_active_id", "21");
            LotteryDetailActivity activity = Robolectric.buildActivity(LotteryDetailActivity.class, intent).setup().get();
            assertTrue(PartHost.await(() -> activity.getPresenter().getLotteryList() != null));
            // With the lottery drawn, the same button starts the draw screen instead of joining.
            activity.onLotteryButtonClick();
            // the draw screen as the app opens it: for the lottery's product
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only the goods id, 501, is asserted on the Intent; the activity id it carries is not
            // checked.
            assertEquals("501", next.getStringExtra("key_goods_id"));
            // The recorded Intent is replayed into a real LotteryDrawActivity, which shows the
            // Intent carries enough for the draw to load.
            LotteryDrawActivity draw = Robolectric.buildActivity(LotteryDrawActivity.class, next).setup().get();
            assertTrue(PartHost.await(() -> draw.getPresenter().getLotteryData() != null));
            assertEquals("Travel tripod", ((TextView) draw.findViewById(R.id.tv_product_title)).getText().toString());
        } finally {
            act.addProperty("end_at", "1900000000");
        }
    }
}
