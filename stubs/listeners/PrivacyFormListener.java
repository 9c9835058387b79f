// Stand-in for the listener the app hands to the UMP privacy-options form: nothing to do once it closes.
package listeners;

import consent.ConsentError;
import consent.ConsentResultListener;

public final class PrivacyFormListener implements ConsentResultListener {
    @Override
    public void onResult(ConsentError error) {
    }
}
