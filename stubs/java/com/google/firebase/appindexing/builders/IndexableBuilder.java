// Stand-in for Firebase App Indexing (com.google.firebase.appindexing; not served by Maven Central):
// called members only. The index is a small in-memory one on this device, keyed by each entry's URL.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    IndexableBuilder(String type) {
        properties.put("type", type);
    }

    @SuppressWarnings("unchecked")
    private T put(String key, Object value) {
        properties.put(key, value);
        return (T) this;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public T setKeywords(String... keywords) {
        return put("keywords", Arrays.asList(keywords));
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public Indexable build() {
        Map<String, Object> copy = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        return () -> copy;
    }
}
