// Stand-in for the Google Mobile Ads SDK, which is not served here: it shows and fetches no ads.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * This size has no dimensions here; the SDK's LARGE_BANNER is 320 by 100 dp.
     */
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
