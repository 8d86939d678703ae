package com.zalbenix.utils;

import java.util.function.Function;

/**
 * Function with an additional boolean query.
 */
public interface BooleanFunction extends Function {

    /**
     * A yes/no query offered next to apply.
     */
    boolean isEnabled();
}
