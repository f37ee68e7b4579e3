package j.p;

import androidx.lifecycle.Observer;

// Stand-in: obfuscated AndroidX name (androidx.lifecycle.Observer); a(value) is onChanged(value).
public interface p_2<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
