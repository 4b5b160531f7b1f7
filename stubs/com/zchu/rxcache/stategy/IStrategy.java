// Stand-in for RxCache (com.zchu.rxcache, not served here).
package com.zchu.rxcache.stategy;

public interface IStrategy extends IObservableStrategy {
}
