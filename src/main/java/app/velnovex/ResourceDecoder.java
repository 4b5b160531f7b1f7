package app.velnovex;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type that the data will be decoded to.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Reports whether this decoder accepts the source with these options, and may throw while
     * checking.
     */
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
