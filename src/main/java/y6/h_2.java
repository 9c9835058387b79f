package y6;

/** RxJava zip operator (renamed): i is its zipper function. */
public class h_2 {
    public Object i;
}
