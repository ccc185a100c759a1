// Stand-in for Luban (top.zibin.luban), which no registry here serves: shrinks photos by
// subsampling, scaling and JPEG re-encoding into the target folder, synchronously (get) or on a
// worker thread with a listener (launch).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Compresses each loaded image file. A path that is not a file throws; a path the predicate
 * rejects, or a file no larger than the ignore size, comes back unchanged. Any other image is
 * decoded with power-of-two subsampling, scaled so its longer side is at most 1600 pixels, and
 * turned to match its EXIF orientation. It is then written as a quality-70 JPEG into the target
 * folder, or into a luban folder in the cache. get() does this on the caller's thread. launch()
 * queues one task per image on a single shared daemon thread and posts the listener callbacks to
 * the main thread.
 */
public class Luban {

    /** Longest side of the written image, in pixels. */
    private static final int MAX_SIDE = 1600;
    private static final int JPEG_QUALITY = 70;
    private static final int DEFAULT_IGNORE_KB = 100;

    private static final AtomicInteger FILE_COUNTER = new AtomicInteger();
    private static ExecutorService worker;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = DEFAULT_IGNORE_KB;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            paths.add(file.getAbsolutePath());
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Files no bigger than this many kilobytes are handed back as they are. */
        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Compresses every loaded image on a worker thread; the listener hears onStart, then
         * onSuccess or onError, once per image, on the main thread.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener callback = listener;
            for (final String path : new ArrayList<>(paths)) {
                workerThread().execute(() -> {
                    if (callback != null) {
                        main.post(callback::onStart);
                    }
                    try {
                        final File result = compress(path);
                        if (callback != null) {
                            main.post(() -> callback.onSuccess(result));
                        }
                    } catch (final Throwable e) {
                        if (callback != null) {
                            main.post(() -> callback.onError(e));
                        }
                    }
                });
            }
        }

        /** Compresses every loaded image on the calling thread, in load order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (String path : paths) {
                results.add(compress(path));
            }
            return results;
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("No image file at " + path);
            }
            if (predicate != null && !predicate.apply(path)) {
                return source;
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not a decodable image: " + path);
            }

            // Halve while the decoded image would still be at least the target size.
            int sample = 1;
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            // For a long side of 4000 pixels, the sample becomes 2, because 4000/4 = 1000 is under
            // 1600; the decode is then 2000 pixels, and a factor of 0.8 scales it to 1600. Real
            // Luban chooses its size by its own aspect-ratio rule, not by this fixed cap.
            while (longSide / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                throw new IOException("Could not decode " + path);
            }

            Matrix matrix = new Matrix();
            int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (decodedLong > MAX_SIDE) {
                float factor = (float) MAX_SIDE / decodedLong;
                matrix.postScale(factor, factor);
            }
            int rotation = exifRotation(path);
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }

            File target = new File(outputDir(), System.currentTimeMillis() + "_" + FILE_COUNTER.incrementAndGet() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("Could not encode " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private File outputDir() throws IOException {
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            return dir;
        }
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static synchronized ExecutorService workerThread() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "luban-compress");
                thread.setDaemon(true);
                return thread;
            });
        }
        return worker;
    }
}
