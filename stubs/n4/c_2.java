// Stand-in for the Mobile Ads SDK's AdListener (banner events).
package n4;

public abstract class c_2 {
    /** The ad loaded. */
    public void l() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(m_2 error) {
    }
}
