package com.intellij.ide.t.k;

/**
 * The table that w8 registers its key blocks with.
 */
public class wk {

  /**
   * The exception carries no message.
   */
  static void a(boolean condition) {
    if (!condition) throw new IllegalArgumentException();
  }

  /**
   * Links the second block behind the first and returns the first.
   */
  static wn a(wn first, wn second) {
    first.a(second);
    return first;
  }

  void c() {
  }

  void d() {
  }
}
