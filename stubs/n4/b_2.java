// Stand-in for the Mobile Ads SDK's AdFormat (only named as a type).
package n4;

public final class b_2 {
    private b_2() {
    }
}
