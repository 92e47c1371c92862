// Stand-in for the ffmpeg helper library's singleton (bravobit FFmpeg-Android's FFmpeg): getInstance and
// isSupported. No binary here.
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFmpeg {
    public static FFmpeg instance;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public boolean isSupported() {
        // Fixed false, where the library answers per device.
        return false;
    }
}
