// Stand-in for a Firebase In-App Messaging registry entry (renamed): holds its key.
package registry;

public final class RegistryEntry {
    public Object key;
}
