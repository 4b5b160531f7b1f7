/*
 * Asks TranslationAudioPlayback to reroute its output whenever the system reports audio devices
 * added or removed; both callbacks end in reroute(), so every device change event triggers one.
 */
package com.selbedex.crabapple.ai;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceChangeListener extends AudioDeviceCallback {

  @Override
  public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
    TranslationAudioPlayback.reroute();
  }

  @Override
  public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
    // 检查被移除的设备中是否有蓝牙或有线输出设备
    boolean hasOutputRelated = false;
    // Stops at the first removed device that is a Bluetooth or wired output.
    for (AudioDeviceInfo info : removedDevices) {
      if (TranslationAudioPlayback.isBluetoothOutput(info) ||
          TranslationAudioPlayback.isWiredOutput(info)) {
        hasOutputRelated = true;
        break;
      }
    }
    if (hasOutputRelated) {
      TranslationAudioPlayback.reroute();
    } else {
      TranslationAudioPlayback.reroute();
    }
  }
}
