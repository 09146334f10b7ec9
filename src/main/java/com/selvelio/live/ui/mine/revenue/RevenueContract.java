/*
 * Declares both sides of the revenue screen: a view that receives one page of RevenueData or an
 * error message, and a presenter that requests a page by number.
 */
package com.selvelio.live.ui.mine.revenue;

import com.selvelio.live.http.response.user.RevenueData;
import com.selvelio.live.mvp.IMvpView;

public class RevenueContract {
    public interface View extends IMvpView {
        void getDataSuccess(RevenueData data);

        void getDataError(String msg);
    }

    public interface Presenter {
        void getData(int page);
    }
}
