// Stand-in for the Mobile Ads SDK's AdSize.
package n4;

public final class g_2 {
    /** The smart banner size: full width, automatic height. */
    public static final g_2 o = new g_2(-1, -2);

    private final int width;
    private final int height;

    private g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "AdSize{" + width + "x" + height + "}";
    }
}
