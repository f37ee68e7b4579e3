package j.p;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

// Stand-in: obfuscated AndroidX name (androidx.lifecycle.MutableLiveData): a(v) sets, a() gets, a(owner, observer) observes.
public class o_2<T> extends MutableLiveData<T> {
    public void a(T value) {
        setValue(value);
    }

    public T a() {
        return getValue();
    }

    public void a(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
