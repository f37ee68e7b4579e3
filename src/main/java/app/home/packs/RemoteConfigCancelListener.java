/*
 * Shared stateless listener that only writes an info log when the remote config fetch is
 * cancelled.
 */
package app.home.packs;

import com.google.android.gms.tasks.OnCanceledListener;
import timber.log.Timber;

public final class RemoteConfigCancelListener implements OnCanceledListener {

    public static final RemoteConfigCancelListener INSTANCE = new RemoteConfigCancelListener();

    @Override
    public final void onCanceled() {
        Timber.i("Fetching remote config cancelled", new Object[0]);
    }
}
