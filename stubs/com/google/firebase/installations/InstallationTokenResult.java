// Stand-in for Firebase Installations' InstallationTokenResult (only its type is used).
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
