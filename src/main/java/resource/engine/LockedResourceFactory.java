/*
 * Builds a new, empty LockedResource each time a is called, for LockedResource's POOL.
 */
package resource.engine;

public final class LockedResourceFactory implements s3.a_2.b_2 {
    @Override
    public final Object a() {
        return new LockedResource();
    }

    public LockedResourceFactory() {
    }
}
