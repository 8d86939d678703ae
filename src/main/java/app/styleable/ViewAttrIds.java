/*
 * Groups eight fixed integer id tables, each in ascending order; some ids recur, such as five
 * shared by baseAttrs, borderAttrs and styleAttrs.
 */
package app.styleable;

public abstract class ViewAttrIds {
    /**
     * final fixes only the array reference, so a write to an element would be seen by every reader
     * of the table.
     */
    public static final int[] baseAttrs = new int[]{16842904, 2130968758, 2130968760, 2130968761, 2130968762, 2130968771, 2130968776, 2130969586, 2130969588, 2130969590, 2130969591, 2130969594, 2130970432, 2130970433, 2130970684, 2130970755, 2130970879};
    public static final int[] borderAttrs = new int[]{2130969586, 2130969588, 2130969590, 2130969591, 2130969594, 2130969596, 2130970879};
    /**
     * Its single value is also the first entry of marginAttrs.
     */
    public static final int[] idAttr = new int[]{16843037};
    public static final int[] marginAttrs = new int[]{16843037, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455};
    public static final int[] paddingAttrs = new int[]{16842904, 16842965, 16842966, 16842967, 16842968, 16842969, 2130968725, 2130970815, 2130970816, 2130970818};
    public static final int[] sizeAttrs = new int[]{2130969441, 2130970959};
    /**
     * Its single value also appears in baseAttrs.
     */
    public static final int[] singleAttr = new int[]{2130970755};
    public static final int[] styleAttrs = new int[]{16843296, 2130969586, 2130969588, 2130969590, 2130969591, 2130969594, 2130969596, 2130969611};
}
