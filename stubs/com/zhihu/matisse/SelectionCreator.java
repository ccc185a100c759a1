/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves:
 * the picker request builder. forResult() opens the system document picker
 * (ACTION_GET_CONTENT) for the chosen MIME types, multi-select when maxSelectable > 1, with
 * the camera offered next to it when capture is on. maxSelectable and the filters are applied
 * when the result is read (Matisse.obtainResult). theme, countable, originalEnable,
 * maxOriginalSize, gridExpectedSize, restrictOrientation, thumbnailScale and imageEngine
 * configure the library's own gallery screen; the system picker draws its own UI, so they are
 * kept but have no effect.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SelectionCreator {

    /** The request whose result Matisse.obtainResult reads next. */
    static SelectionCreator pending;

    private final Matisse matisse;
    final Set<MimeType> mimeTypes;
    Context appContext;

    private int themeId;
    private boolean countable;
    private boolean capture;
    CaptureStrategy captureStrategy;
    int maxSelectable = 1;
    private boolean originalEnable;
    private int maxOriginalSize;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale = 0.5f;
    final List<Filter> filters = new ArrayList<>();
    private ImageEngine imageEngine;

    /** Camera output of this request, when the camera was offered. */
    File captureFile;
    Uri captureUri;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        this.maxOriginalSize = size;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        filters.add(filter);
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; the result comes back to onActivityResult with {@code requestCode}. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        appContext = activity.getApplicationContext();

        String[] types = new String[mimeTypes.size()];
        int i = 0;
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            images |= type.toString().startsWith("image/");
            videos |= type.toString().startsWith("video/");
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(images && !videos ? "image/*" : videos && !images ? "video/*" : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        Intent launch = pick;
        // Here capture without a CaptureStrategy, or with no image type among the chosen types,
        // just leaves the camera out; Matisse itself throws a RuntimeException when its picker
        // opens with capture on and no CaptureStrategy set.
        Intent camera = capture && images && captureStrategy != null ? buildCaptureIntent(activity) : null;
        if (camera != null) {
            launch = Intent.createChooser(pick, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }

        pending = this;
        Matisse.clearNullDataResult();
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(launch, requestCode);
        } else {
            activity.startActivityForResult(launch, requestCode);
        }
    }

    /** Camera intent writing to a new file shared through the strategy's FileProvider, or null. */
    private Intent buildCaptureIntent(Context context) {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> cameras = context.getPackageManager().queryIntentActivities(camera, 0);
        if (cameras.isEmpty()) {
            return null;
        }
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, "JPEG_" + stamp + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, captureStrategy.authority, file);
        } catch (IllegalArgumentException e) {
            // The authority doesn't serve that folder: offer the picker alone.
            return null;
        }
        int grant = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        for (ResolveInfo info : cameras) {
            context.grantUriPermission(info.activityInfo.packageName, uri, grant);
        }
        if (cameras.size() == 1) {
            ResolveInfo info = cameras.get(0);
            camera.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(grant);
        captureFile = file;
        captureUri = uri;
        return camera;
    }
}
