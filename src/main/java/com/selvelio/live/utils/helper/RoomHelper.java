/*
 * Routes a user into a host's call room. enterRoom checks the video flag and VIP status, and
 * non-VIP users first get a server share check that either continues or offers a share dialog.
 * permission requests runtime permissions, fetches the room list and hands its first entry to
 * JoinRoom. JoinRoom picks one of four outcomes: a paid call behind a confirmation dialog with a
 * ten-second countdown, a free call, a forced call, or a closed-room toast. The static dialog,
 * builder, timer and count are shared between JoinRoom's callbacks and closeRoom, which tears them
 * down and posts a close-room request.
 */
package com.selvelio.live.utils.helper;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.live.RoomInfoApi;
import com.selvelio.live.http.request.live.UserCloseRoomApi;
import com.selvelio.live.http.request.share.UserShareApi;
import com.selvelio.live.http.request.share.UserShareNotifyApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.ui.live.call.CallActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.utils.im.IMHelper;
import com.selvelio.live.view.dialog.DiamondDialog;
import com.selvelio.live.view.dialog.EnforceDialog;
import com.selvelio.live.view.dialog.ShareDialog2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RoomHelper {

    /**
     * Kept alongside the dialog so the countdown task can rewrite the cancel button text each
     * second.
     */
    public static DiamondDialog.Builder diamondBuilder;
    public static BaseDialog diamondDialog;
    /**
     * Set only by the paid branch of JoinRoom; a newer call cancels and replaces it.
     */
    public static Timer timer;
    /**
     * Seconds left on the countdown; the timer task lowers it once per tick and exits the room
     * when it reaches zero.
     */
    public static int timerCount = 10;

    /**
     * Branches on room_status, then on number. Status 1 with a positive number shows the fee
     * dialog, and status 1 with zero calls straight in. Status 2 either refuses or offers a forced
     * call, and any other status reports the room closed.
     */
    public static void JoinRoom(FragmentActivity activity, RoomData data) {
        if (data.getRoom_status() == 1) {
            if (data.getNumber() > 0) {
                // One expression stores both the builder and the shown dialog in the static fields
                // that closeRoom and the timer later read.
                diamondDialog = (diamondBuilder = new DiamondDialog.Builder(activity, data.getNickname(), data.getLevel(), data.getNumber())
                        .setListener(new DiamondDialog.OnListener() {
                            @Override
                            public void onConfirm() {
                                //取消倒计时
                                getDiamondDialog().dismiss();
                                // Cancelling here stops the countdown from later calling exitRoom
                                // while the user is recharging or in the call.
                                getTimer().cancel();
                                // 判断用户钻石是否够用
                                if (Float.parseFloat(data.getUser_wallet()) < data.getNumber()) {
                                    ToastUtils.show("您的余额不足，请充值");
                                    ARouter.getInstance().build(ARouteConfig.getWallet()).navigation();
                                    return;
                                }
                                //通知主播有人进来
                                CustomMsg msg = new CustomMsg();
                                // Page "5" with type "1" marks a normal call request; the caller's
                                // nickname travels in the gif_url field.
                                msg.setCurrentPage("5");
                                msg.setType("1");
                                msg.setContent("发起连麦");
                                msg.setMy_user_id(UserUtil.getUserId());
                                msg.setGif_url(UserUtil.getUser().getNickname());
                                // Sent to the host's id with a null callback, so the result of the
                                // send is not observed before the call activity opens.
                                IMHelper.sendMsgC2C(String.valueOf(data.getHost_id()), msg, null);
                                Intent intent = new Intent(activity, CallActivity.class);
                                // CallActivity receives the whole room record as JSON under
                                // "room_data".
                                intent.putExtra("room_data", FastJsonUtils.toJsonString(data));
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onCancel() {
                                // Declining is handled like the countdown running out: the dialog
                                // and timer are torn down and the room is closed on the server.
                                RoomHelper.exitRoom(activity, data);
                            }
                        })).show();
                // An earlier countdown is cancelled and the count reset before scheduling, so a new
                // dialog always starts at 10.
                if (timer != null) {
                    timer.cancel();
                }
                timerCount = 10;
                timer = new Timer();
                // The first tick comes after one second, then one every second. The count goes
                // from 10 to 9 and the button shows 9S; on the tenth tick it reaches 0 and the
                // room is exited.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The returned pre-decrement value is ignored; the check below reads the
                        // updated field.
                        RoomHelper.decrementTimerCount();
                        if (getTimerCount() <= 0) {
                            RoomHelper.exitRoom(activity, data);
                        } else {
                            if (getDiamondBuilder() != null) {
                                //更新倒计时显示
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RoomHelper.getDiamondBuilder().setCancelText("取消(" + getTimerCount() + "S)");
                                    }
                                });
                            }
                        }
                    }
                }, 1000, 1000);
            } else {
                //通知主播有人进来
                CustomMsg msg = new CustomMsg();
                // No fee means no dialog and no countdown; the same call request is sent and the
                // call opens at once.
                msg.setCurrentPage("5");
                msg.setType("1");
                msg.setContent("发起连麦");
                msg.setMy_user_id(UserUtil.getUserId());
                msg.setGif_url(UserUtil.getUser().getNickname());
                IMHelper.sendMsgC2C(String.valueOf(data.getHost_id()), msg, null);
                Intent intent = new Intent(activity, CallActivity.class);
                intent.putExtra("room_data", FastJsonUtils.toJsonString(data));
                activity.startActivity(intent);
            }

        } else if (data.getRoom_status() == 2) {
            //判断是否是vip
            if (data.getNumber() > 0) {
                // In this branch a positive number blocks the forced call, and the toast names the
                // host's level.
                ToastUtils.show("该主播为" + data.getLevel() + "，不能被抢麦");
                return;
            } else {

                // Forcing a call needs at least 10 in the wallet. For example, "9.9" is refused
                // and opens the wallet page, while "10" passes.
                if (Float.parseFloat(data.getUser_wallet()) < 10) {
                    ToastUtils.show("您的余额不足，请充值");
                    ARouter.getInstance().build(ARouteConfig.getWallet()).navigation();
                    return;
                } else {
                    new EnforceDialog.Builder(activity, data.getNickname()).setListener(new EnforceDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            //通知主播有人进来
                            CustomMsg msg = new CustomMsg();
                            msg.setCurrentPage("5");
                            // Type "71" and its content mark a forced call, unlike the "1" sent
                            // for a normal request.
                            msg.setType("71");
                            msg.setContent("强制连麦");
                            msg.setMy_user_id(UserUtil.getUserId());
                            msg.setGif_url(UserUtil.getUser().getNickname());
                            IMHelper.sendMsgC2C(String.valueOf(data.getHost_id()), msg, null);
                            Intent intent = new Intent(activity, CallActivity.class);
                            intent.putExtra("room_data", FastJsonUtils.toJsonString(data));
                            activity.startActivity(intent);
                        }

                        // Declining the forced call does nothing further.
                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            }

        } else {
            // Covers every status other than 1 and 2.
            ToastUtils.show("房间已关闭，暂无主播");
        }
    }

    /**
     * Needs diamondDialog and timer to be set, which only the paid branch of JoinRoom does. It
     * dismisses and cancels them, then posts a close request with type "0" and all totals zero.
     */
    public static void closeRoom(FragmentActivity activity, RoomData data) {
        diamondDialog.dismiss();
        timer.cancel();
        EasyHttp.post(activity)
                .api(new UserCloseRoomApi()
                        .setType("0")
                        .setHost_id(data.getHost_id() + "")
                        .setVip_number_total(0)
                        .setTurntable_number_total(0)
                        .setTime_total(0)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    // The result is ignored either way, so nothing on the client depends on the
                    // close succeeding.
                    @Override
                    public void onSucceed(BaseResponse result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }, false);
    }


    /**
     * Delegates directly to closeRoom; both the dialog's cancel and the countdown's end come here.
     */
    public static void exitRoom(FragmentActivity activity, RoomData data) {
        closeRoom(activity, data);
    }

    public static DiamondDialog.Builder getDiamondBuilder() {
        return diamondBuilder;
    }

    public static BaseDialog getDiamondDialog() {
        return diamondDialog;
    }

    public static Timer getTimer() {
        return timer;
    }

    public static int getTimerCount() {
        return timerCount;
    }

    /**
     * Post-decrement returns the value before lowering it; for example, 10 is returned and the
     * field becomes 9.
     */
    public static int decrementTimerCount() {
        return timerCount--;
    }

    /**
     * Called from the share-check callback; it only forwards to permission.
     */
    public static void requestRoomPermission(FragmentActivity activity, String host_id) {
        permission(activity, host_id);
    }

    /**
     * Forwards to shareSuccess; called from the share dialog's success listener.
     */
    public static void notifyShareSuccess(FragmentActivity activity) {
        shareSuccess(activity);
    }

    /**
     * Requests audio, camera and both storage permissions. Only camera and audio must be granted
     * to go on, after which the host's room info is fetched and passed to JoinRoom.
     */
    public static void permission(FragmentActivity activity, String host_id) {
        XXPermissions.with(activity)
                .permission("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Missing storage grants are tolerated, but without camera or audio the
                        // flow stops here with no message.
                        if (!granted.contains("android.permission.CAMERA") || !granted.contains("android.permission.RECORD_AUDIO")) {
                            return;
                        }
                        EasyHttp.post(activity)
                                .api(new RoomInfoApi().setHost_id(host_id))
                                .request(new OnHttpListener<List<RoomData>>() {
                                    @Override
                                    public void onSucceed(List<RoomData> result) {
                                        // Only the first room is used; an empty list is reported as unavailable.
                                        if (result == null || result.isEmpty()) {
                                            ToastUtils.show("房间已关闭，暂无主播");
                                            return;
                                        }
                                        // A null first entry is skipped silently.
                                        RoomData roomData = result.get(0);
                                        if (roomData != null) {
                                            JoinRoom(activity, roomData);
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        ToastUtils.show(e.getMessage());
                                    }
                                }, true);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Any denied permission leads to a toast and the app's permission settings
                        // page.
                        ToastUtils.show(StringUtils.getString(R.string.refuse_camera));
                        XXPermissions.gotoPermissionSettings(activity);
                    }
                });
    }

    /**
     * Tells the server the current user shared, then toasts success or the error message.
     */
    public static void shareSuccess(FragmentActivity activity) {
        EasyHttp.post(activity)
                .api(new UserShareNotifyApi()
                        .setUser_id(UserUtil.getUserId())
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        ToastUtils.show(StringUtils.getString(R.string.share_success));
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());
                    }
                }, true);
    }

    /**
     * Users barred from video stop here, VIP users go straight to permissions, and others pass the
     * share check first.
     */
    public static void enterRoom(FragmentActivity activity, String host_id) {
        if (!UserUtil.canVideo()) {
            ToastUtils.show(StringUtils.getString(R.string.forbid_video));
            return;
        }
        //判断是否是vip
        if (UserUtil.isVip()) {
            permission(activity, host_id);
        } else {
            EasyHttp.post(activity)
                    .api(new UserShareApi().setHost_id(host_id))
                    .request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onSucceed(BaseResponse result) {
                            // The response data is parsed as a JSON array and only its first
                            // object is read; share "0" lets the user continue to the room.
                            JSONObject obj = (JSONObject) JSON.parseArray(result.getData()).get(0);
                            if (obj.getString("share").equals("0")) {
                                RoomHelper.requestRoomPermission(activity, host_id);
                            } else {
                                // Otherwise the share dialog offers the returned link and invite
                                // code; a successful share only notifies the server and does not
                                // open the room.
                                new ShareDialog2.Builder(activity)
                                        .setUrl(obj.getString("android_url"))
                                        .setCode(obj.getString("invite_code"))
                                        .setCancelListener(new ShareDialog2.Builder.OnListener() {
                                            @Override
                                            public void onCancel(BaseDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setListener(new UmengShare.OnShareListener() {
                                            @Override
                                            public void onSucceed(Platform platform) {
                                                RoomHelper.notifyShareSuccess(activity);
                                            }

                                            @Override
                                            public void onCancel(Platform platform) {
                                                ToastUtils.show(StringUtils.getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(Platform platform, Throwable t) {
                                                // A PackageManager.NameNotFoundException shows its
                                                // own message; other errors get a generic text.
                                                if (t instanceof PackageManager.NameNotFoundException) {
                                                    ToastUtils.show(t.getMessage());
                                                } else {
                                                    ToastUtils.show(StringUtils.getString(R.string.share_error));
                                                }
                                            }
                                        }).show();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastUtils.show(e.getMessage());
                        }
                    }, true);
        }
    }
}
