// Stand-in for the Mobile Ads SDK's generated query info: the query string.
package u4;

public final class z2_2 {
    private final String query;

    public z2_2(String query) {
        this.query = query;
    }

    /** The query string. */
    public String a() {
        return query;
    }
}
