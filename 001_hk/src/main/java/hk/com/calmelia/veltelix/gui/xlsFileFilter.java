package hk.com.calmelia.veltelix.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing folders and the files with the given extension, e.g. "xls".
 */
class xlsFileFilter extends FileFilter
{
    String extension;

    public xlsFileFilter(String extension)
    {
        this.extension = extension;
    }

    public boolean accept(File f)
    {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    public String getDescription()
    {
        return "*." + extension;
    }
}
