// A stand-in for JieLi RCSP's SimpleTaskListener (com.jieli.jl_rcsp), not served here.
package com.jieli.jl_rcsp.task;

public abstract class SimpleTaskListener {
    public void onBegin() {
    }

    public void onProgress(int progress) {
    }

    public void onFinish() {
    }

    public void onError(int code, String message) {
    }

    public void onCancel(int reason) {
    }
}
