/*
 * Closeable interface that binds values by index, with one method each for blob, string, null,
 * double and long.
 */
package z0;

import java.io.Closeable;

public interface c_2 extends Closeable {
  void bindBlob(int index, byte[] value);
  void bindString(int index, String value);
  void bindNull(int index);
  void bindDouble(int index, double value);
  void bindLong(int index, long value);
}
