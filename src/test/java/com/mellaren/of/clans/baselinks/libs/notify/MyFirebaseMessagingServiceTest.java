/*
 * Starts MyFirebaseMessagingService with Robolectric and checks, through ShadowLog, what it logs
 * under the MyFirebaseMsgService tag for a full message, an empty message and a new token.
 */
package com.mellaren.of.clans.baselinks.libs.notify;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static List<String> logged() {
        return ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** A message's data and notification body are logged, an empty one logs nothing; a new token is handled. */
    @Test
    public void messageDataAndBodyAreLoggedAndTokenHandled() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle b = new Bundle();
        b.putString("offer", "gems");
        // gcm.n.e set to 1 makes RemoteMessage report a notification whose body is gcm.n.body, and
        // gcm keys stay out of the data map, so the payload shows only offer.
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.body", "New bases");
        service.onMessageReceived(new RemoteMessage(b));
        assertEquals(List.of("Message data payload: {offer=gems}", "Message Notification Body: New bases"), logged());
        // Without this the two earlier lines would stay captured and the next exact-list
        // assertions would fail.
        ShadowLog.clear();
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(List.of(), logged());
        service.onNewToken("tok123");
        assertEquals(List.of("Refreshed token"), logged());
    }
}
