/*
 * Wraps a native Speex DSP echo canceller behind the AudioProcessor interface, tracked by a native
 * handle where 0 means not created or already released. init() creates the handle once. Until then
 * feedReference() does nothing and process() returns its input, so audio flows unchanged when the
 * library or init is missing. release() frees the handle and reset() clears native state, and both
 * clear the cached playback-suppress flag.
 */
package com.selbedex.crabapple.ai;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ai.session.AudioProcessor;

/**
 * Speex DSP 回声消除实现。把下行播放的 PCM16 帧作为参考喂入，
 * 再从后续麦克风帧中消除这部分回声。
 */
public final class SpeexDspEchoCanceller implements ai.session.AudioProcessor {

  private static final String TAG = "SpeexDspEchoCanceller";

  public static final Companion Companion = new Companion();

  private final int sampleRate;
  private final int frameSize;
  private final int tailSamples;
  private final int playoutDelaySamples;

  /**
   * Volatile so a handle set or cleared on one thread is seen by callers on others; each method
   * reads it once into a local and uses that copy for both the check and the call.
   */
  private volatile long nativeHandle;
  private volatile boolean playbackSuppressEnabled;

  static {
    try {
      System.loadLibrary("speexdsp");
    } catch (UnsatisfiedLinkError ignored) {
      // 库加载失败时忽略，之后调用 native 方法会抛 UnsatisfiedLinkError。
    }
  }

  public SpeexDspEchoCanceller() {
    // Mask 15 sets all four bits, so every parameter takes its default: 16000 Hz, 128-sample
    // frames (8 ms), a 9600-sample tail (0.6 s) and 1600 samples of playout delay (0.1 s).
    this(0, 0, 0, 0, 15, null);
  }

  public SpeexDspEchoCanceller(int sampleRate, int frameSize, int tailSamples, int playoutDelaySamples) {
    this.sampleRate = sampleRate;
    this.frameSize = frameSize;
    this.tailSamples = tailSamples;
    this.playoutDelaySamples = playoutDelaySamples;
  }

  // defaultsMask 中置位的参数使用默认值
  public SpeexDspEchoCanceller(int sampleRate, int frameSize, int tailSamples, int playoutDelaySamples,
      int defaultsMask, DefaultConstructorMarker marker) {
    this((defaultsMask & 1) != 0 ? 16000 : sampleRate,
        (defaultsMask & 2) != 0 ? 128 : frameSize,
        (defaultsMask & 4) != 0 ? 9600 : tailSamples,
        (defaultsMask & 8) != 0 ? 1600 : playoutDelaySamples);
  }

  private final native void nativeDestroy(long handle);

  private final native void nativeFeedReference(long handle, byte[] pcm16);

  private final native long nativeInit(int frameSize, int tailSamples, int sampleRate, int playoutDelaySamples);

  private final native byte[] nativeProcess(long handle, byte[] micPcm16);

  private final native void nativeReset(long handle);

  private final native void nativeSetPlaybackSuppress(long handle, boolean enabled);

  @Override
  public void feedReference(byte[] pcm16) {
    long h = nativeHandle;
    if (h != 0L) {
      nativeFeedReference(h, pcm16);
    }
  }

  public final void init() {
    if (nativeHandle != 0L) {
      return;
    }
    // Arguments go in the native signature's order, with frame size first, not in the
    // constructor's order.
    nativeHandle = nativeInit(frameSize, tailSamples, sampleRate, playoutDelaySamples);
  }

  public final boolean isAvailable() {
    return nativeHandle != 0L;
  }

  @Override
  public byte[] process(byte[] micPcm16) {
    long h = nativeHandle;
    if (h == 0L) {
      return micPcm16;
    }
    byte[] r = nativeProcess(h, micPcm16);
    // A null native result falls back to the unprocessed mic frame.
    return r == null ? micPcm16 : r;
  }

  @Override
  public void release() {
    long h = nativeHandle;
    if (h != 0L) {
      nativeDestroy(h);
      nativeHandle = 0L;
    }
    playbackSuppressEnabled = false;
  }

  @Override
  public void reset() {
    long h = nativeHandle;
    if (h != 0L) {
      nativeReset(h);
    }
    playbackSuppressEnabled = false;
  }

  public final void setPlaybackSuppress(boolean enabled) {
    long h = nativeHandle;
    if (h == 0L) {
      return;
    }
    // Skips the native call when the state is unchanged; the cached flag only moves once a handle
    // exists.
    if (playbackSuppressEnabled == enabled) {
      return;
    }
    playbackSuppressEnabled = enabled;
    nativeSetPlaybackSuppress(h, enabled);
  }

  public static final class Companion {
  }
}
