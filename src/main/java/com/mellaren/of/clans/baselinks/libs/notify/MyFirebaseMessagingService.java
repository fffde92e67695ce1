package com.mellaren.of.clans.baselinks.libs.notify;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Messages are only logged. The data payload is logged only when it is non-empty, and the body
     * only when a notification part is present.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token value itself is kept out of the log
        Log.d("MyFirebaseMsgService", "Refreshed token");
        // onTokenRefreshed is empty and final, so the new token is neither stored nor sent
        // anywhere.
        onTokenRefreshed();
    }


    public final void onTokenRefreshed() {
    }
}
