/*
 * Screen for composing a community post with a title, body text and up to three pictures. Pictures
 * are chosen in Matisse after storage and camera permissions are granted, and their paths go into
 * imageBeans, the list the grid adapter shows. On submit, the input is checked, each picked
 * picture is compressed with Luban and form-uploaded to UpYun, and each upload's URL and size are
 * written back onto its bean. When the number of successful uploads equals the number of picked
 * pictures, the beans are sent as JSON with the title and text. On success a
 * CommunityAddMessageEvent is posted and the screen closes.
 */
package com.tormeren.community.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.device.UserSession;
import app.log.BaseToolbarActivity;
import app.log.ToastUtils;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.utils.UpYunUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.RxUtils;
import com.tormeren.community.CommunityApi;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.CommunityStyles;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.adapter.CommunityImageAdapter;
import com.tormeren.community.adapter.CommunityImageAdapterListener;
import com.tormeren.community.util.GridViewForScrollView;
import com.tormeren.community.util.ImagePickerEngine;
import com.tormeren.data.DataConstant;
import com.tormeren.data.bean.CommunityImageBean;
import com.tormeren.data.bean.CommunityImageYouPaiYunBean;
import com.tormeren.data.event.CommunityAddMessageEvent;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xiaofei.library.hermeseventbus.HermesEventBus;

@Route(path = "/community/add_message")
public class CommunityAddMessageActivity extends BaseToolbarActivity {

    private TextView cancelView, uploadView;
    private GridViewForScrollView imageGrid;
    private CommunityImageAdapter imageAdapter;
    private EditText titleInput, contentInput;

    private com.tbruyelle.rxpermissions2.RxPermissions permissions;
    /**
     * Hosted URLs from successful uploads in the current submission; its size is compared with the
     * picture count to decide when to submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Shared with imageAdapter; picks are appended in onActivityResult after the last entry is
     * removed, and upload callbacks write url, width and height onto these same objects before
     * they are serialized.
     */
    private List<CommunityImageBean> imageBeans = new ArrayList<>();
    /**
     * Set by checkInput and read later by submitMessage, which may run from an upload callback
     * after the fields were filled.
     */
    private String title, content;
    private Gson gson;

    private int maxSelect = 3;//最多可选中图片数量

