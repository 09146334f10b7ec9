/*
 * Declares both sides of the open-live screen: Presenter lists the requests the screen can start,
 * and View lists the success and error callbacks that come back, one pair for each request.
 */
package com.selvelio.live.ui.live.openlive;

import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.IMvpView;

public class OpenLiveContract {

    public interface Presenter {

        void getUserSig(String userid);

        void setGame(String lun_number, String content, String price);

        void getGameData(String lun_number);

        void getRoomInfo();
    }

    public interface View extends IMvpView {

        void getUserSigSuccess(String mResponse);

        void getUserSigError(String error);

        void setGameSuccess(String msg);

        void setGameError(String error);

        /**
         * lun_number names the round the data belongs to, so the view knows which row to fill.
         */
        void getGameDataSuccess(GameData gameData, String lun_number);

        void getGameDataError(String error);

        void getRoomInfoSuccess(RoomData data);

        void getRoomInfoError(String error);
    }
}
