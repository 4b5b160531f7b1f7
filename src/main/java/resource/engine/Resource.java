/*
 * Contract for a held value: its object, its class, its size, and a recycle hook.
 */
package resource.engine;

public interface Resource<Z> {
    Z get();

    Class<Z> getResourceClass();

    int getSize();

    void recycle();
}