    /**
     * Opens this screen directly, without the router path.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommunityAddMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        gson = NetClient.getInstance().getGson();
        imageGrid = (GridViewForScrollView) findViewById(CommunityIdRes.gv_add_picture);

        cancelView = (TextView) findViewById(CommunityIdRes.tv_cancel);
        titleInput = (EditText) findViewById(CommunityIdRes.et_title);
        contentInput = (EditText) findViewById(CommunityIdRes.et_content);
        cancelView.setOnClickListener(v -> finish());
        uploadView = (TextView) findViewById(CommunityIdRes.tv_upload);
        uploadView.setOnClickListener(v -> checkInput());
        imageAdapter = new CommunityImageAdapter(this, imageBeans);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setListener(new CommunityImageAdapterListener() {
            @Override
            public void onRemovePicture(int p) {
                // Removes by grid position and hands the same list back so the grid redraws.
                imageBeans.remove(p);
                imageAdapter.setData(imageBeans);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onAddPicture() {
                // RxPermissions emits a single true only when all three permissions are granted; a
                // denial shows a toast instead of opening the picker.
                permissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> {
                    if (granted)
                        openPicker();
                    else
                        ToastUtils.show(getString(StringResourceIds.community_please_open_power));
                });
            }

        });

    }

    /**
     * 提交信息
     */
    private void checkInput() {
        // Title must be non-empty and at most 30 characters after trimming, and the content must
        // be non-empty; each failure shows a toast and stops before any upload.
        title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(getString(StringResourceIds.add_message_title_empty));
            return;
        }
        if (title.length() > 30) {
            ToastUtils.show(getString(StringResourceIds.add_message_title_length));
            return;
        }
        content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(StringResourceIds.add_message_content_empty));
            return;
        }
        uploadImages();
    }

    /**
     * 获取图片目录
     */
    private String getImageCacheDir() {
        // Builds the feizhi/image folder under external storage as Luban's output folder; the
        // mkdirs result is ignored, and the path is returned whether or not the folder was
        // created.
        File sdcardDir = Environment.getExternalStorageDirectory();
        File dir = new File(sdcardDir.getPath() + "/feizhi/image/");
        if (dir.mkdirs()) ;

        return sdcardDir.getPath() + "/feizhi/image/";
    }

    private void uploadImages() {
        // A list with at most one entry is treated as having no picked pictures, so the message is
        // sent straight away without uploads.
        if (imageBeans == null || imageBeans.size() <= 1) {
            submitMessage(0);
            return;
        }
        // Cleared so the count check only sees uploads from this submission.
        uploadedUrls.clear();
        runOnUiThread(() -> showLoading(getString(StringResourceIds.add_message_pic_loading), true));
        for (int i = 0; i < imageBeans.size(); i++) {
            CommunityImageBean imageBean = imageBeans.get(i);
            String path = imageBeans.get(i).getResultPath();
            // Entries without a result path, such as the add-picture slot, get no compression or
            // upload.
            if (TextUtils.isEmpty(path)) continue;
            File file = new File(path);
            Luban.Builder pushBuilder = Luban.with(this);
            pushBuilder.load(file);
            // Luban leaves files under 100 KB uncompressed, and the filter below keeps GIFs
            // uncompressed so they are not flattened to a still image.
            pushBuilder.ignoreBy(100);
            pushBuilder.setTargetDir(getImageCacheDir());
            pushBuilder.filter(p -> !TextUtils.isEmpty(p) && !p.toLowerCase().endsWith(".gif"));
            pushBuilder.setCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(File file) {
                    // The save key is year/monthday/file name in GMT+8, with month and day joined
                    // without a separator; for example, month 3 and day 15 give "315".
                    Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                    String path = now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "" + now.get(Calendar.DATE) + "/" + file.getName();
                    Map<String, Object> params = new HashMap<>();
                    params.put("bucket", DataConstant.UPYUN_COMMUNITY_BUCKET);
                    params.put("expiration", "9990000000");
                    params.put("content-type", "application/octet-stream");
                    params.put("save-key", path);
                    try {
                        // If hashing the file throws, the params go out without content-md5.
                        params.put("content-md5", UpYunUtils.md5(file));
                    } catch (Exception e) {
                    }
                    com.upyun.library.listener.UpProgressListener progressListener = (progress, total) -> {

                    };
                    com.upyun.library.listener.UpCompleteListener complete = (boolean b, String s) -> {
                        if (b) {

                            // UpYun returns its result as JSON text, which is parsed into the bean
                            // holding code, url and image size.
                            CommunityImageYouPaiYunBean response = gson.fromJson(s, CommunityImageYouPaiYunBean.class);
                            // Only a response with code 200 counts toward the total. Other codes
                            // dismiss the spinner and show a toast.
                            if (response.getCode() == 200) {
                                String imgUrl = DataConstant.UPYUN_COMMUNITY_URI + response.getUrl();
                                // imageBean is the loop's bean for this file, so the hosted URL
                                // and size land on the right entry even though uploads finish in
                                // any order.
                                imageBean.setUrl(imgUrl);
                                imageBean.setHeight("" + response.getImageheight());
                                imageBean.setWidth("" + response.getImagewidth());
                                uploadedUrls.add(imgUrl);
                                //如果照片全部上传完了,发布留言
                                if (uploadedUrls.size() == removeEmptyImages(imageBeans)) {
                                    submitMessage(uploadedUrls.size());
                                }
                            } else {
                                dismissLoading();
                                ToastUtils.show(getString(StringResourceIds.add_message_pic_error));
                            }
                        } else {
                            // A failed upload dismisses the spinner and shows a toast but never
                            // submits the message.
                            dismissLoading();
                            ToastUtils.show(getString(StringResourceIds.add_message_pic_error));
                        }
                    };
                    // The form upload is signed with the operator name and the MD5 of the
                    // configured password, and the completion callback runs once per file.
                    UploadEngine.getInstance().formUpload(file, params, DataConstant.UPYUN_OPERATER,
                            UpYunUtils.md5(DataConstant.UPYUN_PASSWORD), complete, progressListener);
                }

                @Override
                public void onError(Throwable throwable) {
                    // A compression error only shows a toast; that file is never uploaded, so the
                    // upload count cannot reach the picture count and the message is not sent.
                    ToastUtils.show(getString(StringResourceIds.add_message_pic_error));
                }

                @Override
                public void onStart() {
                }
            });

            // Starts compression asynchronously; onSuccess then starts the upload for this one
            // file.
            pushBuilder.launch();
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPicker() {
        //每次重新设置maxSelect
        int imageNum = 0;
        // Counts only entries with a result path, so the add-picture slot is not counted.
        for (int i = 0; i < imageBeans.size(); i++) {
            if (imageBeans.get(i) != null && !TextUtils.isEmpty(imageBeans.get(i).getResultPath())) {
                imageNum++;
            }
        }
        // Remaining slots out of three, for example 1 picked gives maxSelect 2; at 3 or more no
        // case matches and maxSelect keeps its previous value.
        switch (imageNum) {
            case 2:
                maxSelect = 1;
                break;
            case 1:
                maxSelect = 2;
                break;
            case 0:
                maxSelect = 3;
                break;
        }
        SelectionCreator selectionSpec = Matisse.from(this).choose(MimeType.ofImage());
        selectionSpec.theme(CommunityStyles.Matisse_Dracula);
        selectionSpec.countable(true);
        selectionSpec.capture(true);
        // 配置相机
        selectionSpec.captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider"));
        selectionSpec.maxSelectable(maxSelect);
        selectionSpec.originalEnable(true);
        // Matisse takes this size limit for original-quality images in megabytes.
        selectionSpec.maxOriginalSize(10);
        selectionSpec.thumbnailScale(0.85f);
        // 设置加载图片的图片引擎
        selectionSpec.imageEngine(new ImagePickerEngine());
        // Request code 1 is the one onActivityResult checks.
        selectionSpec.forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the list unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<CommunityImageBean> imageBeans_temp = new ArrayList<>();
            List<String> result = Matisse.obtainPathResult(data);
            for (int i = 0; i < result.size(); i++) {
                CommunityImageBean imageBean = new CommunityImageBean();
                imageBean.setResultPath(result.get(i));
                imageBeans_temp.add(imageBean);
            }
            if (imageBeans != null) {
                //删除添加图片inco
                imageBeans.remove(imageBeans.size() - 1);
                imageBeans.addAll(imageBeans_temp);
                imageAdapter.setPickedData(imageBeans);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus is registered on every resume and unregistered only here.
        unregisterEventBus();
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_add_ypy_message;
    }


    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZAccountLoginChangeEvent event) {

    }

    private void submitMessage(int imgCount) {
        dismissLoading();
        // Serializes every remaining bean, including url, width and height written by the upload
        // callbacks; with no pictures this is the list as picked.
        String images = gson.toJson(imageBeans);
        // Posts the user id, title, content and image JSON; bindToLifecycle drops the result if
        // the screen is destroyed first.
        NetClient.getInstance().getRetrofit().create(CommunityApi.class)
                .addMessage(UserSession.getInstance().getUserId(), title, content,
                        images
                ).compose(NetSchedulers.transformer())
                .compose(NetSchedulers.transformer())
                .compose(bindToLifecycle())
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only state 0 counts as success: a toast, a HermesEventBus broadcast so
                        // other screens can refresh, then finish; other states show nothing.
                        if (response.state == 0) {
                            ToastUtils.show(getString(StringResourceIds.add_message_success));
                            HermesEventBus.getDefault().post(new CommunityAddMessageEvent());

                            finish();
                        }

                    }

                    @Override
                    public void onLoading(boolean isRefresh) {
                        // Shows the posting spinner when a request starts and hides it when it
                        // ends.
                        if (isRefresh) {
                            showLoading(getString(StringResourceIds.add_message_loading), true);
                        } else {
                            dismissLoading();
                        }

                    }
                });
    }

    /**
     * 移除集合中为空的图片
     */
    private int removeEmptyImages(List<CommunityImageBean> imagePathList) {
        // After a removal the index steps back so the element that shifted into i is checked too;
        // for [a, "", b], i=1 is removed, i returns to 1 and checks b.
        for (int i = 0; i < imagePathList.size(); i++) {
            if (TextUtils.isEmpty(imagePathList.get(i).getResultPath())) {
                imagePathList.remove(i);
                i--;
            }
        }
        return imagePathList != null ? imagePathList.size() : 0;
    }
}
