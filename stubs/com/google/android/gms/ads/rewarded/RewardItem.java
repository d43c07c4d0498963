// Stand-in for Google Mobile Ads (no ad server here): the reward of a rewarded ad (never earned here; the app reads none of its members).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
