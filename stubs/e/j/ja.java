// Stand-in for OneSignal's OSNotificationOpenResult (e.j.ja in the app's code): a = notification, b = action.
package e.j;

public class ja {
    public OSNotification a;
    public ia b;
}
