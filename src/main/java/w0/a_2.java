package w0;

/** Room Migration (renamed): a start version, b end version. */
public abstract class a_2 {
    public final int a;
    public final int b;

    public a_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
