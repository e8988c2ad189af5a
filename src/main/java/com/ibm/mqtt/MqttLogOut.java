/*
 * Serializable packet of type 19 carrying a long, a string and a byte. They are set through the
 * package-private a(...) overloads and read back by b(), c() and d(). The decoding constructor
 * reads none of them from data, so they stay 0, empty and 0.
 */
package com.ibm.mqtt;

import java.io.Serializable;

public class MqttLogOut extends MqttPacket
  implements Serializable
{
  private long a = 0L;

  private String b = "";

  private byte c = 0;

  public MqttLogOut()
  {
    setType((short) 19);
  }

  public MqttLogOut(byte[] data, int offset)
  {
    super(data);
    setType((short) 19);
  }

  void a(byte value)
  {
    this.c = value;
  }

  void a(long value)
  {
    this.a = value;
  }

  void a(String value)
  {
    this.b = value;
  }

  // 3-byte header, the encoded long, the encoded string, then one trailing byte
  @Override
  public byte[] a()
  {
    byte[] longBytes = MqttUtils.longToBytes(this.a);
    byte[] stringBytes = MqttUtils.encodeString(this.b);
    // The 4 covers the three header bytes plus the trailing byte. The string starts right after
    // the long, at 3 plus the long's encoded length.
    this.l = new byte[4 + longBytes.length + stringBytes.length];
    byte[] header = super.a();
    System.arraycopy(header, 0, this.l, 0, 3);
    System.arraycopy(longBytes, 0, this.l, 3, longBytes.length);
    System.arraycopy(stringBytes, 0, this.l, 3 + longBytes.length, stringBytes.length);
    byte[] target = this.l;
    int i = 3 + longBytes.length + stringBytes.length;
    int j = i + 1;
    target[i] = this.c;
    insertRemainingLength();
    return this.l;
  }

  @Override
  public void a(MqttProcessor processor)
  {
  }

  long b()
  {
    return this.a;
  }

  byte d()
  {
    return this.c;
  }

  String c()
  {
    return this.b;
  }
}
