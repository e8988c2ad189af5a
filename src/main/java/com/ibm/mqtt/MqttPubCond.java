/*
 * Serializable holder of two strings, a long and a byte, with nothing beyond accessors.
 */
package com.ibm.mqtt;

import java.io.Serializable;

public class MqttPubCond
  implements Serializable
{
  private String a = null;

  private String b = null;

  private long c = 0L;

  private byte d = 0;

  /**
   * a() returns field b, which a(String) sets, while field a is written by b(String) and read by
   * b().
   */
  public String a()
  {
    return this.b;
  }

  public void a(byte value)
  {
    this.d = value;
  }

  public void a(long value)
  {
    this.c = value;
  }

  public void a(String value)
  {
    this.b = value;
  }

  public String b()
  {
    return this.a;
  }

  public void b(String value)
  {
    this.a = value;
  }

  public long c()
  {
    return this.c;
  }

  public byte d()
  {
    return this.d;
  }
}
