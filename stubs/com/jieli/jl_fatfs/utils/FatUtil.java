// A stand-in for JieLi FatFs' FatUtil (com.jieli.jl_fatfs), not served here.
package com.jieli.jl_fatfs.utils;

import java.util.Locale;

public class FatUtil {
    /** The path of a file on the watch: its name, upper case, under the root. */
    public static String getFatFilePath(String fileName) {
        if (fileName == null) return null;
        String name = fileName;
        int i = name.lastIndexOf('/');
        if (i >= 0) name = name.substring(i + 1);
        return "/" + name.toUpperCase(Locale.ROOT);
    }
}
