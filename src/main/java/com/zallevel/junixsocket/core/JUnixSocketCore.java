/*
 * A non-instantiable class with no members, so any attempt to construct it fails.
 */
package com.zallevel.junixsocket.core;

final class JUnixSocketCore {
  private JUnixSocketCore() {
    // The throw also stops instantiation through reflection, which can bypass the private
    // modifier.
    throw new UnsupportedOperationException("No instances");
  }
}
