package com.intellij.ide.t.k;

/**
 * A key block of the table in w8: blocks can be linked, ordered and advanced.
 */
public interface wn {

  long a(long max);

  void a(wn next);

  boolean b(wn key);
}
