// Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit, not served here): the camera scanning view.
// There is no camera here: the view shows nothing and reports codes only through deliver().
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;
    private boolean lightOn;
    private boolean running;
    private final Rect boundingBox;
    private final int format;

    private RemoteView(Builder builder) {
        super(builder.context);
        this.boundingBox = builder.boundingBox;
        this.format = builder.format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Hands codes to the result callback while the view is running, as the camera would. */
    public void deliver(HmsScan[] scans) {
        if (running && callback != null) {
            callback.onResult(scans);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        running = true;
    }

    public void onPause() {
        running = false;
    }

    public void onStop() {
        running = false;
    }

    public void onDestroy() {
        running = false;
        callback = null;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Context context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}
