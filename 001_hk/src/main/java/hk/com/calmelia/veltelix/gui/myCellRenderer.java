package hk.com.calmelia.veltelix.gui;

/**
 * The template list renderer of FCopyTemplate: the same as CellRenderer, each entry by its name.
 */
class myCellRenderer extends CellRenderer
{
}
