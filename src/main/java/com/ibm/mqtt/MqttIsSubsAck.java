/*
 * Packet of type 16 holding one flag. Decoding reads the byte at offset and treats any nonzero
 * value as true; a() writes the flag back as 1 or 0 after the header.
 */
package com.ibm.mqtt;

public class MqttIsSubsAck extends MqttPacket
{
  private boolean subscribed = false;

  public MqttIsSubsAck()
  {
    setType((short) 16);
  }

  public MqttIsSubsAck(byte[] data, int offset)
  {
    super(data);
    setType((short) 16);
    this.subscribed = data[offset] != 0;
  }

  boolean isSubscribed()
  {
    return this.subscribed;
  }

  // 3-byte header followed by one flag byte
  @Override
  public byte[] a()
  {
    l = new byte[4];
    byte[] header = super.a();
    System.arraycopy(header, 0, l, 0, 3);
    l[3] = (byte)(this.subscribed ? 1 : 0);
    this.insertRemainingLength();
    return l;
  }

  @Override
  public void a(MqttProcessor processor)
    throws MqttException
  {
    if (processor == null)
      Trace.error("[pushsdk] MqttProcessor null");
    else
      processor.process(this);
  }
}
