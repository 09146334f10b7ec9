/*
 * Callback the revenue model reports through, carrying the loaded data or an error message.
 */
package com.selvelio.live.ui.mine.revenue;

import com.selvelio.live.http.response.user.RevenueData;

public interface RevenueListener {
    void getDataSuccess(RevenueData data);
    void getDataError(String msg);
}
