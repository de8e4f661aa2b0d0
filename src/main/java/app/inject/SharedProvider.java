package app.inject;

/** Marker sub-interface of {@link m9.a_2}. */
public interface SharedProvider<T> extends m9.a_2<T> {
}
