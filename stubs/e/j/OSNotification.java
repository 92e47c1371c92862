// Stand-in for OneSignal's OSNotification (field a = payload).
package e.j;

public class OSNotification {
    public OSNotificationPayload a;
}
