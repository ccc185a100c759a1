/*
 * Shows one image from a URL in a zoomable, subsampled view, with a progress bar while it loads.
 * The URL comes in through the fragment arguments and is read in onViewCreated, which also finds
 * the views. initData then has Glide preload the image as a drawable. Only when that succeeds does
 * loadFullImage download the original file in the background and hand its local Uri to the view.
 * Tapping the image finishes the host activity.
 */
package com.tormeren.main.ui.image_preview;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.log.BaseToolbarFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tormeren.base.util.RxUtils;
import com.tormeren.main.R;
import com.tormeren.net.NetObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class ImageFragment extends BaseToolbarFragment {

    private String url;
    private SubsamplingScaleImageView imageView;
    private ProgressBar progressBar;

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    // Downloads the original image file and shows it in the zoomable view
    private void loadFullImage() {
        Observable.create((ObservableOnSubscribe<Uri>) emitter -> {
            // Throws if the fragment is no longer attached; Observable.create routes that throw to
            // onError instead of crashing.
            requireContext();
            RequestBuilder<File> requestBuilder = Glide.with(ImageFragment.this).downloadOnly();
            requestBuilder.load(url);
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the file is fetched unscaled; get()
            // blocks until the download ends, so this emitter body must not run on the main
            // thread.
            Uri uri = Uri.fromFile(requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
            emitter.onNext(uri);
            emitter.onComplete();
        }).compose(bindToLifecycle())
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new NetObserver<Uri>() {
                    @Override
                    public void onNext(Uri uri) {
                        hideLoading();
                        imageView.setImage(ImageSource.uri(uri));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner is hidden on failure too, so it does not keep spinning over
                        // an empty view.
                        hideLoading();
                    }
                });
    }

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_layout_fragment_image_view;
    }

    @Override
    protected void initData() {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(url);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed preview ends loading here, and the full-size download is never tried.
                hideLoading();
                // Returning false leaves Glide's own result handling in place instead of consuming
                // the event.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadFullImage();
                return false;
            }
        });
        // Loads into Glide's cache without a visible target, so this drawable itself is never
        // displayed.
        requestBuilder.preload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, url stays null and both Glide loads get no address.
            url = getArguments().getString("url");
        }
        imageView = findView(R.id.sub_sampling_scale_image_view);
        // A tap anywhere on the image closes the whole hosting activity, not just this page.
        imageView.setOnClickListener(v -> activity.finish());
        progressBar = findView(R.id.pb_loading);
    }


}
