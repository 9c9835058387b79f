// Stand-in for AdMob's AdRequest.Builder (renamed).
package request;

public final class RequestOptions {
    public final int kind;

    public RequestOptions(int kind) {
        this.kind = kind;
    }
}
