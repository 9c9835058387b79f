package rxjava;

/**
 * RxJava's zip operator (MaybeZipArray, SingleZipArray), whose zipper function the real class keeps
 * package-private.
 */
public class ZipOperator {
    public Object zipper;
}
