/*
 * Shared stateless listener that logs a fixed info message when the remote config fetch fails; the
 * exception is not logged.
 */
package app.home.packs;

import com.google.android.gms.tasks.OnFailureListener;
import timber.log.Timber;

public final class RemoteConfigFailureListener implements OnFailureListener {

    public static final RemoteConfigFailureListener INSTANCE = new RemoteConfigFailureListener();

    @Override
    public final void onFailure(Exception it) {
        Timber.i("Fetching remote config failed", new Object[0]);
    }
}
