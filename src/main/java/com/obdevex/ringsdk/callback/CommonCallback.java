/*
 * Generic callback delivering a CommonCallbackBean that wraps a value of type T.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.CommonCallbackBean;

public interface CommonCallback<T> {
    void onResult(CommonCallbackBean<T> result);
}
