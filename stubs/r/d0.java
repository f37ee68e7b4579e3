package r;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Stand-in: obfuscated name of Retrofit (retrofit2), written here because the code drives it
// through its own request annotations (r.k0): the service proxy's handler: each interface method becomes a call.
public final class d0 implements InvocationHandler {
    private final e0 retrofit;
    private final Class<?> service;

    public d0(e0 retrofit, Class<?> service) {
        this.retrofit = retrofit;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // Retrofit invokes these on the handler instead.
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return service.getName() + " proxy";
            }
        }
        // Default methods included; Retrofit runs their bodies instead.
        return retrofit.a(method).call(args != null ? args : new Object[0]);
    }
}
