// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

/** A colour look-up-table filter. */
public class BaseLookupFilter extends PassThroughFilter {
    public BaseLookupFilter(int textureTarget) {
        super(textureTarget);
    }
}
