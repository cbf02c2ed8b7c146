// Stand-in for OkGo's download callback (com.lzy.okgo.callback): writes the body to a file and
// hands that file to onSuccess.
package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Files go to the "download" folder of external storage, named after the last path segment of the
 * URL answered (or the current time in ms when the URL has none); a file of that name is replaced.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final String DEFAULT_DIR = "download";

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), DEFAULT_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName(response));
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        return file;
    }

    private static String fileName(okhttp3.Response response) {
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? String.valueOf(System.currentTimeMillis()) : last;
    }
}
