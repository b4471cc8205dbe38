package app.graph.ui;

import java.awt.datatransfer.DataFlavor;

/**
 * The one flavour of dragged graph objects: a TransferSource handed on within this JVM.
 */
final class TransferFlavors {
  private static final DataFlavor FLAVOR = createFlavor();

  private TransferFlavors() {
  }

  static DataFlavor getDataFlavor() {
    return FLAVOR;
  }

  private static DataFlavor createFlavor() {
    try {
      // JVM-local objects are handed on by reference; TransferSource's class loader resolves the
      // class name.
      return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + TransferSource.class.getName(),
          null, TransferSource.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      // Rethrown unchecked; inside a static initialiser it stops the class from loading.
      throw new IllegalStateException(e);
    }
  }
}
