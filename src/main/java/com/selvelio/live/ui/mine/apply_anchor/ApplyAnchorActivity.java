/*
 * Screen where a user applies to become an anchor. It collects phone, verification code, weixin,
 * real name and ID number, plus two ID-card photos and a compressed video, then hands them all to
 * the presenter. Picking a video returns through onActivityResult, which shows a preview and
 * starts VideoCompressAsyncTask; that task fills mUpVideo. ID-card photos arrive as an
 * IdCardMessage on the main thread and are kept Base64-encoded in idCardList. The presenter
 * answers through the View callbacks, and a successful apply closes the screen.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;
import com.selvelio.live.message.IdCardMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.image.BitmapUtil;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.view.dialog.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so the screen can be opened by route string as well as
 * by class.
 */
@Route(path = "/live/user/applyanchor")
public class ApplyAnchorActivity extends MvpActivity implements ApplyAnchorContract.View {

    /**
     * All network work goes through this presenter; its results come back through the View
     * callbacks further down.
     */
    @MvpInject
    ApplyAnchorPresenter presenter;

    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.video_bg)
    AppCompatImageView videoBg;
    @BindView(R.id.title_tb)
    TitleBar titleTb;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.ver_code)
    ClearEditText verCode;
    @BindView(R.id.weixin)
    ClearEditText weixin;
    @BindView(R.id.get_ver_code)
    CountdownView getVerCode;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.id)
    ClearEditText id;
    @BindView(R.id.idCard)
    TextView idCard;

    @BindView(R.id.agree_iv)
    AppCompatImageView agree_iv;

    /**
     * Starts false, so the user must tick the box at least once before submitting;
     * onCommitVerifyClicked checks it last.
     */
    private boolean isAgree = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_anchor;
    }

    @Override
    public void initView() {
        // Prefills the stored phone number; the user can still edit it before requesting a code.
        phone.setText(UserUtil.getPhone());
    }

    @Override
    public void initData() {

    }


    /**
     * Data URI of the compressed video ("data:video/mp4;base64,..."). Only VideoCompressAsyncTask
     * sets it, after compression succeeds; each new pick clears it, so until then it is null.
     */
    private String mUpVideo;

    @OnClick(R.id.video_bg)
    void onVideoClicked() {
        // Each click handler here is wrapped in the same DoubleClickHelper check, so a rapid
        // second tap does nothing.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            // selectList is empty until a video has been picked; after that, only the first item
            // is played in PictureSelector's external player.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                PictureSelector.create(this).externalPictureVideo(media.getPath());
            } else {
                toast(StringUtils.getString(R.string.video_null));
            }
        }
    }

    @OnClick(R.id.get_ver_code)
    void onGetCodeClicked() {
        if (!DoubleClickHelper.isOnDoubleClick()) {
            String tel = phone.getText().toString().trim();
            if (StringUtils.isEmpty(tel)) {
                // The countdown button is reset on each rejected input so it can be pressed again
                // at once; only a valid number reaches presenter.getCode.
                getVerCode.resetState();
                toast(StringUtils.getString(R.string.input_phone_null));
                return;
            }
            if (!RegexUtils.isMobileExact(tel)) {
                getVerCode.resetState();
                toast(StringUtils.getString(R.string.input_phone_right));
                return;
            }
            presenter.getCode(tel);
        }
    }

    @OnClick(R.id.agree)
    void onAgreeClicked() {
        if (!DoubleClickHelper.isOnDoubleClick()) {
            isAgree = !isAgree;
            if (isAgree) {
                agree_iv.setImageResource(R.drawable.checked);
            } else {
                agree_iv.setImageResource(R.drawable.uncheck);
            }
        }
    }

    /**
     * Replaced as a whole in onActivityResult on each pick; only element 0 is ever previewed,
     * played or compressed.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @OnClick(R.id.add_video)
    void onAddVideoClicked() {
        if (!DoubleClickHelper.isOnDoubleClick()) {
            // Storage and camera are requested together; a denial shows a toast and sends the user
            // to the app's permission settings.
            XXPermissions.with(this).permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    PictureUtil.openVideo(ApplyAnchorActivity.this, selectList);
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    toast(StringUtils.getString(R.string.refuse_camera));
                    XXPermissions.gotoPermissionSettings(ApplyAnchorActivity.this);
                }
            });
        }
    }

    @OnClick(R.id.deel)
    void onDeelClicked() {
        if (!DoubleClickHelper.isOnDoubleClick()) {
            // The agreement text comes back through getDeelSuccess, which opens DeelActivity to
            // show it.
            presenter.getDeel();
        }
    }

    @OnClick({R.id.commit_verify})
    void onCommitVerifyClicked() {
        // Checks run in a fixed order: phone empty, phone format, code, weixin, name, ID empty, ID
        // format, ID photos, video, agreement. The first failure toasts and returns, so one tap
        // reports a single problem.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            // 手机号码
            String tel = phone.getText().toString().trim();
            // 验证码
            String vcd = verCode.getText().toString().trim();
            // 微信号
            String wx = weixin.getText().toString().trim();
            String realName = name.getText().toString().trim();

            String idNum = id.getText().toString().trim();

            if (StringUtils.isEmpty(tel)) {
                toast(StringUtils.getString(R.string.input_phone_null));
                return;
            }
            if (!RegexUtils.isMobileExact(tel)) {
                toast(StringUtils.getString(R.string.input_phone_right));
                return;
            }

            if (StringUtils.isEmpty(vcd)) {
                toast(StringUtils.getString(R.string.input_ver_code_null));
                return;
            }
            if (StringUtils.isEmpty(wx)) {
                toast("微信号不能为空");
                return;
            }

            if (StringUtils.isEmpty(realName)) {
                toast(StringUtils.getString(R.string.input_realname_null));
                return;
            }

            if (StringUtils.isEmpty(idNum)) {
                toast(StringUtils.getString(R.string.input_id_num_null));
                return;
            }

            // isIDCard18 checks the 18-character ID-number pattern, so a 15-character number is
            // rejected here.
            if (!RegexUtils.isIDCard18(idNum)) {
                toast(StringUtils.getString(R.string.input_Id_right));
                return;
            }

            if (idCardList.isEmpty()) {
                toast("请上传身份证照片");
                return;
            }

            // A picked video is not enough. mUpVideo stays null until compression finishes, so a
            // submit during or after a failed compression is refused.
            if (selectList.size() == 0 || mUpVideo == null) {
                toast(StringUtils.getString(R.string.input_video_right));
                return;
            }

            if (!isAgree) {
                toast(StringUtils.getString(R.string.agree_null));
                return;
            }
            log(mUpVideo);
            // The arguments are all Strings matched by position to Presenter.apply (phone, name,
            // id, code, weixin, video). A swapped pair would still compile.
            presenter.apply(tel, realName, idNum, vcd, wx, mUpVideo, idCardList);
        }
    }

    @Override
    public void getCodeSuccess(String msg) {
        toast(msg);
    }

    @Override
    public void getCodeError(String msg) {
        // Only the error path resets the countdown. After a success it keeps running, which stops
        // another request until it ends.
        getVerCode.resetState();
        toast(msg);
    }

    @Override
    public void applySuccess(String msg) {
        toast(msg);
        // Closing the screen on success is the only way this activity ends itself.
        finish();
    }

    @Override
    public void applyError(String msg) {
        toast(msg);
    }

    @Override
    public void getDeelSuccess(String msg) {
        Intent intent = new Intent(getContext(), DeelActivity.class);
        // DeelActivity reads the agreement text from the "content" extra.
        intent.putExtra("content", msg);
        startActivity(intent);
    }

    @Override
    public void getDeelError(String msg) {
        toast(msg);
    }


    /**
     * Inner class, so it holds the activity and writes its mUpVideo and dialog fields directly.
     * onPreExecute shows the wait dialog, doInBackground compresses off the UI thread, and
     * onPostExecute dismisses the dialog and encodes the result.
     */
    @SuppressLint("StaticFieldLeak")
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // paths[0] is the source video and paths[1] the output folder. Any exception is
                // swallowed and leaves filePath null, which onPostExecute treats as failure.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // The dialog is dismissed before the result is checked, so it closes on both the
            // success and the failure path.
            dialog.dismiss();
            if (TextUtils.isEmpty(compressedFilePath)) {
                toast("压缩失败");
                return;
            }
            try {
                // Base64 turns every 3 bytes into 4 characters, so a 3,000,000-byte video becomes
                // a 4,000,000-character payload plus line breaks, all held in memory.
                mUpVideo = "data:video/mp4;base64," + file2Base64(compressedFilePath);
                String videoPath = compressedFilePath;

                Log.i("Silicompressor", "Path: " + videoPath);
                toast("压缩成功");
            } catch (Exception e) {
                toast("压缩失败");
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog goes into the activity field so onDestroy can cancel it if the screen
            // closes mid-compression.
            dialog = new WaitDialog.Builder(ApplyAnchorActivity.this)
                    .setMessage(StringUtils.getString(R.string.cuting))
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Cleared at once so a submit cannot send the previous video while the new one
                    // is still compressing.
                    mUpVideo = null;

                    ImageLoader.with(this).load(selectList.get(0).getPath()).into(videoBg);
                    // mkdirs returns false when the folder already exists, so isDirectory also
                    // counts as success. If neither holds, compression is skipped and mUpVideo
                    // stays null.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/zhongren/videos");
                    boolean success = file.mkdirs();
                    if (success || file.isDirectory()) {
                        // The compressor gets the item's real path, while the preview above uses
                        // getPath.
                        new VideoCompressAsyncTask(this).execute(selectList.get(0).getRealPath(), file.getPath());
                    }
                    break;
            }
        }
    }


    /**
     * Reads the whole file in 1024-byte chunks; a 2500-byte file takes reads of 1024, 1024 and 452
     * bytes, then -1. It returns null if the file cannot be opened. After a read error it encodes
     * only the bytes read so far. Base64.DEFAULT inserts line breaks into the output.
     */
    public static String file2Base64(String filePath) {
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputFile.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading failed, so the stream is closed on every path after a
            // successful open.
            try {
                inputFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is null if no compression was ever started.
        if (dialog != null) {
            dialog.cancel();
        }
    }


    @OnClick(R.id.id_card)
    void onIdCard() {
        // Started without a result code; the photos come back through onEvent instead.
        ActivityUtils.startActivity(IdCardActivity.class);
    }


    /**
     * Set only by VideoCompressAsyncTask.onPreExecute and shared with onPostExecute and onDestroy.
     */
    BaseDialog dialog;

    /**
     * Runs on the main thread, so updating idCard here is allowed. Clearing first means a second
     * upload replaces both photos rather than appending to them, so the list holds exactly two
     * entries, image1 then image2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdCardMessage event) {
        idCardList.clear();
        idCardList.add(BitmapUtil.Bitmap2Base64(BitmapFactory.decodeFile(event.getImage1())));
        idCardList.add(BitmapUtil.Bitmap2Base64(BitmapFactory.decodeFile(event.getImage2())));
        idCard.setText("上传成功");
    }

    /**
     * Empty until onEvent fills it; submit refuses while it is empty and passes it unchanged to
     * the presenter.
     */
    List<String> idCardList = new ArrayList<>();
}
