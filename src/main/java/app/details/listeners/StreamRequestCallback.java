/*
 * Retrofit callback for the stream request: the body is Base64-decoded to UTF-8, decoded again
 * with ApiClient.decode and AppConfig.dataKey, parsed as a JSON object and passed to
 * StreamTask.handleResponseFor.
 */
package app.details.listeners;

import android.util.Base64;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import org.json.JSONObject;

import app.config.AppConfig;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the stream request: decoded and handed to the stream task; without an answer the
 * search ends.
 */
public class StreamRequestCallback implements Callback<ResponseBody> {
    public final Nabhujayai_DetailNewsActivity_NK.StreamTask task;

    public StreamRequestCallback(Nabhujayai_DetailNewsActivity_NK.StreamTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Every status goes to decoding, not only 2xx; a null body or any decode, parse or handler
        // exception lands in the catch and ends the search with onStreamsFinished.
        try {
            String data = new String(Base64.decode(response.body().string(), Base64.DEFAULT), "UTF-8");
            Nabhujayai_DetailNewsActivity_NK.StreamTask.handleResponseFor(task, new JSONObject(c.t.a.ApiClient.decode(data, AppConfig.dataKey)));
        } catch (Exception e) {
            e.printStackTrace();
            task.getActivity().onStreamsFinished();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A transport failure ends the search the same way, so every path except a successful
        // hand-off calls onStreamsFinished.
        task.getActivity().onStreamsFinished();
    }
}
