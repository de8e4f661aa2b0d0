/*
 * Abstract callback that receives the loader on success, or an error description.
 */
package app.ads.load;

/**
 * Callback for {@link AdLoader#loadAd}.
 */
public abstract class AdLoadCallback {

    public abstract void onSuccess(AdLoader loader);

    public abstract void onFailure(String errorDescription);

}
