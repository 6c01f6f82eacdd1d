// Stand-in for android-youtube-player 10.x (core.player.options.IFramePlayerOptions), which is not served here.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

public class IFramePlayerOptions {
    /**
     * Never read here; the library passes it as cc_load_policy.
     */
    private final int ccLoadPolicy;

    private IFramePlayerOptions(int ccLoadPolicy) {
        this.ccLoadPolicy = ccLoadPolicy;
    }

    public static class Builder {
        private int ccLoadPolicy;

        public Builder ccLoadPolicy(int ccLoadPolicy) {
            this.ccLoadPolicy = ccLoadPolicy;
            return this;
        }

        public IFramePlayerOptions build() {
            return new IFramePlayerOptions(ccLoadPolicy);
        }
    }
}
