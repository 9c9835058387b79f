package B3;

/**
 * gms OnCompleteListener under its renamed name, called with the renamed task.
 */
public interface d_2 {
    void onComplete(h_2 task);
}
