/*
 * Reads and checks the header of a pak file. parseHeader reads a 2-byte little-endian version, a
 * 32-character MD5 text, a 4-byte little-endian length and then the encrypted header chunk. It
 * compares the chunk's MD5 with the stored text and decrypts the chunk with the native decryptor.
 * On success it keeps the plain JSON header and the file offset where the header ends, which
 * callers add to the relative positions listed in the header. Each failure returns its own code
 * from 100 to 107 and leaves the getter values unchanged.
 */
package com.yy.yycwpack;

import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.videolan.libvlc.YYDecJNI;

public class YYPakParser {
	public static final int kErrOK = 0;
	public static final int kErrFileNotFound = 100;
	public static final int kErrFileIO = 101;
	public static final int kErrNoVer = 102;
	public static final int kErrNoMd5 = 103;
	public static final int kErrNoEncLen = 104;
	public static final int kErrNoHead = 105;
	public static final int kErrHeadMd5Unmatch = 106;
	public static final int kErrDecyptHead = 107;

	private short m_verNo;	// pack version read from the file header
	private String m_headPlain;
	private int m_hoff;
	private String m_pakfile;
	private YYDecJNI m_jni;
	
	public YYPakParser(YYDecJNI jni) {
		m_verNo = 10;
		this.m_jni = jni;
		m_hoff = 0;
	}
	
	public String getPlainHead(){
		return m_headPlain;
	} 
	
	public int getHeadOff(){
		return m_hoff;
	}
	
	public String getPakFile(){
		return m_pakfile;
	}

    /**
     * Returns kErrOK or the code of the first failing step, and closes the file on every path; an
     * IOException maps to kErrFileIO. m_pakfile, m_hoff and m_headPlain change only on success.
     */
    public int parseHeader(String pakfile) {
       int rc = 0;
       
       if (pakfile == null || pakfile.length() == 0) {
           rc = kErrFileNotFound;
       }
       else {
       	   File file = new File(pakfile);
    	   if (!file.exists()) {
               rc = kErrFileNotFound;
    	   }
    	   else {       		   
    		   RandomAccessFile rf = null;
    		   try {
    			   rf = new RandomAccessFile(file, "r");
    	    	   // read 2 bytes to get version
    			   byte[] verbytes = new byte[kSizeofKeyVersion];
    			   int verbytesin = rf.read(verbytes);
    			   if (verbytesin != verbytes.length) {
    			       rc = kErrNoVer;
    			       rf.close();
    			   }
    			   else {
					   // parse short as little-endian
					   m_verNo = ByteBuffer.wrap(verbytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
					   // read 32 bytes as MD5 value
					   byte[] md5bytes = new byte[kSizeOfKeyMd5];
					   int md5bytesin = rf.read(md5bytes);
					   if (md5bytesin != md5bytes.length) {
						   rc = kErrNoMd5;
						   rf.close();
					   } 
					   else {
						   String savedmd5 = new String(md5bytes);
						   // read 4 bytes as encrypted head length
						   byte[] enclenbytes = new byte[kSizeofKeyHeadLength];
						   int enclenbytesin = rf.read(enclenbytes);
						   if (enclenbytesin != enclenbytes.length) {
							   rc = kErrNoEncLen;
							   rf.close();
						   } 
						   else {
							   YLog.info(this, "Parse head bytes: %d / %d / %d / %d", Byte.valueOf(enclenbytes[0]),
									   Byte.valueOf(enclenbytes[1]), Byte.valueOf(enclenbytes[2]), Byte.valueOf(enclenbytes[3]));
							   int enclen = ByteBuffer.wrap(enclenbytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
							   YLog.info(this, "Parse head enclen: %d ", Integer.valueOf(enclen));
							   // Rejects negative lengths and anything over kEncHeadMaxLength
							   // (16384), which caps the chunk read below at 4096 bytes.
							   if (enclen > kEncHeadMaxLength || enclen < 0) {
								   YLog.error(this, "Parse head error, enclen: %d ", Integer.valueOf(enclen));
								   rc = kErrNoEncLen;
								   rf.close();
							   } else {
								   // read enclen / 4 bytes as encrypted head
								   byte[] encheadbytes = new byte[enclen / 4];
								   // The chunk read is a quarter of the stored length; e.g. a
								   // stored 4096 reads 1024 bytes.
								   int encheadbytesin = rf.read(encheadbytes);
								   if (encheadbytesin != encheadbytes.length) {
									   rc = kErrNoHead;
									   rf.close();
								   } 
								   else {
									   // compute MD5
					                   String md5 = _computeMd5(encheadbytes);
					                   // Compared ignoring case because _computeMd5 produces
					                   // lowercase hex.
					                   if (!md5.equalsIgnoreCase(savedmd5)) {
					                	   rf.close();
					                	   rc = kErrHeadMd5Unmatch;
					                   }
					                   else {
					                	   // decrypt head
					                	   byte[] decheadbytes = new byte[enclen / 4 + 512];
					                	   // The output buffer has 512 bytes beyond the encrypted
					                	   // size; only the first decbytes of it become the header
					                	   // string.
					                	   int decbytes = m_jni.decryChunkToBytes(encheadbytes, decheadbytes);
					                	   if (decbytes <= 0) {
					                		   rc = kErrDecyptHead;
					                		   rf.close();
					                	   }
					                	   else {
					                		   m_pakfile = pakfile;
					                		   // The pointer now sits just past the header at 2 +
					                		   // 32 + 4 + enclen / 4, e.g. 1062 for enclen 4096;
					                		   // each relative pack_pos is counted from here.
					                		   m_hoff = (int)rf.getFilePointer();
					                		   m_headPlain = new String(decheadbytes, 0, decbytes);
					                		   rf.close();
					                		   rc = kErrOK;
					                	   }
					                   }
								   }	
							   }
						   }
					   }
    			   }
               } catch (IOException e) {
            	   rc = kErrFileIO;
            	   if (rf != null) {
            		   try {
            			   rf.close();
            		   } catch (IOException ce) {
            		   }
            	   }
            	   String log = e + pakfile;
            	   System.out.println(log);
               }
           }
       }
       return rc;
    }
 
    /**
     * Returns the digest as 32 lowercase hex characters, padding each byte to two digits: byte -1
     * becomes 255 and prints ff, and byte 5 prints 05. If MD5 is unavailable it returns an empty
     * string, which cannot match the stored 32-byte text.
     */
    private String _computeMd5(byte[] src) {
        MessageDigest md5 = null;
        String res = "";
        try {
        	md5 = MessageDigest.getInstance("MD5");
            md5.update(src);
            byte[] bytes = md5.digest();
            int i = 0;
            StringBuffer sBuffer = new StringBuffer(""); 
            for(byte bt : bytes){
                i = bt;
                if (i < 0)
                        i += 256; 
                if (i < 16)  
                        sBuffer.append("0");
                sBuffer.append(Integer.toHexString(i)); 
          
           }
           res = sBuffer.toString(); 
        } catch (NoSuchAlgorithmException e) {
        	System.out.println(e);
        }
        
        return res;
    }
    
    private static final int kSizeofKeyVersion = 2;
    private static final int kSizeofKeyHeadLength = 4;
    private static final int kSizeOfKeyMd5 = 32;
    private static final int kEncHeadMaxLength = 1024 * 16; 
}
