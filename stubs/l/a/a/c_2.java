// Stand-in for the ffmpeg helper library's execute-response callback (l.a.a.c_2 in the app's code,
// shaped like FFmpeg-Android's ExecuteBinaryResponseHandler); app.download.FileDownloader drives it.
package l.a.a;

public abstract class c_2 {
    public abstract void onStart();

    public abstract void a(String message);

    public abstract void b(String message);

    public abstract void c(String message);

    public abstract void a();
}
