/*
 * Declares the live room's presenter–view pair. Presenter lists the requests: follow and unfollow,
 * gifts, closing the room as host or viewer, game data and game records, blacklisting, reporting,
 * and reading or deducting diamonds. View lists the callbacks, mostly in Success and Error pairs.
 * Most callbacks take one String named giftCount whatever they report, so that name says nothing
 * about the content.
 */
package com.selvelio.live.ui.live.live;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.GiftClassData;
import com.selvelio.live.mvp.IMvpView;
import com.selvelio.live.view.luckpan.LuckPanLayout;

import java.util.List;

public class LiveContract {

    /**
     * Extends IMvpView, so an implementation must also satisfy that base interface.
     */
    public interface View extends IMvpView {

        void getGiftSuccess(List<GiftClassData> giftClassDatas);

        void sendGiftSuccess(String giftCount);

        void sendGiftError(String giftCount);

        void onError(String giftCount);

        void attentionSuccess(AttentionData data);

        void attentionError(String giftCount);

        void hostCloseRoomSuccess(String giftCount);

        void hostCloseRoomError(String giftCount);

        void userCloseRoomSuccess(String giftCount);

        void userCloseRoomError(String giftCount);

        /**
         * Carries a type String next to the game data.
         */
        void getGameDataSuccess(GameData gameData, String type);

        void getGameDataError(String giftCount);

        /**
         * Takes a LuckPanLayout and type, the same kinds of values upGameRecord receives.
         */
        void upGameRecordSuccess(LuckPanLayout luckPan, String type);

        void upGameRecordError(String giftCount);

        void addBlackListSuccess(String giftCount);

        void addBlackListError(String giftCount);

        void reportSuccess(String giftCount);

        /**
         * reportError alone takes no argument.
         */
        void reportError();

        /**
         * The second parameter is named imId here but type in LiveListener; the signatures still
         * match.
         */
        void getDiamondSuccess(String diamond,String imId);

        void getDiamondError(String giftCount);

        void cutDiamondSuccess(String giftCount);

        void cutDiamondError(String giftCount);
    }

    public interface Presenter {

        void attention(String userId);

        void cancelAttention(String userId);

        void getGift();

        /**
         * Every request parameter is a String, including count and giftPrice.
         */
        void sendGift(String imId,String mUserId, String id, String count, String giftPrice, String giftNa);

        void hostCloseRoom(String mUserId);

        /**
         * Unlike the other requests, the room totals and duration here are ints.
         */
        void userCloseRoom(String imId, int today, int historyTotal, int duration);

        void getGameData(String mUserId);

        /**
         * Takes the on-screen LuckPanLayout together with the game codes and ids.
         */
        void upGameRecord(String mGameCodes, String imId, String mUserId, String mGameId, LuckPanLayout luckPan, String type);

        void addBlackList(String uid);

        void report(String uid, String context, String imId, String reporttype);

        void getDiamond(String userId);

        /**
         * diamondNum is passed as a String, not a number.
         */
        void cutDiamond(String diamondNum,String gameType, String imId);
    }

}
