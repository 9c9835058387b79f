package B3;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * gms OnFailureListener under its renamed name.
 */
public interface e_2 extends OnFailureListener {
}
