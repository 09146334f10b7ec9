/*
 * Publishes a video post: the user enters text, picks a video and optionally a cover image, then
 * releases. Release first checks the text and the video, then postVideo fetches an upload
 * signature, shows the wait dialog and hands the signature and the local video path to the
 * publisher. When the publisher reports success, its listener calls postFile with the returned
 * video id, which sends the text and id, broadcasts AddVideoMessage and closes the screen. The
 * shared type field tells onActivityResult whether a picker result is the video or the image, and
 * initData must run before release because it creates the dialog and the publisher.
 */
package com.selvelio.live.ui.video.add;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.widget.view.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.videoshow.AddShowFileApi;
import com.selvelio.live.http.request.videoshow.AddShowFileApi2;
import com.selvelio.live.message.AddVideoMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.videoupload.TXUGCPublish;
import com.selvelio.live.videoupload.TXUGCPublishTypeDef;
import com.selvelio.live.view.dialog.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/show/add")
public class AddShowActivity extends MvpActivity implements AddShowContract.View {

    @BindView(R.id.content)
    public ClearEditText content;
    @BindView(R.id.add_show)
    public AppCompatImageView addShow;
    @BindView(R.id.play_show)
    public AppCompatImageView playShow;
    @BindView(R.id.add_photo)
    public AppCompatImageView addPhoto;
    @MvpInject
    public AddShowPresenter presenter;
    /**
     * Picked video entries; release needs at least one, and only the first is used.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Picked image entries; only the first one's compressed path is read.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();

    public BaseDialog waitDialog;
    /**
     * Local file path of the chosen video, handed to the publisher as the upload source.
     */
    public String mUpVideo;
    public TXUGCPublish publisher;
    public String img = "";
    /**
     * 1 when the video picker was opened last, 0 for the image picker; set just before each picker
     * opens.
     */
    public int type = 1;
    public String videoSignature = "";

    /**
     * 文件转为base64
     */
    public static String file2Base64(String path) {
        // A missing file returns an empty string instead of throwing.
        FileInputStream fis;
        try {
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until read returns -1; an IOException ends the loop and
        // encodes whatever was read so far.
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = fis.read(buffer);
                if (read == -1) {
                    break;
                }
                bos.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Base64.DEFAULT inserts line breaks into the encoded text.
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void initData() {
        waitDialog = new WaitDialog.Builder(this)
                .setMessage("上传中...")
                .create();

        publisher = new TXUGCPublish(getContext(), "independence_android");

        // The listener is the link from the upload to the second server call, so it is registered
        // once here, before any release.
        publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Multiplying before dividing keeps integer precision, e.g. 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                log("进度" + (int) (uploadBytes * 100 / totalBytes));
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                log(result.retCode + " Msg:" + (result.retCode == 0 ? result.videoURL : result.descMsg));
                // A retCode of 0 means the upload succeeded; only then is the video id sent on and
                // the dialog kept open for postFile.
                if (result.retCode == 0) {
                    postFile(result.videoId);
                } else {
                    waitDialog.dismiss();
                    toast(result.descMsg);
                }
            }
        });
    }

    @Override
    public void initView() {

        addPhoto.setOnClickListener(v -> {
            type = 0;
            PictureUtil.openImage(getActivity(), mediaList, 1);
        });

    }

    @OnClick(R.id.add_show)
    public void onAddShowClicked() {
        type = 1;
        PictureUtil.openVideo(this, selectList);
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.play_show)
    public void onPlayShowClicked() {
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            PictureSelector.create(this).externalPictureVideo(media.getPath());
        } else {
            toast(StringUtils.getString(R.string.video_null));
        }
    }

    @OnClick(R.id.release)
    public void onReleaseClicked() {
        // Text is checked before the video, so with both missing only the text message is shown.
        if (StringUtils.isEmpty(content.getText().toString().trim())) {
            toast(StringUtils.getString(R.string.input_show_null));
            return;
        }

        if (selectList.size() == 0) {
            toast(StringUtils.getString(R.string.input_video_right));
            return;
        }

        postVideo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_show;
    }

    @Override
    public void releaseSuccess(String msg) {
        toast(msg);
        EventBus.getDefault().post(new AddVideoMessage());
        finish();
    }

    @Override
    public void releaseError(String msg) {
        toast(msg);
    }

    /**
     * 选择返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results with request code 188 are handled; type picks the video or image
        // branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                if (type == 1) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    log("视频回调");
                    ImageLoader.with(this).load(selectList.get(0).getPath()).into(addShow);
                    mUpVideo = selectList.get(0).getPath();
                    // A path containing "content" is treated as a content URI and resolved through
                    // MediaStore to a file path the publisher can read.
                    if (mUpVideo.contains("content")) {
                        Uri uri = Uri.parse(mUpVideo);
                        mUpVideo = getRealPathFromUri(getContext(), uri);
                        log(mUpVideo);
                    }
                    // The play button is only revealed once a video has been chosen.
                    playShow.setVisibility(View.VISIBLE);
                } else {
                    log("图片回调");
                    // 图片、视频、音频选择结果回调
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList != null && mediaList.size() > 0) {
                        // The compressed file is decoded and stored in img as a JPEG data URI.
                        img = Bitmap2StrByBase64(BitmapFactory.decodeFile(mediaList.get(0).getCompressPath()));
                        ImageLoader.with(getContext()).load(mediaList.get(0).getCompressPath()).into(addPhoto);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the wait dialog from outliving the window.
        if (waitDialog != null)
            waitDialog.cancel();
    }

    /**
     * bitmap转为base64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 50 trades image size for upload size.
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        byte[] bytes = bos.toByteArray();
        //将图片流以字符串形式存储下来
        String picStr;
        // The data URI prefix lets the string be used directly as an image source.
        picStr = "data:image/jpg;base64," + Base64.encodeToString(bytes, Base64.DEFAULT);
        return picStr;
    }

    /**
     * 上传文件信息
     **/
    private void postFile(String videoid) {
        // Last step of a release; the wait dialog opened in postVideo is dismissed on both success
        // and failure.
        EasyHttp.post(this)
                .api(new AddShowFileApi()
                        .setContent(content.getText().toString().trim())
                        .setV_id(videoid))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast(result.getMsg());
                        waitDialog.dismiss();
                        // Sent before finishing so that other screens listening for
                        // AddVideoMessage can react to the new post.
                        EventBus.getDefault().post(new AddVideoMessage());
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        waitDialog.dismiss();
                        toast(e.getMessage());
                    }
                }, true);
    }

    /**
     * 获取上传签名并上传视频
     */
    private void postVideo() {
        EasyHttp.post(this)
                .api(new AddShowFileApi2())
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onSucceed(BaseResponse result) {
                        // The dialog appears only once the signature has arrived; a failed
                        // signature request just shows a toast.
                        if (null != waitDialog) {
                            waitDialog.show();
                        }

                        if (publisher != null) {
                            // The response data is the upload signature the publisher needs to
                            // accept the file.
                            videoSignature = result.getData();

                            TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                            param.signature = videoSignature;
                            param.videoPath = mUpVideo;
                            publisher.publishVideo(param);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, false);
    }

    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            log("getRealPathFromUri");
            // The DATA column holds the file system path for the content row.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; the cursor is closed in finally even when a call throws.
            cursor.moveToFirst();

            log(cursor.getString(column_index));
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
