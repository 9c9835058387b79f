// Stand-in for a Firebase In-App Messaging internal (obfuscated): a stored campaign value (only its type is used).
package x5;

public class a_2 {
}
