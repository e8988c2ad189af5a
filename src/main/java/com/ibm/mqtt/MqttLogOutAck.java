package com.ibm.mqtt;

public class MqttLogOutAck extends MqttPacket
{
  private long a = 0L;

  private short b = 0;

  public MqttLogOutAck()
  {
    a((short) 28);
  }

  public MqttLogOutAck(byte[] data, int offset)
  {
    super(data);
    a((short) 28);
    this.b = MqttUtils.a(data, offset);
    // The long value is only present when the packet is long enough
    if (data.length >= offset + 2 + 8)
      this.a = MqttUtils.b(data, offset + 2);
  }

  short b()
  {
    return this.b;
  }

  public long c()
  {
    return this.a;
  }

  @Override
  public byte[] a()
  {
    l = new byte[13];
    byte[] bytes = super.a();
    System.arraycopy(bytes, 0, l, 0, 3);
    bytes = MqttUtils.a(this.b);
    System.arraycopy(bytes, 0, l, 3, bytes.length);
    bytes = MqttUtils.a(this.a);
    System.arraycopy(bytes, 0, l, 5, bytes.length);
    this.e();
    return l;
  }

  @Override
  public void a(MqttProcessor processor)
    throws MqttException
  {
    if (processor == null)
      Trace.a("[pushsdk] MqttProcessor null");
    else
      processor.a(this);
  }
}
