/*
 * Shows a full-screen camera preview passed through the TiSDK beauty filter, three game rounds
 * with their diamond prices, and a button that shares the room and then opens it. initView sizes
 * the GLSurfaceView and makes this class its renderer; on the GL thread, onSurfaceChanged builds
 * the camera texture and onDrawFrame draws each time the camera reports a new frame. initData asks
 * the presenter for round 1, and each successful round asks for the next one. Tapping a round
 * opens RuleDialog, whose onSave calls presenter.setGame; a finished or cancelled share calls
 * presenter.getRoomInfo, and its success sets the room status and closes the screen.
 */
package com.selvelio.live.ui.live.openlive;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.sdk.TiSDK;
import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;
import cn.tillusory.sdk.camera.CameraFactory;
import cn.tillusory.sdk.camera.TiCamera;
import cn.tillusory.sdk.gles.TiGLUtils;
import cn.tillusory.sdk.renderer.TiShowRenderer;
import cn.tillusory.tiui.TiPanelLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.share.ShareApi;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.view.dialog.RuleDialog;
import com.selvelio.live.view.dialog.ShareDialog1;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Reached through the ARouter path in the annotation; one object serves as the contract view, the
 * RuleDialog save listener, the dialog dismiss listener and the GL renderer.
 */
@Route(path = "/live/live/open")
public class OpenLiveActivity extends MvpActivity implements
        OpenLiveContract.View, RuleDialog.OnListener, BaseDialog.OnDismissListener, GLSurfaceView.Renderer {

    @BindView(R.id.surfaceview)
    public GLSurfaceView glSurfaceView;
    @BindView(R.id.top)
    public LinearLayout top;
    @BindView(R.id.live_now)
    public AppCompatButton liveNow;
    @BindView(R.id.first_game)
    public AppCompatTextView firstGame;
    @BindView(R.id.first_game_diamond)
    public AppCompatTextView firstGameDiamond;
    @BindView(R.id.second_game)
    public AppCompatTextView secondGame;
    @BindView(R.id.second_game_diamond)
    public AppCompatTextView secondGameDiamond;
    @BindView(R.id.third_game)
    public AppCompatTextView thirdGame;
    @BindView(R.id.third_game_diamond)
    public AppCompatTextView thirdGameDiamond;

    @MvpInject
    public OpenLivePresenter presenter;

    /**
     * Created in initView but opened only in the first onSurfaceChanged; onDestroy releases it and
     * sets it to null.
     */
    public TiCamera<SurfaceTexture> camera;
    /**
     * Capture size asked of the camera and passed to every renderOESTexture call; the 9:16 view
     * sizing in initView matches this 1920x1080 frame on its side.
     */
    public int imageWidth = 1920;
    public int imageHeight = 1080;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Replaced on the GL thread each time the surface size changes, together with oesTextureId;
     * onDrawFrame always uses the current pair.
     */
    public SurfaceTexture surfaceTexture;
    public int oesTextureId;
    public TiShowRenderer showRenderer;
    /**
     * Selects the front or back camera, the 270 or 90 degree rotation, and the flag passed to
     * showRenderer.create and renderOESTexture.
     */
    public boolean isFrontCamera = true;
    public TiRotation tiRotation;
    /**
     * Each stays null until its round's request succeeds with non-empty content; the round buttons
     * turn whatever is held into JSON for RuleDialog.
     */
    public GameData game_first, game_second, game_third;
    public boolean lun_first = false, lun_second = false, lun_third = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_live;
    }

    @Override
    public void initView() {

        // Only builds the camera object here; opening it needs the SurfaceTexture that exists only
        // once the GL surface has a size.
        camera = new CameraFactory(this).produceCamera1();

        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams();
        // Fits a 9:16 box into the screen: a 1080x2340 screen is taller than 9:16, so the view
        // becomes 1080 by 1080*1920/1080 = 1920; a 1200x1920 screen is not, so it becomes
        // 1920*1080/1920 = 1080 by 1920.
        if (height * 1080 > width * 1920) {
            params.height = width * 1920 / 1080;
            params.width = width;
        } else {
            params.width = height * 1080 / 1920;
            params.height = height;
        }
        glSurfaceView.setLayoutParams(params);

        /**
         * 视频预览
         */
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // With this mode onDrawFrame runs only when requestRender is called, which the
        // SurfaceTexture frame listener does for each camera frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        /**
         * 初始美颜SDK
         */
        TiSDK.init("YOUR_TISDK_KEY", this);
        /**
         * 美颜Panel
         */
        addContentView(new TiPanelLayout(this).init(TiSDKManager.getInstance()), new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void initData() {
        // Starts the round chain; getGameDataSuccess requests round 2 and then round 3 only after
        // the round before it returned content.
        presenter.getGameData("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.releaseCamera();
        }
        // The shared TiSDKManager instance is destroyed after the camera is released, and camera
        // is cleared so the null checks elsewhere skip it.
        TiSDKManager.getInstance().destroy();
        camera = null;
    }

    @OnClick(R.id.live_now)
    public void onViewClicked() {

        // Ignores a second tap close behind the first, so one share request and dialog are started
        // per tap.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }

        share();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from the camera is printed and swallowed so the lifecycle call still
        // completes.
        try {
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (camera != null) {
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    /**
     * Runs on the GL thread. The renderer, the OES texture, the SurfaceTexture and the camera
     * binding are all rebuilt every time the surface size changes; the camera is opened only the
     * first time, and the earlier texture is released.
     */
    @TargetApi(21)
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // A new renderer is built for the new size each time; the previous one is simply replaced.
        showRenderer = new TiShowRenderer(width, height);
        showRenderer.create(isFrontCamera);
        /*
         * 获取纹理id，开启摄像头
         */
        SurfaceTexture oldTexture = surfaceTexture;
        int oldTextureId = oesTextureId;
        // The new texture and SurfaceTexture are created before the old ones are deleted, so the
        // camera always has a surface to switch to.
        oesTextureId = TiGLUtils.getExternalOESTextureID();
        surfaceTexture = new SurfaceTexture(oesTextureId);
        /*
         * 设置视频预览数据回调
         */
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // The listener may run off the GL thread; requestRender only schedules onDrawFrame
                // on the GL thread.
                glSurfaceView.requestRender();
            }
        });

        TiCamera.CameraEnum cameraEnum = isFrontCamera ? TiCamera.CameraEnum.FRONT_CAMERA : TiCamera.CameraEnum.BACK_CAMERA;
        // Chosen with the camera so onDrawFrame passes the matching rotation: front camera 270
        // degrees clockwise, back camera 90.
        tiRotation = isFrontCamera ? TiRotation.CLOCKWISE_ROTATION_270 : TiRotation.CLOCKWISE_ROTATION_90;
        if (camera != null) {
            // A null old texture means this is the first call, so the camera is opened; on later
            // calls it is stopped, pointed at the new surface and restarted.
            if (oldTexture == null) {
                camera.openCamera(cameraEnum, imageWidth, imageHeight);
            } else {
                camera.stopPreview();
            }
            camera.setPreviewSurface(surfaceTexture);
            camera.startPreview();
        }
        // The old SurfaceTexture and its GL texture are freed only after the camera is bound to
        // the new surface.
        if (oldTexture != null) {
            oldTexture.release();
            GLES20.glDeleteTextures(1, new int[]{oldTextureId}, 0);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        /*
         * 绘制视频内容
         */
        int textureId = TiSDKManager.getInstance().renderOESTexture(oesTextureId, imageWidth, imageHeight, tiRotation, isFrontCamera);
        // The filtered texture returned by the SDK is what reaches the screen, not the raw camera
        // texture.
        showRenderer.render(textureId);
        // updateTexImage loads the newest camera frame into the OES texture, which the next
        // renderOESTexture call reads.
        surfaceTexture.updateTexImage();
    }

    @Override
    public void getUserSigSuccess(String mResponse) {

    }

    @Override
    public void getUserSigError(String error) {
        toast(error);
    }

    @Override
    public void setGameSuccess(String msg) {
        toast(msg);
    }

    @Override
    public void setGameError(String error) {
        toast(error);
    }

    @Override
    public void getGameDataSuccess(GameData gameData, String lun_number) {
        // Each round fills its own pair of rows and keeps its data; empty content for a round
        // stops the chain, so later rounds keep null data and their default text.
        if (StringUtils.equals(lun_number, "1")) {
            if (!StringUtils.isEmpty(gameData.getContent())) {
                this.game_first = gameData;
                lun_first = true;
                firstGame.setText(StringUtils.getString(R.string.frist_ceng) + " " + gameData.getContent());
                // Price is shown followed by the diamond unit string, e.g. a price of 10 shows as
                // 10 plus that string.
                firstGameDiamond.setText(gameData.getPrice() + StringUtils.getString(R.string.diamond));
                presenter.getGameData("2");
            }
        } else if (StringUtils.equals(lun_number, "2")) {
            if (!StringUtils.isEmpty(gameData.getContent())) {
                this.game_second = gameData;
                lun_second = true;
                secondGame.setText(StringUtils.getString(R.string.second_ceng) + " " + gameData.getContent());
                secondGameDiamond.setText(gameData.getPrice() + StringUtils.getString(R.string.diamond));
                presenter.getGameData("3");
            }
        } else if (StringUtils.equals(lun_number, "3")) {
            if (!StringUtils.isEmpty(gameData.getContent())) {
                this.game_third = gameData;
                lun_third = true;
                thirdGame.setText(StringUtils.getString(R.string.third_ceng) + " " + gameData.getContent());
                thirdGameDiamond.setText(gameData.getPrice() + StringUtils.getString(R.string.diamond));
            }
        }
    }

    @Override
    public void getGameDataError(String error) {
        toast(error);
    }

    @Override
    public void getRoomInfoSuccess(RoomData data) {
        // Reached only after a share succeeds or is cancelled and openRoom returns data; marks the
        // room as open with status 1 before closing.
        UserUtil.setRoomStatus(1);
        toast(StringUtils.getString(R.string.save_success));
        finish();
    }

    @Override
    public void getRoomInfoError(String error) {
        toast(error);
    }

    @Override
    public void onSave(BaseDialog dialog, String content, String price, String lun_number) {
        // Passes the dialog's round, content and price to the presenter; the result comes back as
        // a toast through setGameSuccess or setGameError.
        presenter.setGame(lun_number, content, price);
    }

    private void share() {

        // The boolean passed to request is true here, as in setGame and openRoom in the model.
        EasyHttp.post(getActivity()).api(new ShareApi().setUser_id(UserUtil.getUserId())).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse baseResponse) {
                // Expects data to be a JSON array string whose first object holds android_url,
                // nickname, avatar and invite_code; only that first object is read.
                JSONObject object = (JSONObject) JSON.parseArray(baseResponse.getData()).get(0);
                new ShareDialog1.Builder(getActivity()).setUrl(object.getString("android_url")).setCode(object.getString("nickname") + "正在直播中...").setHead(object.getString("avatar")).setMyCode(object.getString("invite_code")).setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {

                        // Success and cancel both go on to open the room; only an error leaves the
                        // room unopened.
                        presenter.getRoomInfo();
                        toast(StringUtils.getString(R.string.share_success));
                    }

                    @Override
                    public void onCancel(Platform platform) {

                        presenter.getRoomInfo();
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                        // A NameNotFoundException is shown with its own message; any other error
                        // shows the generic share error string.
                        if (throwable instanceof PackageManager.NameNotFoundException) {
                            toast(throwable.getMessage());
                        } else {
                            toast(StringUtils.getString(R.string.share_error));
                        }
                    }
                }).show();
            }
        }, true);
    }

    @OnClick(R.id.first_turn)
    public void onFirstTurnClicked() {

        // The header and live button stay hidden while RuleDialog is open; onDismiss shows them
        // again.
        top.setVisibility(View.INVISIBLE);
        liveNow.setVisibility(View.INVISIBLE);

        log(FastJsonUtils.toJsonString(game_first));

        // Passes the round number and that round's data as JSON, which is the JSON for null when
        // round 1 has not loaded.
        new RuleDialog.Builder(this)
                .setLun_number("1")
                .setGameInfo(FastJsonUtils.toJsonString(game_first))
                .setListener(this)
                .addOnDismissListener(this)
                .show();
    }

    @OnClick(R.id.second_turn)
    public void onSecondTurnClicked() {

        top.setVisibility(View.INVISIBLE);
        liveNow.setVisibility(View.INVISIBLE);

        log(FastJsonUtils.toJsonString(game_second));

        new RuleDialog.Builder(this)
                .setLun_number("2")
                .setGameInfo(FastJsonUtils.toJsonString(game_second))
                .setListener(this)
                .addOnDismissListener(this)
                .show();
    }

    @OnClick(R.id.third_turn)
    public void onThirdTurnClicked() {

        top.setVisibility(View.INVISIBLE);
        liveNow.setVisibility(View.INVISIBLE);

        log(FastJsonUtils.toJsonString(game_third));

        new RuleDialog.Builder(this)
                .setLun_number("3")
                .setGameInfo(FastJsonUtils.toJsonString(game_third))
                .setListener(this)
                .addOnDismissListener(this)
                .show();
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        // Runs when any of the three round dialogs closes, whether saved or not.
        top.setVisibility(View.VISIBLE);
        liveNow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        // The same double-tap guard as the live button, so a quick second tap does not call finish
        // twice.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        finish();
    }
}
