/*
 * Wraps Glide behind one shared instance that loads a path or a drawable resource into an
 * ImageView and passes memory signals on to Glide. Each load first clears any request already
 * bound to the view, then sets the shared center-crop and placeholder options as defaults on a
 * RequestManager tied to the given Activity, Fragment, View or Context, and starts the load.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.res.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * Built once and set as the default on each RequestManager used here, so every load
     * center-crops and shows DrawableRes.ic_place_holder until the image is ready.
     */
    private final RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(DrawableRes.ic_place_holder);

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    public void handleLowMemory(Context context) {
        Glide.get(context).onLowMemory();
    }

    public void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public void loadImage(Activity act, ImageView imageView, String path) {
        // Clearing first cancels an earlier request on the same view, so a slower earlier result
        // cannot replace this image.
        Glide.with(act).clear(imageView);
        RequestManager requestManager = Glide.with(act);
        requestManager.applyDefaultRequestOptions(this.requestOptions);
        requestManager.load(path).into(imageView);
    }

    public void loadImage(Fragment fragment, ImageView imageView, String path) {
        Glide.with(fragment).clear(imageView);
        RequestManager requestManager = Glide.with(fragment);
        requestManager.applyDefaultRequestOptions(this.requestOptions);
        requestManager.load(path).into(imageView);
    }

    public void loadImage(View view, ImageView imageView, String path) {
        Glide.with(view).clear(imageView);
        RequestManager requestManager = Glide.with(view);
        requestManager.applyDefaultRequestOptions(this.requestOptions);
        requestManager.load(path).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String path) {
        Glide.with(context).clear(imageView);
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(this.requestOptions);
        requestManager.load(path).into(imageView);
    }

    public void loadResourceImage(Fragment fragment, ImageView imageView, int resId) {
        Glide.with(fragment).clear(imageView);
        RequestManager requestManager = Glide.with(fragment);
        requestManager.applyDefaultRequestOptions(this.requestOptions);
        // Boxing to Integer selects Glide's load(Integer) overload, which treats the value as a
        // resource id.
        requestManager.load(Integer.valueOf(resId)).into(imageView);
    }

    private static class SingletonHolder {
        private static final ImageLoader instance = new ImageLoader();
    }
}
