package com.ibm.mqtt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the push token as raw bytes in one file under the base directory. saveToken(String)
 * saves it and loadToken() loads it.
 */
public class PushTokenPersistence implements MqttPersistence {
	
	private String fileName = "acmepush.dat";
	private String basePath = "";
	private FileInputStream inputStream = null;
    private FileOutputStream outputStream = null;
	
	@SuppressWarnings("unused")
	private PushTokenPersistence() {
	}
	
	PushTokenPersistence(String filebase) {
		basePath = filebase;
	}
	
	/**
	 * Passing false truncates the file so it holds only the latest token. The output stream stays
	 * in outputStream until close() or the next save closes it.
	 */
	@Override
	public void saveToken(String token) {
		try {
			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			outputStream = new FileOutputStream(basePath + "/" + fileName, false);
	        if (outputStream != null) {
	            outputStream.write(token.getBytes());	            
	        }
	    } catch (FileNotFoundException e1) {
	        e1.printStackTrace();
	        Trace.log(4, "save token error, path:" + basePath + ", err:" + e1.toString());
			close();
		} catch (IOException e1) {
	        e1.printStackTrace();
	        Trace.log(4, "save token error, path:" + basePath + ", err:" + e1.toString());
            close();
		} catch (Exception e) {
	        e.printStackTrace();
	        Trace.log(4, "save token error, path:" + basePath + ", err:" + e.toString());
            close();
		}
	}
	
	/**
	 * Returns "" when the file is missing, empty or unreadable. A missing file is created empty
	 * first, through openTokenFile with the current name.
	 */
	@Override
	public String loadToken() {
		String token = "";
        try {
        	openTokenFile(fileName);
        	if (inputStream != null) {
	            // The buffer is sized from available() on a freshly opened stream, so a 0 byte
	            // file yields an empty token.
	            byte[] tokenBuf = new byte[inputStream.available()];
	            inputStream.read(tokenBuf); // read file
	            inputStream.close();
	            token = new String(tokenBuf, "UTF-8");
	        }
	    } catch (IOException e1) {
	        e1.printStackTrace();
	        Trace.log(4, "load token error, path:" + basePath + ", err:" + e1.toString());
	        close();
	        token = "";
		} catch (MqttPersistenceException e1) {
	        e1.printStackTrace();
	        Trace.log(4, "load token error, path:" + basePath + ", err:" + e1.toString());
			close();
			token = "";
		} catch (Exception e) {
	        e.printStackTrace();
	        Trace.log(4, "load token error, path:" + basePath + ", err:" + e.toString());
            close();
            token = "";
		}
        
        return token;
	}
	
	/**
	 * Closes whichever streams are open and nulls them, so repeated calls do nothing. A stream
	 * whose close throws stays set.
	 */
	public void close() {
		if (inputStream != null) {
            try {
            	inputStream.close();
            	inputStream = null;
            } catch (IOException e) {
    	        e.printStackTrace();
    	        Trace.log(4, "token file close error, " + 
    	        		e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
            }
        }
        if (outputStream != null) {
        	try {
            	outputStream.close();
            	outputStream = null;
            } catch (IOException e) {
    	        e.printStackTrace();
    	        Trace.log(4, "token file close error, " + 
    	        		e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
            }
        }
	}

	/**
	 * Also replaces the stored file name, so later saves go to fileName as well. It leaves
	 * inputStream open for the caller, and failures are rethrown as MqttPersistenceException.
	 */
	public void openTokenFile(String fileName) throws MqttPersistenceException {
		
		this.fileName = fileName;
		
		try {
			// check if file exists
            File file = new File(basePath + "/" + fileName);
            if (!file.exists())
            {
            	File dir = file.getParentFile();
            	// mkdirs creates the whole chain at once, so after one success the next parent
            	// exists and the loop stops.
            	while (!dir.exists()) {
            		if (!dir.mkdirs()) {
            			System.out.println("create token parent dir error, filepath:" + basePath);
            			break;
            		}
            		dir = dir.getParentFile();
            	}
            	file.createNewFile();
            }
            // open file
            inputStream = new FileInputStream(file);
            return;	
		} catch (IOException e) {
	        e.printStackTrace();
	        Trace.log(4, e.getMessage() + " " + e.getLocalizedMessage() + " " + e.toString());
	        throw new MqttPersistenceException("token file create or open exception");
        } catch (Exception e) {
            e.printStackTrace();
            Trace.log(4, "open token file error, path:" + basePath + ", err:" + e.toString());
            throw new MqttPersistenceException("token file create or open exception");
        }
	}
}
