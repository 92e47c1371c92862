// Stand-in for the ffmpeg helper library's execute-response callback (bravobit FFmpeg-Android's
// ExecuteBinaryResponseHandler); app.download.FileDownloader drives it.
package nl.bravobit.ffmpeg;

public abstract class ExecuteBinaryResponseHandler {
    public abstract void onStart();

    public abstract void onFailure(String message);

    public abstract void onProgress(String message);

    public abstract void onSuccess(String message);

    public abstract void onFinish();
}
