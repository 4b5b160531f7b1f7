package app.velnovex;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoderProvider<T> extends Encoder<Resource<T>> {
    /**
     * Returns the encoder to use for the given options.
     */
    ChatSession getEncoder(Options options);
}
