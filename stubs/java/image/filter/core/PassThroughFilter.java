// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

/** A filter that leaves frames unchanged; the base of every filter FilterType hands out. */
public class PassThroughFilter {
    protected final int textureTarget;

    public PassThroughFilter(int textureTarget) {
        this.textureTarget = textureTarget;
    }
}
