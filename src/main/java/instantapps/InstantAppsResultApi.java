/*
 * Result type that extends q_2 and adds access to the returned InstantAppIntentParcel.
 */
package instantapps;

import com.google.android.gms.common.api.q_2;

public interface InstantAppsResultApi extends q_2 {
    InstantAppIntentParcel getIntentData();
}
