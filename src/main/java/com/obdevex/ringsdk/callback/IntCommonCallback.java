/*
 * Callback through which a listener receives an IntCallbackBean result.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.IntCallbackBean;

public interface IntCommonCallback {
    void onResult(IntCallbackBean result);
}
