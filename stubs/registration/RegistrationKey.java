// Stand-in for a Firebase In-App Messaging listener key (renamed): identifies one registration.
package registration;

public final class RegistrationKey {
    public final int kind;

    public RegistrationKey(int kind) {
        this.kind = kind;
    }
}
