package app.fileload;

import java.io.File;

import r3.l_2;

import resource.engine.y_2;

public final class FileDataFetcher implements y_2 {
    public final Object file;

    public FileDataFetcher(File file) {
        l_2.b(file);
        this.file = file;
    }

    @Override
    public final int a() {
        return 1;
    }

    /**
     * Nothing to release, because only a reference to the file is held.
     */
    @Override
    public final void c() {
        // Do nothing.
    }

    @Override
    public final Object get() {
        return file;
    }

    /**
     * Reports the runtime class of the held object, so a File subclass reports that subclass.
     */
    @Override
    public final Class<File> d() {
        return (Class<File>) file.getClass();
    }

}
