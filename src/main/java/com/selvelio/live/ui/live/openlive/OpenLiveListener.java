/*
 * Callbacks OpenLiveModel sends when a request ends, matching the result methods of
 * OpenLiveContract.View so the presenter can pass each one straight on.
 */
package com.selvelio.live.ui.live.openlive;

import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.RoomData;

public interface OpenLiveListener {

    void getUserSigSuccess(String UserSig);

    void getUserSigError(String error);

    void setGameSuccess(String msg);

    void setGameError(String error);

    void getGameDataSuccess(GameData gameData, String lun_number);

    void getGameDataError(String error);

    void getRoomInfoSuccess(RoomData data);

    void getRoomInfoError(String error);
}
