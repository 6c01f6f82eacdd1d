/*
 * RewardedAdsController calls this when a closed rewarded video had earned its reward.
 */
package ru.sollenix.vocaberry.view.ads;

public interface RewardAdsListener {
    void reward();

}
