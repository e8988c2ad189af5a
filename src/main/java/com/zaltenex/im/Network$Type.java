package com.zaltenex.im;

/**
 * 网络类型
 */
public enum Network$Type {
  G2("2G"),
  G3("3G"),
  WIFI("WIFI"),
  NO_NET("NO_NET");

  /**
   * Text each constant was built with, e.g. G3 carries "3G".
   */
  public String label;

  Network$Type(String label) {
    this.label = label;
  }
}
