/*
 * Builds a 200-point amplitude profile of an audio file for waveform display. It finds the first
 * audio track with MediaExtractor and estimates the total sample count from duration, sample rate
 * and channel count. It then decodes with MediaCodec and reads one 16-bit value every step samples
 * until all 200 points are filled or the stream ends. Points not reached, a missing duration and
 * any caught Exception all leave 0.5, so each return holds 200 values in 0..1. The finally block
 * releases the extractor, plus the codec when one was created.
 */
package app.ui;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class WaveformExtractor {
    public static final Object lock = new Object();

    public static float[] extractWaveform(String audioPath) {
        System.nanoTime();
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec mediaCodec = null;
        float[] samples;
        try {
            try {
                extractor.setDataSource(audioPath);
                // Scans tracks in order. i ends at the first track whose MIME type starts with
                // "audio/", or at -1 if none does.
                int trackCount = extractor.getTrackCount();
                int i = 0;
                while (true) {
                    if (i >= trackCount) {
                        i = -1;
                        break;
                    }
                    MediaFormat format = extractor.getTrackFormat(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                    String mime = format.getString("mime");
                    if (mime != null && kotlin.text.StringsKt.startsWith(mime, "audio/", false)) {
                        break;
                    }
                    i++;
                }
                if (i == -1) {
                    // Thrown inside the try, so a file without audio also ends with the 0.5-filled
                    // fallback array.
                    throw new IOException("未找到音频轨道");
                }
                extractor.selectTrack(i);
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                String string = trackFormat.getString("mime");
                if (string == null) {
                    throw new IOException("");
                }
                // MediaFormat getters throw when the key is absent, which also leads to the
                // fallback array.
                int sampleRate = trackFormat.getInteger("sample-rate");
                int channelCount = trackFormat.getInteger("channel-count");
                long durationUs = trackFormat.getLong("durationUs");
                long totalSamples;
                if (durationUs > 0 && sampleRate > 0 && channelCount > 0) {
                    // 3 s at 44100 Hz stereo gives 3 * 44100 * 2 = 264600 interleaved samples.
                    totalSamples = (long) (durationUs / 1000000.0d * sampleRate * channelCount);
                } else {
                    totalSamples = -1;
                }
                if (totalSamples <= 0) {
                    System.nanoTime();
                    float[] defaults = new float[200];
                    for (int k = 0; k < 200; k++) {
                        defaults[k] = 0.5f;
                    }
                    samples = defaults;
                } else {
                    mediaCodec = MediaCodec.createDecoderByType(string);
                    mediaCodec.configure(trackFormat, null, null, 0);
                    mediaCodec.start();
                    float[] levels = new float[200];
                    for (int k = 0; k < 200; k++) {
                        levels[k] = 0.5f;
                    }
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // Take one sample out of every `step` to get 200 points over the whole track
                    int step = Math.max(1, (int) (totalSamples / 200));
                    // With 264600 samples the step is 1323, so point k reads sample k * 1323.
                    // Tracks under 200 samples use step 1 and leave later points at 0.5.
                    boolean outputDone = false;
                    boolean inputDone = false;
                    boolean filled = false;
                    int index = 0;
                    long readSamples = 0;
                    // Each pass feeds input and drains output, waiting up to 10000 µs (10 ms) for
                    // a buffer each time.
                    while (!outputDone && !filled) {
                        if (!inputDone) {
                            int dequeueInputBuffer = mediaCodec.dequeueInputBuffer(10000);
                            if (dequeueInputBuffer >= 0) {
                                if (filled) {
                                    mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, 4);
                                    inputDone = true;
                                } else {
                                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(dequeueInputBuffer);
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(inputBuffer);
                                    int readSampleData = extractor.readSampleData(inputBuffer, 0);
                                    if (readSampleData >= 0) {
                                        // Passes the sample's presentation time, then advances the
                                        // extractor so the next read gets the following sample.
                                        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, extractor.getSampleTime(), 0);
                                        extractor.advance();
                                    } else {
                                        // Flag 4 is BUFFER_FLAG_END_OF_STREAM. An empty buffer
                                        // with it tells the decoder that no more input follows.
                                        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, 4);
                                        inputDone = true;
                                    }
                                }
                            }
                        }
                        int dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                        // -2 is INFO_OUTPUT_FORMAT_CHANGED. It and the other negative codes, such
                        // as the -1 timeout, skip buffer handling.
                        if (dequeueOutputBuffer != -2 && dequeueOutputBuffer >= 0) {
                            if (!filled) {
                                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(dequeueOutputBuffer);
                                kotlin.jvm.internal.Intrinsics.checkNotNull(outputBuffer);
                                // Decoded output is read as native-order 16-bit values. duplicate
                                // leaves the codec buffer's own position untouched.
                                ShortBuffer asShortBuffer = outputBuffer.duplicate().order(ByteOrder.nativeOrder()).asShortBuffer();
                                int remaining = asShortBuffer.remaining();
                                while (index < 200) {
                                    // readSamples counts the samples in earlier buffers, so
                                    // position - readSamples is the offset within this buffer.
                                    // With step 1323 and 1000 samples already read, point 1 reads
                                    // offset 323.
                                    long position = ((long) index) * ((long) step);
                                    if (position >= ((long) remaining) + readSamples) {
                                        break;
                                    }
                                    // A signed 16-bit value divided by 65535 lies in about
                                    // -0.5..0.5, so adding 0.5 maps it to 0..1. A value of 0 gives
                                    // 0.5, 32767 about 1.0, and -32768 lands just below 0 and is
                                    // clamped to 0.
                                    levels[index] = kotlin.ranges.RangesKt.coerceIn((((float) asShortBuffer.get((int) (position - readSamples))) / 65535.0f) + 0.5f, 0.0f, 1.0f);
                                    index++;
                                }
                                readSamples += (long) remaining;
                                if (index >= 200) {
                                    filled = true;
                                }
                            }
                            // Every dequeued output buffer is returned to the codec, whether read
                            // or not, so the codec can reuse it.
                            mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, false);
                            // Flag 4 on output marks the last decoded buffer and ends the loop,
                            // even if fewer than 200 points were filled.
                            if ((bufferInfo.flags & 4) != 0) {
                                outputDone = true;
                            }
                        }
                    }
                    if (filled) {
                        // flush drops the buffers still queued when decoding stops early.
                        mediaCodec.flush();
                    }
                    System.nanoTime();
                    samples = levels;
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.nanoTime();
                float[] fallback = new float[200];
                for (int k = 0; k < 200; k++) {
                    fallback[k] = 0.5f;
                }
                samples = fallback;
            }
        } finally {
            // mediaCodec is still null when no decoder was created, as with no audio track or no
            // usable duration.
            if (mediaCodec != null) {
                mediaCodec.stop();
            }
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            extractor.release();
        }
        return samples;
    }
}
