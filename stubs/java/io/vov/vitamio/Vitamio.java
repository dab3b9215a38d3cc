// Stand-in for Vitamio (not served): its native libraries need no initialising here.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        // This is always true here.
        return true;
    }
}
