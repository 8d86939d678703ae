// Stand-in for the Singular SDK's session (com.singular.sdk, not served by Maven Central): the
// custom user id it sends with events.
package com.singular.sdk;

public final class SingularSession {
    public String customUserId;
}
