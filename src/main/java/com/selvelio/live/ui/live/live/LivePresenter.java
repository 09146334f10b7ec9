/*
 * Connects the live-room view to LiveModel. Each action method copies its arguments into the
 * model's fields, registers this presenter as the model's listener, and starts the matching
 * request with the presenter's context. The model later calls back into the LiveListener methods
 * here, and each of them passes its result to the view from getView() unchanged. Because the
 * model's fields persist, a value set by one action remains for later actions unless they
 * overwrite it.
 */
package com.selvelio.live.ui.live.live;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.GiftClassData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;
import com.selvelio.live.view.luckpan.LuckPanLayout;

import java.util.List;

/**
 * 直播
 */

public class LivePresenter extends MvpPresenter<LiveContract.View> implements LiveContract.Presenter, LiveListener {
    /**
     * Not created in this class. Every action uses it, so it must be assigned before the first
     * call.
     */
    @MvpInject
    public LiveModel model;

    @Override
    public void addBlackList(String black_list_id) {
        model.setBlcakListId(black_list_id);
        // The listener is set again on each action, right before the request, so the model's
        // callbacks reach this presenter whatever listener the model held before.
        model.setListener(this);
        model.addBlackList(getContext());

    }

    @Override
    public void addBlackListError(String addBlackListError) {
        getView().addBlackListError(addBlackListError);

    }

    @Override
    public void addBlackListSuccess(String result) {
        getView().addBlackListSuccess(result);

    }

    @Override
    public void attention(String followed_user_id) {
        model.setFollowed_user_id(followed_user_id);
        model.setListener(this);
        model.attention(getContext());

    }

    @Override
    public void attentionError(String data) {
        getView().attentionError(data);

    }

    @Override
    public void attentionSuccess(AttentionData likeNumber) {
        getView().attentionSuccess(likeNumber);

    }

    @Override
    public void cancelAttention(String followed_user_id) {
        model.setFollowed_user_id(followed_user_id);
        model.setListener(this);
        // The model answers with attentionSuccess or attentionError, the same callbacks used by
        // attention.
        model.cancelAttention(getContext());

    }

    @Override
    public void cutDiamond(String followed_user_id, String number, String type) {
        model.setFollowed_user_id(followed_user_id);
        model.setNumber(number);
        model.setType(type);
        model.setListener(this);
        model.cutDiamond(getContext());

    }

    @Override
    public void cutDiamondError(String message) {
        getView().cutDiamondError(message);

    }

    @Override
    public void cutDiamondSuccess(String data) {
        getView().cutDiamondSuccess(data);

    }

    @Override
    public void getDiamond(String type) {
        model.setListener(this);
        // type is stored on the model and comes back next to the diamond data in
        // getDiamondSuccess, so the view receives the type it asked with.
        model.setType(type);
        model.getDiamond(getContext());
    }

    @Override
    public void getDiamondError(String message) {
        getView().getDiamondError(message);
    }

    @Override
    public void getDiamondSuccess(String data, String type) {
        getView().getDiamondSuccess(data, type);
    }

    @Override
    public void getGameData(String lun_number) {
        model.setLun_number(lun_number);
        model.setListener(this);
        // If the server returns an empty list, neither getGameDataSuccess nor getGameDataError is
        // called.
        model.getGameData(getContext());

    }

    @Override
    public void getGameDataError(String message) {
        getView().getGameDataError(message);

    }

    @Override
    public void getGameDataSuccess(GameData gameData, String lun_number) {
        getView().getGameDataSuccess(gameData, lun_number);

    }

    @Override
    public void getGift() {
        model.setListener(this);
        // Failures come back through onError, not through a gift-specific callback.
        model.getGift(getContext());

    }

    @Override
    public void hostCloseRoom(String followed_user_id) {
        model.setFollowed_user_id(followed_user_id);
        model.setListener(this);
        model.hostCloseRoom(getContext());

    }

    @Override
    public void hostCloseRoomError(String message) {
        getView().hostCloseRoomError(message);

    }

    @Override
    public void hostCloseRoomSuccess(String data) {
        getView().hostCloseRoomSuccess(data);

    }

    /**
     * Within LiveModel, only getGift reports failures through this callback.
     */
    @Override
    public void onError(String error) {
        getView().onError(error);

    }

    @Override
    public void report(String why, String be_report_id, String be_report_name, String image) {
        model.setWhy(why);
        model.setBe_report_id(be_report_id);
        model.setBe_report_name(be_report_name);
        model.setImage(image);
        model.setListener(this);
        // The four values are set before the request because the model reads them when it builds
        // the request.
        model.Report(getContext());

    }

    @Override
    public void reportError() {
        getView().reportError();

    }

    @Override
    public void reportSuccess(String result) {
        getView().reportSuccess(result);

    }

    @Override
    public void sendGift(String room_id, String gift_price, String followed_user_id, String gift_id, String gift_name, String gift_number) {
        model.setFollowed_user_id(followed_user_id);
        model.setRoom_id(room_id);
        model.setGift_id(gift_id);
        model.setGift_price(gift_price);
        model.setGift_name(gift_name);
        model.setGift_number(gift_number);
        model.setListener(this);
        model.sendGift(getContext());

    }

    @Override
    public void sendGiftError(String message) {
        getView().sendGiftError(message);

    }

    @Override
    public void sendGiftSuccess(String data) {
        getView().sendGiftSuccess(data);
    }

    /**
     * luckPanLayout and game_content are not sent. The model hands them back in
     * upGameRecordSuccess, so the view receives the same objects it passed in.
     */
    @Override
    public void upGameRecord(String followed_user_id, String price, String content, String lun_number, LuckPanLayout luckPanLayout, String game_content) {
        model.setLun_number(lun_number);
        model.setContent(content);
        model.setFollowed_user_id(followed_user_id);
        model.setPrice(price);
        model.setLuckPanLayout(luckPanLayout);
        model.setGame_content(game_content);
        model.setListener(this);
        model.upGameRecord(getContext());

    }

    @Override
    public void upGameRecordError(String message) {
        getView().upGameRecordError(message);

    }

    @Override
    public void upGameRecordSuccess(LuckPanLayout luckPanLayout, String game_content) {
        getView().upGameRecordSuccess(luckPanLayout, game_content);

    }

    @Override
    public void userCloseRoom(String followed_user_id, int vip_number_total, int turntable_number_total, int time_total) {
        // A negative time total is clamped to 0 before sending. For example, -5 becomes 0 while
        // 120 stays 120. The other two totals are passed on as given.
        int time = time_total;
        if (time_total < 0) {
            time = 0;
        }
        model.setFollowed_user_id(followed_user_id);
        model.setVip_number_total(vip_number_total);
        model.setTurntable_number_total(turntable_number_total);
        model.setTime_total(time);
        model.setListener(this);
        model.userCloseRoom(getContext());

    }

    @Override
    public void userCloseRoomError(String message) {
        getView().userCloseRoomError(message);

    }

    @Override
    public void userCloseRoomSuccess(String message) {
        getView().userCloseRoomSuccess(message);

    }

    @Override
    public void getGiftSuccess(List<GiftClassData> data) {
        getView().getGiftSuccess(data);
    }
}
