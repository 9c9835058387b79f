/*
 * Factory interface whose single method builds a b_2 from a G_2 argument.
 */
package z0;

import S2.G_2;

public interface a_2 {
  public b_2 create(G_2 configuration);
}
