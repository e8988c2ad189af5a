package com.ibm.mqtt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PushNioClient implements Runnable {
    // Size of BB we read packets from the socket into.
    private static final int MAX_READ_BUFFER_SIZE = 4194304; // 4M

    /**
     * Static, so every instance shares this 4 MB buffer, the queues and the context maps below.
     * One read takes at most 4 MB.
     */
    private static ByteBuffer readBuffer = ByteBuffer.allocate(MAX_READ_BUFFER_SIZE);

    // A list of IOChangeRequest-derived objects used to communicate selector
    // operations.
    private static List pendingChanges = new LinkedList();

    // The queue of socket packets to send to the MQTT message broker.
    private static List writeQueue = new LinkedList();

    private static Map contextMap = new HashMap();

    // The contexts connected to pushservice, resent when the pushservice
    // connection has to be set up again.
    private static Map<Long, MqttContext> pendingContexts = new HashMap<Long, MqttContext>();

    // The contexts of requested connects, waiting to be sent.
    private static Map<Long, MqttContext> subscribeContexts = new HashMap<Long, MqttContext>();

    // The contexts waiting to be logged out.
    private static Map<Long, MqttContext> unsubscribeContexts = new HashMap<Long, MqttContext>();

    // The packet identifier, incremented for each subscribe and unsubscribe
    // packet.
    private static long messageId = 0;

    /**
     * Passed to every queued BytePacket.
     */
    private int eventTimeOut = 60;

    // Timeout (in seconds) on the java.nio.channels.Selector.select() call.
    private int selectTimeOut = 300;
    
    private int dataReadTimeOut = 180;

    // connectRetryCount tracks the number of MQTT connection lost retry
    // attempts since the last successful connect.
    private int connectRetryCount = 0;

    // The maximum number of connect retry attempts after connection lost.
    private int connectRetryMax = 5;

    // Time in seconds between connection lost retries.
    private int connectionLostRetryTime = 60;

    // Time in milliseconds of the last retry.
    private Long lastConnectTry = Long.valueOf(System.currentTimeMillis());

    /**
     * Exclusive upper bound, in seconds, of the random reconnect wait.
     */
    private int reconnectWaitTime = 6;
    private Random random = new Random();
    private boolean stopped = false;

    // The keep alive is the maximum duration in seconds that is permitted to
    // elapse between the point at which the client finishes transmitting one
    // control packet and the point it starts sending the next
    private short keepAlive = 300;

    private Long lastPingTime = Long.valueOf(System.currentTimeMillis());

    /**
     * Seconds allowed in APPLYING or CONNECTING before falling back to DISCONNECTED.
     */
    private int pushConnectTimeOut = 30;

    /**
     * When the current APPLYING or CONNECTING period began, in milliseconds.
     */
    private Long pushStateTime = Long.valueOf(System.currentTimeMillis());

    private PUSHCONN_STATE pushConnState = PUSHCONN_STATE.DISCONNECTED;

    private String host;
    private int port;
    private SocketChannel channel = null;
    private SOCKET_STATE socketState = SOCKET_STATE.DISCONNECTED;
    private MqttSimpleCallback callback = null;
    private String pushToken = "";
    private String workPath = "";

    private PushTokenPersistence tokenPersistence = null;
    private MqttProtocolHandler protocolHandler = null;
    private boolean running = true;
    
    /**
     * When true, every select waits at most 1 second and queued disconnects are ignored.
     */
    private boolean disabled = false;

    // The persistence layer for application requests.
    // The persisted requests are redone when the polling thread starts.
    private MqttRequestPersistence requestPersistence = null;

    // Open the selector to listen
    private Selector selector;

    /**
     * Progress of the push-service handshake, separate from the TCP state.
     */
    enum PUSHCONN_STATE {
        DISCONNECTED,
        APPLYING,
        CONNECTING,
        CONNECTED
    }

    /**
     * TCP state. CONNECTING covers the time from connect() until finishConnect succeeds.
     */
    enum SOCKET_STATE {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    public PushNioClient(String host, int port) throws IOException {
        // This is a JVM-wide system property, set before any address is resolved for the connect.
        System.setProperty("java.net.preferIPv6Addresses", "false");

        this.host = host;
        this.port = port;
        // The selector is opened at construction so wakeup() in connect, subscribe and disconnect
        // works before init.
        this.selector = this.openSelector();
        
        protocolHandler = new MqttProtocolHandler(this);
    }
    
    /**
     * try to connect send socket in NIO mode. The selector will check this
     * connection.
     */
    private SocketChannel connectSocket(boolean writeEvent) {
        SocketChannel channel = null;
        // The check and the move to CONNECTING happen under one lock, so only one caller opens a
        // channel. Later callers get the current channel, which may still be mid-connect, until
        // closeSocket puts the state back to DISCONNECTED.
        synchronized (this.socketState) {
            if (this.socketState != SOCKET_STATE.DISCONNECTED) {
                return this.channel;
            }
            this.socketState = SOCKET_STATE.CONNECTING;
        }
        // Create a non-blocking socket channel
        try {
            Trace.log(1, "socket connecting ...");
            
            this.channel = SocketChannel.open();
            if (this.channel != null) {
                this.channel.configureBlocking(false);
                // Kick off connection establishment
                this.channel.connect(new InetSocketAddress(this.host, this.port));
            }
        } catch (IOException e) {
            Trace.log(4, "socketConnect IOException: " + e.getMessage());

            notifyError(10002, "push socket connect error, " + e.getMessage());
            // The state is CONNECTING here, not DISCONNECTED, so disconnectPush really reaches
            // closeSocket. That resets the state, and without it no later attempt could open a
            // socket.
            disconnectPush();

            // Null on every failure path, because the local is only set after a successful open.
            return channel;
        } catch (RuntimeException re) {
            Trace.log(4, "socketConnect RuntimeException: " + re.getMessage());

            notifyError(10002, "push socket connect error, " + re.getMessage());
            disconnectPush();

            return channel;
        } catch (Exception e) {
            Trace.log(4, "socketConnect Exception: " + e.getMessage());

            notifyError(10002, "push socket connect error, " + e.getMessage());
            disconnectPush();

            return channel;
        }

        // Queue a channel registration since the caller is not the
        // selecting thread.
        if (writeEvent) {
            this.addChangeRequest(1, SelectionKey.OP_CONNECT, null);
        }

        this.connectRetryCount = 0;

        channel = this.channel;
        return channel;
    }

    /**
     * select channel events with timeout.
     */
    private void selectWithTimeout(int timeout) throws IOException {
        // Wait for an event one of the registered channels
        Trace.log(1, "selectpoll timeout: " + timeout + ".");

        if (this.selector != null) {
            if (this.running) {
                // The value is in seconds. Zero or less blocks until a channel event or a wakeup()
                // call, which is how the first pass of run() waits.
                if (timeout > 0) {
                    this.selector.select(timeout * 1000);
                } else {
                    this.selector.select();
                }
            } else {
                // while shutting down, bound the wait to half a second.
                this.selector.select(500);
            }
        }
    }

    /**
     * add a change request.
     */
    private void addChangeRequest(int type, int ops, MqttContext context) {
        synchronized (pendingChanges) {
            // do not queue a second shutdown request, nor a second connect
            // request for the same uid.
            if (4 == type || 3 == type) {
                for (int i = 0; i < pendingChanges.size(); i++) {
                    IOChangeRequest req = (IOChangeRequest) pendingChanges.get(i);
                    if (req.type == type) {
                        if (4 == type) {
                            return;
                        } else {
                            if (req.context.getUid() == context.getUid()) {
                                return;
                            }
                        }
                    }
                }
            }
            pendingChanges.add(new IOChangeRequest(this.channel, type, ops, context));
        }
    }

    /**
     * remove the uid's logout request from the request store.
     */
    private void removePersistedRequest(Long uid, String appId, byte platform) {
        if (requestPersistence != null) {
            MqttLogOut r = new MqttLogOut();
            r.a(uid.longValue());
            r.a(appId);
            r.a(platform);

            requestPersistence.removeRequest(r);
        }
    }

    /**
     * Read from the socket channel.
     */
    private void readFromChannel(SelectionKey key) throws IOException {
        synchronized (socketState) {
            if (this.socketState == SOCKET_STATE.DISCONNECTED) {
                return;
            }
        }

        if (!key.isValid()) {
            Trace.log(3, "read by selectionkey error, key invalid.");
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();

        // Clear out our read buffer so it's ready for new data
        ((Buffer) readBuffer).clear();
        int numRead = 0;

        try {
            // Attempt to read off the channel
            numRead = channel.read(readBuffer);
        } catch (SocketException se) {
            // a socket exception means the connection is broken.
            Trace.log(4, "socketchannel read error, " + se.getMessage());
            key.cancel();
            this.disconnectPush();
            return;
        } catch (IOException e) {
            key.cancel();
            this.disconnectPush();
            return;
        }

        if (numRead == -1) {
            Trace.log(3, "read error, numRead -1.");
            key.cancel();

            this.disconnectPush();
            return;
        }

        // Hand the data to the protocol handler.
        ((Buffer) readBuffer).flip();
        this.handleResponse(channel, readBuffer.array(), numRead);
    }

    /**
     * handle the packet data in channel.
     */
    private void handleResponse(SocketChannel channel, byte[] data, int length) throws IOException {
        // The copy is needed because readBuffer is static and cleared at the start of every read.
        // Data handed on by reference would be overwritten by the next read.
        byte[] dataCopy = new byte[length];
        System.arraycopy(data, 0, dataCopy, 0, length);

        if (protocolHandler != null) {
            int rc = protocolHandler.dispatchPackets(dataCopy, length);
            if (rc != 0) {
                Trace.log(4, "handle response error, rc:" + rc);
                notifyError(10011, "handle response error, rc:" + rc);
            }
        }

        // Every received chunk counts as activity, even when the handler returns an error. A ping
        // therefore goes out only after keepAlive seconds with neither a ping sent nor any data
        // read.
        this.resetPingTimer();
    }

    /**
     * enqueue the packet to write queue.
     */
    private void enqueuePacket(byte[] data) {
        synchronized (writeQueue) {
            if (writeQueue != null) {
                // queue the bytes to be written
                writeQueue.add(new BytePacket(ByteBuffer.wrap(data), this.eventTimeOut, true));
            }
        }
    }

    /**
     * send the connect packet to service.
     */
    private int sendConnect(MqttContext context, short keepAlive) {
        if (SOCKET_STATE.CONNECTED == this.socketState && this.pushToken != null && !"".equals(this.pushToken)) {
            MqttConnect pushConnect = new MqttConnect();
            pushConnect.c = false;
            pushConnect.d = false;
            pushConnect.e = keepAlive;
            pushConnect.f = false;

            // The current token is written into the context before the packet is built. The
            // connect packet is not kept over a disconnect (cache false).
            context.setToken(this.pushToken);
            pushConnect.k = context;
            this.sendPacket(pushConnect.a(), true, false);

            synchronized (pushConnState) {
                this.pushConnState = PUSHCONN_STATE.CONNECTING;
            }
        }

        // This returns 0 even when nothing was sent.
        return 0;
    }

    private String loadToken(String workPath) {
        tokenPersistence = new PushTokenPersistence(workPath);
        String token = "";
        if (tokenPersistence != null) {
            token = tokenPersistence.loadToken();
        }

        return token;
    }

    /**
     * add the interested operations to channel.
     */
    private void addInterestOps(int ops) {
        if (this.channel != null) {
            SelectionKey key = this.channel.keyFor(this.selector);
            if (key != null && key.isValid()) {
                key.interestOps(key.interestOps() | ops);
            }
        }
    }

    /**
     * send the subscribe packet to service.
     */
    private void sendSubscribe(MqttContext context) {
        if (context != null) {
            MqttSubscribeEx pushSubscribe = new MqttSubscribeEx();
            pushSubscribe.token = context.getAppId();

            synchronized (this.pushToken) {
                pushSubscribe.appKey = this.pushToken;
            }
            pushSubscribe.uid = context.getUid();
            pushSubscribe.setMsgId(++messageId);
            pushSubscribe.setTopics(context.getTopics());

            enqueuePacket(pushSubscribe.a());
        }
    }

    /**
     * write to the socket channel.
     */
    private void writeToChannel(SelectionKey key) throws IOException {
        synchronized (socketState) {
            if (this.socketState == SOCKET_STATE.DISCONNECTED) {
                return;
            }
        }

        if (!key.isValid()) {
            Trace.log(3, "write by selectionkey error, key invalid.");
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();

        synchronized (writeQueue) {
            // Write until there's no more data ...
            while (!writeQueue.isEmpty()) {
                // A partial write leaves the buffer's position advanced. The next writable event
                // resumes from there, because the packet is removed only once fully written.
                ByteBuffer buf = ((BytePacket) writeQueue.get(0)).buffer;

                try {
                    channel.write(buf);
                } catch (IOException e) {
                    key.cancel();
                    this.disconnectPush();
                    return;
                }

                if (buf.remaining() > 0) {
                    // ... or the socket's buffer fills up
                    break;
                }

                writeQueue.remove(0);
            }

            if (writeQueue.isEmpty()) {
                // We wrote away all data, so we're no longer interested
                // in writing on this socket. Switch back to waiting for
                // data.
                key.interestOps(SelectionKey.OP_READ);
            }
        }
    }

    /**
     * shutdown the service, mainly close all resource.
     */
    private void shutdown() {
        // Token persistence is finished first, and the request persistence backup runs last, after
        // the selector is closed.
        if (tokenPersistence != null) {
            tokenPersistence.close();
        }

        disconnectPush();

        if (this.selector != null) {
            synchronized (selector) {
                try {
                    // Clean up any remaining selector resources
                    this.selector.close();
                    Trace.log(2, "Thread exit, selector close.");
                    notifyError(10010, "Thread exit, selector close.");
                } catch (IOException ioe) {
                    Trace.log(4, "Thread exit IOException, " + ioe.getMessage());
                }
            }
        }

        if (requestPersistence != null) {
            int rc = requestPersistence.backup();
            Trace.log(2, "request persistence backup rc:" + rc);
        }

    }

    /**
     * send the unsubscribe packet to service.
     */
    private void sendUnsubscribe(MqttContext context) {
        if (context != null) {
            MqttUnsubscribeEx pushUnsubscribe = new MqttUnsubscribeEx();
            pushUnsubscribe.token = context.getAppId();

            synchronized (this.pushToken) {
                pushUnsubscribe.appKey = this.pushToken;
            }
            pushUnsubscribe.uid = context.getUid();
            pushUnsubscribe.setMsgId(++messageId);
            pushUnsubscribe.a = context.getTopics();

            enqueuePacket(pushUnsubscribe.a());
        }
    }

    /**
     * finish the connect channel request.
     */
    private void finishConnect(SelectionKey key) throws IOException {
        SocketChannel channel = (SocketChannel) key.channel();
        boolean connected = false;

        try {
            // finishConnect() returns false while the handshake is still pending. The key then
            // keeps OP_CONNECT and this runs again on the next connectable event.
            connected = channel.finishConnect();
        } catch (IOException ioe) {
            Trace.log(4, ioe.getMessage());

            notifyError(10002, "push finish connect error, IOException " + ioe.getMessage());

            key.cancel();
            this.disconnectPush();

            return;
        } catch (RuntimeException re) {
            Trace.log(4, re.getMessage());

            notifyError(10002, "push finish connect error, RuntimeException " + re.getMessage());

            key.cancel();
            this.disconnectPush();

            return;
        }

        if (connected && channel.isConnected()) {
            // Register an interest in writing on this channel
            key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);

            synchronized (socketState) {
                this.socketState = SOCKET_STATE.CONNECTED;
            }

            this.connectRetryCount = 0;
        }
    }

    /**
     * persist the log out request of the context.
     */
    private void persistUnsubscribe(MqttContext context) {
        if (requestPersistence != null) {
            MqttLogOut r = new MqttLogOut();
            r.a(context.getUid());
            r.a(context.getAppId());
            r.a(context.getPlatform());

            requestPersistence.saveRequest(r);
        }
    }

    /**
     * determine if polling thread should continue loop.
     */
    private boolean shouldContinue() {
        boolean continuePolling = false;

        if (this.running) {
            boolean bytesToWrite = false;

            if (writeQueue != null) {
                synchronized (writeQueue) {
                    if (writeQueue.size() > 0) {
                        bytesToWrite = true;
                    }
                }
            }

            boolean requestsToSend = false;

            if (pendingChanges != null) {
                synchronized (pendingChanges) {
                    if (pendingChanges.size() > 0) {
                        requestsToSend = true;
                    }
                }
            }

            // This always yields true, because running is already true in this branch.
            if (this.running || bytesToWrite || requestsToSend) {
                continuePolling = true;
            }
        } else {
            // not running, discard the queued packets and requests.
            if (writeQueue != null) {
                synchronized (writeQueue) {
                    writeQueue.clear();
                }
            }

            if (pendingChanges != null) {
                synchronized (pendingChanges) {
                    pendingChanges.clear();
                }
            }
        }

        return continuePolling;
    }

    /**
     * compute the select timeout.
     */
    private int computeSelectTimeout() {
        int selectTimeout = this.selectTimeOut;

        if (disabled) {
            return 1;
        }
        
        // While disconnected before any lost-connection retry, the next wake is randomised. With
        // reconnectWaitTime 6, nextInt(6) gives 0..5 and 0 is raised to 1, so 1..5 seconds.
        // reconnectWaitTime must be positive, because Random.nextInt throws
        // IllegalArgumentException otherwise.
        if (this.socketState == SOCKET_STATE.DISCONNECTED && this.connectRetryCount == 0) {
            selectTimeout = this.random.nextInt(this.reconnectWaitTime);
            if (selectTimeout <= 0) {
                selectTimeout = 1;
            }

            Trace.log(1, "connectionlost timewait(" + selectTimeout + ").");
        }

        // The result is the smallest of the applicable limits. Example: selectTimeOut 300, push
        // connect started 10 s ago with a 30 s limit (20 left), and 120 s to the next ping, giving
        // 20.
        int timeToPushTimeout = this.checkPushConnTimeout();
        if (timeToPushTimeout != -1 && selectTimeout > timeToPushTimeout) {
            selectTimeout = timeToPushTimeout;
        }

        int timeToPing = this.getPingRemaining();
        if (timeToPing != -1 && selectTimeout > timeToPing) {
            selectTimeout = timeToPing > 0 ? timeToPing : 1;
        }

        return selectTimeout;
    }

    /**
     * cache the context for connect block.
     * 
     * @param context
     */
    private void cacheContext(MqttContext context) {
        synchronized (pendingContexts) {
            // The first context cached for a uid wins, and later ones with the same uid are
            // ignored.
            if (context != null && pendingContexts.get(context.getUid()) == null) {
                pendingContexts.put(context.getUid(), context);
            }
        }
    }

    /**
     * check the pushservice connect timeout.
     */
    private int checkPushConnTimeout() {
        int selectTimeout = 1;

        long curTime = System.currentTimeMillis();
        // -1 means no push-connect deadline applies in these two states.
        if (this.pushConnState == PUSHCONN_STATE.DISCONNECTED || this.pushConnState == PUSHCONN_STATE.CONNECTED) {
            selectTimeout = -1;
            return selectTimeout;
        }

        // pushservice state check timeout when no connected.
        int lastTime = (int) (curTime - this.pushStateTime.longValue()) / 1000;
        int remainTime = this.pushConnectTimeOut - lastTime;
        if (remainTime <= 0) {
            // on timeout, go back to disconnected so that the token is
            // applied or the connect is sent again.
            if (this.pushConnState == PUSHCONN_STATE.APPLYING) {
                this.pushConnState = PUSHCONN_STATE.DISCONNECTED;
            } else if (this.pushConnState == PUSHCONN_STATE.CONNECTING) {
                this.pushConnState = PUSHCONN_STATE.DISCONNECTED;
            }
            
            // The window restarts so a retried apply or connect gets a full pushConnectTimeOut
            // again.
            this.pushStateTime = curTime;
            Trace.log(1, "pushservice connect timeout, retry apply token or pushconnect."); 
            
            return selectTimeout;
        }

        selectTimeout = remainTime;

        return selectTimeout;
    }

    /**
     * remove context from pending channels.
     */
    private int removeContext(MqttContext context) {
        if (context != null) {
            synchronized (pendingContexts) {
                pendingContexts.remove(Long.valueOf(context.getUid()));
            }

            if (SOCKET_STATE.CONNECTED == this.socketState) {
                // send the log out packet.
                MqttLogOut pushUnsubscribe = new MqttLogOut();
                pushUnsubscribe.a(context.getUid());
                pushUnsubscribe.a(context.getAppId());
                pushUnsubscribe.a(context.getPlatform());

                // The logout is kept in the write queue across a disconnect.
                sendPacket(pushUnsubscribe.a(), true, true);
            }
        }

        return 0;
    }

    /**
     * process the change requests.
     * 
     * @throws IOException
     */
    @SuppressWarnings("unchecked")
    private void processChangeRequests() throws IOException {
        if (pendingChanges != null) {
            synchronized (pendingChanges) {
                boolean connectRequested = false;

                Iterator changes = pendingChanges.iterator();
                while (changes.hasNext()) {
                    IOChangeRequest change = (IOChangeRequest) changes.next();

                    switch (change.type) {
                        // Type 1 only registers the channel. Types 2, 7 and 8 add interest ops
                        // only when the socket is connected. Before that, finishConnect adds
                        // OP_WRITE itself.
                        case 1:
                            // register the channel with the selector.
                            if (this.channel != null) {
                                this.channel.register(this.selector, change.ops);
                            }
                            break;
                        case 2:
                            if (this.socketState == SOCKET_STATE.CONNECTED) {
                                this.addInterestOps(change.ops);
                            }
                            break;
                        case 3:
                            // connect pushservice, queue the context for
                            // the connect packet.
                            synchronized (subscribeContexts) {
                                if (subscribeContexts.get(change.context.getUid()) == null) {
                                    subscribeContexts.put(change.context.getUid(), change.context);
                                }
                            }

                            this.reconnectIfDisconnected();
                            connectRequested = true;
                            break;
                        // A disconnect is skipped when a connect request appears earlier in the
                        // same batch, and always when disabled. A disconnect listed before a
                        // connect still runs, and the connect then reopens the socket.
                        case 4:
                            // app disconnect, skipped when a connect was
                            // requested before in this round.
                            if (!connectRequested && !disabled) {
                                this.disconnectPush();
                            }
                            break;
                        case 5:
                            // queue the context to be logged out.
                            synchronized (unsubscribeContexts) {
                                if (unsubscribeContexts.get(change.context.getUid()) == null) {
                                    unsubscribeContexts.put(change.context.getUid(), change.context);
                                }
                            }

                            this.reconnectIfDisconnected();
                            break;
                        case 7:
                            this.sendSubscribe(change.context);
                            if (this.socketState == SOCKET_STATE.CONNECTED) {
                                this.addInterestOps(SelectionKey.OP_WRITE);
                            }
                            break;
                        case 8:
                            this.sendUnsubscribe(change.context);
                            if (this.socketState == SOCKET_STATE.CONNECTED) {
                                this.addInterestOps(SelectionKey.OP_WRITE);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Clear the pending change list; all requests honored.
                pendingChanges.clear();
            }

        }

        // re-send connect if need.
        this.sendPendingConnects();

        // re-send unsubscribe if need.
        this.processUnsubscribes();
    }

    /**
     * send pending contexts.
     */
    private void sendPendingConnects() {
        // send the connect for the queued contexts.
        synchronized (subscribeContexts) {
            if (subscribeContexts.size() > 0) {
                Iterator<Long> iter = subscribeContexts.keySet().iterator();
                while (iter.hasNext()) {
                    Long uid = iter.next();
                    // Negative uids are skipped. connect() already refuses them with code 10007.
                    if (uid >= 0) {
                        MqttContext context = subscribeContexts.get(uid);
                        if (context != null) {
                            this.sendConnect(context, this.keepAlive);
                            this.cacheContext(context);
                        }
                    }
                }

                subscribeContexts.clear();
            }
        }
    }

    /**
     * redo the persisted requests in queue.
     */
    private void redoPersistedRequests() {
        if (requestPersistence != null) {
            List requests = requestPersistence.getRequests();

            if (requests != null) {
                for (int i = 0; i < requests.size(); i++) {
                    MqttLogOut logOut = (MqttLogOut) requests.get(i);
                    if (logOut != null) {
                        Trace.log(1, "redo request uid:" + logOut.b() + ", appid:" + logOut.c()
                                + ", platform:" + (int) logOut.d());
                        // Persisted requests are sent only when run() starts, and they survive a
                        // disconnect because enqueuePacket keeps them.
                        this.enqueuePacket(logOut.a());

                        this.removePersistedRequest(Long.valueOf(logOut.b()), logOut.c(), logOut.d());
                    }
                }
            }
        }
    }

    /**
     * process the last unsubscribes.
     */
    private void processUnsubscribes() {
        synchronized (unsubscribeContexts) {
            if (unsubscribeContexts.size() > 0) {
                Iterator<Long> iter = unsubscribeContexts.keySet().iterator();
                while (iter.hasNext()) {
                    Long uid = iter.next();
                    // Only positive uids are logged out. The map is cleared even for contexts
                    // whose logout packet was not sent because the socket was down.
                    if (uid > 0) {
                        MqttContext context = unsubscribeContexts.get(uid);
                        if (context != null) {
                            this.removeContext(context);

                            // The logout is persisted whether or not it was sent just now.
                            persistUnsubscribe(context);
                        }
                    }
                }

                unsubscribeContexts.clear();
            }
        }
    }

    /**
     * check if disconnected, if so reconnect.
     * 
     * @throws IOException
     */
    private void reconnectIfDisconnected() throws IOException {
        if (this.socketState == SOCKET_STATE.DISCONNECTED) {
            // initiate the connection
            Trace.log(2, "socket not connect yet, connecting...");
            this.connectSocket(false);

            // register the channel for the connect event.
            if (this.channel != null) {
                this.channel.register(this.selector, SelectionKey.OP_CONNECT);
            }
        }
    }

    /**
     * process the selected keys.
     * 
     * @throws IOException
     */
    private void processSelectedKeys() throws IOException {
        synchronized (selector) {
            // Iterate over the set of keys for which events are available
            Iterator<SelectionKey> selectedKeys = this.selector.selectedKeys().iterator();
            while (selectedKeys.hasNext()) {
                SelectionKey key = selectedKeys.next();
                // The key is removed first, or the selector would report it again on the next
                // select.
                selectedKeys.remove();

                if (key == null || !key.isValid()) {
                    continue;
                }

                // Check what event is available and deal with it
                if (key.isConnectable()) {
                    this.finishConnect(key);
                }

                if (key.isReadable()) {
                    this.readFromChannel(key);
                }

                if (key.isWritable()) {
                    this.writeToChannel(key);
                }
            }
        }
    }

    /**
     * send the ping request.
     */
    private void sendPingIfDue() {
        long curTime = System.currentTimeMillis();
        synchronized (socketState) {
            if (this.socketState != SOCKET_STATE.CONNECTED) {
                return;
            }
        }

        synchronized (lastPingTime) {
            if (isPingDue()) {
                Trace.log(1, "send ping...");
                
                MqttPingreq pingreq = new MqttPingreq();
                sendPacket(pingreq.a(), true, false);

                lastPingTime = curTime;
            }
        }
    }

    /**
     * whether the ping is due.
     * 
     * @return true if it is due, otherwise, false.
     */
    private boolean isPingDue() {
        // Whole seconds are compared. With keepAlive 300, 299.9 s elapsed is not due and 300.0 s
        // is.
        return (System.currentTimeMillis() - this.lastPingTime.longValue()) / 1000 >= this.keepAlive;
    }

    /**
     * time left in seconds before the next ping is due.
     * 
     * @return the delta in time to next pinging.
     */
    private int getPingRemaining() {
        long systemTime = System.currentTimeMillis();

        // Goes to zero or below once a ping is overdue. Example: keepAlive 300 with the last ping
        // 290.5 s ago gives 300 - 290 = 10.
        int timeLeft = this.keepAlive - (int) (systemTime - this.lastPingTime.longValue()) / 1000;
        return timeLeft;
    }

    /**
     * disconnect with push service.
     */
    private int disconnectPush() {
        // CONNECTING does not count as disconnected, so a failed or abandoned connect attempt is
        // closed here too. This always returns 0.
        if (this.socketState == SOCKET_STATE.DISCONNECTED) {
            return 0;
        }

        synchronized (pushConnState) {
            this.pushConnState = PUSHCONN_STATE.DISCONNECTED;
        }

        return this.closeSocket();
    }

    /**
     * close the socket.
     */
    private int closeSocket() {

        Trace.log(1, "closing socket...");
        // The state is set first so readFromChannel, writeToChannel and sendPacket stop using the
        // channel while it is being torn down.
        synchronized (socketState) {
            this.socketState = SOCKET_STATE.DISCONNECTED;
        }

        if (this.channel != null) {
            try {
                if (this.selector != null) {
                    SelectionKey key = this.channel.keyFor(this.selector);
                    // The key is cancelled before closing so the selector stops reporting events
                    // for this channel.
                    if (key != null) {
                        key.cancel();
                    }
                }
                
                Socket socket = this.channel.socket();
                if (socket != null) {
                    // linger at most one second on close.
                    socket.setSoLinger(true, 1);
    
                    InputStream inputStream = null;
    
                    // Input, output and the socket each close in their own try, so one failure
                    // does not skip the rest.
                    try {
                        inputStream = socket.getInputStream();
                        socket.shutdownInput();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        Trace.log(4, "inputstream close exception: " + e.getMessage());
                    }
    
                    OutputStream outputStream = null;
    
                    // shut off the write side of the socket as well
                    try {
                        outputStream = socket.getOutputStream();
                        socket.shutdownOutput();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        Trace.log(4, "outputstream close exception: " + e.getMessage());
                    }
    
                    try {
                        socket.close();
                    } catch (Exception e) {
                        Trace.log(4, "socket close exception: " + e.getMessage());
                    }
                }

                this.channel.close();
                // The field is cleared only when close() succeeds. On an exception it keeps the
                // closed channel, so the next connectSocket still opens a new one.
                this.channel = null;
            } catch (IOException ioe) {
                Trace.log(4, ioe.getMessage());
                notifyError(10005,
                        "push disconnect IOException " + ioe.getMessage());
            } catch (Exception e) {
                Trace.log(4, e.getMessage());
                notifyError(10005,
                        "push disconnect Exception " + e.getMessage());
            }
        }

        // pushservice and socket all disconnected, clear all pending contexts.
        if (pendingContexts != null) {
            synchronized (pendingContexts) {
                // Cached contexts do not survive a disconnect. They have to be connected again
                // through connect().
                pendingContexts.clear();
            }
        }

        // remove the pending write packets that are not to be kept over a
        // disconnect.
        if (writeQueue != null) {
            synchronized (writeQueue) {
                for (int i = 0; i < writeQueue.size(); i++) {
                    BytePacket packet = (BytePacket) writeQueue.get(i);
                    if (!packet.keep) {
                        // Step back one index after removing, or the packet that just moved into
                        // slot i would be skipped by the next i++.
                        writeQueue.remove(i);
                        i--;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * to connect or not.
     */
    private boolean shouldRetryConnect() {
        boolean shouldRetry = false;

        // If we have a socket connection already established, then there
        // are no attempts to reconnect.
        if (SOCKET_STATE.DISCONNECTED == this.socketState && this.callback != null
                && this.connectRetryCount <= this.connectRetryMax) {
            long curTime = System.currentTimeMillis();
            long lost = (curTime - lastConnectTry.longValue()) / 1000;

            if (lost >= this.connectionLostRetryTime) {
                this.connectRetryCount++;

                Trace.log(4, "connectlost, retry:" + connectRetryCount + ", retryMax:" + connectRetryMax + ", lasttry:"
                        + lastConnectTry);
                lastConnectTry = Long.valueOf(System.currentTimeMillis());

                shouldRetry = true;
            }
        }

        return shouldRetry;
    }

    /**
     * polling cycle execute item.
     */
    private void doPollCycle() throws Exception {
        // Retries happen at most every connectionLostRetryTime seconds. The count is reset by a
        // successful connect or connectSocket.
        if (this.shouldRetryConnect()) {
            // notify the callback of the lost connection.
            callback.connectionLost();
        }

        this.applyTokenIfNeeded();

        // Resending runs only while the push connection is DISCONNECTED or APPLYING. A connect or
        // logout in flight is left alone until checkPushConnTimeout reverts the state.
        if (SOCKET_STATE.CONNECTED == this.socketState 
                && PUSHCONN_STATE.CONNECTING != this.pushConnState
                && PUSHCONN_STATE.CONNECTED != this.pushConnState
                && this.pushToken != null && !"".equals(this.pushToken)) {
            // resend the connect for the cached contexts.
            synchronized (pendingContexts) {
                boolean hasConnecting = false;
                Iterator<Long> iter = pendingContexts.keySet().iterator();
                while (iter.hasNext()) {
                    Long uid = iter.next();
                    if (uid >= 0) {
                        MqttContext context = pendingContexts.get(uid);
                        if (context != null) {
                            this.sendConnect(context, this.keepAlive);
                        }
                        // This is set even for a null entry, so the timeout window restarts
                        // whenever a non-negative uid is cached.
                        hasConnecting = true;
                    }
                }

                if (hasConnecting) {
                    // initiate the connection of pushservice.
                    this.pushStateTime = Long.valueOf(System.currentTimeMillis());
                    this.addInterestOps(SelectionKey.OP_WRITE);
                }
            }
        }

    }

    private void applyTokenIfNeeded() {
        // The token is requested only once per DISCONNECTED period. APPLYING blocks a repeat until
        // checkPushConnTimeout reverts it after pushConnectTimeOut seconds.
        if (SOCKET_STATE.CONNECTED == this.socketState 
                && (this.pushToken == null || "".equals(this.pushToken))
                && this.pushConnState == PUSHCONN_STATE.DISCONNECTED) {
            // no token yet, apply for one from the server.
            MqttApplyToken applyToken = new MqttApplyToken();
            sendPacket(applyToken.a(), true, false);

            // Set after the packet is queued. sendPacket drops the packet while the socket is not
            // connected, but that cannot happen here since the check above requires CONNECTED.
            this.pushConnState = PUSHCONN_STATE.APPLYING;
            this.pushStateTime = Long.valueOf(System.currentTimeMillis());
        }
    }

    private Selector openSelector() throws IOException {
        return SelectorProvider.provider().openSelector();
    }

    /**
     * register the context to connect queue.
     * 
     * @param context
     * @return error code.
     */
    public int connect(MqttContext context, short keepAlive) {
        // Return codes: 10007 for a negative uid, 10008 for a null or empty app id, and 0 once
        // queued. The -1 ops value is unused for type 3.
        int rc = 10007;

        if (context.getUid() < 0) {
            Trace.log(4, "connect pushservice error, uid:" + context.getUid());

            notifyError(10007, "connect error, uid:" + context.getUid());
        } else if (context.getAppId() != null && !"".equals(context.getAppId())) {
            // Indicate we want the interest ops set changed
            if (this.selector != null) {
                this.addChangeRequest(3, -1, context);
                this.selector.wakeup();

                Trace.log(2, "connect pushservice, uid: " + context.getUid());
            }
            rc = 0;
        } else {
            Trace.log(4, "connect pushservice error, appid:" + context.getAppId());

            notifyError(10008, "connect error, appid:" + context.getAppId());
            rc = 10008;
        }

        return rc;
    }

    /**
     * reset activeTime to System.currentTimeMillis()
     */
    public void resetPingTimer() {
        synchronized (lastPingTime) {
            lastPingTime = Long.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * called from any thread to notify the push client callback, if present,
     * 
     * @param code
     * @param cause
     */
    public void notifyError(int code, String cause) {
        if (callback != null) {
            callback.onError(code, cause);
        }
    }

    /**
     * subscribe topics.
     */
    public void subscribe(long uid, String appKey, String[] topics) {
        if (this.running && this.selector != null) {
            MqttContext context = new MqttContext();
            context.setUid(uid);
            context.setAppId(appKey);
            context.addTopics(topics);
            // The token is stored now, but sendSubscribe reads pushToken again at send time.
            context.setToken(this.pushToken);

            // Subscribe requests are not de-duplicated, unlike connect and shutdown.
            this.addChangeRequest(7, -1, context);

            // wake up selector.
            this.selector.wakeup();
        }
    }

    /**
     * unsubscribe topics.
     */
    public void unsubscribe(MqttContext context) {
        if (this.running && this.selector != null) {
            this.addChangeRequest(5, -1, context);

            // wake up selector.
            this.selector.wakeup();
        }
    }

    /**
     * whether the push service accepted the connect.
     */
    public boolean isConnected() {
        return this.pushConnState == PUSHCONN_STATE.CONNECTED;
    }

    public void setPushConnState(PUSHCONN_STATE pushConnState) {
        synchronized (this.pushConnState) {
            this.pushConnState = pushConnState;
        }
    }

    public void removeRequest(Long uid) {
        if (requestPersistence != null) {
            requestPersistence.removeRequests(uid);
        }
    }

    public void setPushToken(String pushToken) {
        synchronized (this.pushToken) {
            this.pushToken = pushToken;
        }

        if (this.tokenPersistence != null) {
            this.tokenPersistence.saveToken(pushToken);
        }
    }

    /**
     * initialize.
     */
    public void init(String workPath, MqttSimpleCallback callback) {
        this.callback = callback;
        this.workPath = workPath;

        this.running = true;
        this.disabled = false;

        Trace.log(2, "pushsdk init, workpath:" + workPath);
        // With an empty path, no socket is opened and requestPersistence stays null, so every
        // persistence call here becomes a no-op.
        if (workPath == null || "".equals(workPath)) {
            notifyError(10001, "workspace path empty!!");
        } else {
            // This only queues the OP_CONNECT registration. The polling thread started with run()
            // picks it up.
            connectSocket(true);

            pushToken = loadToken(workPath);
            Trace.log(2, "load token, length: " + (pushToken != null ? pushToken.length() : 0));

            // Load out-standing persistence packets.
            requestPersistence = new MqttRequestPersistence(workPath);
            int rc = requestPersistence.load();
            Trace.log(2, "load persistence request, rc:" + rc);
        }
    }

    public void initWithConfig(String workPath, MqttSimpleCallback callback, PushClientCtx clientCtx) {
        if (clientCtx != null) {
            this.eventTimeOut = clientCtx.eventTimeOut;
            this.selectTimeOut = clientCtx.selectTimeOut;
            this.dataReadTimeOut = clientCtx.dataReadTimeOut;
            this.connectionLostRetryTime = clientCtx.connectionLostRetryTime;
            this.reconnectWaitTime = clientCtx.reconnectWaitTime;
            this.keepAlive = clientCtx.keepAlive;
            this.pushConnectTimeOut = clientCtx.pushConnectTimeOut;
        }

        Trace.log(2, "eventDefaultTimeOut:" + this.eventTimeOut);
        Trace.log(2, "selectDefaultTimeOut:" + this.selectTimeOut);
        Trace.log(2, "dataReadTimeOut:" + this.dataReadTimeOut);
        Trace.log(2, "connectionLostRetryTime:" + this.connectionLostRetryTime);
        Trace.log(2, "reconnectWaitTime:" + this.reconnectWaitTime);
        Trace.log(2, "keepAlive:" + this.keepAlive);
        Trace.log(2, "pushConnectTimeOut:" + this.pushConnectTimeOut);

        // The config values are copied before init, so the first connect already uses them.
        init(workPath, callback);
    }

    /**
     * deliver the publish packets to callback.
     * 
     * @param topicName
     * @param packet
     */
    public void deliverPublish(String topicName, byte[] packet) {
        if (callback != null) {
            try {
                callback.publishArrived(topicName, packet, 2, false);
            } catch (Exception e) {
                Trace.log(4, e.getMessage());

                notifyError(10009, "publishArrived error, topic:" + topicName);
            }
        }
    }

    /**
     * send packet in NIO mode.
     */
    public void sendPacket(byte[] packet, boolean writeEvent, boolean cache) {
        synchronized (socketState) {
            // Packets are dropped silently unless the socket is connected.
            if (this.socketState != SOCKET_STATE.CONNECTED) {
                return;
            }
        }

        synchronized (writeQueue) {
            if (writeQueue != null) {
                // queue the bytes to be written
                writeQueue.add(new BytePacket(ByteBuffer.wrap(packet), this.eventTimeOut, cache));
            }
        }

        // Queued rather than applied here so the interest change is made by processChangeRequests
        // on the polling thread.
        if (writeEvent) {
            // Indicate we want the interest ops set changed
            this.addChangeRequest(2, SelectionKey.OP_WRITE, null);
        }
    }

    /**
     * shutdown push thread.
     */
    public void disconnect() {
        if (this.running && this.selector != null) {
            Trace.log(2, "app call disconnect.");
            this.addChangeRequest(4, -1, null);

            // wake up selector.
            this.selector.wakeup();
        }
    }

    /**
     * polling the NIO selector.
     */
    @Override
    public void run() {
        // redo the persisted requests.
        redoPersistedRequests();

        // Zero makes the first select wait without a limit. init has already queued the OP_CONNECT
        // registration, so the connect event or a wakeup() ends it.
        int selectTimeout = 0;

        // Each pass runs in this order: retry and resend decisions, ping, queued requests, select,
        // key handling, then the next timeout.
        while (this.shouldContinue()) {
            try {
                this.doPollCycle();

                this.sendPingIfDue();

                this.processChangeRequests();

                this.selectWithTimeout(selectTimeout);

                this.processSelectedKeys();

                selectTimeout = computeSelectTimeout();
            } catch (IOException ioe) {
                Trace.log(4, "push polling error, " + ioe.getMessage());
                notifyError(10003,
                        "push polling error, IOException " + ioe.getMessage());
                this.disconnectPush();
            } catch (CancelledKeyException ce) {
                Trace.log(4, "push polling error," + ce.getMessage());
                notifyError(10003,
                        "push polling error, CancelledKeyException " + ce.getMessage());
                this.disconnectPush();
            } catch (RuntimeException re) {
                Trace.log(4, "push polling error," + re.getMessage());
                notifyError(10003,
                        "push polling error, RuntimeException " + re.getMessage());
                this.disconnectPush();
            } catch (Exception e) {
                Trace.log(4, "push polling error," + e.getMessage());
                notifyError(10004,
                        "push polling error, Exception " + e.getMessage());
            }
        }

        this.shutdown();
    }
}
