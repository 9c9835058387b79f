package g0;

/** An RxJava observer pair (renamed): h the downstream observer, i the inner one. */
public class f_2 {
    public Object h;
    public Object i;
}
