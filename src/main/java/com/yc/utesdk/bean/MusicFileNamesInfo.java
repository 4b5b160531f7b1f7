/*
 * Holds a count of music files and a list of their names as two separate fields; nothing keeps
 * fileCount equal to the list size, so callers set both.
 */
package com.yc.utesdk.bean;

import java.util.List;

/**
 * 功能：MUSIC文件名
 */
public class MusicFileNamesInfo {

    private int fileCount;//文件个数
    private List<String> fileNames;//文件名

    public MusicFileNamesInfo(int fileCount, List<String> fileNames) {
        this.fileCount = fileCount;
        this.fileNames = fileNames;
    }

    /**
     * Leaves fileCount at 0 and fileNames null until the setters run.
     */
    public MusicFileNamesInfo(){

    }

    public int getFileCount() {
        return fileCount;
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }
}
