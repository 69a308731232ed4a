package appupdate;

/** Stand-in for the store's in-app update options (not served here); only the defaults exist. */
public final class UpdateOptions {
    public static UpdateOptions defaults() {
        return new UpdateOptions();
    }
}
