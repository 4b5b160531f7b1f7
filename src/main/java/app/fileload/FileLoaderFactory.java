package app.fileload;

import java.io.File;
import java.io.IOException;

import app.velnovex.i_2;
import app.velnovex.k_2;

import resource.engine.y_2;

/**
 * Decoder that wraps a {@link File} model into a {@link FileDataFetcher} resource.
 */
public final class FileLoaderFactory implements k_2 {
    /**
     * Wraps the model without reading it; width, height and options are ignored. A non-File model
     * fails the cast.
     */
    @Override
    public final y_2 a(Object model, int width, int height, i_2 options) throws IOException {
        return new FileDataFetcher((File) model);
    }

    /**
     * Accepts every File, so this decoder never declines a model.
     */
    @Override
    public final boolean b(Object model, i_2 options) throws IOException {
        File file = (File) model;
        return true;
    }
}
