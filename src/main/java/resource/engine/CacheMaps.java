/*
 * Holds two untyped maps, jobs and activeResources, both created empty.
 */
package resource.engine;

import java.util.HashMap;

public final class CacheMaps {
    public final HashMap activeResources;
    public final HashMap jobs;

    public CacheMaps() {
        this.jobs = new HashMap<>();
        this.activeResources = new HashMap<>();
    }
}
