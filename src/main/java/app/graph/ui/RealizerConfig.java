package app.graph.ui;

import v.B.t.tq;

/**
 * A named configuration of RealizerConfigRegistry: one renderer per renderer interface, null where
 * none was given, and the initializer.
 */
final class RealizerConfig {
  /**
   * The only field set on creation; every renderer stays null until assigned.
   */
  final String name;
  tU tuImpl;
  qW qwImpl;
  Dq dqImpl;
  qS qsImpl;
  MD mdImpl;
  vL vlImpl;
  X xImpl;
  f fImpl;
  ik ikImpl;
  qV qvImpl;
  Sh shImpl;
  tq tqImpl;
  az azImpl;
  Initializer initializer;
  pe peImpl;
  aH ahImpl;
  aM amImpl;

  RealizerConfig(String name) {
    this.name = name;
  }
}
