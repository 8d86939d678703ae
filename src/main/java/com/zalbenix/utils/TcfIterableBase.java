package com.zalbenix.utils;

import java.util.Iterator;

/**
 * Base class whose iteration is provided by {@link BaseIterator}.
 */
public abstract class TcfIterableBase implements Iterable {

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator over this, so separate iterations keep separate
        // positions.
        return new BaseIterator(this);
    }
    
}
