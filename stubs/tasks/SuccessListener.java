package tasks;

/** Stand-in for the store's task success listener (not served here). */
public interface SuccessListener {
    void onSuccess(Object result);
}
