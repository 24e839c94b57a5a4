/*
 * Drives the push module's two broadcast receivers directly and checks their effects: a received
 * pass-through message ends up in the message database, and a boot broadcast starts the push
 * service. The first test polls the database instead of reading it once, so the receiver's write
 * may land after onReceive returns. The second test reads the started-service intent from the
 * application shadow.
 */
package cn.dradaria.neopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.dradaria.neopush.database.MessageDbHelper;
import cn.dradaria.neopush.protocol.message.MsgDplContent;
import cn.dradaria.neopush.service.NeoPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A pass-through message of type 7 is stored as the package's deep link, its times in ms. */
    @Test
    public void passThroughDeepLinkIsStored() throws Exception {
        Bundle message = new Bundle();
        // message_id 5 is expected back as stored.messageId.
        message.putLong("message_id", 5L);
        message.putString("content", "{\"type\":7,\"package_name\":\"cn.dradaria.bbs\",\"deeplink\":\"bbs://t/1\",\"st\":1,\"et\":4102444800}");
        // The receiver finds the message bundle under the extra key "message_1".
        Intent intent = new Intent("cn.dradaria.neopush.RECEIVE_MESSAGE").putExtra("message_1", message);
        new ControllerMessageReceiver().onReceive(app, intent);

        MsgDplContent stored = null;
        // Polls up to 100 times at 20 ms, about two seconds, and stops at the first row found; if
        // nothing appears, stored stays null and assertNotNull fails.
        for (int i = 0; i < 100 && stored == null; i++) {
            Thread.sleep(20);
            stored = MessageDbHelper.getMsgDpl(app, "cn.dradaria.bbs");
        }
        assertNotNull(stored);
        assertEquals("bbs://t/1", stored.deeplink);
        // The content's st of 1 is expected back as 1000, so the stored start time is the st value
        // times 1000.
        assertEquals(1000L, stored.startTime);
        assertEquals(5L, stored.messageId);
    }

    @Test
    public void bootStartsThePushService() {
        new RebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService hands back the earliest started-service intent not yet read, so
        // this sees the one sent by the boot receiver.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NeoPushService.class.getName(), started.getComponent().getClassName());
        assertEquals("cn.dradaria.neopush.RESTART_PUSH_SERVICE", started.getAction());
    }
}
