// Stand-in for Firebase's Provider interface: supplies an instance on get().
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
