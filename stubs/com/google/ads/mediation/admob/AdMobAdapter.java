// Stand-in for the Google Mobile Ads SDK, which is not served here: it shows and fetches no ads.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
