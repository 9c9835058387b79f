// Stand-in for Firebase In-App Messaging's InstallationIdResult (the AutoValue class that its create() builds):
// an installation id with its token.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.installations.InstallationTokenResult;

public class InstallationIdResult {
    public final String installationId;
    public final InstallationTokenResult installationTokenResult;

    public InstallationIdResult(String installationId, InstallationTokenResult installationTokenResult) {
        this.installationId = installationId;
        this.installationTokenResult = installationTokenResult;
    }
}
