// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served by any
// registry here). Not the real library: there is no push service behind it, so topic calls do nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing here. Firebase's returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }

    public void unsubscribeFromTopic(String topic) {
    }
}
