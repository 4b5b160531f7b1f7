// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

import java.util.ArrayList;

public class AudioFileNamesInfo {
    public int fileCount;
    public ArrayList<String> fileNames;

    public AudioFileNamesInfo() {
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public ArrayList<String> getFileNames() {
        return fileNames;
    }

    public void setFileNames(ArrayList<String> fileNames) {
        this.fileNames = fileNames;
    }
}
