/*
 * Stand-in for the JBuilder layout class com.borland.jbcl.layout.XYConstraints
 * (not served by any package registry): the position and size of one component
 * in an XYLayout. A width or height of -1 means the component's preferred size.
 */
package com.borland.jbcl.layout;

public class XYConstraints implements java.io.Serializable {
  int x, y, width, height;

  public XYConstraints() {
    this(0, 0, -1, -1);
  }

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
