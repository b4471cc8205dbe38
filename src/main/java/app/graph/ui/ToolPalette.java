package app.graph.ui;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A tool bar of the modes of a view: pressing a tool's button makes its mode the one installed in
 * the view. The first tool added is installed at once.
 */
public class ToolPalette extends JToolBar {

    private final GraphView view;
    private final ButtonGroup buttons = new ButtonGroup();
    private ViewMode current;

    public ToolPalette(GraphView view) {
        this.view = view;
    }

    public void addTool(String name, ViewMode mode) {
        JToggleButton button = new JToggleButton(name, new CircleIcon(this));
        // Pressing the installed tool's button removes its mode and adds it again.
        button.addActionListener(e -> select(mode));
        // The group keeps only one button pressed.
        buttons.add(button);
        add(button);
        // Only the first tool is installed here; later tools wait for their button.
        if (current == null) {
            button.setSelected(true);
            select(mode);
        }
    }

    private void select(ViewMode mode) {
        // Removes the old mode first so only one palette mode is installed at a time.
        if (current != null) {
            view.removeViewMode(current);
        }
        current = mode;
        view.addViewMode(mode);
    }
}
