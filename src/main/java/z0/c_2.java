package z0;

import java.io.Closeable;

/**
 * Closeable binder for indexed values; close after use.
 */
public interface c_2 extends Closeable {
  void E(int index, byte[] value);
  void h(int index, String value);
  void o(int index);
  void q(int index, double value);
  void x(int index, long value);
}
