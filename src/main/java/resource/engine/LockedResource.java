/*
 * Wraps a Resource so it can be held locked; recycle while locked only marks it, and unlock
 * completes the recycle later. A finished wrapper returns to the shared POOL, and getSize, get and
 * getResourceClass pass straight through to the wrapped resource.
 */
package resource.engine;

public final class LockedResource<Z> implements Resource<Z>, s3.a_2.d_2 {
    public static final s3.a_2.c_2 POOL = s3.a_2.a(20, new LockedResourceFactory());
    public boolean isLocked;
    public boolean isRecycled;
    public Resource<Z> resource;
    public final s3.d_2.a_2 stateVerifier = new s3.d_2.a_2();

    public LockedResource() {
    }

    /**
     * Synchronized together with recycle, so the locked and recycled flags change as one step.
     */
    public final synchronized void unlock() {
        this.stateVerifier.a();
        // A second unlock finds the flag already false and throws "Already unlocked".
        if (this.isLocked) {
            this.isLocked = false;
            if (this.isRecycled) {
                recycle();
                return;
            }
            return;
        }
        throw new IllegalStateException("Already unlocked");
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.a();
        this.isRecycled = true;
        // Recycling is deferred until the resource is unlocked.
        if (!this.isLocked) {
            // The inner resource is recycled and dropped before the wrapper goes back to POOL for
            // reuse.
            this.resource.recycle();
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final s3.d_2.a_2 e() {
        return this.stateVerifier;
    }

    @Override
    public final Z get() {
        return this.resource.get();
    }
}
