package app.graph.ui;

import v.graph.Node;

final class ApplyStateAction implements Step {
  private final Node item;
  
  private final StepController this$0;
  
  ApplyStateAction(StepController this$0, Node item) {
    this.this$0 = this$0;
    this.item = item;
  }
  
  /**
   * Records the item's index as current before applying it; always reports success.
   */
  public boolean execute() {
    this.this$0.done.set(this.item.index());
    this.this$0.apply(this.item);
    return true;
  }
}
