/*
 * Implements Matisse's ImageEngine with Glide. Grid thumbnails are square, center-cropped to the
 * given size and use the picker's placeholder. Previews are fitted inside the requested width and
 * height.
 */
package com.tormeren.community.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads the picker's thumbnails and previews with Glide.
 */
public class ImagePickerEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still frame for the grid cell.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Also asBitmap, so a GIF thumbnail shows one still frame and does not animate in the
        // grid.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // fitCenter keeps the whole image and its aspect ratio inside resizeX by resizeY.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif makes the preview play the animation.
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returns true, telling Matisse that GIFs can be shown animated; that path is served by
        // loadGifImage.
        return true;
    }
}
