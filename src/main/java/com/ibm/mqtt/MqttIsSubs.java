/*
 * Body-less packet of type 15: both constructors set the type, the decoding one ignores its
 * offset, a() emits three header bytes, and processing does nothing.
 */
package com.ibm.mqtt;

public class MqttIsSubs extends MqttPacket
{
  public MqttIsSubs()
  {
    setType((short) 15);
  }

  public MqttIsSubs(byte[] data, int offset)
  {
    super(data);
    setType((short) 15);
  }

  // Packet with only the 3-byte header
  @Override
  public byte[] a()
  {
    l = new byte[3];
    byte[] header = super.a();
    System.arraycopy(header, 0, l, 0, 3);
    this.insertRemainingLength();
    return l;
  }

  @Override
  public void a(MqttProcessor processor)
  {
  }
}
