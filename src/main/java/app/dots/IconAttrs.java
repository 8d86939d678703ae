/*
 * Holds three static arrays of attribute ids. Several ids appear in more than one array, and the
 * position of each id within its array follows the declared order.
 */
package app.dots;

// Styleable attribute id arrays
public abstract class IconAttrs {
    public static final int[] buttonAttrs = {2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969580, 2130970507, 2130970585};
    public static final int[] iconFontAttrs = {2130969537, 2130969572, 2130969573, 2130969574, 2130969576, 2130969577, 2130969578, 2130969579, 2130970752};
    public static final int[] gradientAttrs = {2130969572, 2130969573, 2130969574, 2130969576, 2130969577, 2130969578, 2130969579};
}
