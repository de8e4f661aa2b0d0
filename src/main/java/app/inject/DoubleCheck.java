package app.inject;

import dagger.internal.Preconditions;

/** A {@link javax.inject.Provider} implementation that memoizes the result of a {@link javax.inject.Provider}. */
public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

  /**
   * Sentinel meaning "not yet computed"; a distinct object so that any value the delegate returns
   * can be told apart from it.
   */
  private static final Object UNINITIALIZED = new Object();

  /** Delegate itself is held as a volatile reference here. */
  private volatile javax.inject.Provider<T> delegate;

  /**
   * Read once into a local in get() so the fast path costs a single volatile read.
   */
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(javax.inject.Provider<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * An existing dagger.Lazy is returned as is rather than wrapped a second time.
   */
  public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> lazy(P delegate) {
    if (delegate instanceof dagger.Lazy) {
      return (dagger.Lazy<T>) delegate;
    }
    return new DoubleCheck<T>(Preconditions.checkNotNull(delegate));
  }

  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P delegate) {
    Preconditions.checkNotNull(delegate);
    // Already memoizing, so a second wrapper would only add another lock.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck<T>(delegate);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // Double-checked locking: the unsynchronized read skips the lock once a value is stored, and
    // the second read under the lock stops two threads from both calling the delegate.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // If delegate.get() re-entered this same provider and stored a value, a different result
          // now throws instead of silently replacing it.
          instance = checkNotRecursive(instance, result);
          // Dropped after the first success so whatever the delegate holds can be collected; it is
          // never read again because instance is no longer the sentinel.
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  /** Returns {@code newValue}, or throws if a different value was already stored. */
  public static Object checkNotRecursive(Object oldValue, Object newValue) {
    // Reference check only.
    if (oldValue != UNINITIALIZED && oldValue != newValue) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + oldValue + " & " + newValue + ". This is likely due "
          + "to a circular dependency.");
    }
    return newValue;
  }
}
