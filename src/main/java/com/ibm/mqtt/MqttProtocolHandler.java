/*
 * Takes raw bytes received by a PushNioClient, splits them into packets and reacts to each one
 * through the MqttProcessor callbacks. dispatchPackets builds each packet with Mqtt.createPacket
 * and calls its a(this); for packets such as MqttApplyTokenAck, that calls back the matching
 * process overload. A publish is stored and answered with a pubrec. The later pubrel delivers the
 * stored payload to the client, forgets it and answers with a pubcomp. Connack clears the stored
 * publishes and sets the connection state, token and logout acks update the client, and the other
 * overloads only log.
 */
package com.ibm.mqtt;

import java.util.Hashtable;

public class MqttProtocolHandler
  implements MqttProcessor
{
  // Received publishes, keyed by message id, until their release arrives
  private Hashtable receivedPublishes = new Hashtable();

  private PushNioClient client = null;

  @SuppressWarnings("unused")
private MqttProtocolHandler()
  {
  }

  MqttProtocolHandler(PushNioClient client)
  {
    this.client = client;
  }

  @Override
  public void process(MqttPingreq pingreq)
    throws MqttException
  {
    Trace.log(1, "process MqttPingreq");
  }

  @Override
  public void process(MqttPingresp pingresp)
    throws MqttException
  {
    Trace.log(1, "process MqttPingresp");
  }

  @Override
  public void process(MqttPubcomp pubcomp)
    throws MqttException
  {
    Trace.log(1, "process MqttPubcomp");
  }

  @Override
  public void process(MqttPublish publish)
    throws MqttException
  {
    Trace.log(1, "process MqttPublish");
    // Keyed by the message id as a string, so a second publish with the same id replaces the first
    // until its pubrel arrives.
    if (this.receivedPublishes != null)
      this.receivedPublishes.put(Long.toString(publish.getMsgId()), publish);
    if (this.client != null)
    {
      // Receipt is acknowledged with a pubrec carrying the same id, and delivery waits for the
      // pubrel.
      MqttPubrec pubrec = new MqttPubrec();
      pubrec.setMsgId(publish.getMsgId());
      this.client.sendPacket(pubrec.a(), true, true);
    }
  }

  @Override
  public void process(MqttPubrec pubrec)
    throws MqttException
  {
    Trace.log(1, "process MqttPubrec");
  }

  @Override
  public void process(MqttPubrel pubrel)
    throws MqttException
  {
    Trace.log(1, "process MqttPubrel");
    // Example: a pubrel for id 7 delivers stored publish "7", removes it and sends pubcomp 7. If
    // no publish 7 is stored, nothing is delivered but the pubcomp is still sent.
    Long msgId = pubrel.getMsgId();
    if ((this.receivedPublishes != null) && (this.client != null))
    {
      MqttPublish publish = (MqttPublish)this.receivedPublishes.get(msgId.toString());
      if (publish != null)
        this.client.deliverPublish(publish.a, publish.getPayload());
      this.receivedPublishes.remove(msgId.toString());
      MqttPubcomp pubcomp = new MqttPubcomp();
      pubcomp.setMsgId(msgId.longValue());
      this.client.sendPacket(pubcomp.a(), true, true);
    }
  }

  @Override
  public void process(MqttSuback suback)
    throws MqttException
  {
    Trace.log(1, "process MqttSuback");
  }

  @Override
  public void process(MqttSubscribe subscribe)
    throws MqttException
  {
    Trace.log(1, "process MqttSubscribe");
  }

  @Override
  public void process(MqttUnsuback unsuback)
    throws MqttException
  {
    Trace.log(1, "process MqttUnsuback");
  }

  @Override
  public void process(MqttUnsubscribe unsubscribe)
    throws MqttException
  {
    Trace.log(1, "process MqttUnsubscribe");
  }

  @Override
  public void process(MqttSubscribeEx subscribeEx)
    throws MqttException
  {
    Trace.log(1, "process MqttSubscribeEx");
  }

  @Override
  public void process(MqttSubackEx subackEx)
    throws MqttException
  {
    Trace.log(1, "process MqttSubackEx");
  }

  @Override
  public void process(MqttUnsubscribeEx unsubscribeEx)
    throws MqttException
  {
    Trace.log(1, "process MqttUnsubscribeEx");
  }

  @Override
  public void process(MqttUnsubackEx unsubackEx)
    throws MqttException
  {
    Trace.log(1, "process MqttUnsubackEx");
  }

  @Override
  public void process(MqttIsSubsAck isSubsAck)
    throws MqttException
  {
    Trace.log(1, "process MqttIsSubsAck");
  }

  @Override
  public void process(MqttApplyTokenAck applyTokenAck)
    throws MqttException
  {
    Trace.log(1, "process MqttApplyTokenAck");
    if (this.client != null)
      this.client.setPushToken(applyTokenAck.getToken());
  }

  @Override
  public void process(MqttLogOutAck logOutAck)
    throws MqttException
  {
    Trace.log(1, "process MqttLogOutAck");
    // A nonzero return code reports error 10006 to the client; zero removes the pending request
    // keyed by the acked uid.
    if (this.client != null)
      if (logOutAck.getReturnCode() != 0)
      {
        this.client.notifyError(10006, "logout error");
      }
      else
      {
        this.client.removeRequest(Long.valueOf(logOutAck.getUid()));
      }
  }

  @Override
  public void process(MqttConnack connack)
    throws MqttException
  {
    Trace.log(1, "process MqttConnack");
    // Every connack, successful or not, drops publishes still waiting for a pubrel. A pubrel from
    // before the reconnect is then answered with a pubcomp but delivers nothing.
    if (this.receivedPublishes != null)
      this.receivedPublishes.clear();
    if (this.client != null)
      if (connack.b == 0)
      {
        Trace.log(2, "connect ack success.");
        this.client.setPushConnState(PushNioClient.PUSHCONN_STATE.CONNECTED);
      }
      else
      {
        Trace.log(4, "connect ack error:" + connack.b);
        this.client.setPushConnState(PushNioClient.PUSHCONN_STATE.CONNECTING);
      }
  }

  @Override
  public boolean e()
  {
    return false;
  }

  // Splits the buffer into packets (3 header bytes plus a variable-length
  // remaining length) and dispatches each one; returns -1 if too short
  public int dispatchPackets(byte[] data, int length)
  {
    // Result is -1 only when the whole buffer is shorter than four bytes; otherwise it is 0, even
    // when packets are skipped or fail.
    int result = 0;
    if (length < 4)
    {
      Trace.log(3, "packet less than 4 bytes.");
      result = -1;
    }
    else
    {
      // Seven bytes: the three fixed header bytes plus at most four remaining-length bytes, which
      // caps the length loop.
      byte[] header = new byte[7];
      int pos = 0;
      while (pos < length)
      {
        int headerLen;
        // A trailing fragment shorter than three bytes cannot hold a header, so the rest of the
        // buffer is dropped.
        if (length - pos < 3)
        {
          Trace.log(3, "packet less than 3 bytes.");
          break;
        }
        System.arraycopy(data, pos, header, 0, 3);
        headerLen = 3;
        int remaining = 0;
        // Each length byte adds its low seven bits times a multiplier that grows by 128 per byte,
        // and the loop stops at a byte whose top bit is clear. Example: 0x85 0x01 gives 5 + 1*128
        // = 133 remaining bytes and headerLen 5.
        for (int multiplier = 1; ; multiplier *= 128)
        {
          if ((pos + headerLen >= length) || (headerLen >= header.length))
            break;
          byte b = data[(pos + headerLen)];
          header[headerLen] = b;
          remaining += (b & 0x7F) * multiplier;
          headerLen++;
          if ((b & 0x80) == 0)
            break;
        }
        // When fewer bytes follow than announced, the packet is skipped by moving past its
        // announced end. This also ends the loop if that end lies beyond length.
        if (data.length - (pos + headerLen) < remaining)
        {
          Trace.log(3, "packet lost, will:" + remaining + ", real:" + (data.length - (pos + headerLen)));
          pos = pos + headerLen + remaining;
        }
        else
        {
          byte[] packet = new byte[headerLen + remaining];
          int idx = 0;
          while (idx < headerLen)
          {
            packet[idx] = header[idx];
            idx++;
          }
          System.arraycopy(data, pos + headerLen, packet, headerLen, remaining);
          // The type is the first two header bytes read as a big-endian short; for example, 0x00
          // 0x12 gives 18.
          short type = (short)((packet[0] << 8) + packet[1]);
          try
          {
            // A decoding or processing failure is only logged, and the loop moves on to the next
            // packet.
            Mqtt.createPacket(packet, headerLen, type).a(this);
          }
          catch (MqttException e)
          {
            Trace.log(4, e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
          }
          pos = pos + headerLen + remaining;
        }
      }
    }
    return result;
  }
}
