// Stand-in for the push server that com.ibm.mqtt's PushNioClient talks to (the manifest's push_url):
// one TCP server on 127.0.0.1 that speaks the client's packet layout (16-bit type, flag byte, MQTT
// remaining length, 64-bit message ids), read and built with the com.ibm.mqtt packet classes. It
// issues tokens (ApplyToken -> ApplyTokenAck), accepts a Connect that carries one of its tokens
// (Connack 0, else 2), acknowledges SubscribeEx and Pingreq, and delivers the messages handed to
// publish(uid, message) to that user's connection with the QoS-2 handshake (Publish -> Pubrec ->
// Pubrel -> Pubcomp). Messages for a user who is not connected wait until the user connects.
package stubserver;

import com.ibm.mqtt.Mqtt;
import com.ibm.mqtt.MqttConnack;
import com.ibm.mqtt.MqttConnect;
import com.ibm.mqtt.MqttPacket;
import com.ibm.mqtt.MqttPingresp;
import com.ibm.mqtt.MqttPubcomp;
import com.ibm.mqtt.MqttPublish;
import com.ibm.mqtt.MqttPubrec;
import com.ibm.mqtt.MqttPubrel;
import com.ibm.mqtt.MqttSubackEx;
import com.ibm.mqtt.MqttSubscribeEx;
import com.ibm.mqtt.MqttUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PushServer {

    private final ServerSocket server;
    private final Set<String> tokens = new HashSet<>();
    private final Map<Long, Session> sessions = new HashMap<>();     // uid -> connected session
    private final Map<Long, List<String>> waiting = new HashMap<>(); // uid -> undelivered messages
    private final List<String> delivered = new ArrayList<>();        // messages the client completed
    private long messageId = 0;

    /** One client connection; uid and topic are known once its Connect is accepted. */
    private final class Session {
        final Socket socket;
        final Map<Long, String> inFlight = new HashMap<>(); // message id -> message, until Pubcomp
        long uid = -1;
        String topic = "";

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(byte[] packet) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(packet);
            out.flush();
        }
    }

    private PushServer() throws IOException {
        server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "push-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a push server on a free port of 127.0.0.1. */
    public static PushServer start() throws IOException {
        return new PushServer();
    }

    /** The address in push_url's form, tcp://host@port. */
    public String url() {
        return "tcp://127.0.0.1@" + server.getLocalPort();
    }

    /** Delivers the message (the push JSON) to the user now, or as soon as the user connects. */
    public void publish(long uid, String message) throws IOException {
        Session session;
        synchronized (this) {
            session = sessions.get(uid);
            if (session == null) {
                waiting.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
                return;
            }
        }
        send(session, message);
    }

    /** The messages whose QoS-2 handshake the client completed, oldest first. */
    public synchronized List<String> delivered() {
        return new ArrayList<>(delivered);
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Session session : sessions.values()) {
                close(session.socket);
            }
            sessions.clear();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> serve(new Session(socket)), "push-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads packets until the client goes away: 3 header bytes, the remaining length, the body. */
    private void serve(Session session) {
        try {
            DataInputStream in = new DataInputStream(session.socket.getInputStream());
            while (true) {
                byte[] header = new byte[7];
                in.readFully(header, 0, 3);
                int headerLen = 3;
                int remaining = 0;
                for (int multiplier = 1; ; multiplier *= 128) {
                    byte b = in.readByte();
                    header[headerLen++] = b;
                    remaining += (b & 0x7F) * multiplier;
                    if ((b & 0x80) == 0) {
                        break;
                    }
                }
                byte[] packet = new byte[headerLen + remaining];
                System.arraycopy(header, 0, packet, 0, headerLen);
                in.readFully(packet, headerLen, remaining);
                short type = (short) (((packet[0] & 0xFF) << 8) | (packet[1] & 0xFF));
                handle(session, Mqtt.createPacket(packet, headerLen, type));
            }
        } catch (Exception e) {
            // the client closed the connection or sent what this server cannot read
        } finally {
            synchronized (this) {
                if (sessions.get(session.uid) == session) {
                    sessions.remove(session.uid);
                }
            }
            close(session.socket);
        }
    }

    private void handle(Session session, MqttPacket packet) throws IOException {
        switch (packet.getType()) {
            case 17: { // ApplyToken -> ApplyTokenAck with a new token
                String token = UUID.randomUUID().toString();
                synchronized (this) {
                    tokens.add(token);
                }
                byte[] body = MqttUtils.encodeString(token);
                session.send(MqttUtils.concat(MqttUtils.concat(new byte[]{0, 18, 0}, MqttUtils.encodeRemainingLength(body.length)), body));
                break;
            }
            case 1: { // Connect -> Connack; accepted only with a token this server issued
                MqttConnect connect = (MqttConnect) packet;
                MqttConnack connack = new MqttConnack();
                List<String> queued = null;
                synchronized (this) {
                    if (tokens.contains(connect.k.getToken())) {
                        session.uid = connect.k.getUid();
                        session.topic = connect.k.getAppId();
                        sessions.put(session.uid, session);
                        queued = waiting.remove(session.uid);
                    } else {
                        connack.b = 2;
                    }
                }
                session.send(connack.a());
                if (queued != null) {
                    for (String message : queued) {
                        send(session, message);
                    }
                }
                break;
            }
            case 29: { // SubscribeEx -> SubackEx with its message id
                MqttSubackEx suback = new MqttSubackEx();
                suback.setMsgId(((MqttSubscribeEx) packet).getMsgId());
                session.send(suback.a());
                break;
            }
            case 12: // Pingreq -> Pingresp
                session.send(new MqttPingresp().a());
                break;
            case 5: { // Pubrec -> Pubrel
                MqttPubrel pubrel = new MqttPubrel();
                pubrel.setMsgId(((MqttPubrec) packet).getMsgId());
                session.send(pubrel.a());
                break;
            }
            case 7: // Pubcomp: the message is delivered
                synchronized (this) {
                    String message = session.inFlight.remove(((MqttPubcomp) packet).getMsgId());
                    if (message != null) {
                        delivered.add(message);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void send(Session session, String message) throws IOException {
        MqttPublish publish = new MqttPublish();
        publish.a = session.topic;
        publish.setQos(2);
        publish.setPayload(message.getBytes(StandardCharsets.UTF_8));
        synchronized (this) {
            publish.setMsgId(++messageId);
            session.inFlight.put(publish.getMsgId(), message);
        }
        session.send(publish.a());
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
