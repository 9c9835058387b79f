// Stand-in for the UMP FormError (renamed): code and message.
package consent;

public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
