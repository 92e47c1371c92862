// Stand-in for OneSignal's OSNotificationAction (e.j.ia in the app's code): a = type.
package e.j;

public class ia {
    public a_2 a;

    public enum a_2 {
        Opened,
        ActionTaken
    }
}
