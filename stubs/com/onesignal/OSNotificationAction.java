// Stand-in for OneSignal's OSNotificationAction: the type of the action.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        Opened,
        ActionTaken
    }
}
