/*
 * Stores the parameters for every live-room request as public fields and sends each request as a
 * POST through EasyHttp, passing the outcome to the listener from getListener(). A caller such as
 * LivePresenter fills the fields with the setters, registers a listener, and then calls a request
 * method. Each request reads the fields when it is built. The fields are never cleared, so a value
 * stays in place and later requests that read it reuse it unless it is overwritten. Each onFail
 * passes the exception message to a matching error callback, and each onSucceed passes the
 * response message, the parsed data or a stored field to a matching success callback. Some success
 * callbacks read fields again when the response arrives, not when the request was sent.
 */
package com.selvelio.live.ui.live.live;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.home.AttentionApi;
import com.selvelio.live.http.request.home.CancelAttentionApi;
import com.selvelio.live.http.request.live.CutDiamondApi;
import com.selvelio.live.http.request.live.DiamondApi;
import com.selvelio.live.http.request.live.GameDataApi;
import com.selvelio.live.http.request.live.GiftListApi;
import com.selvelio.live.http.request.live.HostCloseRoomApi;
import com.selvelio.live.http.request.live.SendGiftApi;
import com.selvelio.live.http.request.live.UpGameRecordApi;
import com.selvelio.live.http.request.live.UserCloseRoomApi;
import com.selvelio.live.http.request.user.AddBlackListApi;
import com.selvelio.live.http.request.user.ReportApi;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.GiftClassData;
import com.selvelio.live.mvp.MvpModel;
import com.selvelio.live.view.luckpan.LuckPanLayout;

import java.io.File;
import java.util.List;

public class LiveModel extends MvpModel<LiveListener> {
    /*
     * 上传图片
     */
    public void upPic(Context context) {

    }

    /**
     * Parameters shared by all the request methods below. They are never reset, so a value set for
     * an earlier call is sent again by any later request that reads it. followed_user_id also
     * serves as the host id in the diamond, game, close-room and gift requests.
     */
    public String black_list_id;
    public String image;
    public String be_report_id;
    public String why;
    public String be_report_name;
    /**
     * Never sent to the server. It is kept only so upGameRecord can hand the same layout back in
     * its success callback.
     */
    public LuckPanLayout luckPanLayout;
    /**
     * Like luckPanLayout, this is returned through upGameRecordSuccess and never sent in a
     * request.
     */
    public String game_content;
    public String lun_number;
    public String content;
    public String price;
    /**
     * Sent as ints by userCloseRoom. Each is 0 until set, so a total that was never set is sent as
     * 0.
     */
    public int vip_number_total;
    public int time_total;
    public int turntable_number_total;
    public String followed_user_id;
    public File Image;
    public String Sync;
    public String number;
    public String type;
    public String room_id;
    public String gift_id;
    public String gift_price;
    public String gift_name;
    public String gift_number;

