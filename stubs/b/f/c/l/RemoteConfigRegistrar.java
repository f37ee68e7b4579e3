package b.f.c.l;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

// Stand-in for Firebase Remote Config (not served): registers the remote config component with FirebaseApp, as the
// library's own registrar would (the manifest names it).
public final class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Needs only the Context here; the library's registrar also requires FirebaseApp.
        return Collections.singletonList(Component.builder(o_2.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new o_2(container.get(Context.class)))
                .build());
    }
}
