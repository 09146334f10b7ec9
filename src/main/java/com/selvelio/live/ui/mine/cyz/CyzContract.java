/*
 * Declares the calls the screen's view receives with results or errors, and the requests its
 * presenter accepts, with list requests taking a page number.
 */
package com.selvelio.live.ui.mine.cyz;

import com.selvelio.live.http.response.user.CyzData;
import com.selvelio.live.mvp.IMvpView;

public class CyzContract {

    public interface View extends IMvpView {

        void getDataSuccess(String number);

        void getListSuccess(CyzData organization);

        void getError(String e);
    }

    public interface Presenter {

        void getData();

        void getList(int page);
    }

}
