// Stand-in for the UMP form-dismissed / consent-update listener (renamed): error is null on success.
package consent;

public interface ConsentResultListener {
    void onResult(ConsentError error);
}
