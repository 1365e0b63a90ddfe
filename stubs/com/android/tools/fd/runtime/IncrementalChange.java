// Stand-in for the Instant Run runtime (not served by any registry). No patch is ever loaded,
// so every $change field stays null and the classes run their own bodies.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String signature, Object... args);
}
