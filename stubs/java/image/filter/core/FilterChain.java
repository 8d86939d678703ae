// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

/** Several filters applied one after another. */
public class FilterChain extends PassThroughFilter {
    private final PassThroughFilter[] filters;

    public FilterChain(PassThroughFilter[] filters) {
        super(0);
        this.filters = filters;
    }
}
