/*
 * Keeps pending logout packets in memory, grouped by the uid each logout returns from b(), and
 * saves them to or restores them from one serialized file under the base directory. Every access
 * to requestsByUid synchronizes on that map. saveRequestUnlocked is the one method that expects
 * its caller to already hold that lock. backup writes every stored logout to the file and then
 * empties the map. load reads the file back and merges its logouts into whatever the map already
 * holds, and getRequests hands callers the current logouts in a separate list.
 */
package com.ibm.mqtt;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MqttRequestPersistence {
	private boolean a = false;
	private String basePath = "";
	private final String fileName = "acmeapp.req.dat";
	/**
	 * Keyed by the value each logout returns from b(), and each list holds that key's logout
	 * packets. The map object is also the lock that every reader and writer synchronizes on.
	 */
	private Map<Long, List<MqttPacket>> requestsByUid = new HashMap<Long, List<MqttPacket>>();

	@SuppressWarnings("unused")
	private MqttRequestPersistence() {
	}
	
	
	/**
	 * filebase is a directory: backup and load append a '/' and the file name to it.
	 */
	public MqttRequestPersistence(String filebase) {
		basePath = filebase;
	}
	
	/**
	 * This is the locked entry point for saveRequestUnlocked. load() calls that directly because it
	 * already holds the lock on requestsByUid.
	 */
	public int saveRequest(MqttPacket request) {
		synchronized(requestsByUid) {
			return saveRequestUnlocked(request);
		}
	}
	
	/**
	 * Replaces any earlier logout for the same uid with this one. Other packet types and logouts
	 * with a null uid are ignored, and it always returns 0. The caller must hold the lock on
	 * requestsByUid.
	 */
	public int saveRequestUnlocked(MqttPacket request) {
		if (request instanceof MqttLogOut) {
			MqttLogOut logout = (MqttLogOut) request;
			Long uid = logout.b();
			// A logout whose b() is null is not stored, but the trace line below still runs and
			// logs the null uid.
			if (uid != null) {
				List<MqttPacket> requests = requestsByUid.get(uid);
				if (requests == null) {
					requests = new LinkedList<MqttPacket>();
					requests.add(logout);
					requestsByUid.put(uid, requests);
				} else {
					for (int i=0; i<requests.size(); i++) {
						MqttPacket req = requests.get(i);
						if (req instanceof MqttLogOut) {
							requests.remove(req);
						}
					}
					requests.add(logout);
				}			
			}
			Trace.log(1, "save logout request uid: " + uid);
		}
		return 0;
	}
	
	/**
	 * Drops logout entries for the packet's uid but leaves the uid's list in the map, even if it
	 * is now empty. removeRequests(Long) removes the whole entry.
	 */
	public int removeRequest(MqttPacket request) {
		if (request instanceof MqttLogOut) {
			synchronized(requestsByUid) {
				Long uid = ((MqttLogOut) request).b();
				if (uid != null) {
					List<MqttPacket> requests = requestsByUid.get(uid);
					// A uid that has no list yet is left alone, and nothing is created for it
					// here.
					if (requests != null) {
						for (int i=0; i<requests.size(); i++) {
							MqttPacket req =  requests.get(i);
							if (req instanceof MqttLogOut) {
								requests.remove(i);
							}
						}
					}
				}
				Trace.log(1, "remove logout request uid: " + uid);
			}
		}
		return 0;
	}
	
	
	public int removeRequests(Long uid) {
		// A null uid returns -1 without touching the map. Any other uid returns 0 whether or not
		// it was present.
		if (uid == null) return -1;
		synchronized(requestsByUid) {
			requestsByUid.remove(uid);
		}
		Trace.log(1, "remove logout request uid: " + uid);
		return 0;
	}
	
	/**
	 * Builds a new list under the lock, so callers can iterate the result without holding
	 * requestsByUid.
	 */
	public List<MqttPacket> getRequests() {
		List<MqttPacket> result = new LinkedList<MqttPacket>();
		synchronized(requestsByUid) {
			// Only MqttLogOut entries are copied, and null entries in a list are skipped.
			Iterator<Long> keySet = requestsByUid.keySet().iterator();
			while (keySet.hasNext()) {
				List<MqttPacket> requests = requestsByUid.get(keySet.next());
				if (requests != null) {
					for (int i=0; i<requests.size(); i++) {
						MqttPacket request = requests.get(i);
						if (request != null) {
							if (request instanceof MqttLogOut) {
								result.add(request);
							}
						}
					}
				}
			}
		}
		Trace.log(2, "get logout request size: " + result.size());
		return result;
	}

	
	public int backup() {
        File pdir = null;
        try {	
	        // The file is created if absent and then opened with append set to false, so each
	        // backup truncates it and the file holds only this backup's packets.
	        String filePath = basePath + "/" + fileName;
	        pdir = new File(filePath);
	        if (!pdir.exists()) {
	        	pdir.createNewFile();
	        }
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Trace.log(4, "create new file error, path:" + basePath + ", err:" + ioe.toString());
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			Trace.log(4, "create new file error, path:" + basePath + ", err:" + e.toString());
			return -1;
		}
        
        FileOutputStream ostream = null;
        try {
			ostream = new FileOutputStream(pdir, false);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			Trace.log(4, "open file error, path:" + basePath + ", err:" + e2.toString());
			return -1;
		}
        
        try {
			ObjectOutputStream objStream = new ObjectOutputStream(ostream);
			int usize = 0;
			synchronized(requestsByUid) {
				// usize counts map keys, not packets written: two logouts stored under one uid
				// still give 1.
				usize = requestsByUid.size();
				Iterator<Long> keySet = requestsByUid.keySet().iterator();
				while (keySet.hasNext()) {
					List<MqttPacket> requests = requestsByUid.get(keySet.next());
					if (requests != null) {
						for (int i=0; i<requests.size(); i++) {
							MqttPacket request = requests.get(i);
							if (request != null) {
								if (request instanceof MqttLogOut) {
									// Objects are written back to back with no count or
									// terminator, so load detects the end through EOFException.
									objStream.writeObject(request);
								}
							}
						}
					}
				}
				// Clearing inside the same lock means a logout saved concurrently is either
				// written and then cleared, or saved after the clear and kept. If writing throws
				// before this point, the map keeps its contents and backup returns -1.
				requestsByUid.clear();
			}
			Trace.log(1, "backup logout request, usize:" + usize);
        } catch (IOException ioe) {
        	ioe.printStackTrace();
			Trace.log(4, "write file error, path:" + basePath + ", err:" + ioe.toString());
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			Trace.log(4, "write file error, path:" + basePath + ", err:" + e.toString());
			return -1;
		} finally {
			try {
				// ostream is non-null here because a failed open has already returned.
				ostream.close();
			} catch (IOException ce) {
				Trace.log(4, "close file error, path:" + basePath + ", err:" + ce.toString());
			}
		}
		
		return 0;
	}
	
	public int load() {
        File pdir = null;
        try {
	        String filePath = basePath + "/" + fileName;
	        pdir = new File(filePath);
	        // When the file is missing, mkdirs creates the missing parent chain. If mkdirs fails,
	        // the loop stops and createNewFile then throws, which makes load return -1.
	        if (!pdir.exists()) {
	        	File dir = pdir.getParentFile();
	        	while (!dir.exists()) {
	        		if (!dir.mkdirs()) {
	        			System.out.println("create request parent dir error, filepath:" + basePath);
	        			break;
	        		}
	        		dir = dir.getParentFile();
	        	}
	        	pdir.createNewFile();
	        }
        } catch (IOException e1) {
			e1.printStackTrace();
			Trace.log(4, "create new file error, path:" + basePath + ", err:" + e1.toString());
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			Trace.log(4, "open file error, path:" + basePath + ", err:" + e.toString());
			return -1;
		}
		
        FileInputStream istream = null;
        try {
			istream = new FileInputStream(pdir);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			Trace.log(4, "open file error, path:" + basePath + ", err:" + e2.toString());
			return -1;
		}
		
        if (istream == null) {
        	Trace.log(4, "open file null, path:" + basePath);
        	return -1;
        }
        
		int usize = 0;
		// The lock is held for the whole read, so the loaded entries appear together. It calls
		// saveRequestUnlocked rather than saveRequest because the lock is already held.
		synchronized(requestsByUid) {		
			try {
				ObjectInputStream objStream = new ObjectInputStream(istream);
				for (;;) {
					// Each object is cast to MqttLogOut. Any other class throws
					// ClassCastException, which the generic handler below turns into -1, and
					// entries merged before that failure stay in the map.
					MqttLogOut request = (MqttLogOut)objStream.readObject();
					if (request == null) {
						break;
					}
					saveRequestUnlocked(request);
				}
			} catch (EOFException eof) {
				Trace.log(4, "the end of file, path:" + basePath + ", err:" + eof.toString());
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
				Trace.log(4, "read file error, path:" + basePath + ", err:" + e2.toString());
				return -1;
			} catch (StreamCorruptedException e2) {
				e2.printStackTrace();
				Trace.log(4, "read file error, path:" + basePath + ", err:" + e2.toString());
				return -1;
			} catch (IOException e2) {
				e2.printStackTrace();
				Trace.log(4, "read file error, path:" + basePath + ", err:" + e2.toString());
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				Trace.log(4, "read file error, path:" + basePath + ", err:" + e.toString());
				return -1;
			} finally {
				try {
					istream.close();
				} catch (IOException ce) {
					Trace.log(4, "close file error, path:" + basePath + ", err:" + ce.toString());
				}
			}
			// usize counts uids after the merge, including entries that were already in the map
			// before load ran.
			usize = requestsByUid.size();
		}
		Trace.log(2, "load logout request, usize:" + usize);
		return 0;
	}
}
