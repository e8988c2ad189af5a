/*
 * Connects the media-video interface to a native media engine and runs most engine calls on one
 * background thread. `init` loads four native libraries in a fixed order and checks three native
 * view classes. It then starts a single handler thread, whose first queued task builds the
 * `MediaInterface` and its `ChannelSession`. Most later calls copy their arguments into final
 * locals and post a `Runnable` to that thread; getters and view changes instead call the session
 * directly under the object's monitor, and both paths skip work while the session is null.
 * Signalling payloads come in through `onSignal2MediaEvent`, are unmarshalled, and drive channel
 * join, leave and move handling. Results go back as `Handler` messages, and `deInit` queues leave
 * and teardown tasks, waits up to 500 ms, then quits the looper.
 */
package com.norletix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.PhoneStateListener;

import com.duowan.mobile.Constant;
import com.duowan.mobile.LoadLibraryHelper;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.media.FilePlayer;
import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.media.HardDecoderPool;
import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.YTXVideoView;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.duowan.mobile.mediaproxy.glutils.tools.GLVersionUtils;
import com.duowan.mobile.mediaproxy.glvideo.YGLVideoView;
import com.duowan.mobile.utils.YLog;
import com.bratevik.login.LoginData;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcRequest;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The instance itself is the lock for `channelSession`, `mediaInterface`, the handler list and the
 * channel ids. Most work-thread tasks take the same monitor, so a direct call from another thread
 * never sees the session half built or half destroyed.
 */
public class MediaVideoImp implements IMediaVideo {
	/**
	 * Receivers of result messages from `sendMessage`. `addMsgHandler` rejects null and
	 * duplicates, so each registered handler gets exactly one copy of every message.
	 */
	private ArrayList<Handler> msgHandlers = null;
	/**
	 * Static, so it is shared by every instance. It is set only after all four libraries load and
	 * all three view load tests pass, and `deInit` leaves it set. Many public methods return early
	 * while it is false.
	 */
	private static boolean initialized = false;
	
	ProtoMgrImpl protoMgr = null;
	/**
	 * Created on the work thread by `initMediaInterfaceRun` and set back to null by the cleanup
	 * task that `deInit` queues. It owns and destroys `channelSession`.
	 */
	MediaInterface mediaInterface = null;
	/**
	 * Null until the init task has run on the work thread. A call made right after `init` returns
	 * can therefore find it null; direct callers then log an error, and posted tasks queued behind
	 * the init task see it set.
	 */
	ChannelSession channelSession = null;
	IChannelSessionCallback channelSessionCallback = null;
	/**
	 * Created together with `threadHandler` in `initWorkThread`. `deinitWorkThread` quits its
	 * looper and clears it.
	 */
	private HandlerThread workThread = null;
	Handler threadHandler = null;
	/**
	 * Set true by the cleanup task as its last step, while it still holds the monitor.
	 * `waitForThreadTerminate` polls it to learn that the engine has been torn down.
	 */
	private boolean terminateFlag = false;
	/**
	 * Last values reported through `onLoginWanIp`. Every `prepareMedia` call from the join paths
	 * passes them on, so they are 0 until the first report arrives.
	 */
	private int wanIp = 0;
	private int isp = 0;
	/**
	 * Starts at -1. `setLoudspeakerStatus` marks the override only when this code is not -1.
	 */
	private int loudspeakerStatusCode = -1;
	private boolean loudspeakerOverride = false;
	/**
	 * Replaced on every start call. `stopRecorderAudio` clears the recorder after stopping it,
	 * while `stopPlayAudio` keeps the player reference.
	 */
	private FileRecorder fileRecorder = null;
	private FilePlayer filePlayer = null;
	private PhoneStateListener phoneStateListener = null;
	
	/**
	 * `wifiInfoTask` reposts itself after `wifiUpdateInterval`. `updateByAppGround` switches that
	 * interval between 5 s in the foreground and 20 s in the background, and a change takes effect
	 * at the next repost.
	 */
	private final int backgroundInterval = 20 * 1000;  //ms
	private final int foregroundInterval = 5 * 1000;
	int wifiUpdateInterval = foregroundInterval;
	
	/**
	 * Collects library-load attempts, the init result code and login results for crash statistics.
	 * The constructor creates it with a reference back to this object.
	 */
	CrashStatics.StatWrapper statWrapper = null;
	
	private BroadcastReceiver broadcastReceiver = null;
	
	/**
	 * Set by `onJoinRes` and reset by `init` and `deInit`. `joinMedia` requires `inChannel` to be
	 * true. The leave tasks and `changeSubchannel` use `rootSid` and `subSid` as the channel to
	 * leave.
	 */
	private boolean inChannel = false;
	int rootSid = 0;
	int subSid = 0;
	
	// last wifi rssi reported to the channel session
	int lastRssi = 0;
	
	/**
	 * Written by the `openMic` and `closeMic` tasks whether or not the engine call succeeded.
	 */
	boolean micOpened = false;

	/**
	 * Only wires up the handler list, the session callback and the stat wrapper. Libraries, the
	 * work thread and the engine come later, from `init(Context)`.
	 */
	public MediaVideoImp(ProtoMgrImpl protoMgr) {
		this.protoMgr = protoMgr;
		msgHandlers = new ArrayList<Handler>();
		channelSessionCallback = new ChannelSessionCallbackImp(this);
		statWrapper = new CrashStatics.StatWrapper(this);
	}

	/**
	 * Tries up to three times and returns 0 on the first success. Otherwise it returns the code of
	 * the last failure: 1 for security, 2 for an unsatisfied link, 3 for a null pointer, 4 for any
	 * other throwable. For example, three `UnsatisfiedLinkError`s on the first library return 2,
	 * which `init` reports as 1002.
	 */
	private int loadNativeLibrary(String name) {
		int ret = 0;
		for (int i = 0; i < 3; i++) {
		try {
			LoadLibraryHelper.loadLibrary(name);
			// Every branch marks the load as attempted, so the stat wrapper records the attempt
			// whether it succeeded or failed.
			statWrapper.setLoadAttempted(true);
			YLog.info(this, "%s LoadLibrary success!", name);
			return 0;
		} catch (UnsatisfiedLinkError e) {
			statWrapper.setLoadAttempted(true);
			YLog.info(this, "[call] mediavideoImp LoadLibrary failed, UnsatisfiedLinkError " 
					+ (e.getMessage() == null ? "null" : e.getMessage()));
			ret = 2;
		} catch (SecurityException e) {
			statWrapper.setLoadAttempted(true);
			YLog.info(this, "[call] mediavideoImp LoadLibrary failed, SecurityException " 
					+ (e.getMessage() == null ? "null" : e.getMessage()));
			ret = 1;
		} catch (NullPointerException e) {
			statWrapper.setLoadAttempted(true);
			YLog.info(this, "[call] mediavideoImp LoadLibrary failed, NullPointerException " 
					+ (e.getMessage() == null ? "null" : e.getMessage()));
			ret = 3;
		} catch (Throwable e) {
			statWrapper.setLoadAttempted(true);
			ret = 4;
			YLog.info(this, "[call] mediavideoImp LoadLibrary failed, " + e);
		}
		}
		return ret;
	}

	/**
	 * The lock keeps the handler read consistent with `initWorkThread` and `deinitWorkThread`.
	 * Before `init` has created a handler the runnable is dropped with only a log line, so calls
	 * made before `init` are lost.
	 */
	private void postTask(Runnable runnable) {
		synchronized (this) {
			if (threadHandler != null) {
				threadHandler.post(runnable);
			} else {
				YLog.info(this, "[call] bug in func MediaVideoImp.submitTask, mThreadHandler is null");
			}
		}
	}
	
