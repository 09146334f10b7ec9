/*
 * Pairs the gift screen's view and presenter interfaces. Presenter calls take a target user id to
 * load gifts or to follow or unfollow. The view gets GiftData, AttentionData or error text, with
 * gift errors and follow errors reported separately.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.GiftData;
import com.selvelio.live.mvp.IMvpView;

public class GiftContract {

    public interface View extends IMvpView {
        void getGiftSuccess(GiftData data);

        void getError(String msg);

        void attentionError(String msg);

        void attentionSuccess(AttentionData data);
    }

    public interface Presenter {
        /**
         * 获取礼物
         */
        void getGift(String aims_user_id);

        /**
         * 添加关注
         */
        void attention(String followed_user_id);

        /**
         * 取消关注
         */
        void cancelAttention(String followed_user_id);
    }
}
