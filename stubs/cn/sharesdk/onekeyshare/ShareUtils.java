// Stand-in for cn.sharesdk.onekeyshare.ShareUtils (the share SDK is not served): a share is handed
// to a plain in-process record instead of a share platform; nothing goes over the network.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareUtils {

    private static final String LOGO_FILE = "share_logo.png";

    /**
     * One share as the caller handed it.
     */
    public static class Share {
        public final String url;
        public final String title;
        public final String text;
        public final String imagePath;
        public final boolean flag;

        Share(String url, String title, String text, String imagePath, boolean flag) {
            this.url = url;
            this.title = title;
            this.text = text;
            this.imagePath = imagePath;
            this.flag = flag;
        }
    }

    private static final List<Share> sShares = new ArrayList<>();

    /**
     * Records the share: link, title, text, image (a local path or a URL) and the caller's flag.
     */
    public static void showShare(Context context, String url, String title, String text, String imagePath, boolean flag) {
        synchronized (sShares) {
            sShares.add(new Share(url, title, text, imagePath, flag));
        }
    }

    /**
     * The shares recorded so far, oldest first.
     */
    public static List<Share> getShares() {
        synchronized (sShares) {
            return Collections.unmodifiableList(new ArrayList<>(sShares));
        }
    }

    /**
     * The path of a PNG of the app's icon, written to the cache directory; null when it cannot be
     * written.
     */
    public static String getShareLogo(Context context) {
        File file = new File(context.getCacheDir(), LOGO_FILE);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
