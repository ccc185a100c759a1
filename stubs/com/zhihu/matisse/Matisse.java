/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves:
 * entry point of the media picker. from(...).choose(types) builds a request (SelectionCreator);
 * obtainResult/obtainPathResult read what the system picker (or the camera) returned, drop
 * items refused by the request's filters (toasting the reason), keep at most maxSelectable,
 * and give each item a readable file path: the media file itself when it is readable, else a
 * copy in the app's cache folder. Both lists are stored back into the result Intent so the
 * two calls agree item for item.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unlike Matisse, whose own picker activity fills the result extras, this stub builds both lists
 * on the first obtainResult or obtainPathResult call, from the system picker's ClipData or data
 * Uri or from the capture file. It then writes them back into the Intent, so later calls reuse
 * them.
 */
public final class Matisse {

    private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** Result of a camera capture, which comes back without an Intent. */
    private static ArrayList<Uri> nullDataUris;
    private static ArrayList<String> nullDataPaths;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked items' Uris, from onActivityResult's data (may be null after a capture). */
    public static List<Uri> obtainResult(Intent data) {
        // A null Intent gives the camera result held in the static fields. Matisse reads the extra
        // straight from the Intent, so a null Intent there throws NullPointerException.
        if (data == null) {
            resolve(null);
            return new ArrayList<>(nullDataUris);
        }
        resolve(data);
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    /** The picked items' file paths, in the same order as obtainResult. */
    public static List<String> obtainPathResult(Intent data) {
        if (data == null) {
            resolve(null);
            return new ArrayList<>(nullDataPaths);
        }
        resolve(data);
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    static void clearNullDataResult() {
        nullDataUris = null;
        nullDataPaths = null;
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }

    private static void resolve(Intent data) {
        if (data != null ? data.hasExtra(EXTRA_RESULT_SELECTION) : nullDataUris != null) {
            return;
        }
        SelectionCreator request = SelectionCreator.pending;
        Context context = request != null ? request.appContext : null;
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();

        List<Uri> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }

        File captured = request != null ? request.captureFile : null;
        if (picked.isEmpty() && captured != null && captured.length() > 0) {
            uris.add(request.captureUri);
            paths.add(captured.getAbsolutePath());
            if (request.captureStrategy.isPublic) {
                MediaScannerConnection.scanFile(context, new String[]{captured.getAbsolutePath()}, null, null);
            }
        } else {
            if (captured != null && captured.length() == 0) {
                captured.delete();
            }
            int max = request != null ? request.maxSelectable : Integer.MAX_VALUE;
            for (Uri uri : picked) {
                if (uris.size() >= max) {
                    break;
                }
                // Filters run here, when the result is read, and a refused item is dropped after
                // its toast. In Matisse they run inside its picker while the user selects.
                if (context != null && !request.filters.isEmpty() && isRefused(context, request.filters, uri)) {
                    continue;
                }
                uris.add(uri);
                paths.add(context != null ? filePath(context, uri, uris.size())
                        : "file".equals(uri.getScheme()) ? uri.getPath() : "");
            }
        }

        if (data != null) {
            data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
            data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        } else {
            nullDataUris = uris;
            nullDataPaths = paths;
        }
    }

    private static boolean isRefused(Context context, List<Filter> filters, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        long size = -1;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        long duration = 0;
        if (mimeType != null && mimeType.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) {
                    duration = Long.parseLong(value);
                }
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        Item item = new Item(uri, mimeType, size, duration);
        for (Filter filter : filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                if (!TextUtils.isEmpty(cause.getMessage())) {
                    Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }

    /** A readable file for {@code uri}: the media file when readable, else a cache copy ("" on failure). */
    private static String filePath(Context context, Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = mediaFilePath(context, uri);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri, index);
    }

    private static String mediaFilePath(Context context, Uri uri) {
        Uri query = uri;
        String selection = null;
        String[] args = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)
                    && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if (parts.length != 2) {
                    return null;
                }
                if ("image".equals(parts[0])) {
                    query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(parts[0])) {
                    query = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                selection = MediaStore.MediaColumns._ID + "=?";
                args = new String[]{parts[1]};
            } else if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    || !MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                return null;
            }
            try (Cursor cursor = context.getContentResolver().query(query,
                    new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri, int index) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        if (TextUtils.isEmpty(name) || name.contains("/")) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment().replace('/', '_') : "media";
        }
        // One folder per pick keeps the original file name, which callers use as the upload key.
        File dir = new File(context.getCacheDir(), "matisse/" + System.currentTimeMillis() + "_" + index);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        File out = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            out.delete();
            return "";
        }
        return out.getAbsolutePath();
    }
}
