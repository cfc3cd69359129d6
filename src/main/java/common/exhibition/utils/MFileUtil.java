package common.exhibition.utils;

import android.os.Environment;
import android.pattern.BaseApplication;

import common.exhibition.data.MGlobalStatic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Folders of the library and objects kept in files.
 */
public class MFileUtil {

    /**
     * Creates the folder and its parents when missing; true when it exists afterwards.
     */
    public static boolean createNewFolder(String path) {
        if (path == null) {
            return false;
        }
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * The library's folder inside the application's own files, for its data.
     */
    public static String getDir() {
        return BaseApplication.getInstance().getFilesDir().getPath() + File.separator + MGlobalStatic.folderName;
    }

    /**
     * The library's folder on the external storage, for temporary files and images; the
     * application's own files when no external storage is mounted.
     */
    public static String getRootDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath() + File.separator + MGlobalStatic.folderName;
        }
        return getDir();
    }

    /**
     * Serializes the object into the file of that name in getDir(); false when it cannot.
     */
    public static boolean saveObject(Object object, String fileName) {
        if (!(object instanceof Serializable) || !createNewFolder(getDir())) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(getDir(), fileName)));
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The object saved under that name, or null when there is none or it cannot be read.
     */
    public static Object readObject(String fileName) {
        File file = new File(getDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
