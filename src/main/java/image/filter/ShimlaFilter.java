/*
 * Adds nothing to BaseLookupFilter, and its constructor forwards the int argument unchanged.
 */
package image.filter;

import image.filter.core.BaseLookupFilter;

public class ShimlaFilter extends BaseLookupFilter {

    public ShimlaFilter(int i) {
        super(i);
    }

}
