// Stand-in for Firebase In-App Messaging's analytics subscriber (obfuscated): a the analytics connector,
// c the handle of its registration.
package r5;

import z4.d_2;

public class b_2 {
    public d_2 a;
    public Object c;
}
