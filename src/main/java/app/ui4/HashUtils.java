/*
 * Mixes two ints with multiplier 31, so combineHash(1, 2) = (1*31+2)*31 = 1023.
 */
package app.ui4;

public abstract class HashUtils {
    public static int combineHash(int first, int second) {
        return (first * 31 + second) * 31;
    }
}
