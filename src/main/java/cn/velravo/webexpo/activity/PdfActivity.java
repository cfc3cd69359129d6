/*
 * Downloads a PDF on a background thread into a fixed file in the app cache, then renders each
 * page to a bitmap on the UI thread and stacks the pages as ImageViews. A loading dialog covers
 * the download. The result comes back through runOnUiThread and is dropped if the activity is
 * already finishing. A failed download returns null, and a failed render shows a toast.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velravo.webexpo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An event's PDF file: the "fileurl" extra is downloaded to the cache and its pages are shown one
 * under the other.
 */
public class PdfActivity extends WebExpoActivity {

    private LinearLayout llPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pdf);
    }

    @Override
    protected void initViews() {
        super.initViews();
        llPages = (LinearLayout) findViewById(R.id.ll_pages);
        setTitle("文件");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        final String url = getIntent().getStringExtra("fileurl");
        // An empty or missing url only shows a toast; no thread starts and the page list stays
        // empty.
        if (TextUtils.isEmpty(url)) {
            showCustomToast("文件地址为空");
            return;
        }
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because OkHttp's execute blocks until the whole
                // response arrives.
                final File file = download(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have left during the download; dialogs and views are then
                        // not touched.
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (file == null) {
                            showCustomToast("文件下载失败");
                        } else {
                            showPages(file);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The downloaded file, or null when the download failed.
     */
    private File download(String url) {
        // The same file name is used for every download, so each one overwrites the previous file.
        File file = new File(getCacheDir(), "event_file.pdf");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status or a missing body counts as failure; closing the response releases
            // the connection.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.close();
            response.close();
            return file;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Renders every page at the screen's width.
     */
    private void showPages(File file) {
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Keeps the page's aspect ratio at screen width: a 612x792 page on a 1080 px
                // screen gives 1080*792/612 = 1397 px.
                int height = (int) ((float) width * page.getHeight() / page.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Rendering draws only the page content, so a white fill keeps transparent areas
                // from showing through.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows one open page at a time, so each page is closed before the
                // next opens.
                page.close();

                ImageView pageView = new ImageView(this);
                pageView.setAdjustViewBounds(true);
                pageView.setImageBitmap(bitmap);
                llPages.addView(pageView);
            }
            renderer.close();
            descriptor.close();
        } catch (IOException | RuntimeException e) {
            showCustomToast("文件无法打开");
        }
    }
}
