/*
 * Lists the same 22 callbacks as LiveContract.View with the same parameter types, but as a plain
 * interface that does not extend IMvpView. Because the signatures match, one set of methods in a
 * class can satisfy both interfaces. The success and error methods are not grouped in the same
 * order, and a few parameter names differ.
 */
package com.selvelio.live.ui.live.live;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.GiftClassData;
import com.selvelio.live.view.luckpan.LuckPanLayout;

import java.util.List;

public interface LiveListener {

    void getGiftSuccess(List<GiftClassData> giftClassDatas);

    void sendGiftSuccess(String giftCount);

    void sendGiftError(String giftCount);

    /**
     * Like most methods here, it takes a single String named giftCount regardless of what the call
     * reports.
     */
    void onError(String giftCount);

    void attentionSuccess(AttentionData data);

    void attentionError(String giftCount);

    void hostCloseRoomSuccess(String giftCount);

    void hostCloseRoomError(String giftCount);

    void userCloseRoomSuccess(String giftCount);

    void userCloseRoomError(String giftCount);

    void getGameDataSuccess(GameData data, String type);

    void getGameDataError(String giftCount);

    void upGameRecordSuccess(LuckPanLayout layout, String type);

    void upGameRecordError(String giftCount);

    /**
     * Error is declared before Success here, the reverse of LiveContract.View.
     */
    void addBlackListError(String giftCount);

    void addBlackListSuccess(String giftCount);

    void reportError();

    void reportSuccess(String giftCount);

    /**
     * Same types as getDiamondSuccess in LiveContract.View, though the second String is named type
     * here and imId there.
     */
    void getDiamondSuccess(String diamondNum,String type);

    void getDiamondError(String giftCount);

    void cutDiamondSuccess(String giftCount);

    void cutDiamondError(String giftCount);
}