    /**
     * 添加黑名单
     */
    public void addBlackList(Context context) {
        // Sends only black_list_id. The server's message text, not its data, is what reaches
        // addBlackListSuccess.
        EasyHttp.post(context)
                .api(new AddBlackListApi()
                        .setBlackListId(black_list_id)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().addBlackListError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse data) {
                        getListener().addBlackListSuccess(data.getMsg());

                    }
                }, true);
    }

    /**
     * 关注用户
     */
    public void attention(Context context) {
        // The parsed AttentionData goes to attentionSuccess unchanged, and the exception message
        // goes to attentionError.
        EasyHttp.post(context)
                .api(new AttentionApi()
                        .setAttentionId(followed_user_id)
                )
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(AttentionData data) {
                        getListener().attentionSuccess(data);

                    }
                }, true);
    }

    /**
     * 取消关注用户
     */
    public void cancelAttention(Context context) {
        // Reports through the same attentionError and attentionSuccess callbacks as attention, so
        // the listener cannot tell from the callback alone which of the two requests finished.
        EasyHttp.post(context)
                .api(new CancelAttentionApi()
                        .setAttentionId(followed_user_id)
                )
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(AttentionData data) {
                        getListener().attentionSuccess(data);
                    }
                }, true);
    }

    /**
     * 钻石扣除
     */
    public void cutDiamond(Context context) {
        // number goes out through setbum, along with type and followed_user_id as the host id.
        // Only the response message reaches cutDiamondSuccess.
        EasyHttp.post(context)
                .api(new CutDiamondApi()
                        .setbum(number)
                        .setType(type)
                        .setHost_id(followed_user_id)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().cutDiamondError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        getListener().cutDiamondSuccess(baseResponse.getMsg());

                    }
                }, false);
    }

    /**
     * 获取用户实时钻石
     */
    public void getDiamond(Context context) {
        // Sends no parameters. The type is used only to label the answer.
        EasyHttp.post(context)
                .api(new DiamondApi()
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().getDiamondError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        // type is read from this model when the response arrives, not captured
                        // when the request was sent, so a setType call made before the reply
                        // changes the value the listener receives.
                        getListener().getDiamondSuccess(baseResponse.getData(), getType(LiveModel.this));

                    }
                }, false);
    }

    /**
     * 转盘实时数据
     */
    public void getGameData(Context context) {
        // Sends only lun_number. The result is a list, of which at most the first element is used.
        EasyHttp.post(context)
                .api(new GameDataApi()
                        .setLun_number(lun_number)
                )
                .request(new OnHttpListener<List<GameData>>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().getGameDataError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<GameData> gameData) {
                        // An empty list returns here and calls neither callback, so a caller
                        // waiting on the result gets no signal.
                        if (gameData.isEmpty()) {
                            return;
                        }
                        // lun_number is read at response time and paired with the first GameData.
                        // For example, after setLun_number("3") the listener gets the first
                        // element and "3", unless the field was changed before the reply arrived.
                        getListener().getGameDataSuccess(gameData.get(0), getLunNumber(LiveModel.this));

                    }
                }, false);
    }

    /**
     * 上传转盘游戏相关数据
     */
    public void upGameRecord(Context context) {
        // Sends lun_number, content, price and followed_user_id as the host id. luckPanLayout and
        // game_content stay on the device.
        EasyHttp.post(context)
                .api(new UpGameRecordApi()
                        .setLun_number(lun_number)
                        .setContent(content)
                        .setHost_id(followed_user_id)
                        .setPrice(price)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().upGameRecordError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse data) {
                        // The response body is not used. The listener gets the layout and
                        // game_content stored on this model, read when the reply arrives.
                        getListener().upGameRecordSuccess(getLuckPanLayout(LiveModel.this), getGameContent(LiveModel.this));

                    }
                }, false);
    }

    /**
     * 用户端关闭直播间
     */
    public void userCloseRoom(Context context) {
        // Always sends type "1" with the host id and the three totals. The totals are whatever
        // ints were last set, or 0 if they were never set.
        EasyHttp.post(context)
                .api(new UserCloseRoomApi()
                        .setType("1")
                        .setHost_id(followed_user_id)
                        .setVip_number_total(vip_number_total)
                        .setTurntable_number_total(turntable_number_total)
                        .setTime_total(time_total)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().userCloseRoomError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse data) {
                        getListener().userCloseRoomSuccess(data.getMsg());

                    }
                }, true);
    }

    /**
     * 主播端关闭直播间
     */
    public void hostCloseRoom(Context context) {
        // Only the host id is sent. The server's message is passed to hostCloseRoomSuccess.
        EasyHttp.post(context)
                .api(new HostCloseRoomApi()
                        .setHost_id(followed_user_id)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().hostCloseRoomError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse data) {
                        getListener().hostCloseRoomSuccess(data.getMsg());

                    }
                }, true);
    }

    /**
     * 送礼
     */
    public void sendGift(Context context) {
        // All six gift values are sent as the strings last set, and none is checked here. The
        // server's message is passed to sendGiftSuccess.
        EasyHttp.post(context)
                .api(new SendGiftApi()
                        .setHost_id(followed_user_id)
                        .setRoom_id(room_id)
                        .setGift_id(gift_id)
                        .setGift_price(gift_price)
                        .setGift_name(gift_name)
                        .setGift_number(gift_number)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().sendGiftError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        getListener().sendGiftSuccess(baseResponse.getMsg());

                    }
                }, true);
    }

    /**
     * 举报
     */
    public void Report(Context context) {
        // Sends the four report values as last set through their setters.
        EasyHttp.post(context)
                .api(new ReportApi()
                        .setBe_report_id(be_report_id)
                        .setBe_report_name(be_report_name)
                        .setImage(image)
                        .setWhy(why)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                        // Unlike the other failures, the exception message is dropped, because
                        // reportError takes no argument.
                        getListener().reportError();
                    }

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        getListener().reportSuccess(baseResponse.getMsg());

                    }
                }, true);
    }

    /**
     * 获取礼物列表
     */
    public void getGift(Context context) {
        // Sends no parameters. Failure goes to the generic onError callback rather than to a
        // gift-specific one.
        EasyHttp.post(context)
                .api(new GiftListApi()
                )
                .request(new OnHttpListener<List<GiftClassData>>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().onError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<GiftClassData> data) {
                        getListener().getGiftSuccess(data);

                    }
                }, false);
    }

    /**
     * Each chained setter only stores its argument and returns this, so calls can be strung
     * together before a request.
     */
    public LiveModel setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * These static accessors take the model to read from. The request callbacks pass
     * LiveModel.this, so they read the instance that sent the request.
     */
    public static String getType(LiveModel liveModel) {
        return liveModel.type;
    }

    public LiveModel setType(String type) {
        this.type = type;
        return this;
    }

    public LiveModel setGift_price(String gift_price) {
        this.gift_price = gift_price;
        return this;
    }

    public LiveModel setGift_name(String gift_name) {
        this.gift_name = gift_name;
        return this;
    }

    public LiveModel setGift_number(String gift_number) {
        this.gift_number = gift_number;
        return this;
    }

    public LiveModel setFile(File file) {
        this.Image = file;
        return this;
    }

    public LiveModel setSync(String Sync) {
        this.Sync = Sync;
        return this;
    }

    public LiveModel setPrice(String price) {
        this.price = price;
        return this;
    }

    public LiveModel setGame_content(String game_content) {
        this.game_content = game_content;
        return this;
    }

    public static String getGameContent(LiveModel liveModel) {
        return liveModel.game_content;
    }

    public LiveModel setLun_number(String lun_number) {
        this.lun_number = lun_number;
        return this;
    }

    public static String getLunNumber(LiveModel liveModel) {
        return liveModel.lun_number;
    }

    public LiveModel setContent(String content) {
        this.content = content;
        return this;
    }

    public LiveModel setBlcakListId(String black_list_id) {
        this.black_list_id = black_list_id;
        return this;
    }

    public LiveModel setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }

    public LiveModel setVip_number_total(int vip_number_total) {
        this.vip_number_total = vip_number_total;
        return this;
    }

    public LiveModel setTurntable_number_total(int turntable_number_total) {
        this.turntable_number_total = turntable_number_total;
        return this;
    }

    public LiveModel setTime_total(int time_total) {
        this.time_total = time_total;
        return this;
    }

    public LiveModel setRoom_id(String room_id) {
        this.room_id = room_id;
        return this;
    }

    /**
     * These four report setters return nothing, unlike the others, so they cannot be chained.
     */
    public void setBe_report_id(String be_report_id) {
        this.be_report_id = be_report_id;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBe_report_name(String be_report_name) {
        this.be_report_name = be_report_name;
    }

    public LiveModel setGift_id(String gift_id) {
        this.gift_id = gift_id;
        return this;
    }

    public LiveModel setLuckPanLayout(LuckPanLayout luckPanLayout) {
        this.luckPanLayout = luckPanLayout;
        return this;
    }

    public static LuckPanLayout getLuckPanLayout(LiveModel liveModel) {
        return liveModel.luckPanLayout;
    }
}
