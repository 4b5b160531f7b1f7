// A stand-in for JieLi RCSP's OnWatchOpCallback (com.jieli.jl_rcsp), not served here.
package com.jieli.jl_rcsp.interfaces.watch;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface OnWatchOpCallback<T> {
    void onSuccess(T result);

    void onFailed(BaseError error);
}
