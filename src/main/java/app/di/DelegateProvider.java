/*
 * Provider whose target is assigned after construction through the delegate field; get throws
 * IllegalStateException until it is set, then forwards every call.
 */
package app.di;

import javax.inject.Provider;

public final class DelegateProvider<T> implements InstanceProvider<T> {
    public Provider<T> delegate;

    @Override
    public final T get() {
        Provider<T> delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
