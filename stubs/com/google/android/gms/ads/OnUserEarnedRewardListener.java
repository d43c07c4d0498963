// Stand-in for Google Mobile Ads (no ad server here): the reward callback of a rewarded ad (none is ever shown).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
