/*
 * Builds the draw screen for goods 31 in activity 21 under two signed-in users, and checks what
 * the loaded draw shows. Both tests go through start(), then wait on adapter or presenter data
 * before asserting, because the draw loads asynchronously.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.LotteryDrawActivity;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lottery's draw: the prize, the one winner, and the user's own codes (none of them won). */
@RunWith(RobolectricTestRunner.class)
public class LotteryDrawActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }


    @Test
    public void showsTheWinnerAndTheUsersCodes() throws Exception {
        PartHost.signIn("token-3");
        LotteryDrawActivity activity = start();
        // The code list fills only after the response arrives, so a non-empty list is the sign
        // that the draw has been bound to the views.
        assertTrue(PartHost.await(() -> activity.codeAdapter.getData().size() > 0));
        assertEquals("Travel tripod", ((TextView) activity.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.winnerBinding.layoutSingleWinner.getVisibility());
        assertEquals(View.VISIBLE, activity.winnerBinding.winTag.getVisibility());
        assertEquals("中奖号码：1001", activity.winnerBinding.tvWinningNumber.getText().toString());
        // token-3 has exactly two codes, and the first has codeType 1.
        assertEquals(2, activity.codeAdapter.getData().size());
        assertEquals(1, activity.codeAdapter.getData().get(0).getCodeType());
        // the user didn't win: no mail notice
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mail_desc).getVisibility());
    }

    @Test
    public void aUserWithoutCodesSeesNoCodes() throws Exception {
        PartHost.signIn("token-4");
        LotteryDrawActivity activity = start();
        // The wait is on the presenter rather than the code adapter, because for this user the
        // adapter never gets any rows.
        assertTrue(PartHost.await(() -> activity.getPresenter().getLotteryData() != null));
        // With no codes, the code section is hidden rather than shown empty.
        assertEquals(View.GONE, activity.codeBinding.layoutCodes.getVisibility());
    }

    /**
     * Builds the draw screen from the goods id and activity id extras and runs it through setup(),
     * which takes it to resumed and visible.
     */
    static LotteryDrawActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryDrawActivity.class)
                .putExtra("key_goods_id", "31").putExtra("key_product_list_activity_id", "21");
        return Robolectric.buildActivity(LotteryDrawActivity.class, intent).setup().get();
    }
}
