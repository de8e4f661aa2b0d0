// Stand-in for Firebase's Provider interface: supplies an instance on get().
package j8;

public interface b_2<T> {
    T get();
}
