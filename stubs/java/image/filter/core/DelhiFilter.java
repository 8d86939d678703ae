// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

/** The "Delhi" look of the recorder's filter list. */
public class DelhiFilter extends BaseLookupFilter {
    public DelhiFilter(int textureTarget) {
        super(textureTarget);
    }
}
