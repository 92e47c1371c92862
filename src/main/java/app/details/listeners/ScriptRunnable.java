/*
 * Runnable that turns a page script's JSON result into stream entries, then counts that page off
 * the shared atomicInteger; when the count drops below 1, the activity's onStreamsFinished runs.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a source page's script, a JSON array of {file, label}: each file is added as a stream; the
 * page is then done, and the search finishes when it was the last one.
 */
public class ScriptRunnable implements Runnable {
    public final Nabhujayai_DetailNewsActivity_NK.JsInterface jsInterface;
    public final String result;

    public ScriptRunnable(Nabhujayai_DetailNewsActivity_NK.JsInterface jsInterface, String result) {
        this.jsInterface = jsInterface;
        this.result = result;
    }

    @Override
    public void run() {
        Nabhujayai_DetailNewsActivity_NK activity = jsInterface.getActivity();
        try {
            JSONArray files = new JSONArray(result);
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                String url = file.optString("file");
                // Entries whose file is missing or empty are skipped; optString returns an empty
                // string for a missing key, so the label may also be empty.
                if (url.length() > 0) {
                    Nabhujayai_DetailNewsActivity_NK.setLastStreamUrl(activity, url);
                    Nabhujayai_DetailNewsActivity_NK.addStreamTo(activity, url, "true", "Web", file.optString("label"), 2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The decrement sits outside the try, so even a malformed result counts the page as done;
        // with two pages pending, the first finish leaves 1 and the second leaves 0, which
        // triggers onStreamsFinished.
        if (Nabhujayai_DetailNewsActivity_NK.atomicInteger.decrementAndGet() < 1) {
            activity.onStreamsFinished();
        }
    }
}
