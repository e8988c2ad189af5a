/*
 * Packet of type 18 carrying one string token. The decoding constructor reads the token from data
 * at offset, and a() writes it after the three header bytes. a(processor) hands the packet to the
 * processor, and MqttProtocolHandler then passes the token to the client.
 */
package com.ibm.mqtt;

public class MqttApplyTokenAck extends MqttPacket
{
  private String token = "";

  public MqttApplyTokenAck()
  {
    setType((short) 18);
  }

  public MqttApplyTokenAck(byte[] data, int offset)
  {
    super(data);
    setType((short) 18);
    this.token = MqttUtils.readString(data, offset);
  }

  // 3-byte header followed by the token
  @Override
  public byte[] a()
  {
    // Encoded first so that its length can size the buffer, which holds three bytes plus the
    // encoded token.
    byte[] token = MqttUtils.encodeString(this.token);
    l = new byte[3 + token.length];
    byte[] header = super.a();
    System.arraycopy(header, 0, this.l, 0, 3);
    System.arraycopy(token, 0, this.l, 3, token.length);
    this.insertRemainingLength();
    return this.l;
  }

  public String getToken()
  {
    return this.token;
  }

  @Override
  public void a(MqttProcessor processor)
    throws MqttException
  {
    if (processor == null)
      Trace.error("paramMqttProcessor null");
    else
      processor.process(this);
  }
}
