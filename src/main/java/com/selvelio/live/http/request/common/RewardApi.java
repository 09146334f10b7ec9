/*
 * Reward request aimed at the reward path, carrying one id string set through the chained
 * setRewardId.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 奖励Api
 */
public class RewardApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.REWARD;
    }

    public String rewardId;//ID

    public RewardApi setRewardId(String rewardId) {
        this.rewardId = rewardId;
        return this;
    }
}
