/*
 * Callbacks that GiftModel invokes when gift loading or a follow or unfollow request succeeds or
 * fails.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.GiftData;

public interface GiftListener {
    void getError(String msg);
    void getGiftSuccess(GiftData data);

    void attentionError(String msg);
    void attentionSuccess(AttentionData data);
}
