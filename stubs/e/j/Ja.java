// Stand-in for the OneSignal push SDK 3.x (e.j.Ja in the app's code = com.onesignal.OneSignal):
// startInit = e(Context), Builder = a_2, NotificationOpenedHandler = g_2. No push service here.
package e.j;

import android.content.Context;

public class Ja {
    public static g_2 openedHandler;

    public static a_2 e(Context context) {
        return new a_2();
    }

    public interface g_2 {
        void a(ja result);
    }

    public static class a_2 {
        public g_2 handler;

        /** setNotificationOpenedHandler */
        public a_2 a(g_2 handler) {
            this.handler = handler;
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled */
        public a_2 a(boolean value) {
            return this;
        }

        /** init */
        public void a() {
            openedHandler = handler;
        }
    }
}
