/*
 * Empty Provider subtype, implemented by DelegateProvider and InstanceFactory and accepted by
 * DoubleCheck.provider.
 */
package app.di;

import javax.inject.Provider;

public interface InstanceProvider<T> extends Provider<T> {
}
