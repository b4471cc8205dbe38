package app.graph.ui;

/**
 * A named routing configuration of RouterRegistry: one component per component interface, null
 * where none was given.
 */
final class ComponentConfig {
  final String name;
  BendHandler bendHandler;
  PathCalculator pathCalculator;
  MH mhComponent;
  sr srComponent;
  MV mvComponent;
  y yComponent;
  pj pjComponent;
  S sComponent;
  ae aeComponent;
  ib ibComponent;
  sW swComponent;
  qP qpComponent;
  p2 p2Component;
  M1 m1Component;
  Sx sxComponent;
  By byComponent;

  /**
   * The name is fixed once the configuration is made; each component stays null until given.
   */
  ComponentConfig(String name) {
    this.name = name;
  }
}
