// Stand-in for a Firebase In-App Messaging internal (obfuscated): a named campaign entry.
package r5;

import x5.a_2;

public class d_2 {
    public final String a;
    public final a_2 b;

    public d_2(String name, a_2 value) {
        this.a = name;
        this.b = value;
    }
}
