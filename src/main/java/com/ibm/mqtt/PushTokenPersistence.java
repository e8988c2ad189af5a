package com.ibm.mqtt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the push token as raw bytes in one file under the base directory. a(String) saves it and
 * a() loads it.
 */
public class PushTokenPersistence implements MqttPersistence {
	
	private String a = "acmepush.dat";
	private String b = "";
	private FileInputStream c = null;
    private FileOutputStream d = null;
	
	@SuppressWarnings("unused")
	private PushTokenPersistence() {
	}
	
	PushTokenPersistence(String filebase) {
		b = filebase;
	}
	
	/**
	 * Passing false truncates the file so it holds only the latest token. The output stream stays
	 * in d until b() or the next save closes it.
	 */
	@Override
	public void a(String token) {
		try {
			if (d != null) {
				d.close();
				d = null;
			}
			d = new FileOutputStream(b + "/" + a, false);
	        if (d != null) {
	            d.write(token.getBytes());	            
	        }
	    } catch (FileNotFoundException e1) {
	        e1.printStackTrace();
	        Trace.a(4, "save token error, path:" + b + ", err:" + e1.toString());
			b();
		} catch (IOException e1) {
	        e1.printStackTrace();
	        Trace.a(4, "save token error, path:" + b + ", err:" + e1.toString());
            b();
		} catch (Exception e) {
	        e.printStackTrace();
	        Trace.a(4, "save token error, path:" + b + ", err:" + e.toString());
            b();
		}
	}
	
	/**
	 * Returns "" when the file is missing, empty or unreadable. A missing file is created empty
	 * first, through b(a) with the current name.
	 */
	@Override
	public String a() {
		String token = "";
        try {
        	b(a);
        	if (c != null) {
	            // The buffer is sized from available() on a freshly opened stream, so a 0 byte
	            // file yields an empty token.
	            byte[] tokenBuf = new byte[c.available()];
	            c.read(tokenBuf); // read file
	            c.close();
	            token = new String(tokenBuf, "UTF-8");
	        }
	    } catch (IOException e1) {
	        e1.printStackTrace();
	        Trace.a(4, "load token error, path:" + b + ", err:" + e1.toString());
	        b();
	        token = "";
		} catch (MqttPersistenceException e1) {
	        e1.printStackTrace();
	        Trace.a(4, "load token error, path:" + b + ", err:" + e1.toString());
			b();
			token = "";
		} catch (Exception e) {
	        e.printStackTrace();
	        Trace.a(4, "load token error, path:" + b + ", err:" + e.toString());
            b();
            token = "";
		}
        
        return token;
	}
	
	/**
	 * Closes whichever streams are open and nulls them, so repeated calls do nothing. A stream
	 * whose close throws stays set.
	 */
	public void b() {
		if (c != null) {
            try {
            	c.close();
            	c = null;
            } catch (IOException e) {
    	        e.printStackTrace();
    	        Trace.a(4, "token file close error, " + 
    	        		e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
            }
        }
        if (d != null) {
        	try {
            	d.close();
            	d = null;
            } catch (IOException e) {
    	        e.printStackTrace();
    	        Trace.a(4, "token file close error, " + 
    	        		e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
            }
        }
	}

	/**
	 * Also replaces the stored file name, so later saves go to fileName as well. It leaves c open
	 * for the caller, and failures are rethrown as MqttPersistenceException.
	 */
	public void b(String fileName) throws MqttPersistenceException {
		
		a = fileName;
		
		try {
			// check if file exists
            File file = new File(b + "/" + a);
            if (!file.exists())
            {
            	File dir = file.getParentFile();
            	// mkdirs creates the whole chain at once, so after one success the next parent
            	// exists and the loop stops.
            	while (!dir.exists()) {
            		if (!dir.mkdirs()) {
            			System.out.println("create token parent dir error, filepath:" + b);
            			break;
            		}
            		dir = dir.getParentFile();
            	}
            	file.createNewFile();
            }
            // open file
            c = new FileInputStream(file);
            return;	
		} catch (IOException e) {
	        e.printStackTrace();
	        Trace.a(4, e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
	        throw new MqttPersistenceException("token file create or open exception");
        } catch (Exception e) {
            e.printStackTrace();
            Trace.a(4, "open token file error, path:" + b + ", err:" + e.toString());
            throw new MqttPersistenceException("token file create or open exception");
        }
	}
}
