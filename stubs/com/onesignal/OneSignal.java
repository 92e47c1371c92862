// Stand-in for the OneSignal push SDK 3.x (com.onesignal.OneSignal; the real one needs the pre-AndroidX support
// library and Google Play services): startInit, its Builder and the notification-opened handler. No push service here.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        public NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * The value is ignored; OneSignal would unsubscribe the device while its notifications are
         * disabled.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean value) {
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
