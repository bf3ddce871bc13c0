// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served
// by any registry here). Not the real library: a plain Service whose callbacks do nothing until a
// subclass overrides them; nothing delivers messages to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
