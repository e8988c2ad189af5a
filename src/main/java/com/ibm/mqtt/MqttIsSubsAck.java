package com.ibm.mqtt;

public class MqttIsSubsAck extends MqttPacket
{
  private boolean a = false;

  public MqttIsSubsAck()
  {
    a((short) 16);
  }

  public MqttIsSubsAck(byte[] data, int offset)
  {
    super(data);
    a((short) 16);
    this.a = data[offset] != 0;
  }

  boolean b()
  {
    return this.a;
  }

  // 3-byte header followed by one flag byte
  @Override
  public byte[] a()
  {
    l = new byte[4];
    byte[] header = super.a();
    System.arraycopy(header, 0, l, 0, 3);
    l[3] = (byte)(this.a ? 1 : 0);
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