	/**
	 * Same rule as `postTask`, but with a delay; `wifiInfoTask` uses it to schedule its next poll.
	 */
	private void postDelayedTask(Runnable runnable, int delayMillis) {
		synchronized (this) {
			if (threadHandler != null) {
				threadHandler.postDelayed(runnable, delayMillis);
			} else {
				YLog.info(this, "[call] bug in func MediaVideoImp.submitDelayTask, mThreadHandler is null");
			}
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Removes pending posts of this exact `Runnable` instance. That works for `wifiInfoTask`
	 * because it is one field object that is reposted each time, not a new instance per poll.
	 */
	private void removeDelayedTask(Runnable runnable) {
		synchronized (this) {
			if (threadHandler != null) {
				threadHandler.removeCallbacks(runnable);
			} else {
				YLog.info(this, "[call] bug in func MediaVideoImp.removeDelayTask, mThreadHandler is null");
			}
		}
	}
	
	/**
	 * Polls the terminate flag every 5 ms, `timeoutMillis / 5` times; 500 gives 100 polls, about
	 * half a second plus sleep overhead. On timeout it simply returns, and an interrupt is logged
	 * and polling continues.
	 */
	private void waitForThreadTerminate(int timeoutMillis) {
		int count = timeoutMillis / 5;
		for (int i = 0;i < count;i++) {
			if (getTerminateFlag()) {
				YLog.info(this, "[call] MediaVideoImp.waitForThreadTerminate getflag true");
				break;
			} else {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					YLog.info(this, "[call] MediaVideoImp.waitForThreadTerminate error: %s", e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Does nothing if the thread already exists. The `Handler` is bound to this thread's looper,
	 * so every posted task runs one at a time, in posting order, on that thread.
	 */
	private void initWorkThread() {
		synchronized (this) {
			if (workThread != null) {
				YLog.info(this, "[call] MediaVideoImp.initWorkThread WorkThread has been Inited");
			} else {
				workThread = new HandlerThread("MediaVideoImp");
				workThread.start();
				threadHandler = new Handler(workThread.getLooper());
			}
		}
	}

	/**
	 * The cleanup is posted behind tasks already queued, such as the leave and destroy from
	 * `postDeinitMediaInterface`, so those run first. Quitting the looper afterwards discards any
	 * messages still pending, which is why the wait comes before the quit.
	 */
	private void deinitWorkThread() {
		postMediaCleanup();//start to terminate thread
		waitForThreadTerminate(500);//wait ensure the thread terminate
		synchronized (this) {
			if (workThread != null) {
				YLog.info(this, "[call] MediaVideoImp.DeinitWorkThread");
				workThread.getLooper().quit();
				workThread = null;
			}
		}
	}

	/**
	 * Uninitializes the engine and drops the reference, then raises the flag inside the same lock,
	 * so a waiter that sees the flag knows teardown has finished.
	 */
	private void postMediaCleanup() {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (mediaInterface != null) {
						mediaInterface.uninitialize();
						mediaInterface = null;
					}
					setTerminateFlag(true);
				}
			}
		});
	}

	/**
	 * Posted from `init` right after the thread starts, so this is the first task on the queue and
	 * later tasks find the session created.
	 */
	private void postInitMediaInterface() {
		postTask(new initMediaInterfaceRun());
	}

	/**
	 * Leaves the last joined channel and destroys the session through `mediaInterface`. It has to
	 * run before the cleanup task clears `mediaInterface`, and `deInit` guarantees that by posting
	 * this first.
	 */
	private void postDeinitMediaInterface() {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.leave(LoginData.getInstance().getUid(), rootSid, subSid);
						mediaInterface.destroyChannelSession(channelSession);
						channelSession = null;
					}
				}
			}
		});
	}

	/**
	 * The array is captured by reference and read later on the work thread, so its contents at the
	 * time the task runs are what is pushed.
	 */
	@Override
	public void PushOuterAudioData(final byte[] data, final int len,
			final int type, final int index) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.PushOuterAudioData(data, len, type, index);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.PushOuterAudioData mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Runs synchronously on the caller's thread and returns false when there is no session yet.
	 */
	@Override
	public boolean SetVirtualMicVolume(int volume) {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.SetVirtualMicVolume(volume);
			}
		}
		return false;
	}

	@Override
	public boolean SetVirtualSpeakerVolume(int volume) {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.setVirtualSpeakerVolume(volume);
			}
		}
		return false;
	}

	/**
	 * Passes the WAN address from a successful login to the session on the work thread. Both login
	 * result paths call it with the address from their response.
	 */
	public void onProtoLinkConnected(int wanIp) {
		YLog.info(this, "[call] MediaVideoImp.onProtoLinkConnected wanIp %d",
				wanIp);
		final int tempWanIp = wanIp;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onProtoLinkConnected(tempWanIp);
					}
				}
			}
		});
	}

	/**
	 * Records the joined channel under the lock before anything else, so `joinMedia` and later
	 * leave calls see it. It then subscribes to media service types, syncs config 304 and prepares
	 * media with `isJoinByUser` 0. `setConfigs` is posted before `prepareMedia`, so the config
	 * reaches the session before prepare.
	 */
	public void onJoinRes(int rootsid, int subsid) {
		synchronized(this) {
			inChannel = true;
			this.rootSid = rootsid;
			this.subSid = subsid;
		}
		LoginData loginData = LoginData.getInstance();
		YLog.info(this, "[call] MediaVideoImp.onJoinRes uid %d sid:%d subsid:%d",
						loginData.getUid(), rootsid, subsid);
		
		subscribeMediaSvcType();
		
		//synchronize the configuration
		boolean isHWEncode =  HwCodecConfig.isHwEncoderSupported() || HwCodecConfig.isHwDecoderSupported();
		Map<Integer, Integer> configs = new HashMap<Integer, Integer>();
		configs.put(304, isHWEncode ? 1 : 0);
		setConfigs(0, configs);
		
		// 0 for wifi, 1 for mobile, 2 for no usable network, 127 for any other type.
		int netType = getNetworkType();
		prepareMedia(loginData.getUid(), rootsid, subsid, loginData.getCookie(), wanIp, isp, netType, 0);
	}

	/**
	 * All arguments are frozen into finals and handed to the session's `prepare` on the work
	 * thread. `wanIP` and `isp` come from the cached login values.
	 */
	public void prepareMedia(int uid, int rootsid, int subsid,
			byte[] token, int wanIP, int isp, int netType, int isJoinByUser) {
		YLog.info(this, "[call] MediaVideoImp.prepare %d %d %d %d", uid, 
				rootsid, subsid, netType);
		final int tempUid = uid;
		final int tempSid = rootsid;
		final int tempSubsid = subsid;
		final byte[] tempToken = token;
		final int tempWanIp = wanIP;
		final int tempIsp = isp;
		final int tempNetType = netType;
		final int tempJoinByUser = isJoinByUser;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.prepare(tempUid, tempSid, tempSubsid,
								tempToken, tempWanIp, tempIsp, tempNetType, tempJoinByUser);
					}
				}
			}
		});
	}

	/**
	 * Called from work-thread tasks and from the notify methods on whatever thread calls them.
	 * Each handler gets its own `Message` from `obtainMessage`, because one `Message` cannot be
	 * queued to several handlers. With no handlers the call logs and sends nothing.
	 */
	public void sendMessage(int resId, Object obj) {
		synchronized (MediaVideoImp.this) {
			if (msgHandlers.isEmpty()) {
				YLog.info(MediaVideoImp.this,
						"[call] MediaVideoImp.sendMessage error");
			}
			for (Iterator<Handler> iterator = msgHandlers.iterator(); iterator
					.hasNext();) {
				Handler handler = iterator.next();
				Message msg = handler.obtainMessage();
				msg.what = resId;
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The whole library sequence runs under the lock, and a second call after success returns at
	 * once. A failed `init` leaves `initialized` false, so a later call retries from the first
	 * library. Reported codes are the per-library base (1000, 3000, 2000 or 4000) plus the loader
	 * code, 2004 or 2002 for view test failures, and 0 for success.
	 */
	public void init(Context context) {
		synchronized(this) {
			int magicErrcode = 0;
			if (initialized) {
				YLog.info(this, "[call] ignore duplicated MediaVideoImp.init");
				return;
			}
			
			// The first library that fails stops `init`. For example, if audioengine throws a
			// `SecurityException` on all three tries, 3000 + 1 = 3001 is reported.
			magicErrcode = loadNativeLibrary("ffmpeg-neon");
			if (0 != magicErrcode) {
				statWrapper.reportInitResult(1000 + magicErrcode);
				return;
			}
			
			magicErrcode = loadNativeLibrary("audioengine");
			if (0 != magicErrcode) {
				statWrapper.reportInitResult(3000 + magicErrcode);
				return;
			}
			
			magicErrcode = loadNativeLibrary("mediatrans");
			if (0 != magicErrcode) {
				statWrapper.reportInitResult(2000 + magicErrcode);
				return;
			}
			magicErrcode = loadNativeLibrary("yymedia");
			if (0 != magicErrcode) {
				statWrapper.reportInitResult(4000 + magicErrcode);
				return;
			}
			
			// All three load tests run even after one fails, and each failure sets 4, reported as
			// 2004. A throwable from any of them overrides that with 2, reported as 2002.
			try {
				if (RenderFrameBuffer.LoadTest() != 0) {
					YLog.error(this, "[call] MediaVideoImp.init, RenderFrameBuffer.LoadTest failed");
					magicErrcode = 4;
				}
				if (YVideoView.LoadTest() != 0) {
					YLog.error(this, "[call] MediaVideoImp.init, YVideoView.LoadTest failed");
					magicErrcode = 4;
				}
				if (YTXVideoView.LoadTest() != 0) {
					YLog.error(this, "[call] MediaVideoImp.init, YTXVideoView.LoadTest failed");
					magicErrcode = 4;
				}
			} catch (Throwable tr) {
				magicErrcode = 2;
				YLog.error(this, "[call] MediaVideoImp.init, failed to load library, RenderFrameBuffer or YVideoView or YTXVideoView");
			}
			
			if (magicErrcode != 0) {
				statWrapper.reportInitResult(magicErrcode + 2000);
				return ;
			}
			
			initialized = true;
			statWrapper.reportInitResult(magicErrcode);
		}

		// Reached only after every load succeeded. Channel state starts cleared before the thread
		// and engine exist.
		inChannel = false;
		rootSid = 0;
		subSid = 0;

		// start the work thread
		initWorkThread();

		// Queued immediately after the thread starts, so the engine is built before any task
		// posted later in `init`.
		postInitMediaInterface();

		GLVersionUtils.holdGLVersion(context);

		// Registers this object with `HwCodecConfig` before loading the config, so the config can
		// reach this object while it loads.
		HwCodecConfig.setMediaVideo(this);
		HwCodecConfig config = new HwCodecConfig();
		config.loadConfig(context);

		// The first wifi poll happens one interval after `init`, and the task then reschedules
		// itself.
		postDelayedTask(wifiInfoTask, wifiUpdateInterval);
		YLog.info(this, "[call] MediaVideoImp.init success");
	}

	public void onTransmit(LoginEvent.ETLoginTransmitData data) {
		// The log splits the uri into its high part and low byte. For example, uri 0x1234 logs 18
		// and 52.
		YLog.info(this, "[call] MediaVideoImp.onTransmit uri:%d %d", 
				data.uri >> 8, data.uri & 0xff);
		final LoginEvent.ETLoginTransmitData tempData = data;
		postTask(new Runnable() {
			public void run() {
				if (channelSession != null) {
					channelSession.signal2Media(tempData.uri,
							tempData.payload);
				} else {
					YLog.info(this,
							"[call] MediaVideoImp.onTransmit mChannelSession is null");
				}
			}
		});
	}

	public void onSessProtoPacket(SessEvent.ETSessProtoPacket data) {
		YLog.info(this, "[sigMod] MediaVideoImp.onSessProtoPacket uri:%d %d", 
				data.uri >> 8, data.uri & 0xff);
		// The packet object is handed to the task as is; its uri and proto are read only when the
		// task runs.
		final SessEvent.ETSessProtoPacket tempData = data;
		postTask(new Runnable() {
			public void run() {
				if (channelSession != null) {
					channelSession
							.signal2Media(tempData.uri, tempData.proto);
				} else {
					YLog.info(this,
							"[sigMod] MediaVideoImp.onSessProtoPacket mChannelSession is null");
				}
			}
		});
	}

	/**
	 * Synchronized so the work thread's write is seen by the thread polling in
	 * `waitForThreadTerminate`.
	 */
	public void setTerminateFlag(boolean flag) {
		synchronized (this) {
			YLog.info(this, "MediaVideoImp setTerminateFlag " + flag);
			terminateFlag = flag;
		}
	}

	public boolean getTerminateFlag() {
		synchronized (this) {
			return terminateFlag;
		}
	}

	/**
	 * The receive time is taken on the caller's thread before unmarshalling and posting, so queue
	 * delay on the work thread does not count in the ping timing. The payload is nested: the outer
	 * response's `binData` is unmarshalled again to get the media ping stamp.
	 */
	public void onLoginPingRes(byte[] payload) {
		final long recvTime = System.currentTimeMillis();
		LoginEvent.ETLoginPingSdkWithDataBinRes tdBinRes = new LoginEvent.ETLoginPingSdkWithDataBinRes();
		tdBinRes.unmarshall(payload);
		MediaEvent.METMedia2SignalPing tdInfoRes = new MediaEvent.METMedia2SignalPing();
		tdInfoRes.unmarshall(tdBinRes.binData);
		final int tempStamp = tdInfoRes.stamp;
		final long tempTdPingRRT = tdBinRes.reqTime;
		final long tempRecvTime = recvTime;
		final long tempTdBSPRSeq = tdBinRes.cppRecvTime;
		final long tempTdPingRTime = tdBinRes.resTime;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onMedia2SignalPingRes(tempStamp,
								tempTdPingRRT, tempRecvTime, tempTdBSPRSeq,
								tempTdPingRTime);
					}
				}
			}
		});
	}

	/**
	 * Duplicate registration is a no-op, so the size logged only grows for new handlers.
	 */
	@Override
	public void addMsgHandler(Handler msgHandler) {
		synchronized (this) {
			if (msgHandler != null && !msgHandlers.contains(msgHandler)) {
				msgHandlers.add(msgHandler);
				YLog.info(this, "[call] MediaVideoImp.addMsgHandler %d",
						msgHandlers.size());
			}
		}
	}

	/**
	 * Runs directly under the lock instead of being posted. If the engine task has not run yet it
	 * only logs and the buffer is not attached.
	 */
	@Override
	public void addRenderFrameBuffer(RenderFrameBuffer buffer) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.addRenderFrameBuffer.");
			return;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.addRenderFrameBuffer failed, mChannelSession is null");
			} else {
				channelSession.addRenderFrameBuffer(buffer);
				YLog.info(this, "[call] MediaVideoImp.addRenderFrameBuffer mChannelSession is null");
			}
		}
	}

	/**
	 * GL views supply their render frame buffer, and SF views are added as video views. Any other
	 * view type is ignored, and each cast relies on the reported type matching the class.
	 */
	@Override
	public void addSpVideoView(YSpVideoView videoview) {
		if (YSpVideoView.ViewType.GLView == videoview.getViewType()) {
			addRenderFrameBuffer(((YGLVideoView) videoview).getRenderFrameBuffer());
		} else if (YSpVideoView.ViewType.SFView == videoview.getViewType()) {
			addVideoView((YVideoView) videoview);
		}
	}

	@Override
	public void addVideoView(YVideoView videoView) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.addVideoView.");
			return;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.addVideoView failed, mChannelSession is null");
			} else {
				boolean succ = channelSession.addVideoView(videoView);
				YLog.info(this, "[call] MediaVideoImp.addVideoView result %b", succ);
			}
		}
	}

	public ProtoMgrImpl getProtoMgr() {
		return protoMgr;
	}

	/**
	 * Forwards the service type from a login event to the session on the work thread.
	 */
	public void onServiceType(int type) {
		final int tempType = type;
		YLog.info(this, "[call] MediaVideoImp.onServiceType %d", tempType);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onServiceType(tempType);
					}
				}
			}
		});
	}

	/**
	 * The cached fields change at once on the caller's thread, so a `prepareMedia` started later
	 * uses the new address. The session itself is updated on the work thread.
	 */
	public void onLoginWanIp(int wanIP, int isP) {
		YLog.info(this, "[call] MediaVideoImp.onLoginWanIp old wanIp %d old isp %d wanIp %d isp %d",
				this.wanIp, this.isp, wanIP, isP);
		this.wanIp = wanIP;
		this.isp = isP;
		final int tempWanIP = wanIP;
		final int tempISP = isP;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.updateLbsWanIp(tempWanIP, tempISP);
					}
				}
			}
		});
	}

	/**
	 * Unlike most session calls this is not posted; it calls the session directly under the lock.
	 * Note that the argument order is rtt, apIp, recvTime, innerUri.
	 */
	public void onApPingRttInfo(byte[] payload) {
		LoginEvent.ETLoginReportApRtt report = new LoginEvent.ETLoginReportApRtt();
		report.unmarshall(payload);
		YLog.info(
						this,
						"[sigMod] onApPingRttInfo %d recvTime %d apIp %d innerUri %d",
						report.rtt, report.recvTime, report.apIp,
						report.innerUri);

		synchronized (this) {
			if (channelSession != null) {
				channelSession.onApPingRttInfo(report.rtt, report.apIp,
						report.recvTime, report.innerUri);
			}
		}
	}

	/**
	 * Returns the field without taking the lock and may return null before the init task has run
	 * or after teardown.
	 */
	public ChannelSession getChannelSession() {
		return channelSession;
	}

	/**
	 * Leaves the channel recorded by the last `onJoinRes` and joins the new one in the same task.
	 * `rootSid` and `subSid` are not changed here; they update when the next join result arrives.
	 */
	public void changeSubchannel(int sid, int subsid) {
		YLog.info(this, "[call] MediaVideoImp.channgeSubchannel %d %d", sid,
				subsid);
		final int tempSid = sid;
		final int tempSubsid = subsid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						// Set before the leave so the engine treats this leave as part of a
						// rejoin.
						mediaInterface.setIsJoinAfterLeaving(true);
						channelSession.leave(LoginData.getInstance().getUid(), rootSid, subSid);
						channelSession.join(LoginData.getInstance().getUid(), tempSid, tempSubsid);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.channgeSubchannel mChannelSession is null");
					}
				}
			}
		});
	}
	
	/**
	 * Only a result code of 200 moves media to the new channel, always with subsid 0.
	 */
	public void onChangeFolderRes(byte[] payload) {
		SessEvent.ETChangeFolderRes folderRes = new SessEvent.ETChangeFolderRes();
		folderRes.unmarshall(payload);
		if (folderRes.mRes == 200) {
			changeSubchannel(folderRes.mSid, 0);
		}
	}

	/**
	 * The app passes kbps and the session takes bps, so 800 becomes 800000. The app id is passed
	 * first.
	 */
	@Override
	public void changeCodeRate(int newBitrateInKbps, int appid) {
		YLog.info(this, "[call] MediaVideoImp.changeCodeRate:%d appid:%d", newBitrateInKbps, appid);
		final int tempAppId = appid;
		final int tempbitRate = newBitrateInKbps;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.changeCodeRate(tempAppId, tempbitRate * 1000);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.changeCodeRate mChannelSession is null");
					}
				}
			}
		});
	}

	@Override
	public void changeVideoBroadCastGroup(int templateId, int gid) {
		YLog.info(this, "[call] MediaVideoImp.changeVideoBroadcastGroup");
		final int tempTemplateId = templateId;
		final int tempGid = gid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.changeVideoBroadCastGroup(tempTemplateId, tempGid);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.changeVideoBroadcastGroup mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Reports state 2 when closing succeeds and 1 when it fails. With `openMic` and
	 * `queryMicState`, code 1 means the mic is open and 2 means closed. The result goes out as
	 * message 203.
	 */
	@Override
	public void closeMic() {
		YLog.info(this, "[call] MediaVideoImp.closeMic");
		postTask(new Runnable() {
			public void run() {
				if (channelSession != null) {
					boolean result = channelSession.closeMicphone();
					micOpened = false;
					YLog.debug(this, "closeMicphone result %b", result);
					int nStateCode = result ? 2 : 1;
					sendMessage(203,
							new MediaVideoMsg.MicStateInfo(nStateCode));
				} else {
					YLog.info(this,
							"[call] MediaVideoImp.closeMic mChannelSession is null");
				}
			}
		});
	}

	/**
	 * Order matters: release the decoder pool, stop wifi polling, queue leave and destroy, then
	 * queue cleanup, wait and quit the thread. `initialized` stays true, so a later `init` returns
	 * early as a duplicate.
	 */
	public void deInit() {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.deInit.");
			return;
		}
		
		HardDecoderPool.Release();
		removeDelayedTask(wifiInfoTask);

		postDeinitMediaInterface();
		deinitWorkThread();
		inChannel = false;
		rootSid = 0;
		subSid = 0;
		YLog.info(this, "[call] MediaVideoImp.deInit success");
	}

	/**
	 * Moves media to the channel id from the event, with subsid 0.
	 */
	public void onTuoRen(byte[] payload) {
		SessEvent.ETSessTuoRen tuoRenRes = new SessEvent.ETSessTuoRen();
		tuoRenRes.unmarshall(payload);
		changeSubchannel(tuoRenRes.pid, 0);
	}

	/**
	 * On a failed join it unprepares only when the failure is for the channel last recorded by
	 * `onJoinRes`. A failed join to some other channel leaves the current media alone.
	 */
	public void onJoinResEvent(byte[] payload) {
		SessEvent.ETSessJoinRes joinRes = new SessEvent.ETSessJoinRes();
		joinRes.unmarshall(payload);
		if (joinRes.mSuccess) {
			onJoinRes(joinRes.mRootSid, joinRes.mSubSid);
		} else {
			YLog.info(this, "[call] join channel failed");
			if (rootSid == joinRes.mRootSid && subSid == joinRes.mSubSid) {
				YLog.info(this, "[call] join channel failed,unprepare");
				unprepare();
			}
		}
	}

	@Override
	public void enableGpuRender(boolean enable) {
		CameraClient.enableGpuRender(enable);
	}

	/**
	 * Subscribes service types 48 and 49; `unsubscribeMediaSvcType` cancels the same pair.
	 */
	public void subscribeMediaSvcType() {
		int[] supportedSvcTypeList = new int[] { 48, 49 };
		SvcRequest.SvcSubscribeReq subReq = new SvcRequest.SvcSubscribeReq(
				supportedSvcTypeList);
		protoMgr.getSvc().sendRequest(subReq);
		YLog.info(this,
				"[call] MediaVideoImp.subscribeMediaSvcType subcribe svcType 48,49");
	}

	public void onSessProtoPacketEvent(byte[] payload) {
		SessEvent.ETSessProtoPacket packet = new SessEvent.ETSessProtoPacket();
		packet.unmarshall(payload);
		onSessProtoPacket(packet);
	}

	/**
	 * Called from `leave` before the unprepare and leave tasks are posted.
	 */
	public void unsubscribeMediaSvcType() {
		int[] supportedSvcTypeList = new int[] { 48, 49 };
		SvcRequest.SvcCancelSubscribeReq cancelSubReq = new SvcRequest.SvcCancelSubscribeReq(
				supportedSvcTypeList);
		protoMgr.getSvc().sendRequest(cancelSubReq);
		YLog.info(this,
				"[call] MediaVideoImp.unsubscribeMediaSvcType subcribe svcType 48,49");
	}

	/**
	 * Acts only when the kick names a real target channel (not 0 or -1) and targets this user. For
	 * example, toCh 5 with sid 7 calls `changeSubchannel(5, 7)`.
	 */
	public void onSessKickoff(byte[] payload) {
		SessEvent.ETSessKickoff kickOffInfo = new SessEvent.ETSessKickoff();
		kickOffInfo.unmarshall(payload);
		YLog.info(this,
				"[call] onSessKickOffInfo %d %d %d %d %d %d", kickOffInfo.uid,
				kickOffInfo.sid, kickOffInfo.admin, kickOffInfo.toCh,
				kickOffInfo.secs, kickOffInfo.kickType);
		LoginData loginData = LoginData.getInstance();
		if (kickOffInfo.toCh != 0 && kickOffInfo.toCh != -1
				&& loginData.getUid() == kickOffInfo.uid) {
			changeSubchannel(kickOffInfo.toCh, kickOffInfo.sid);
		}
	}

	/**
	 * Synchronous and returns 0 without a session; `getActuallyFps` and `getTickCount` follow the
	 * same pattern.
	 */
	@Override
	public int getActuallyBitrate() {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.getActuallyBitrate();
			}
		}
		return 0;
	}

	@Override
	public int getActuallyFps() {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.getActuallyFps();
			}
		}
		return 0;
	}

	/**
	 * Returns -1 when the libraries did not load or there is no session yet; otherwise it returns
	 * the session's value.
	 */
	@Override
	public int getConfig(int configType) {
		int result = -1;
		if (!initialized) {
			YLog.error(this, "library failed, MediaVideoImp.getCommonConfig.");
			return result;
		}
		
		synchronized (this) {
			if (channelSession != null) {
				result = channelSession.getConfig(configType);
			} else {
				YLog.info(this, "[call] MediaVideoImp.getConfig mChannelSession is null");
			}
		}
		return result;
	}

	/**
	 * Returns false both when there is no session and when the session reports the loudspeaker
	 * off.
	 */
	@Override
	public boolean getLoudspeakerStatus() {
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] ChannelSession is null when call getLoudspeakerStatus");
				return false;
			}

			return channelSession.getLoudspeakerStatus();
		}
	}

	/**
	 * Only key 100 is asked of the session. Keys 200 and 220 to 223 always give 1, 201 to 203 give
	 * 0, and any other key gives -1. Every key needs the libraries loaded and a session present,
	 * or the result is -1.
	 */
	@Override
	public int getRunningData(int runtimeData) {
		int result = -1;
		if (!initialized) {
			YLog.error(this, "library failed, MediaVideoImp.getInnerRunData.");
			return result;
		}
		
		synchronized (this) {
			if (channelSession != null) {
				switch (runtimeData) {
				case 100:
					result = channelSession.getRunningData(runtimeData);
					break;
				case 200:
					result = 1;
					break;
				case 201:
				case 202:
				case 203:
					result = 0;
					break;
				case 220:
				case 221:
				case 222:
				case 223:
					result = 1;
					break;
				default:
					break;
				}
			} else {
				YLog.info(this, "[call] MediaVideoImp.getInnerRunData mChannelSession is null");
			}
		}
		return result;
	}

	@Override
	public int getTickCount() {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.getTickCount();
			}
		}
		return 0;
	}

	/**
	 * Triggered by a service channel state of 2 and forwarded on the work thread.
	 */
	public void onServiceLinkConnected() {
		YLog.info(this, "[call] MediaVideoImp.onServiceLinkConnected");
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onServiceLinkConnected();
					}
				}
			}
		});
	}

	/**
	 * Unmarshals the event and routes it through `onLoginWanIp`, which caches the values.
	 */
	public void onWanIpInfo(byte[] payload) {
		LoginEvent.ETWanIPInfoEvent wanIpEvent = new LoginEvent.ETWanIPInfoEvent();
		wanIpEvent.unmarshall(payload);
		onLoginWanIp(wanIpEvent.mWanip, wanIpEvent.mIsp);
	}

	/**
	 * Posted, so on the work thread it runs after tasks queued before it. `leave` relies on this
	 * to unprepare before leaving.
	 */
	public void unprepare() {
		YLog.info(this, "[call] MediaVideoImp.unprepare");
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.Unprepare();
					}
				}
			}
		});
	}

	/**
	 * A result code of 200 counts as success and passes the reported address to
	 * `onProtoLinkConnected`; every other code records a failed login.
	 */
	public void onLoginRes(byte[] payload) {
		LoginEvent.LoginResEvent loginResEvent = new LoginEvent.LoginResEvent();
		loginResEvent.unmarshall(payload);
		YLog.info(this, "[call] onLoginRes rescode %d wanIp %d", loginResEvent.rescode,
						loginResEvent.myIp);
		int recode = loginResEvent.rescode;
		if (recode == 200) {
			synchronized (this){
				statWrapper.reportLoginResult(true);
			}
			onProtoLinkConnected(loginResEvent.myIp);
		} else {
			synchronized (this){
				statWrapper.reportLoginResult(false);
			}
		}
	}

	/**
	 * Uses the app context from `protoMgr`. A null or unavailable active network gives 2.
	 */
	public int getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) protoMgr
				.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (null == networkInfo || !networkInfo.isAvailable()) {
			return 2;
		} else {
			int networkType = networkInfo.getType();
			if (networkType == ConnectivityManager.TYPE_MOBILE) {
				return 1;
			} else if (networkType == ConnectivityManager.TYPE_WIFI) {
				return 0;
			}
		}
		return 127;
	}

	/**
	 * Same flow as `onLoginRes`, but success comes from the auth response's own check.
	 */
	public void onLoginAuth2Res(byte[] payload) {
		LoginEvent.ETLoginAuth2Res auth2res = new LoginEvent.ETLoginAuth2Res();
		auth2res.unmarshal(payload);
		YLog.info(this, "[call] onLoginAuth2Res srvRescode %d udbResCode %d wanIp %d",
						auth2res._srvResCode, auth2res._udbResCode, auth2res._myIp);
		if (auth2res.isSuccess()) {
			synchronized (this) {
				statWrapper.reportLoginResult(true);
			}
			onProtoLinkConnected(auth2res._myIp);
		} else {
			synchronized(this) {
				statWrapper.reportLoginResult(false);
			}
		}
	}

	/**
	 * The join is queued, but config 320 is read directly right away, so it reflects the session
	 * before this join has run. When it is 1, config 304 and `prepareMedia` are queued behind the
	 * join with `isJoinByUser` 1 and the requested sid, not the recorded `rootSid`.
	 */
	@Override
	public void join(int sid, int subsid) {
		YLog.info(this, "[call] MediaVideoImp.join");
		final int tempSid = sid;
		final int tempSubsid = subsid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						mediaInterface.setIsJoinAfterLeaving(true);
						channelSession.join(LoginData.getInstance().getUid(), tempSid, tempSubsid);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.joinChannel mChannelSession is null");
					}
				}
			}
		});

		int hw_codec_supported = getConfig(320);
		if (hw_codec_supported == 1) {
			LoginData loginData = LoginData.getInstance();
			boolean isHWEncode = HwCodecConfig.isHwEncoderSupported() || HwCodecConfig.isHwDecoderSupported();
			Map<Integer, Integer> configs = new HashMap<Integer, Integer>();
			configs.put(304, isHWEncode ? 1 : 0);
			setConfigs(0, configs);

			int netType = getNetworkType();
			prepareMedia(loginData.getUid(), sid, subsid, loginData.getCookie(), wanIp, isp, netType, 1);
		}
	}

	/**
	 * Does nothing unless a join result has been recorded. It then repeats the `onJoinRes` steps
	 * with the stored `rootSid` and `subSid`, and `isJoinByUser` 0.
	 */
	@Override
	public void joinMedia() {
		YLog.info(this, "[call] MediaVideoImp.joinMedia");
		synchronized(this) {
			if (!inChannel) {
				YLog.info(this, "[call] MediaVideoImp.joinMedia not in channel");
				return;
			}
		}
		LoginData loginData = LoginData.getInstance();
		subscribeMediaSvcType();

		boolean isHWEncode = HwCodecConfig.isHwEncoderSupported() || HwCodecConfig.isHwDecoderSupported();
		Map<Integer, Integer> configs = new HashMap<Integer, Integer>();
		configs.put(304, isHWEncode ? 1 : 0);
		setConfigs(0, configs);

		int nettype = getNetworkType();
		prepareMedia(loginData.getUid(), rootSid, subSid, loginData.getCookie(), wanIp, isp, nettype, 0);
	}

	/**
	 * Returns null when there is no context or wifi service, or when any exception is thrown, so
	 * callers only need a null check.
	 */
	public WifiInfo getWifiInfo() {
		try {
			Context ctx = this.protoMgr.getAppContext();
			if (null == ctx) {
				return null;
			}

			WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			if (null == wifiMgr) {
				return null;
			}

			return wifiMgr.getConnectionInfo();
		} catch (Exception e) {
			YLog.info(this, "[call] getWifiInfo exception %s", e == null ? "null" : e.getMessage());
			return null;
		}
	}
	
	// polls the wifi rssi and reports changes to the channel session
	private Runnable wifiInfoTask = new Runnable() {
		// Reposts itself only when wifi info was obtained, so a null result stops polling until
		// `init` posts it again. `lastRssi` starts at 0, so the first reading, for example -55, is
		// sent. While the session is null `lastRssi` is not updated, so the value is sent once a
		// session exists.
		public void run() {
			WifiInfo wifiInfo = getWifiInfo();
			if (null != wifiInfo) {
				int rssi = wifiInfo.getRssi();
				if (lastRssi == rssi || channelSession == null) {
					YLog.info(this, "[call] mUpdateWifiInfoTask mChannelSession is null or lastrssi = rssi(%d)", rssi);
				} else {
					channelSession.updateWifiInfo(rssi);
					lastRssi = rssi;
				}
				
				postDelayedTask(wifiInfoTask, wifiUpdateInterval);
			}
		}
	};

	/**
	 * Unmarshals the access point type and handles it as a service type.
	 */
	public void onSpecApType(byte[] payload) {
		LoginEvent.ETSpecApType specApType = new LoginEvent.ETSpecApType();
		specApType.unmarshal(payload);
		onServiceType(specApType.type);
	}

	/**
	 * Unmarshals the transmit data and passes it to `onTransmit`, which queues it for the session.
	 */
	public void onLoginTransmit(byte[] payload) {
		LoginEvent.ETLoginTransmitData tranmitData = new LoginEvent.ETLoginTransmitData();
		tranmitData.unmarshal(payload);
		onTransmit(tranmitData);
	}

	/**
	 * The unsubscribe request goes out at once on the caller's thread. Unprepare is posted before
	 * the leave task, so on the work thread the session is unprepared first and then leaves the
	 * recorded channel.
	 */
	@Override
	public void leave() {
		YLog.info(this, "[call] MediaVideoImp.leave");
		unsubscribeMediaSvcType();
		unprepare();
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.leave(LoginData.getInstance().getUid(), rootSid, subSid);
					} else {
						YLog.info(MediaVideoImp.this, "[call] MediaVideoImp.leave mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * State 2 means the service link is connected; every other state is only logged.
	 */
	public void onSvcChannelState(byte[] payload) {
		SvcEvent.ETSvcChannelState channelState = new SvcEvent.ETSvcChannelState();
		channelState.unmarshall(payload);
		if (channelState.state == 2) {
			onServiceLinkConnected();
		} else {
			YLog.info(this, "[call] onServiceLinkState %d", channelState.state);
		}
	}

	/**
	 * Turns the mute flag into an on/off switch: any positive `mute` sends 0, and 0 or a negative
	 * value sends 1. For example, mute 1 calls `switchVoiceByUid(uid, 0)`.
	 */
	@Override
	public void muteAudioByUid(final int uid, final int mute) {
		YLog.info(this, "[call] MediaVideoImp.switchVoice %d %b",
						uid, mute);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.switchVoiceByUid(uid, mute > 0 ? 0 : 1);
					}
				}
			}
		});
	}

	/**
	 * Delivered on the caller's thread as message 119, not through the work thread.
	 */
	@Override
	public void notifyEncodeSlow(float value) {
		MediaVideoMsg.EncodeSlowInfo obj = new MediaVideoMsg.EncodeSlowInfo();
		obj.value = value;
		sendMessage(119, obj);
	}

	/**
	 * Packs the four hardware codec flags into message 120 for every registered handler.
	 */
	@Override
	public void notifyHardwareCodecConfigured(boolean hwEncodeSupported,
			boolean hwDecodeSupported, boolean noHwEncodeReason,
			boolean decodeTaskTooMuch) {
		MediaVideoMsg.HardwareCodecConfig obj = new MediaVideoMsg.HardwareCodecConfig();
		obj.hwEncodeSupported = hwEncodeSupported;
		obj.hwDecodeSupported = hwDecodeSupported;
		obj.noHwEncodeReason = noHwEncodeReason;
		obj.decodeTaskTooMuch = decodeTaskTooMuch;
		sendMessage(120, obj);
	}

	/**
	 * Forwards play status to the session on the work thread; if the session is missing, only a
	 * log line results.
	 */
	@Override
	public void notifyPlayStatus(final long ssrc, final long uid,
			final int statusType) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession
								.notifyPlayStatus(ssrc, uid, statusType);
					} else {
						YLog.info(
								MediaVideoImp.this,
								"[call] MediaVideoImp.onProtoLinkConnected mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * The URL map is captured by reference and read when the task runs.
	 */
	@Override
	public void notifyRtmpStream(int appid, boolean isOpen,
			Map<String, String> rtmpStreamingUrl) {
		YLog.info(this, "[call] MediaVideoImp.notifyRtmpStream:appid:%d, %s", appid, isOpen ? "start" : "stop");
		final int tempAppid = appid;
		final boolean tempisOpen = isOpen;
		final Map<String, String> tempRtmpStreamingUrl = rtmpStreamingUrl;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.notifyRtmpStream(tempAppid, tempisOpen, tempRtmpStreamingUrl);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.notifyRtmpStream mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Checks the session but calls `mediaInterface`, which exists whenever the session does. The
	 * wifi poll interval is changed separately by `updateByAppGround`.
	 */
	@Override
	public void onAppBackground(final boolean backGround) {
		YLog.info(this, "[call] MediaVideoImp.onAppBackground %d", backGround);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						if (backGround) mediaInterface.handleAppBackgroundEvent(); else mediaInterface.handleAppForegroundEvent();
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.onAppBackground mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Hands the render-interval statistics (the counts and the deviation) to the session unchanged
	 * on the work thread.
	 */
	@Override
	public void onCoefficientOfVariationOfRenderInterval(long XRenderCount,
			long XSquareRenderCount, long renderCount, double deviation) {
		final long theXRenderCount = XRenderCount;
		final long theXSquareRenderCount = XSquareRenderCount;
		final long theRenderCount = renderCount;
		final double theDeviation = deviation;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onCoefficientOfVariationOfRenderInterval(
								theXRenderCount, theXSquareRenderCount,
								theRenderCount, theDeviation);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.onCoefficientOfVariationOfRenderInterval mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Copies the notification fields into a message object and sends it as message 126 on the
	 * caller's thread.
	 */
	@Override
	public void onFirstFrameRenderNotify(long chid, long timeStamp,
			long ssrc, long uid, int mediaType) {
		MediaVideoMsg.FirstFrameRenderNotify obj = new MediaVideoMsg.FirstFrameRenderNotify();
		obj.chid = chid;
		obj.timeStamp = timeStamp;
		obj.ssrc = ssrc;
		obj.mediaType = mediaType;
		obj.uid = uid;
		sendMessage(126, obj);
	}

	/**
	 * Passes the new network type to the session on the work thread.
	 */
	@Override
	public void onNetworkStateChange(int type) {
		final int newType = type;
		YLog.info(this, "[call] MediaVideoImp.onNetworkStateChange %d", newType);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onNetworkStateChange(newType);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.onNetworkStateChange mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * `msgType` 0 carries login events, 1 session events and 4 service events. Each event id maps
	 * to one unmarshalling handler, and unknown types or ids are ignored after the log line.
	 */
	@Override
	public void onSignal2MediaEvent(int msgType, int EventId, byte[] payload) {
		YLog.info(this, "[sigMod] MediaVideoImp.onSignal2MediaEvent mType: %d, eType:%d",
						msgType, EventId);
		if (msgType == 0) {
			switch (EventId) {
			case 1:
				onLoginRes(payload);
				break;
			case 33:
				onLoginAuth2Res(payload);
				break;
			case 10002:
				onLoginTransmit(payload);
				break;
			case 999:
				onWanIpInfo(payload);
				break;
			case 10004:
				onSpecApType(payload);
				break;
			case 10005:
				onLoginPingRes(payload);
				break;
			case 10006:
				onApPingRttInfo(payload);
				break;
			}
		} else if (msgType == 1) {
			switch (EventId) {
			case 10031:
				onSessProtoPacketEvent(payload);
				break;
			case 10001:
				onJoinResEvent(payload);
				break;
			case 10016:
				onSessKickoff(payload);
				break;
			case 10014:
				onTuoRen(payload);
				break;
			case 39:
				onChangeFolderRes(payload);
				break;
			}
		} else if (msgType == 4) {
			switch (EventId) {
			case 4:
				onSvcChannelState(payload);
				break;
			}
		}
	}

	@Override
	public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> videoRenderInfos) {
		// Shallow-copies the list so later changes to the caller's list do not affect what the
		// task forwards.
		final ArrayList<MediaInvoke.VideoRenderNotify> videoRenderInfo = new ArrayList<MediaInvoke.VideoRenderNotify>(videoRenderInfos);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onVideoRenderNotify(videoRenderInfo);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.onVideoRenderNotify mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * The log names ssrc and uid as user group and stream ids; the same values are forwarded
	 * unchanged.
	 */
	@Override
	public void onViewPlayEventNotify(final long ssrc, final long uid,
			final int eventType, final long eventTimeStamp) {
		YLog.info(
						this,
						"[videoPlay] onViewPlayEventNotify userGroupId %d streamId %d eventType %d happenTime %d",
						ssrc, uid, eventType, eventTimeStamp);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.onViewPlayEventNotify(ssrc, uid, eventType,	eventTimeStamp);
					} else {
						YLog.info(MediaVideoImp.this,
								"[videoPlay] MediaVideoImp.onViewPlayEventNotify mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Reports state 1 when opening succeeds and 2 when it fails, as message 203; `micOpened`
	 * becomes true either way.
	 */
	@Override
	public void openMic() {
		YLog.info(this, "[call] MediaVideoImp.openMic");
		postTask(new Runnable() {
			public void run() {
				if (channelSession != null) {
					boolean result = channelSession.openMicphone();
					micOpened = true;
					YLog.debug(this, "openMicphone result %b", result);
					int nStateCode = result ? 1 : 2;
					sendMessage(203,
							new MediaVideoMsg.MicStateInfo(nStateCode));
				} else {
					YLog.info(this,
							"[call] MediaVideoImp.openMic mChannelSession is null");
				}
			}
		});
	}

	/**
	 * Synchronous and returns false when there is no session; `resumeEncode` is the same.
	 */
	@Override
	public boolean pauseEncode() {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.pauseEncode();
			}
		}
		return false;
	}

	/**
	 * The buffer is captured by reference, and the task silently drops the data when there is no
	 * session.
	 */
	@Override
	public void pushEncodedAudioData(final byte[] data, final int len,
			final int samplesPerChannel, final int channels) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.pushEncodedAudioData(data, len,
								samplesPerChannel, channels);
					}
				}
			}
		});

	}

	/**
	 * The frame node is handed over by reference to the work thread.
	 */
	@Override
	public void pushEncodedVideoData(final FrameNode frameNode) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.pushEncodedVideoData(frameNode);
					}
				}
			}
		});
	}

	/**
	 * Same queuing as `PushOuterAudioData`, but through the session's PCM entry point.
	 */
	@Override
	public void pushPcmAudioData(final byte[] data, final int len,
			final int type, final int index) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.pushPcmAudioData(data, len, type, index);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.pushPcmAudioData mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Reports the current mic state as message 203 with 1 for open and 2 for closed, the same
	 * codes the open and close calls use.
	 */
	@Override
	public void queryMicState() {
		postTask(new Runnable() {
			public void run() {
				if (channelSession != null) {
					boolean result = channelSession.isMicphoneOpened();
					int nStateCode = result ? 1 : 2;
					sendMessage(203,
							new MediaVideoMsg.MicStateInfo(nStateCode));
				} else {
					YLog.info(this,
							"[call] MediaVideoImp.queryMicState mChannelSession is null");
				}
			}
		});
	}

	/**
	 * Removing a handler that is not registered does nothing.
	 */
	@Override
	public void removeMsgHandler(Handler msgHandler) {
		synchronized (this) {
			if (msgHandler != null && msgHandlers.contains(msgHandler)) {
				msgHandlers.remove(msgHandler);
				YLog.info(this,
						"[call] MediaVideoImp.removeMsgHandler %d", msgHandlers.size());
			}
		}
	}

	/**
	 * Direct counterpart of `addRenderFrameBuffer`; with no session it only logs.
	 */
	@Override
	public void removeRenderFrameBuffer(RenderFrameBuffer buffer) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.removeRenderFrameBuffer.");
			return;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.removeRenderFrameBuffer failed, mChannelSession is null");
			} else {
				channelSession.removeRenderFrameBuffer(buffer);
				YLog.info(this, "[call] MediaVideoImp.removeRenderFrameBuffer ");
			}
		}
	}

	/**
	 * Mirrors `addSpVideoView`: dispatches on the view type and ignores unknown types.
	 */
	@Override
	public void removeSpVideoView(YSpVideoView videoview) {
		if (YSpVideoView.ViewType.GLView == videoview.getViewType()) {
			removeRenderFrameBuffer(((YGLVideoView) videoview).getRenderFrameBuffer());
		} else if (YSpVideoView.ViewType.SFView == videoview.getViewType()) {
			this.removeVideoView((YVideoView) videoview);
		}
	}

	/**
	 * Direct call under the lock; the session's result is only logged.
	 */
	@Override
	public void removeVideoView(YVideoView videoView) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.removeVideoView.");
			return;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.removeVideoView failed, mChannelSession is null");
			} else {
				boolean succ = channelSession.removeVideoView(videoView);
				YLog.info(this, "[call] MediaVideoImp.removeVideoView result %b", succ);
			}
		}
	}

	@Override
	public boolean resumeEncode() {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.resumeEncode();
			}
		}
		return false;
	}

	/**
	 * Both branches set the in-call audio mode; only the speakerphone switch differs. It runs on
	 * the caller's thread, not the work thread.
	 */
	@Override
	public void setAudioMode(boolean loud) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.setAudioMode.");
			return;
		}
		
		AudioManager audiomanager = (AudioManager) protoMgr.getAppContext()
				.getSystemService(Context.AUDIO_SERVICE);
		if (loud) {
			audiomanager.setMode(AudioManager.MODE_IN_CALL);
			audiomanager.setSpeakerphoneOn(true);
		} else {
			audiomanager.setMode(AudioManager.MODE_IN_CALL);
			audiomanager.setSpeakerphoneOn(false);
		}
	}

	/**
	 * Passes the value unchanged, unlike `changeCodeRate`, which multiplies by 1000; returns 0
	 * without a session.
	 */
	@Override
	public int setBitRate(int bitRate) {
		synchronized (this) {
			if (channelSession != null) {
				return channelSession.setBitrate(bitRate);
			}
		}
		return 0;
	}

	/**
	 * Returns false when the libraries did not load or there is no session; otherwise it returns
	 * the session's result.
	 */
	@Override
	public boolean setCameraTorchMode(int torchMode) {
		boolean result = false;
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.setCameraTouchMode.");
			return result;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.setCameraTouchMode failed, mChannelSession is null");
			} else {
				result = channelSession.setCameraTorchMode(torchMode);
			}
		}
		return result;
	}

	/**
	 * A null map becomes an empty one, so the session never receives null.
	 */
	@Override 
	public void setChannelMetaData(int channelId, Map<Integer, MediaInvoke.ChannelMetaData> channelMetaData) {
		Map<Integer, MediaInvoke.ChannelMetaData> channelMetaDataTmp = 
				((channelMetaData == null) ? (new HashMap<Integer, MediaInvoke.ChannelMetaData>()) : channelMetaData);
		YLog.info(this, "[call] MediaVideoImp.setChannelMetaData");
		final int tempChannelId = channelId;
		final Map<Integer, MediaInvoke.ChannelMetaData> tempChannelMetaData = channelMetaDataTmp;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.setChannelMetaData(tempChannelId, tempChannelMetaData);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.setChannelMetaData mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Posted, so it runs after the init task and replaces the callback that task installed on the
	 * session.
	 */
	@Override 
	public void setChannelSessionCallback(final IChannelSessionCallback callback) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.setChannelSessionCallback(callback);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.setChannelSessionCallback mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * The map is captured by reference, so changes made before the task runs are seen by the
	 * session.
	 */
	@Override
	public void setConfigs(int server_group, Map<Integer, Integer> configs) {
		YLog.info(this, "[call] MediaVideoImp.setConfigs");
		final int tempServerGroup = server_group;
		final Map<Integer, Integer> tempConfigs = configs;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.setConfigs(tempServerGroup, tempConfigs);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.setConfigs mChannelSession is null");
					}
				}
			}
		});
		
	}

	/**
	 * Each null map is swapped for an empty one before logging, so the size log and the session
	 * both get a map.
	 */
	@Override
	public void setExtraAnchorBroadcastData(final Map<Integer, Integer> uint32s, final Map<Integer, String> bytes) {
		final Map<Integer, Integer> uints;
		final Map<Integer, String> byts;
		if (uint32s == null) {
			uints = new HashMap<Integer, Integer>();
		} else {
			uints = uint32s;
		}
		
		if (bytes == null) {
			byts = new HashMap<Integer, String>();
		} else {
			byts = bytes;
		}
		
		YLog.info(this, "[call] MediaVideoImp::setExtraAnchorBroadcastData %d %d", uints.size(), byts.size());
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.setExtraAnchorBroadcastData(uints, byts);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.setExtraAnchorBroadcastData mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * A null list is replaced by an empty map before logging and posting.
	 */
	@Override
	public void setExtraMetaData(Map<Byte, Integer> extraMetaList) {
		if (extraMetaList == null) {
			extraMetaList = new HashMap<Byte, Integer>();
		}
		
		YLog.info(this, "[call] MediaVideoImp::setExtraMetaData %d ", extraMetaList.size());
		
		final Map<Byte, Integer> tempExtraMetaList = extraMetaList;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.setExtraMetaData(tempExtraMetaList);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.setExtraMetaData mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * All seven parameters are frozen into finals and applied on the work thread.
	 */
	@Override
	public void setFlvParam(int width, int height, int bitRate, int fps,
			String flvpath, int encodeMode, int accessMode) {
		YLog.info(this, "[call] MediaVideoImp.setFlvParam");
		final int tempWidth = width;
		final int tempHeight = height;
		final int tempbitRate = bitRate;
		final int tempfps = fps;
		final String tempFlvpath = flvpath;
		final int tempEncodeMode = encodeMode;
		final int tempAccessMode = accessMode;

		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.setFlvParam(tempWidth, tempHeight,
								tempbitRate, tempfps, tempFlvpath,
								tempEncodeMode, tempAccessMode);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.setFlvParam mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Applied directly under the lock and dropped with a log line when there is no session.
	 */
	@Override
	public void setGPUImageFilter(GPUImageFilter filter) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.addVideoView.");
			return;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.addVideoView failed, mChannelSession is null");
			} else {
				channelSession.setGPUImageFilter(filter);
			}
		}
	}

	/**
	 * Runs directly under the lock; returns false when there is no session, otherwise the
	 * session's result.
	 */
	@Override
	public boolean setLoudspeakerStatus(boolean enable) {
		synchronized(this) {
			if (loudspeakerStatusCode != -1) {
				loudspeakerOverride = true;
			}
			
			if (channelSession == null) {
				YLog.error(this, "[call] ChannelSession is null when call setLoudspeakerStatus");
				return false;
			}
			return channelSession.setLoudspeakerStatus(enable);
		}
	}

	/**
	 * Not posted, so it is lost with a log line if called before the engine task has created the
	 * session.
	 */
	@Override
	public void setVideoLiveCallback(IVideoLiveCallback callback) {
		synchronized (this) {
			if (channelSession != null) {
				channelSession.setVideoLiveCallback(callback);	
			} else {
				YLog.info(MediaVideoImp.this, "[call] MediaVideoImp.setVideoLiveCallback mChannelSession is null");
			}
		}
	}

	/**
	 * Returns false unless the libraries loaded and a session exists, in which case the session's
	 * result is returned.
	 */
	@Override
	public boolean setVideoWaterMark(byte[] img, int x, int y) {
		boolean result = false;
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.setVideoWaterMark.");
			return result;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.setVideoWaterMark failed, mChannelSession is null");
			} else {
				result = channelSession.setVideoWaterMark(img, x, y);			
			}
		}
		return result;
	}

	/**
	 * Same gating as `setVideoWaterMark`, but the image size and origin are passed too.
	 */
	@Override
	public boolean setVideoWaterMarkWithOrigin(byte[] img, int width,
			int height, int x, int y, Constant.WaterMarkOrigin origin) {
		
		boolean result = false;
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.setVideoWaterMark.");
			return result;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.setVideoWaterMark failed, mChannelSession is null");
			} else {
				result = channelSession.setVideoWaterMarkWithOrigin(img, width, height, x, y, origin);			
			}
		}
		return result;
	}

	/**
	 * Queued, and silently dropped on the work thread when there is no session.
	 */
	@Override
	public void startEncodedAudioLive(final int avgBytesPerSec, final int bitsPerSample) {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.encodedAudioLiveStart(avgBytesPerSec,
								bitsPerSample);
					}
				}
			}
		});
	
	}

	/**
	 * The session call gets a trailing 0 that this interface does not expose.
	 */
	@Override
	public void startEncodedVideoLive(int width, int height,
			int secondsPerKeyFrame, int bitRate, int startFrame, int usePacket) {
		final int tempWidth = width;
		final int tempHeight = height;
		final int tempSecondsPerKeyFrame = secondsPerKeyFrame;
		final int tempBitRate = bitRate;
		final int tempStartFrame = startFrame;
		final int tempUsePacket = usePacket;

		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.encodedVideoLiveStart(tempWidth,
								tempHeight, tempSecondsPerKeyFrame,
								tempBitRate, tempStartFrame, tempUsePacket, 0);
					}
				}
			}
		});
	}

	/**
	 * Each call makes a new player and overwrites the previous reference. The session callback is
	 * attached after playback starts.
	 */
	@Override
	public void startPlayAudio(String audioPath) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] library failed, MediaVideoImp.startPlayAudio.");
			return;
		}
		if (audioPath == null) {
			YLog.info(this, "[call] MediaVideoImp.startPlayAudio error because fileName is null ");
			return;
		}
		YLog.info(this, "[call] MediaVideoImp.startPlayAudio fileName: " + audioPath);
		filePlayer = new FilePlayer(0L);			
		filePlayer.startPlayback(audioPath);
		filePlayer.setChannelSessionCallback(channelSessionCallback);
		YLog.info(this, "[call] MediaVideoImp.startPlayAudio ok");
	}

	/**
	 * Same as the listener overload, but passes a null listener.
	 */
	@Override
	public void startRecorderAudio(String fileName) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] library failed, MediaVideoImp.startRecorderAudio1.");
			return;
		}
		if (fileName == null) {
			YLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because fileName is null ");
			return;
		}
		YLog.info(this, "[call] MediaVideoImp.startRecorderAudio fileName: " + fileName);
		fileRecorder = new FileRecorder();
		fileRecorder.startRecordToFile(0, fileName, null);
		YLog.info(this, "[call] MediaVideoImp.startRecorderAudio ok");
	}
	
	/**
	 * A new recorder replaces any earlier reference; the listener is passed to the recorder
	 * unchanged.
	 */
	@Override
	public void startRecorderAudio(String fileName,
			FileRecorder.IRecordLocalFileListener listener) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] library failed, MediaVideoImp.startRecorderAudio2.");
			return;
		}
		if (fileName == null) {
			YLog.info(this, "[call] MediaVideoImp.startRecorderAudio error because fileName is null ");
			return;
		}
		YLog.info(this, "[call] MediaVideoImp.startRecorderAudio fileName: " + fileName);
		fileRecorder = new FileRecorder();
		fileRecorder.startRecordToFile(0, fileName, listener);
		YLog.info(this, "[call] MediaVideoImp.startRecorderAudio ok");
	}

	/**
	 * Only for logging, the upper 32 bits of `streamId` are shown as the subchannel. For example,
	 * 0x0000000500000009 logs 5. The full 64-bit ids go to the session.
	 */
	@Override
	public void startVideo(long userGroupId, long streamId) {
		int subSid = (int) (streamId >> 32);
		YLog.info(this, "[call] MediaVideoImp.startVideo %d %d", 
				(int) userGroupId, subSid);
		final long tempUserGroupId = userGroupId;
		final long tempStreamId = streamId;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.openVideoStream(tempUserGroupId, tempStreamId);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.startVideo mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * A null uid set becomes an empty `LinkedHashSet`, so the log and the session always get a
	 * set.
	 */
	@Override
	public void startVideoServerRecord(int appid, int mode, String token,
			Set<Integer> uids) {
		Set<Integer> uidsTmp = ((uids != null) ? uids : (new LinkedHashSet<Integer>()));
		YLog.info(this, "[call] MediaVideoImp.startVideoServerRecord appid:%d businessId %s mode %d udiCnt %d",
				appid, token, mode, uidsTmp.size());
		final int tempAppId = appid;
		final Set<Integer> tempUids = uidsTmp;
		final int tempMode = mode;
		final String tempToken = token;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.startVideoServerRecord(tempAppId, tempToken,
								tempMode, tempUids);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.startVideoServerRecord mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Queued, and dropped without a log line when there is no session.
	 */
	@Override
	public void stopEncodedAudioLive() {
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.encodedAudioLiveStop();
					}
				}
			}
		});
	}

	/**
	 * Queued with the app id; dropped silently without a session.
	 */
	@Override
	public void stopEncodedVideoLive(int appid) {
		final int tempAppid = appid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.encodedVideoLiveStop(tempAppid);
					}
				}
			}
		});
	}

	/**
	 * Stops the current player but keeps the reference, so calling this again calls `stopPlayback`
	 * again.
	 */
	@Override
	public void stopPlayAudio() {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] library failed, MediaVideoImp.stopPlayAudio.");
			return;
		}
		
		if (filePlayer == null) {
			YLog.info(this, "[call] MediaVideoImp.startPlayAudio error because mPlayer is null ");
			return;
		}
		YLog.info(this, "[call] MediaVideoImp.stopPlayAudio ");
		filePlayer.stopPlayback();
		YLog.info(this, "[call] MediaVideoImp.stopPlayAudio ok");
	}

	/**
	 * Needs both a file name and an active recorder. The recorder reference is cleared after
	 * stopping, so a repeat call only logs.
	 */
	@Override
	public void stopRecorderAudio(String fileName) {
		if (!MediaVideoImp.isInitialized()) {
			YLog.error(this, "[call] library failed, MediaVideoImp.stopRecorderAudio.");
			return;
		}
		if (fileName == null) {
			YLog.info(this, "[call] MediaVideoImp.stopRecorderAudio error because fileName is null ");
			return;
		}
		
		if (fileRecorder == null) {
			YLog.info(this, "[call] MediaVideoImp.stopRecorderAudio error because mRecorder is null ");
			return;
		}
		
		YLog.info(this, "[call] MediaVideoImp.stopRecorderAudio fileName: " + fileName);
		fileRecorder.stopRecordToFile(fileName);
		fileRecorder = null;
		YLog.info(this, "[call] MediaVideoImp.stopRecorderAudio ok");
	}

	/**
	 * Same id handling as `startVideo`, but the task closes the stream.
	 */
	@Override
	public void stopVideo(long userGroupId, long streamId) {
		int subSid = (int) (streamId >> 32);
		YLog.info(this, "[call] MediaVideoImp.stopVideo %d %d",
				(int) userGroupId, subSid);
		final long tempUserGroupId = userGroupId;
		final long tempStreamId = streamId;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.closeVideoStream(tempUserGroupId,
								tempStreamId);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.stopVideo mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Queued with the app id and logged when there is no session.
	 */
	@Override
	public void stopVideoServerRecord(int appid) {
		YLog.info(this, "[call] MediaVideoImp.stopVideoServerRecord appid:%d", appid);
		final int tempAppid = appid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.stopVideoServerRecord(tempAppid);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.stopVideoServerRecord mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * The switch is queued and the method returns false at once whatever the outcome; the
	 * session's result is never reported.
	 */
	@Override
	public boolean switchCamera(int id) {
		YLog.info(this, "[call] MediaVideoImp.switchCamera %d", id);
		final int tempId = id;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.switchCamera(tempId);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.switchCamera mChannelSession is null");
					}
				}
			}
		});
		return false;
	}

	/**
	 * Applied directly under the lock; with no session only an error is logged.
	 */
	@Override
	public void switchGpuRender(boolean enable) {
		if (!initialized) {
			YLog.error(this, "[call] library failed, MediaVideoImp.addVideoView.");
			return;
		}
		
		synchronized (this) {
			if (channelSession == null) {
				YLog.error(this, "[call] MediaVideoImp.addVideoView failed, mChannelSession is null");
			} else {
				channelSession.switchGpuRender(enable);
			}
		}
	}

	/**
	 * Toggles channel voice on the work thread.
	 */
	@Override
	public void switchVoice(final boolean on) {
		YLog.info(this, "[call] MediaVideoImp.switchVoice %b", on);
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.switchChannelVoice(on);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.switchVoice mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Changes only the wifi poll interval, without taking the lock; the pending poll keeps its old
	 * delay and the new one applies from the next repost.
	 */
	@Override
	public void updateByAppGround(boolean foreground) {
		if (foreground) {
			wifiUpdateInterval = foregroundInterval;
		} else {
			wifiUpdateInterval = backgroundInterval;
		}
	}

	/**
	 * Queued, and logs when there is no session.
	 */
	@Override
	public void videoLiveClose() {
		YLog.info(this, "[call] MediaVideoImp.videoLiveClose");
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.videoLiveClose();
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.videoLiveClose mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Passes the app's static global context, not `protoMgr`'s context, to the session; the result
	 * is only logged.
	 */
	@Override
	public void videoLivePrepare(int appid) {
		YLog.info(this, "[call] MediaVideoImp.videoLivePrepare %d", appid);
		final int tempAppid = appid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						boolean result = channelSession
								.videoLivePrepare(YYApp.gContext, tempAppid);
						YLog.debug(this, "videoLivePrepare result %b", result);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.videoLivePrepare mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Turns the enums into plain ints on the work thread. `FACING_BACK` maps to 0 and any other
	 * camera to 1; rotations map to their degrees, with 0 for any unlisted value.
	 */
	@Override
	public void videoLivePrepareCustom(int width, int height, int fps,
			int bitRate, int quality, Constant.CameraType cameraType,
			Constant.RotationAngle rotationAngle) {
		YLog.info(this, "[call] MediaVideoImp.videoLivePrepare Cuctom w-h %d %d fps %d bitRate %d encode %d", width, height, fps, bitRate, quality);
		final int resWidth = width;
		final int resHeight = height;
		final int previewFps = fps;
		final int videoBitRate = bitRate;
		final int encodeMode = quality;
		final Constant.CameraType tempCameraType = cameraType;
		final Constant.RotationAngle tempRotationAngle = rotationAngle;
		postTask(new Runnable() {
			public void run() {
				if (channelSession != null) {
					int nCameraType = 0;
					if (tempCameraType == Constant.CameraType.FACING_BACK) {
						nCameraType = 0;
					} else {
						nCameraType = 1;
					}
					int nRotationAngle = 0;
					switch (tempRotationAngle) {
					case ROTATION_0:
						nRotationAngle = 0;
						break;
					case ROTATION_90:
						nRotationAngle = 90;
						break;
					case ROTATION_180:
						nRotationAngle = 180;
						break;
					case ROTATION_270:
						nRotationAngle = 270;
						break;
					default:
						break;
					}
					boolean result = channelSession
							.videoLivePrepareCustom(YYApp.gContext,
									resWidth, resHeight, previewFps,
									videoBitRate, encodeMode, nCameraType,
									nRotationAngle);
					YLog.debug(this, "videoLivePrepare result %b, quality Custom", result);
				} else {
					YLog.info(
									this,
									"[call] MediaVideoImp.videoLivePrepare mChannelSession is null");
				}
			}
		});
	}

	/**
	 * Starts live video for the app id on the work thread; the result is only logged.
	 */
	@Override
	public void videoLiveStart(int appid) {
		YLog.info(this, "[call] MediaVideoImp.videoLiveStart app %d",
				appid);
		final int tempAppid = appid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						boolean result = channelSession
								.videoLiveStart(tempAppid);
						YLog.debug(this, "videoLiveStart result %b", result);
					} else {
						YLog.info(MediaVideoImp.this,
								"[call] MediaVideoImp.videoLiveStart mChannelSession is null");
					}
				}
			}
		});
	}

	/**
	 * Queued with the app id and logged when there is no session.
	 */
	@Override
	public void videoLiveStop(int appid) {
		YLog.info(this, "[call] MediaVideoImp.videoLiveStop");
		final int tempAppid = appid;
		postTask(new Runnable() {
			public void run() {
				synchronized (MediaVideoImp.this) {
					if (channelSession != null) {
						channelSession.videoLiveStop(tempAppid);
					} else {
						YLog.info(
										MediaVideoImp.this,
										"[call] MediaVideoImp.videoLiveStop mChannelSession is null");
					}
				}
			}
		});
	}
	
	/**
	 * Runs as the first work-thread task. It builds and initializes the engine with the app
	 * context and log path, gets a session bound to the work-thread handler and the signal local
	 * port, and installs the default session callback, all under the lock.
	 */
	private class initMediaInterfaceRun implements Runnable {
		public void run() {
			synchronized (MediaVideoImp.this) {
				YLog.info(this, "[call] MediaInterface to initialize");
				mediaInterface = new MediaInterface();
				mediaInterface.initialize(protoMgr.getAppContext(), protoMgr.getLogFilePath());
				channelSession = mediaInterface.getChannelSession(threadHandler, protoMgr.getSignalLocalPort());
				channelSession.setChannelSessionCallback(channelSessionCallback);
			}
		}
	}
}
