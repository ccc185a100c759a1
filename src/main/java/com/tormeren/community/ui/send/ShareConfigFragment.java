/*
 * Lets the user share a controller config as a community article, with title, sharp-point and
 * intro fields above a three-column grid of picked images and videos. Tapping share runs submit,
 * then compressImages, then uploadNextContent once per item, then publishArticle. The shared
 * contentList and uploadIndex carry progress between these asynchronous steps, so they must run in
 * that order. The grid's data is ContentAddBean items, plus a SimpleAddBean add tile at the end
 * while there is room. Picking results come back through onActivityResult. Back and home both ask
 * for confirmation before leaving.
 */
package com.tormeren.community.ui.send;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.UserSession;
import app.log.AppLog;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.AndroidFileUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.community.CommunityApi;
import com.tormeren.community.CommunityDimenRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.community.util.ImagePickerEngine;
import com.tormeren.data.DataConstant;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.BaseAddBean;
import com.tormeren.data.bean.ContentAddBean;
import com.tormeren.data.bean.SimpleAddBean;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareConfigFragment extends BaseToolbarFragment {

    /**
     * Read from the arguments bundle in onViewCreated; they stay null if no bundle was set.
     */
    private String configId;
    private String gameName;
    private String configName;

    private TextView tvConfigName;
    private TextView tvDownloadStatus;
    private TextView tvInfo;
    private ImageView ivGameIcon;
    private EditText etTitle;
    private EditText etSharpPoint;
    private EditText etIntro;
    private RecyclerView rvImgVideo;
    private Button btnShare;

    /**
     * Also from arguments; each defaults to 0 without a bundle. gamePadType picks the device icon
     * and is sent to the server as a string.
     */
    private int strategyId;
    private int gamePadType;

    /**
     * Captured by submit after validation and read later by publishArticle, so they hold the
     * values from the last share tap.
     */
    private String title;
    private String sharpPoint;
    private String intro;
    private RxPermissions rxPermissions;
    /**
     * Snapshot of the grid's content items taken in submit. Compression rewrites path, width and
     * height on these same objects, and uploading fills in url.
     */
    private ArrayList<ContentAddBean> contentList;
    /**
     * Position of the next item to upload. It is reset to 0 when compression finishes.
     */
    private int uploadIndex;

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_send_config;
    }

    /**
     * Checks run in order and stop at the first failure with a toast. For example, a 13-character
     * title is rejected before the sharp point is even read.
     */
    private void submit() {
        title = etTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToast(getString(StringResourceIds.please_input_title));
            return;
        }
        if (title.length() > 12) {
            ToastUtils.showToast(getString(StringResourceIds.sned_message_title_length));
            return;
        }
        sharpPoint = etSharpPoint.getText().toString();
        if (StringUtils.isEmpty(sharpPoint)) {
            ToastUtils.showToast(getString(StringResourceIds.please_input_sharp_point));
            return;
        }
        intro = etIntro.getText().toString();
        if (StringUtils.isEmpty(intro)) {
            ToastUtils.showToast(getString(StringResourceIds.please_input_intro));
            return;
        }
        // The add tile is skipped, so only real picked items count toward the at-least-one check.
        contentList = new ArrayList<>();
        for (BaseAddBean data : adapter.getData()) {
            if (data instanceof ContentAddBean) {
                contentList.add((ContentAddBean) data);
            }
        }
        if (contentList.size() == 0) {
            ToastUtils.showToast(getString(StringResourceIds.add_at_least_one_pic));
            return;
        }

        showLoading(getString(StringResourceIds.compressing_content), false);

        // Compression starts the chain that ends with the upload and then the article request.
        compressImages(contentList);
    }

    /**
     * 压缩图片
     *
     * @param images
     */
    private void compressImages(ArrayList<ContentAddBean> images) {
        // The same options object is reused for every image. With inJustDecodeBounds set,
        // decodeFile only fills outWidth and outHeight.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//获得图片的尺寸信息,但不载入图片,节省内存
        // The whole loop runs inside one Observable, so Luban's blocking get() runs on the IO
        // scheduler. A single Object is emitted after every item is handled, and any exception
        // goes to onError instead, so uploading never starts.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            for (ContentAddBean image : images) {
                // Videos and paths ending in "gif" (in any case) keep their original file, and
                // their width and height are left untouched.
                if (!image.video && !image.path.toLowerCase(Locale.ROOT).endsWith("gif")) {
                    // Luban writes the compressed copy into the app cache dir. The first result
                    // file then replaces image.path, so the upload reads the compressed copy.
                    top.zibin.luban.Luban.Builder compressor = top.zibin.luban.Luban.with(asContext());
                    compressor.load(image.path);
                    compressor.setTargetDir(AndroidFileUtils.getCacheDir(asContext()).getAbsolutePath());
                    File file = (File) compressor.get().get(0);
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);//此时就返回了一个为null的图片
                    image.width = options.outWidth;
                    image.height = options.outHeight;
                    AppLog.logInfo("Width:" + options.outWidth + "   Height:" + options.outHeight);//这里就是获取到的宽和高
                    AppLog.logInfo(file.getAbsolutePath());
                    image.path = file.getAbsolutePath();
                }
            }
            emitter.onNext(new Object());
        })
                .compose(bindToLifecycle())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new NetObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Starting from 0 means a repeated share tap uploads every item again from
                        // the first one.
                        uploadIndex = 0;
                        uploadNextContent();
                    }
                });
    }

    /**
     * Uploads one item per call. Each successful callback increments uploadIndex and posts the
     * next call to the UI handler. When the index reaches the list size, publishArticle runs. A
     * failed upload stops the chain after hiding the loading view.
     */
    private void uploadNextContent() {
        if (uploadIndex >= contentList.size()) {
            publishArticle();
            return;
        }
        // Progress shows uploadIndex against the total. For example, the second of three items is
        // shown with the numbers 1 and 3.
        showLoading(String.format(getString(StringResourceIds.uploading_content_no_exit_), uploadIndex, contentList.size()), false);
        // The storage key uses the calendar in the GMT+08:00 zone. Month and day are joined
        // without a separator or padding, so month 3 and day 7 give the segment 37.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);


        File file = new File(contentList.get(uploadIndex).path);
        String savePath = year + "/" + month + day + "/" + file.getName();
        // All whitespace is removed from the whole key, file name included, so "my pic.jpg" is
        // stored as "mypic.jpg".
        savePath = savePath.replaceAll("\\s+", "");
        Map<String, Object> params = new HashMap<>();
        params.put("bucket", DataConstant.UPYUN_COMMUNITY_BUCKET);//存储空间
        params.put("expiration", "9990000000");
        params.put("content-type", "application/octet-stream");
        params.put("save-key", savePath);//保存的文件路径
        // The content-md5 entry is only added when hashing the file succeeds. Otherwise the form
        // is sent without it.
        try {
            String checkValue = com.upyun.library.utils.UpYunUtils.md5(file);
            params.put("content-md5", checkValue);
        } catch (Exception e) {
            // upload continues without the checksum
        }
        // The form upload is signed with the operator name and the MD5 of the password. The
        // callback posts to the UI handler before it touches views or starts the next upload.
        com.upyun.library.common.UploadEngine.getInstance()
                .formUpload(file, params, DataConstant.UPYUN_OPERATER, com.upyun.library.utils.UpYunUtils.md5(DataConstant.UPYUN_PASSWORD), (isSuccess, result) -> {
                    if (isSuccess) {
                        JSONObject object;
                        try {
                            object = new JSONObject(result);
                            // The stored url is the community base URI plus the response's "url"
                            // field. It is written onto the item that later gets serialized into
                            // the article.
                            contentList.get(uploadIndex).url = DataConstant.UPYUN_COMMUNITY_URI + object.optString("url");
                            AppLog.logInfo("UpYun Address: http://bbs.img.example/" + object.optString("url"));
                            uploadIndex++;
                            getUiHandler().post(this::uploadNextContent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        getUiHandler().post(() -> {
                            dismissLoading();
                            ToastUtils.showToast(getString(StringResourceIds.upload_failed_retry));
                        });
                    }
                }, null);
    }

    /**
     * Takes the first video item out of contentList, so the JSON list holds only the other items.
     * That video's url goes into its own parameter, or an empty string when there is no video.
     */
    private void publishArticle() {
        int removeIndex = -1;
        ContentAddBean videoAddBean = null;
        for (int j = 0; j < contentList.size(); j++) {
            if (contentList.get(j).video) {
                removeIndex = j;
                break;
            }
        }
        String videoUrl = "";
        if (removeIndex != -1) {
            videoAddBean = contentList.remove(removeIndex);
            videoUrl = videoAddBean.url;
        }
        // Final copies so the anonymous callback below can put the video back.
        final int removeIndexFinal = removeIndex;
        final ContentAddBean videoAddBeanFinal = videoAddBean;
        // The argument order must match sendConfigArticle: token, title, configId, strategyId,
        // sharp point, intro, items JSON, video url, empty string, game name, user id, pad type,
        // device brand. The JSON is built here, before subscribing.
        NetClient.getInstance().getRetrofit().create(CommunityApi.class)
                .sendConfigArticle(UserSession.getInstance().getUser().getToken(),
                        title,
                        configId,
                        strategyId,
                        sharpPoint,
                        intro,
                        NetClient.getInstance().getGson().toJson(contentList),
                        videoUrl,
                        "",
                        gameName,
                        UserSession.getInstance().getUser().getUserId(),
                        String.valueOf(gamePadType),
                        Build.BRAND
                )
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<ArticleList.ArticleBean>>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArticleList.ArticleBean> response) {
                        // On success, the new article's view screen opens and the hosting activity
                        // finishes.
                        ConfigViewActivity.start(asContext(), response.data);
                        ToastUtils.showToast(getString(StringResourceIds.send_success));
                        activity.finish();
                    }

                    @Override
                    public void onLoading(boolean loading) {
                        if (loading) {
                            // the video entry goes back into the list
                            if (removeIndexFinal != -1) {
                                contentList.add(removeIndexFinal, videoAddBeanFinal);
                                AppLog.logInfo(String.valueOf(contentList.size()));
                            }
                            showLoading(getString(StringResourceIds.uploading_article_no_exit), false);
                        } else {
                            dismissLoading();
                        }
                    }
                });
    }

    private AddImgVideoAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Permission requests are tied to the hosting activity.
        rxPermissions = new RxPermissions(getActivity());

        initToolbar(view);
        // These keys match the ones written in newInstance.
        Bundle arguments = getArguments();
        if (arguments != null) {
            configId = arguments.getString("community_send_config_id");
            strategyId = arguments.getInt("community_send_strategy_id");
            gamePadType = arguments.getInt("community_send_game_pad_type");
            gameName = arguments.getString("community_send_game_name");
            configName = arguments.getString("community_send_config_name");
        }
        titleView.setText(StringResourceIds.share_your_config);
        etTitle = findView(CommunityIdRes.et_title);
        etSharpPoint = findView(CommunityIdRes.et_sharp_point);
        etIntro = findView(CommunityIdRes.et_intro);
        rvImgVideo = findView(CommunityIdRes.rv_img_video);
        ivGameIcon = findView(CommunityIdRes.iv_game_icon);
        tvConfigName = findView(CommunityIdRes.tv_config_name);
        tvDownloadStatus = findView(CommunityIdRes.tv_download_status);
        tvInfo = findView(CommunityIdRes.tv_info);

        findView(CommunityIdRes.tv_config_operate).setVisibility(View.GONE);

        tvConfigName.setText(configName);
        tvInfo.setText(String.format("%s", Build.BRAND));
        tvDownloadStatus.setText(getText(StringResourceIds.no_download_current));
        // The server's pad type is converted to the local device type before looking up the icon.
        int deviceType = ArticleList.ArticleBean.CfgInfoBean.convertNetDeviceTypeToLocal(gamePadType);
        ivGameIcon.setImageResource(ArticleList.ArticleBean.CfgInfoBean.getConfigDeviceMark(deviceType));

        btnShare = findView(CommunityIdRes.btn_share);

        // The grid has three columns and starts with only the add tile.
        adapter = new AddImgVideoAdapter(null);
        rvImgVideo.setLayoutManager(new GridLayoutManager(asContext(), 3));
        rvImgVideo.setHasFixedSize(true);
        rvImgVideo.setAdapter(adapter);

        adapter.addData(new SimpleAddBean());
        // Only tapping the add tile asks for storage read and write permission. The listener
        // receives this fragment.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            List<BaseAddBean> data = adapter1.getData();
            if (data.get(position) instanceof SimpleAddBean) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .compose(bindToLifecycle())
                        .subscribe(new PickMediaPermissionListener(this));
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (view1.getId() == CommunityIdRes.iv_remove) {
                List<BaseAddBean> data = adapter.getData();
                // This is checked before removing. If the last entry is a content item, the grid
                // was full with no tile. For example, six items become five plus a restored add
                // tile.
                boolean reAdd = !(data.get(adapter.getData().size() - 1) instanceof SimpleAddBean);
                adapter.remove(position);
                if (reAdd) {
                    adapter.addData(new SimpleAddBean());
                    adapter.notifyDataSetChanged();
                }
                // The relayout is posted so the grid resizes after the adapter change.
                rvImgVideo.post(() -> rvImgVideo.requestLayout());
            }
        });

        btnShare.setOnClickListener(v -> submit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is treated like back, and every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public boolean handleBackPress() {
        showExitConfirm();
        return true;
    }

    @Override
    public boolean dispatchBackPress() {
        showExitConfirm();
        return true;
    }

    /**
     * Cancel only closes the dialog. Confirm also finishes the activity, dropping anything
     * entered.
     */
    private void showExitConfirm() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringResourceIds.exit_confirm_question))
                .setContent(getString(StringResourceIds.sharing_confirm_content))
                .setNegativeText(getString(StringResourceIds.cancel))
                .setPositiveText(getString(StringResourceIds.confirm))
                .setCancelable(Boolean.TRUE)
                .setNegativeListener(androidx.fragment.app.DialogFragment::dismiss)
                .setPositiveListener(dialog -> {
                    dialog.dismiss();
                    activity.finish();
                }).build().show(getChildFragmentManager(), "exit_confirm");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches forResult(1) in pickMedia.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = com.zhihu.matisse.Matisse.obtainResult(data);
            List<BaseAddBean> contents = adapter.getData();
            // Drops the last entry, the add tile that was tapped to open the picker, before the
            // new items are appended.
            contents.remove(contents.size() - 1);
            List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
            for (int index = 0; index < uris.size(); index++) {
                // Files that no longer exist are skipped with a toast, and the loop continues with
                // the next one.
                if (FileUtils.isFileExists(paths.get(index))) {
                    Uri uri = uris.get(index);
                    ContentAddBean content = new ContentAddBean();
                    content.path = paths.get(index);
                    boolean shouldBeBreak = false;
                    // A video found in a selection of more than one item shows a toast and stops
                    // the loop. For example, picking image, video, image adds only the first
                    // image.
                    for (MimeType mimeType : MimeType.ofVideo()) {
                        if (getContext() != null && mimeType.checkType(getContext().getContentResolver(), uri)) {
                            if (uris.size() > 1) {
                                ToastUtils.showToast(getString(StringResourceIds.almost_one_video));
                                shouldBeBreak = true;
                            }
                            content.video = true;
                            break;
                        }
                    }
                    if (shouldBeBreak) break;
                    contents.add(contents.size(), content);
                } else {
                    AppLog.logInfo("NOT NOT      exist!!!");
                    getUiHandler().post(() -> ToastUtils.showToast(getString(StringResourceIds.contains_broken_file)));
                }
            }

            // The add tile is put back only while there are fewer than six entries, so six content
            // items leave no tile.
            if (contents.size() < 6) contents.add(new SimpleAddBean());
            adapter.setNewData(contents);
        }
    }

    final void pickMedia() {
        // The data size includes the add tile. With two items plus the tile, 6 - 3 + 1 = 4 more
        // can be picked, reaching six.
        int selectAbleNum = 6 - adapter.getData().size() + 1;
        boolean hasVideo = false;
        // Size above 1 means at least one entry besides the tile exists to scan for a video.
        if (adapter.getData().size() - 1 > 0) {
            for (BaseAddBean data : adapter.getData()) {
                if (data instanceof ContentAddBean) {
                    ContentAddBean contentAddBean = (ContentAddBean) data;
                    if (contentAddBean.video) {
                        hasVideo = true;
                        break;
                    }
                }
            }
        }

        Set<MimeType> mimeTypes;
        // Once a video is present, only images are offered.
        if (hasVideo) {
            mimeTypes = MimeType.ofImage();
        } else {
            mimeTypes = MimeType.ofAll();
        }
        asFragment();
        SelectionCreator selector = com.zhihu.matisse.Matisse.from(this)
                .choose(mimeTypes);
        selector.countable(true);
        selector.maxSelectable(selectAbleNum);
        selector.gridExpectedSize(getResources().getDimensionPixelSize(CommunityDimenRes.grid_expected_size));
        // Rejects any item whose duration is over 60000 ms with a notice.
        selector.addFilter(new com.zhihu.matisse.filter.Filter() {
            @Override
            public com.zhihu.matisse.internal.entity.IncapableCause filter(Context context, com.zhihu.matisse.internal.entity.Item item) {
                if (item.duration > 60000L) {
                    return new com.zhihu.matisse.internal.entity.IncapableCause(getString(StringResourceIds.max_video_lenght_notice));
                }
                return null;
            }
        });
        selector.restrictOrientation(-1);
        selector.thumbnailScale(0.85f);

        selector.imageEngine(new ImagePickerEngine());
        selector.forResult(1);
        rvImgVideo.post(() -> rvImgVideo.requestLayout());
    }

    /**
     * Packs the arguments under the bundle keys that onViewCreated reads back.
     */
    public static ShareConfigFragment newInstance(String configId, int strategyId, int gamePad,
                                                  String gameName, String configName) {
        ShareConfigFragment fragment = new ShareConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putString("community_send_config_id", configId);
        bundle.putInt("community_send_strategy_id", strategyId);
        bundle.putInt("community_send_game_pad_type", gamePad);
        bundle.putString("community_send_game_name", gameName);
        bundle.putString("community_send_config_name", configName);

        fragment.setArguments(bundle);
        return fragment;
    }
}
