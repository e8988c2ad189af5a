package com.ibm.mqtt;

public class MqttIsSubs extends MqttPacket
{
  public MqttIsSubs()
  {
    a((short) 15);
  }

  public MqttIsSubs(byte[] data, int offset)
  {
    super(data);
    a((short) 15);
  }

  // Packet with only the 3-byte header
  @Override
  public byte[] a()
  {
    l = new byte[3];
    byte[] header = super.a();
    System.arraycopy(header, 0, l, 0, 3);
    this.e();
    return l;
  }

  @Override
  public void a(MqttProcessor processor)
  {
  }
}
