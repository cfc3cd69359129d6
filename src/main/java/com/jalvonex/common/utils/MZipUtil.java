/*
 * Extracts the entries of a zip file into a target directory. unZip returns silently when the zip
 * file does not exist. Otherwise it walks the entries in order and checks each name with
 * isInsideDir before writing anything. It then creates directory entries and copies file entries
 * through getRealFileName, which builds any missing parent folders. An entry that resolves outside
 * the target stops the run with a ZipException, and files already written stay on disk.
 */
package com.jalvonex.common.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class MZipUtil {

    public static void unZip(String filePath, String targetPath) throws ZipException, IOException{

        if (!new File(filePath).exists())
            return;

        ZipFile zipFile = new ZipFile(filePath);
        Enumeration<?> emu = zipFile.entries();
        byte tmp[] = new byte[4096];
        int i = 0;
        // The canonical form resolves symlinks and "..", so the containment check compares real
        // paths.
        File baseDir = new File(targetPath).getCanonicalFile();
        while (emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) emu.nextElement();

            if (!isInsideDir(baseDir, entry.getName())) {
                zipFile.close();
                throw new ZipException("Entry is outside of the target dir: " + entry.getName());
            }

            if (entry.isDirectory()) {
                String tmpPath = targetPath + entry.getName();
                new File(tmpPath).mkdir();
                continue;
            }

            OutputStream output = new BufferedOutputStream(new FileOutputStream(getRealFileName(targetPath, entry.getName())));
            InputStream input = new BufferedInputStream(zipFile.getInputStream(entry));

            while ((i = input.read(tmp, 0, 1024)) != -1) {
                output.write(tmp, 0, i);
            }

            input.close();
            output.close();
        }
        zipFile.close();
    }

    private static boolean isInsideDir(File baseDir, String entryName) throws IOException {
        String basePath = baseDir.getPath();
        // The trailing separator stops a sibling such as /out2 from matching the base /out, while
        // equals still accepts an entry that resolves to the base itself. For example, "../x"
        // resolves beside the base and fails.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String entryPath = new File(baseDir, entryName).getCanonicalPath();
        return entryPath.startsWith(prefix) || entryPath.equals(basePath);
    }

    public static File getRealFileName(String baseDir, String absFileName) {
        File ret = null;
        // For "a/b/c.txt", folders a/b are created under baseDir and c.txt is the returned File. A
        // name without "/" is appended to baseDir as a plain string.
        String[] dirs = absFileName.split("/");
        ret = new File(baseDir);

        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                ret = new File(ret, dirs[i]);
            }
            if (!ret.exists())
                ret.mkdirs();
            ret = new File(ret, dirs[dirs.length - 1]);
        } else {
            ret = new File(baseDir + absFileName);
        }
        return ret;
    }
}
