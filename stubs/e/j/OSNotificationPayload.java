// Stand-in for OneSignal's OSNotificationPayload (field e = additionalData).
package e.j;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject e;
}
