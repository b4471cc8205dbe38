package app.graph.ui;

import v.graph.Node;

final class ApplyStateAction implements Step {
  private final Node item;
  
  private final StepController controller;
  
  ApplyStateAction(StepController controller, Node item) {
    this.controller = controller;
    this.item = item;
  }
  
  /**
   * Records the item's index as done before applying it; always reports success.
   */
  public boolean execute() {
    this.controller.done.set(this.item.index());
    this.controller.apply(this.item);
    return true;
  }
}
