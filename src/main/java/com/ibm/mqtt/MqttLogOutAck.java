/*
 * Packet of type 28 carrying a short return code and a long uid. MqttProtocolHandler reports a
 * nonzero code as a logout error and otherwise uses the uid to remove a pending request.
 */
package com.ibm.mqtt;

public class MqttLogOutAck extends MqttPacket
{
  private long uid = 0L;

  private short returnCode = 0;

  public MqttLogOutAck()
  {
    setType((short) 28);
  }

  public MqttLogOutAck(byte[] data, int offset)
  {
    super(data);
    setType((short) 28);
    this.returnCode = MqttUtils.readShort(data, offset);
    // The long value is only present when the packet is long enough
    if (data.length >= offset + 2 + 8)
      this.uid = MqttUtils.readLong(data, offset + 2);
  }

  short getReturnCode()
  {
    return this.returnCode;
  }

  public long getUid()
  {
    return this.uid;
  }

  @Override
  public byte[] a()
  {
    // Fixed 13 bytes: three header bytes, the return code copied at index 3 and the uid at index
    // 5. This fits only when the helpers yield 2 and 8 bytes.
    l = new byte[13];
    byte[] bytes = super.a();
    System.arraycopy(bytes, 0, l, 0, 3);
    bytes = MqttUtils.shortToBytes(this.returnCode);
    System.arraycopy(bytes, 0, l, 3, bytes.length);
    bytes = MqttUtils.longToBytes(this.uid);
    System.arraycopy(bytes, 0, l, 5, bytes.length);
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
