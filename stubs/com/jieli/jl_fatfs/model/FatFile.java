// A stand-in for JieLi FatFs' FatFile (com.jieli.jl_fatfs), not served here: one file on the watch.
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String path;
    private final boolean file;
    private final int size;

    public FatFile(String path, boolean file, int size) {
        this.path = path;
        this.file = file;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    /** The last part of the path, without the directory. */
    public String getName() {
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    public boolean isFile() {
        return file;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "FatFile{path='" + path + "', size=" + size + "}";
    }
}
