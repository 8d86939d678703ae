// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

/** The "Hyderabad" look of the recorder's filter list. */
public class HyderabadFilter extends BaseLookupFilter {
    public HyderabadFilter(int textureTarget) {
        super(textureTarget);
    }
}
