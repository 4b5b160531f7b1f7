package ai.session;

/**
 * Processes microphone PCM16 frames against the playback frames fed in as reference.
 */
public interface AudioProcessor {
    void feedReference(byte[] pcm16);

    byte[] process(byte[] pcm16);

    void release();

    void reset();
}
