/*
 * Closeable interface with a write-ahead-logging toggle and H returning an A0.c_2.
 */
package z0;

import java.io.Closeable;

public interface b_2 extends Closeable {
  public void setWriteAheadLoggingEnabled(boolean enabled);
  public A0.c_2 H();
}
