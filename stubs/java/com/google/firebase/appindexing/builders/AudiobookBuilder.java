// Stand-in for Firebase App Indexing (com.google.firebase.appindexing; not served by Maven Central):
// called members only. The index is a small in-memory one on this device, keyed by each entry's URL.
package com.google.firebase.appindexing.builders;

public final class AudiobookBuilder extends IndexableBuilder<AudiobookBuilder> {
    AudiobookBuilder() {
        super("Audiobook");
    }
}
