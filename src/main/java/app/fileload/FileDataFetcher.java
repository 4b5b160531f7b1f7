/*
 * Wraps one non-null File as a Glide Resource whose get() hands back that same File; it has no
 * pooled memory, so it reports a fixed size and recycling frees nothing.
 */
package app.fileload;

import java.io.File;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class FileDataFetcher implements Resource {
    public final Object file;

    public FileDataFetcher(File file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        // Every instance counts as one unit of size, whatever the length of the file.
        return 1;
    }

    @Override
    public final void recycle() {
        // Do nothing.
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final Class<File> getResourceClass() {
        // This returns the runtime class of the stored object, which the constructor only ever
        // sets to a File.
        return (Class<File>) file.getClass();
    }

}
