/*
 * Holds one fixed table of three integer ids in ascending order.
 */
package app.attrs;

public abstract class ColorAttrIds {
    public static final int[] colorAttrs = new int[]{2130969618, 2130970060, 2130970719};
}
