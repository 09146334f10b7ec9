/*
 * Waiting screen shown while the user asks a host to connect a call. It shows the front camera
 * preview, the host's avatar, id, name and level badge, and plays a wait ring while resumed. Room
 * details come from the "room_data" JSON extra. An IM message listener reacts to the host: type
 * 100 or 72 opens LiveActivity with room and message JSON, while 101 and 102 close the screen. A
 * 30-second handler timeout, the cancel view and the back key all end in quitRoom, which reports
 * the close to the server unless the room status is 2.
 */
package com.selvelio.live.ui.live.call;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.UserCloseRoomApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.ui.live.live.LiveActivity;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.utils.im.IMHelper;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.video.MediaUtil;
import com.selvelio.live.view.dialog.EnforceEndDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

@Route(path = "/live/calling")
public class CallActivity extends MvpActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CallActivity";
    @BindView(R.id.surfaceview)
    SurfaceView surfaceView;
    @BindView(R.id.host_head)
    CircleImageView hostHead;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.tx_id)
    TextView txId;
    @BindView(R.id.tx_cancel)
    ImageView ivCancel;
    @BindView(R.id.user_level)
    ImageView userLevel;

    private SurfaceHolder holder;
    /**
     * Static, so it is shared by every instance; getCamera, OpenCamera and stopCamera all read and
     * write it.
     */
    private static Camera camera = null;


    /**
     * The only message code MyHandler acts on; it marks the call timeout.
     */
    private static final int MSG_TIMER = 10;
    private MyHandler myHandler;
    private RoomData mRoomData;
    /**
     * Kept so the same listener can be removed from the TIMManager singleton in onCancel and
     * onDestroy.
     */
    private TIMMessageListener messageListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_calling;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        myHandler = new MyHandler(this);

        holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface callbacks drive the camera: surfaceCreated opens the preview and
        // surfaceDestroyed releases the camera.
        holder.addCallback(this);

        // The extra must hold RoomData JSON, since the lines below dereference mRoomData without a
        // null check.
        mRoomData = FastJsonUtils.toObject(getIntent().getStringExtra("room_data"),RoomData.class);


        txId.setText("ID:" + mRoomData.getShowId());
        ImageLoader.with(this).load(mRoomData.getAvatar()).into(hostHead);
        tvName.setText(mRoomData.getNickname());
        // A result above 0 is used directly as an image resource id for the badge; 0 or less hides
        // it.
        int hostLevel = UserUtil.getHostLevel(mRoomData.getHost_level());
        if (hostLevel > 0) {
            userLevel.setVisibility(View.VISIBLE);
            userLevel.setImageResource(hostLevel);
        } else {
            userLevel.setVisibility(View.GONE);
        }

        // 30 * 1000L is 30,000 ms; if no host reply removes it first, MyHandler calls quitRoom.
        myHandler.sendEmptyMessageDelayed(MSG_TIMER, 30 * 1000L);

        messageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // A null parse means the batch holds no custom message for this screen, so it is
                // skipped. Every path returns false.
                CustomMsg customMsg = IMHelper.parseToMsgTest(list);
                if (customMsg == null) return false;
                // While a live session is running, these replies are ignored.
                if (MyApplication.isLiving) return false;
                LogUtils.e("CallActivity:onNewMessages");
                LogUtils.e(customMsg);

                // Type "100" cancels the timeout, copies the room's user info into the message and
                // passes both as JSON to LiveActivity before finishing.
                if (customMsg.getType().equals("100")) {
                    log("主播同意连麦");
                    myHandler.removeMessages(MSG_TIMER);
                    Intent intent = new Intent(CallActivity.this, LiveActivity.class);
                    customMsg.setUser_info(mRoomData.getUserInfo());
                    intent.putExtra("room_data", FastJsonUtils.toJsonString(mRoomData));
                    intent.putExtra("room_msg", FastJsonUtils.toJsonString(customMsg));
                    startActivity(intent);
                    finish();
                } else if (customMsg.getType().equals("101")) {
                    log("主播拒绝连麦");
                    toast(customMsg.getContent());
                    quitRoom();
                } else if (customMsg.getType().equals("102")) {
                    log("主播忙线");
                    toast(customMsg.getContent());
                    myHandler.removeMessages(MSG_TIMER);
                    finish();
                } else if (customMsg.getType().equals("72")) {
                    myHandler.removeMessages(MSG_TIMER);
                    if (customMsg.getGame_index().equals("1")){
                        new EnforceEndDialog.Builder(getActivity(),mRoomData.getNickname())
                                .setListener(() -> {
                                    finish();
                                }).show();
                        return false;
                    }
                    Intent intent = new Intent(CallActivity.this, LiveActivity.class);
                    intent.putExtra("room_data", FastJsonUtils.toJsonString(mRoomData));
                    customMsg.setUser_info(mRoomData.getUserInfo());
                    intent.putExtra("room_msg", FastJsonUtils.toJsonString(customMsg));
                    if (mRoomData.getRoom_status()==2){
                        intent.putExtra("type",1);
                    }else {
                        intent.putExtra("type",0);
                    }
                    startActivity(intent);
                    finish();
                }
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(messageListener);
        // For room status 2 the cancel view is hidden and back is ignored, so only a host reply or
        // the timeout ends the screen.
        if (mRoomData.getRoom_status() == 2) {
            ivCancel.setVisibility(View.GONE);
        }

    }


    /**
     * Back does nothing for room status 2; for any other status it cancels the request like the
     * cancel view.
     */
    @Override
    public void onBackPressed() {
        if (mRoomData.getRoom_status() != 2) {
            onCancel();
        }
    }

    /**
     * Debounced. It sends a type "70" C2C message with the cancel text and the user id to the
     * host. The listener is removed before quitRoom so that a host reply arriving during the close
     * call cannot open LiveActivity.
     */
    @OnClick({R.id.tx_cancel})
    public void onCancel() {
        //快速点击抛弃
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }

        CustomMsg msg = new CustomMsg();
        msg.setType("70");
        msg.setCurrentPage("1");
        msg.setContent(StringUtils.getString(R.string.cancel_lm));
        msg.setMy_user_id(UserUtil.getUserId());
        IMHelper.sendMsgC2C(mRoomData.getHost_id() + "", msg, null);
        TIMManager.getInstance().removeMessageListener(messageListener);
        quitRoom();
    }


    /**
     * Returns early without room data. It clears the pending timeout so the timer cannot trigger a
     * second close. For any status other than 2, it posts the close with type "0", the host id,
     * the VIP count, turntable count 0 and the room time, and finishes on both success and
     * failure, so the screen always closes. Status 2 finishes at once.
     */
    private void quitRoom() {
        if (mRoomData == null) return;
        myHandler.removeMessages(MSG_TIMER);
        if (mRoomData.getRoom_status() != 2) {
            EasyHttp.post(getActivity())
                    .api(new UserCloseRoomApi()
                            .setType("0")
                            .setHost_id(mRoomData.getHost_id() + "")
                            .setVip_number_total(mRoomData.getVip_number())
                            .setTurntable_number_total(0)
                            .setTime_total(mRoomData.getTime())
                    )
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onFail(Exception e) {
                            finish();
                        }

                        @Override
                        public void onSucceed(BaseResponse result) {
                            finish();
                        }
                    }, false);
        } else {
            finish();
        }
    }


    /**
     * Static with a weak reference, so a pending delayed message does not keep a finished activity
     * alive; if the activity is gone, the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<CallActivity> reference;

        public MyHandler(CallActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CallActivity activity = reference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TIMER:
                    activity.quitRoom();
                    break;
            }
        }
    }

    /**
     * Detaches everything that outlives the activity: the IM listener on the singleton, the
     * pending timeout, the static camera and the ring.
     */
    @Override
    public void onDestroy() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        myHandler.removeMessages(MSG_TIMER);
        stopCamera();
        MediaUtil.stopRing();
        super.onDestroy();
    }



    /**
     * Scans the cameras in index order and opens the first front-facing one that opens without a
     * RuntimeException, rotating its display by 90 degrees. A camera that throws is logged and the
     * scan continues. It returns whatever the static field holds after the loop, which stays null
     * on first use if no front camera opens.
     */
    private synchronized Camera getCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    camera.setDisplayOrientation(90);
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return camera;
    }

    /**
     * Both branches attach the preview to the surface holder and start it; an IOException from
     * setPreviewDisplay is only logged. Synchronized on the instance together with getCamera.
     */
    public synchronized void OpenCamera() {
        if (null == camera) {
            camera = getCamera();
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                camera = getCamera();
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ring whenever the screen leaves the foreground, including before navigation or
        // finish.
        MediaUtil.stopRing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ringing starts on every onResume and stops in onPause, so it resumes when the user
        // returns to this screen.
        MediaUtil.playWaitRing(this);
    }

    /**
     * Stops and releases the camera, then nulls the static field so the next OpenCamera opens a
     * fresh one. A second call does nothing, and exceptions are only logged.
     */
    public void stopCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        OpenCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCamera();
    }
}
