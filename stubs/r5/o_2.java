// Stand-in for Firebase In-App Messaging's analytics listener (obfuscated): g is the emitter it feeds.
package r5;

import io.reactivex.FlowableEmitter;

public class o_2 {
    public FlowableEmitter g;
}
