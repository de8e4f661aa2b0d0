package app.inject;

/** Marker sub-interface of {@link javax.inject.Provider}. */
public interface SharedProvider<T> extends javax.inject.Provider<T> {
}
