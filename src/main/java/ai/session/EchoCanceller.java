/*
 * Adaptive echo canceller. feedReference stores far-end PCM in a ring buffer, and process
 * subtracts from each microphone sample an NLMS-filter estimate formed over a delayed window of
 * that reference, adapting the filter weights sample by sample. feedReference, process and reset
 * share the ring, write position and weights under one lock, so they can be called from different
 * threads. Samples are 16-bit little-endian signed PCM, scaled to the range -1 to just under 1.
 */
package ai.session;

import java.util.Arrays;

public final class EchoCanceller implements AudioProcessor {
    /**
     * Number of filter taps; it is fixed at 9600 samples whatever the constructor argument is.
     */
    public final int filterLength;
    /**
     * Extra distance, in samples, between the newest reference sample and the end of the window
     * the filter reads.
     */
    public final int delayLength;
    /**
     * Ring size is taps plus delay plus 48000 spare samples plus 16, so the delayed window always
     * fits inside the retained history with room to spare.
     */
    public final int bufferLength;
    public final float stepSize = 0.5f;
    public final float[] weights;
    public final float[] refRing;
    public final float[] refWindow;
    public final Object lock = new Object();
    /**
     * Total reference samples written since the last reset. It only grows, and its value modulo
     * bufferLength gives the ring slot.
     */
    public long writePos;

    public EchoCanceller(int i) {
        this.filterLength = Math.max(1, 9600);
        this.delayLength = Math.max(0, i);
        this.weights = new float[this.filterLength];
        this.refWindow = new float[this.filterLength];
        this.bufferLength = this.filterLength + this.delayLength + 48000 + 16;
        this.refRing = new float[this.bufferLength];
    }

    @Override  // ai.session.AudioProcessor
    public final void feedReference(byte[] pcm16) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pcm16, "pcm16");
        int i = pcm16.length / 2;
        if (i <= 0) {
            return;
        }
        Object monitor = this.lock;
        synchronized(monitor) {
            int index = 0;
            while(index < i) {
                int offset = index * 2;
                // Low byte is masked and high byte is sign-extended by the shift; for example,
                // bytes 0x00, 0xFF decode to -256.
                int sample = (pcm16[offset] & 0xFF) | (pcm16[offset + 1] << 8);
                if (sample > 0x7FFF) {
                    sample -= 0x10000;
                }
                // Dividing by 32768 maps -32768 to -1.0 and 32767 to just under 1.0.
                this.refRing[ ((int)(this.writePos % ((long)this.bufferLength))) ] = ((float)sample) / 32768.0f;
                ++this.writePos;
                index++;
            }
        }
    }

    @Override  // ai.session.AudioProcessor
    public byte[] process(byte[] pcm16) {
        int i = pcm16.length / 2;
        if(i <= 0) {
            return pcm16;
        }
        byte[] output = new byte[pcm16.length];

        Object monitor = this.lock;
        synchronized(monitor) {
            long head = this.writePos;
            // Positions older than this have been overwritten in the ring, so they are read as
            // silence.
            long oldest = Math.max(0L, head - ((long)this.bufferLength));

            // NLMS filter: subtracts the echo estimated from the delayed reference signal.
            for (int n = 0; n < i; n++) {
                // The window for output sample n covers filterLength reference samples ending
                // delayLength before the head, shifted by n; for example, delay 0, head 10000 and
                // n 0 give positions 400 to 9999.
                long start = head - ((long)this.delayLength) - ((long)this.filterLength) + ((long)n);
                // A small floor keeps the step size finite when the window is entirely silent.
                float energy = 0.000001f;
                for (int k = 0; k < this.filterLength; k++) {
                    long pos = ((long)k) + start;
                    // Positions not yet written or already overwritten contribute zero, so early
                    // calls adapt against a partly empty window.
                    boolean inRange = oldest <= pos && pos < this.writePos;
                    float ref = inRange ? this.refRing[((int)(pos % ((long)this.bufferLength)))] : 0.0f;
                    this.refWindow[k] = ref;
                    energy += ref * ref;
                }
                int offset = n * 2;
                int sample = (pcm16[offset] & 0xFF) | (pcm16[offset + 1] << 8);
                if (sample > 0x7FFF) {
                    sample -= 0x10000;
                }
                float input = ((float)sample) / 32768.0f;
                float estimate = 0.0f;
                for (int k = 0; k < this.filterLength; k++) {
                    estimate += this.weights[k] * this.refWindow[k];
                }
                float error = input - estimate;
                // NLMS update: normalising the step by window energy keeps the adaptation speed
                // independent of reference loudness.
                float step = this.stepSize / energy;
                for (int k = 0; k < this.filterLength; k++) {
                    this.weights[k] += (step * error) * this.refWindow[k];
                }
                // The residual is rescaled to 16 bits and clamped; for example, an error of 1.2
                // gives 39321, which is clamped to 32767.
                int scaled = (int)(error * 32768.0f);
                int clamped = scaled > 0x7FFF ? 0x7FFF : scaled;
                if (clamped < -32768) {
                    clamped = -32768;
                }

                // The result is written back little-endian, low byte first.
                output[offset] = ((byte)(clamped & 0xFF));
                output[offset + 1] = ((byte)((clamped >> 8) & 0xFF));
            }
        }

        return output;
    }

    @Override  // ai.session.AudioProcessor
    public void reset() {
        synchronized(this.lock) {
            Arrays.fill(this.weights, 0, this.weights.length, 0.0f);
            Arrays.fill(this.refRing, 0, this.refRing.length, 0.0f);
            this.writePos = 0L;
        }
    }

    @Override  // ai.session.AudioProcessor
    public void release() {
    }
}
