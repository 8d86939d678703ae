package app.ui4;

import androidx.camera.core.impl.l_2;

public abstract class HashUtils {
    public static int combineHash(int first, int second) {
        return l_2.c(first, second, 31);
    }
}
