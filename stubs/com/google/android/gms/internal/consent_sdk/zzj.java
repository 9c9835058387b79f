// Stand-in for the UMP ConsentInformation (obfuscated): consent obtained, ads may be requested,
// privacy options not required.
package com.google.android.gms.internal.consent_sdk;

import consent.PrivacyOptionsStatus;

public final class zzj {
    public boolean canRequestAds() {
        // Fixed true, whatever consent was given.
        return true;
    }

    public PrivacyOptionsStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsStatus.NOT_REQUIRED;
    }
}
