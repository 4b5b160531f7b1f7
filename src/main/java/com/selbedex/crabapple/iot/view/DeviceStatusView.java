/*
 * Compound card that shows a device icon, a name and a connection dot, inflated from a layout. The
 * connection state swaps the card background and the dot drawable through updateStatusViews. XML
 * attributes seed the name, icon and connection state in the constructor. Each setter updates its
 * field and the matching child view together.
 */
package com.selbedex.crabapple.iot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selbedex.crabapple.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class DeviceStatusView extends FrameLayout {
    public DeviceStatusView(Context context) {
        this(context, null);
    }

    public DeviceStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_device_status, this, true);
        deviceIconView = findViewById(R.id.iv_device_icon);
        deviceNameView = findViewById(R.id.tv_device_name);
        statusDotView = findViewById(R.id.view_status_dot);

        // When built without attributes, the fields keep their defaults and updateStatusViews is
        // not called, so the background stays as the layout defines it until setConnected runs.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DeviceStatusView);
            deviceName = typedArray.getString(R.styleable.DeviceStatusView_deviceName);
            // A missing deviceName attribute falls back to a fixed default name.
            if (deviceName == null) {
                deviceName = "G18";
            }
            deviceNameView.setText(deviceName);
            deviceIcon = typedArray.getResourceId(R.styleable.DeviceStatusView_deviceIcon, R.mipmap.ic_device_watch);
            deviceIconView.setImageResource(deviceIcon);
            isConnected = typedArray.getBoolean(R.styleable.DeviceStatusView_isConnected, false);
            updateStatusViews();
            // Recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    public ImageView deviceIconView;
    public TextView deviceNameView;
    public View statusDotView;
    public int deviceIcon;
    /**
     * Stays empty when the view is built from code without attributes.
     */
    public String deviceName = "";
    public boolean isConnected;
    public Function0<Unit> switchClickListener;

    public final void updateStatusViews() {
        if (isConnected) {
            setBackgroundResource(R.drawable.bg_device_connected);
            statusDotView.setBackgroundResource(R.drawable.circle_green);
        } else {
            setBackgroundResource(R.drawable.bg_device_disconnected);
            statusDotView.setBackgroundResource(R.drawable.circle_gray);
        }
    }

    public final int getDeviceIcon() {
        return this.deviceIcon;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    /**
     * Re-applies the background and dot on every call, even when the value is unchanged.
     */
    public final void setConnected(boolean connected) {
        this.isConnected = connected;
        this.updateStatusViews();
    }

    public final void setDeviceIcon(int icon) {
        this.deviceIcon = icon;
        this.deviceIconView.setImageResource(icon);
    }

    public final void setDeviceImageUrl(String url) {
        // Glide shows the watch icon while loading and again if the load fails. deviceIcon is not
        // updated here, so getDeviceIcon still returns the last resource id.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(this.getContext()).load(url).placeholder(R.mipmap.ic_device_watch)).error(R.mipmap.ic_device_watch);
        requestBuilder.into(this.deviceIconView);
    }

    public final void setDeviceName(String name) {
        this.deviceName = name;
        this.deviceNameView.setText(name);
    }

    public final void setOnDeviceSwitchClickListener(Function0<Unit> listener) {
        this.switchClickListener = listener;
    }

    public final void setOnStatusChangeListener(DeviceStatusView.StatusChangeListener listener) {
    }

    public interface StatusChangeListener {

    }

}
