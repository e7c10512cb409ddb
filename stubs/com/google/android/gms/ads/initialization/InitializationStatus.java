// Stand-in for the Google Mobile Ads SDK, which is not served here: it shows and fetches no ads.
package com.google.android.gms.ads.initialization;

/**
 * This interface has no methods here; the SDK's interface has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
