package b.f.c.l;

// Stand-in for Firebase Remote Config (not served): FirebaseRemoteConfigSettings and its Builder (b_2).
public final class l_2 {
    /**
     * No fetch timeout is kept here, unlike the library's settings.
     */
    final long minimumFetchIntervalSeconds;

    public l_2(b_2 builder, Object marker) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static final class b_2 {
        long minimumFetchIntervalSeconds = 43200;

        /** setMinimumFetchIntervalInSeconds */
        public final b_2 a(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }
    }
}
