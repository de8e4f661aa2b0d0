package app.chart;

/**
 * One slice of a pie chart: its value, a share of the sum of all slices, and its colour.
 */
public class PieSlice {
    /**
     * The raw value; the slice's share is it over the sum, e.g. 2 of 8 is a quarter.
     */
    private float value;
    private int color;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
