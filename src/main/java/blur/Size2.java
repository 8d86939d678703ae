/*
 * A mutable width and height pair that Blurrer.applyTo fills with measured view dimensions.
 */
package blur;

public class Size2 {
    public int width;
    public int height;
}
