/*
 * Glide ResourceDecoder that accepts any model and turns it into a FileDataFetcher around that
 * model.
 */
package app.fileload;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decoder that wraps a {@link File} model into a {@link FileDataFetcher} resource.
 */
public final class FileLoaderFactory implements ResourceDecoder {
    @Override
    public final Resource decode(Object model, int width, int height, Options options) throws IOException {
        // A model that is not a File fails here with ClassCastException.
        return new FileDataFetcher((File) model);
    }

    @Override
    public final boolean handles(Object model, Options options) throws IOException {
        // The cast is the only check: a non-File model throws ClassCastException rather than
        // making the method return false.
        File file = (File) model;
        return true;
    }
}
