/*
 * Extracts a zip archive into a directory, and packs files or directory trees into a new archive,
 * streaming contents through 8192-byte buffers. unzip walks the entries, creating each directory
 * or file under the target directory before copying data into it, and returns the Files it
 * handled. zip passes each source to addToZip. addToZip recurses into directories, building entry
 * names from parent names, and writes an empty directory as one entry ending in "/".
 */
package app.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static ArrayList unzip(File zipFile, File targetDirectory) throws IOException {


        ArrayList fileList = new ArrayList<>();
        try (ZipFile zf = new ZipFile(zipFile)) {


            for (Enumeration<?> es = zf.entries(); es.hasMoreElements(); ) {
                ZipEntry ze = (ZipEntry) es.nextElement();
                // Backslashes become forward slashes first, so the "../" check below also matches
                // names written with Windows separators. For example, "a\..\b" becomes "a/../b"
                // and is skipped.
                String name = ze.getName().replace("\\", "/");

                if (name.contains("../")) {
                    continue;
                }
                File target = new File(targetDirectory, name);
                // The target is added before its creation is checked, so when an entry fails, the
                // returned list still ends with that path.
                fileList.add(target);
                boolean success;

                if (ze.isDirectory()) {
                    if (target.exists()) {
                        // An existing path of the wrong kind counts as a failure, whether a
                        // directory entry lands on a plain file or a file entry lands on a
                        // directory.
                        success = target.isDirectory();
                    } else {
                        success = target.mkdirs();
                    }
                } else {
                    if (target.exists()) {
                        success = target.isFile();
                    } else {
                        File parent = target.getParentFile();
                        // Missing parent directories are created for file entries, so a file
                        // extracts even if no directory entry for its parent comes first.
                        if (parent == null || !(parent.exists() ? parent.isDirectory() : parent.mkdirs())) {
                            success = false;
                        } else {
                            try {
                                success = target.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                success = false;
                            }
                        }
                    }
                    if (!success) {
                        // A failure stops extraction at this entry. Entries written earlier stay
                        // on disk, and the method returns the list normally instead of throwing.
                        break;
                    }
                    try (InputStream in = new BufferedInputStream(zf.getInputStream(ze));
                         OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }

                if (!success) {
                    break;
                }

            }

        }
        return fileList;
    }

    public static void zip(ArrayList mSrcFiles, File zipFile) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {


            for (Object file : mSrcFiles) {
                // For these top-level sources, addToZip returns false only for a null File. That
                // stops the remaining sources, and the archive is still closed with what was
                // written.
                if (!addToZip((File) file, "", out)) {
                    break;
                }
            }
        }


    }

    public static boolean addToZip(File srcFile, String parentName, ZipOutputStream out) throws IOException {
        if (srcFile == null) {
            return false;
        }

        // Names are joined with File.separator, so on Android a child "b.txt" of directory "a"
        // becomes the entry "a/b.txt".
        String curName = parentName + (parentName.isEmpty() ? "" : File.separator) + srcFile.getName();
        if (srcFile.isDirectory()) {
            File[] files = srcFile.listFiles();
            // listFiles returns null for a directory it cannot list. Such a directory, like an
            // empty one, is stored as a single entry ending in "/", so it still appears when
            // extracted.
            if (files == null || files.length <= 0) {
                ZipEntry entry = new ZipEntry(curName + "/");
                entry.setComment(null);
                out.putNextEntry(entry);
                out.closeEntry();
            } else {
                for (File childFile : files) {
                    if (!addToZip(childFile, curName, out)) {
                        return false;
                    }
                }
            }
        } else {
            try (InputStream in = new BufferedInputStream(new FileInputStream(srcFile))) {
                ZipEntry entry = new ZipEntry(curName);
                entry.setComment(null);
                out.putNextEntry(entry);
                int count;
                byte[] bytes = new byte[8192];
                while ((count = in.read(bytes, 0, bytes.length)) != -1) {
                    out.write(bytes, 0, count);
                }
                out.closeEntry();
            }
        }
        return true;
    }

}
