/*
 * Empty deprecated class with no members or behavior.
 */
package app.ads.load;

@Deprecated
public class LegacyAdsStub {
}
