// Stand-in for the ffmpeg helper library's FFmpeg singleton (l.a.a.i_2 in the app's code, shaped like
// bravobit FFmpeg-Android's FFmpeg): getInstance = a(Context), isSupported = a(). No binary here.
package l.a.a;

import android.content.Context;

public class i_2 {
    public static i_2 instance;

    public static i_2 a(Context context) {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    public boolean a() {
        return false;
    }
}
