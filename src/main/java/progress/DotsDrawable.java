/*
 * Concrete dots drawable holding one scale factor per dot, with every dot starting at full size.
 */
package progress;

public class DotsDrawable extends AbstractDotsDrawable {
    public float[] scales = {1.0f, 1.0f, 1.0f};
}
