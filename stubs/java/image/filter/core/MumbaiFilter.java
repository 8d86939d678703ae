// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

/** The "Mumbai" look of the recorder's filter list. */
public class MumbaiFilter extends BaseLookupFilter {
    public MumbaiFilter(int textureTarget) {
        super(textureTarget);
    }
}
