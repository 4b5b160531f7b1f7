// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

import java.io.File;

public class AudioFileDataInfo {
    public File file;
    public byte[] data;

    public AudioFileDataInfo() {
    }

    public AudioFileDataInfo(File file, byte[] data) {
        this.file = file;
        this.data = data;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
