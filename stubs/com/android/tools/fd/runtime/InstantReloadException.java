// Stand-in for the Instant Run runtime (not served by any registry): thrown by the generated
// dispatch code when a patched signature is unknown.
package com.android.tools.fd.runtime;

public class InstantReloadException extends Exception {
    public InstantReloadException(String message) {
        super(message);
    }
}
