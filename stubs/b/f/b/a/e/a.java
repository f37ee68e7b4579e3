package b.f.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

// Stand-in for the Play services object wrapper interface (not served); a_2.a(binder) wraps a
// binder as one.
public interface a extends IInterface {
    final class a_2 {
        public static a a(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
