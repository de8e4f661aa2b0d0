// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback.
package x4;

import n4.m_2;

public abstract class b_2 {
    /** The ad failed to load. */
    public void a(m_2 error) {
    }

    /** The ad loaded. */
    public void b(a_2 ad) {
    }
}
