/*
 * Reads a courseware pak. parsePak has YYPakParser verify and decrypt the header, then fills the
 * lesson info, video list, paragraph map, lecture map and attachment map from the header's JSON.
 * Later calls read encrypted chunks straight from the pak at positions measured from the end of
 * the header (m_hoff), decrypt them with the shared native decryptor, and then either return the
 * bytes (getWareParas) or write them under a folder (buildAllAttach). parsePak must run first:
 * until then every list and map is empty and m_hoff is 0.
 */
package com.yy.yycwpack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.YYDecJNI;

public class YYCourseware implements IYYCourseware {
    private int m_hoff;                         // ware head offset
    private int m_id;                           // lesson id
    private String m_name;                      // 学习包名称
    private String m_thumbfile;                 // 缩略图文件路径
    private int m_warelayout;                   // vedio layout: 0 - large video || 1 - small video
    
    private String m_pakfile;                   // 学习包绝对路径 xxxx.pak
    /**
     * Offsets stored here already include m_hoff, unlike the lecture and attachment entries.
     */
    private List<YYWareVideo> m_videos;         // 视频列表
    /**
     * Keyed by lec_name; a later entry with the same name replaces the earlier one.
     */
    private Map<String, YYWareJiangyi> m_jiangyi;  // 讲义文件列表 <name-jiangyi>
    /**
     * Keyed by the paragraph timestamp cast to int, so duplicate timestamps keep only the last
     * entry.
     */
    private Map<Integer, YYWarePara> m_paras;      // 讲义段落列表
    /**
     * Keyed by res_name; positions are relative to the end of the header.
     */
    private Map<String, YYWareAttach> m_attach; // 学习包资源<name-attach>
    
    private YYDecJNI m_jni;                     // native decryptor
    
    /**
     * Error codes in the 200 range; parsePak returns kErrJsonParse, kErrNoLessonInfo or
     * kErrNoVideo, or passes a YYPakParser code through unchanged.
     */
    public static final int kErrJsonParse = 200;
    public static final int kErrAttachNotfound = 201;
    public static final int kErrFailCreateDir = 202;
    public static final int kErrFileNotFound = 203;
    public static final int kErrFileNotEnoughAvailBytes = 204;
    public static final int kErrParaNotFound = 205;
    public static final int kErrJiangyiNotFound = 206;
    public static final int kErrNoLessonInfo = 207;
    public static final int kErrNoVideo = 208;
    
    public YYCourseware(YYDecJNI jni, String pakUrl){
        m_jni = jni;
        m_videos = new ArrayList<YYWareVideo>();
        m_jiangyi = new HashMap<String, YYWareJiangyi>();
        m_paras = new HashMap<Integer, YYWarePara>();
        m_attach = new HashMap<String, YYWareAttach>();
        final String kScheme = "file://";
        if (pakUrl.startsWith(kScheme, 0)) {
            m_pakfile = pakUrl.substring(new String(kScheme).length());
        }
        m_hoff = 0;
    }
    
    public int getLessonId(){
        return m_id;
    }
    
    public String getName(){
        return m_name;
    }
    
    public String getThumbFile() {
        // Never returns null: when the header has no thumbnail entry, this gives an empty string.
        return m_thumbfile != null? m_thumbfile: new String("");
    }
    
    public int getWareLayout() {
        return m_warelayout;
    }

    /**
     * Returns 0 on success, the parser's code when the header cannot be read, verified or
     * decrypted, or a 200-series code. Course info and the video array are required; paragraphs,
     * lectures and attachments are optional and are only logged when absent. An early return keeps
     * whatever sections were parsed before it.
     */
    public int parsePak() {
        int rc = 0;
        YYPakParser parser = new YYPakParser(m_jni);
        if ((rc = parser.parseHeader(m_pakfile)) == 0){        
            String headjson = parser.getPlainHead();
            // Must be set before the video array is parsed, because _parseWareVideos adds it to
            // every video offset.
            m_hoff = parser.getHeadOff();
            JSONObject json = null;
            try {
                json = new JSONObject(headjson);
                String log = String.format("Parse header json sucessfully! json=%s", headjson);
                System.out.println(log);
            }
            catch (JSONException e) {
                String log = String.format("Error: Failed to parse json: %s", headjson);
                System.out.println(log);
                return kErrJsonParse;
            }
            try {
                JSONObject infojson = json.getJSONObject(YYWareAbs.kCourseInfo);
                _parseInfo(infojson);
                String log = String.format("Parse info json successfully!");
                System.out.println(log);
            }
            catch (JSONException e) {
                String log = String.format("Error: Failed to parse lesson info.");
                System.out.println(log);
                return kErrNoLessonInfo;
            }
            try {
                JSONArray vedios = json.getJSONArray(YYWareAbs.kCourseVideo);
                _parseWareVideos(vedios);
                String log = String.format("Parse vedio json successfully!");
                System.out.println(log);
            }
            catch (JSONException e) {
                String log = String.format("Error: Failed to parse video info.");
                System.out.println(log);
                return kErrNoVideo;
            }
            
            try {
                JSONArray paras = json.getJSONArray(YYWareAbs.kCourseParas);
                _parseWarePara(paras);
                String log = String.format("Parse paras json successfully!");
                System.out.println(log);
            }
            catch (JSONException e) {
                String log = String.format("No paragraph info in header.");
                System.out.println(log);
            }
            try {
                JSONArray lectures = json.getJSONArray(YYWareAbs.kCourseLectures);
                _parseWareJianyis(lectures);
                String log = String.format("Parse jiangyi json successfully!");
                System.out.println(log);
            }
            catch (JSONException e) {
                String log = String.format("No Jianyi info in header.");
                System.out.println(log);
            }
            try {
                JSONArray reses = json.getJSONArray(YYWareAbs.kCourseReses);
                _parseWareAttach(reses);
                String log = String.format("Parse [attach-res] json successfully!");
                System.out.println(log);
            }
            catch (JSONException e) {
                String log = String.format("No [attach-res] info in header.");
                System.out.println(log);
            }
            rc = 0;
            String log = String.format("Header off: \t%d", m_hoff);
            System.out.println(log);
        }
        return rc;
    }
    
    /**
     * Extracts and decrypts each attachment into folder. It skips attachments whose subdir or
     * res_name resolves outside folder, and attachments whose file already exists from an earlier
     * call. The file is written at folder/res_name; subdir only decides which directory gets
     * created. A failed read or decrypt is only logged, and the method still returns 0.
     */
    public int buildAllAttach(String folder) {
        int rc = 0;
        
        Set<String> keysets =  m_attach.keySet();
        for (String key : keysets) {            
            String dir = m_attach.get(key).subdir;
            if (!_isInsideFolder(folder, dir) || !_isInsideFolder(folder, m_attach.get(key).resname)) {
                System.out.println("Skip attachment outside folder: " + key);
                continue;
            }
            File dirf = new File(folder + "/" + dir);
            if (!dirf.exists()) {
                dirf.mkdirs();
            }
            
            // filepath is set only after a successful write, so this check is what lets repeated
            // calls skip finished files.
            if (!m_attach.get(key).isFileReady()) {
                int off = m_attach.get(key).pos;
                // Attachment positions count from the end of the header, so the header size is
                // added to get the file offset.
                off += m_hoff;
                int fsize = m_attach.get(key).len;
                byte[] buf = new byte[fsize];
                
                int extractbytes = _extractFile(m_pakfile, off, fsize, buf);
                int rawbytes = 0;
                if (extractbytes > 0) {
                    String resname = m_attach.get(key).resname;
                    // When extraction returned nothing, rawbytes stays 0, no file is written and
                    // filepath is left unset.
                    rawbytes = _decyptToFile(buf, folder + "/" + resname);
                }
                if (rawbytes > 0) {
                    m_attach.get(key).filepath = folder + "/" + m_attach.get(key).resname;
                }
            }
        }
        return rc;
    }
    
    /**
     * Deletes the files recorded by buildAllAttach but leaves their filepath values in place, so a
     * later buildAllAttach call extracts them again because isFileReady then finds no file.
     */
    public void clearAllAttach() {
        Set<String> keysets =  m_attach.keySet();
        for (String key : keysets) {            
           File file = new File(m_attach.get(key).filepath);
           if (file.exists()) {
                file.delete();
           }
        }
    }
    
    /**
     * Only the first listed video is returned, or null when the header listed none. Its position
     * already includes the header size, so it can be read from the pak directly.
     */
    public WareVideo getWareVideo() {
        WareVideo wv = null;
        if (m_videos.size() > 0) {
            wv = new WareVideo(m_pakfile, m_videos.get(0).off, m_videos.get(0).len);
        }
        return wv;
    }
    
    /**
     * Builds one WarePara for each paragraph whose lecture name matches a parsed lecture, reading
     * and decrypting that lecture's chunk into the item; paragraphs with no matching lecture are
     * left out. The list follows HashMap iteration order, which is not tied to timestamp order.
     * When several paragraphs name the same lecture, each one reads and decrypts it separately.
     */
    public List<WarePara> getWareParas() {
        
        List<WarePara> list = new ArrayList<WarePara>();
        
        Set<Integer> keysets =  m_paras.keySet();
        for (Integer key : keysets) {
            int ts = key;
            String lecture = m_paras.get(key).lecture;
            if (m_jiangyi.containsKey(lecture)) {
                WarePara wp = new WarePara(ts);
                
                int off = m_jiangyi.get(lecture).off;
                off += m_hoff;
                int bytes = m_jiangyi.get(lecture).len;
                byte[] content = new byte[bytes];
                int retbytes = _extractFile(m_pakfile, off, bytes, content);
                
                int rawbytes = 0;
                if (retbytes > 0){
                    // The destination gets 256 bytes beyond the encrypted length, e.g. 1000 read
                    // bytes give a 1256-byte array. ncontbytes, not the array length, tells how
                    // much of it holds decrypted data.
                    int alignbytes =  retbytes + 256;
                    wp.content = new byte[alignbytes];
                    rawbytes = _decyptToBytes(content, wp.content);
                }
                
                // A failed read or decrypt still adds the item, with ncontbytes 0.
                if (rawbytes <= 0){
                    rawbytes = 0;
                }
                wp.ncontbytes = rawbytes;
                wp.lecpath = m_paras.get(key).lecpath;
                wp.name = m_paras.get(key).name;
                System.out.println("Para-name: "+wp.name);
                list.add(wp);
            }
        }
        return list;
    }
    
    /**
     * Resolves folder and folder/name to canonical paths and accepts name only if the result
     * equals folder or lies beneath it. For example, folder /data/cw with name ../x resolves to
     * /data/x and is rejected. The separator is appended to the base so that /data/cw2 does not
     * count as inside /data/cw. An IOException rejects the name.
     */
    private boolean _isInsideFolder(String folder, String name) {
        try {
            String base = new File(folder + "/").getCanonicalPath();
            String target = new File(folder + "/" + name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * Returns the native byte count, or 0 when no decryptor was supplied; dstbytes must have room
     * for the plain output.
     */
    private int _decyptToBytes(byte[] srcbytes, byte[] dstbytes) {
        int rawbytes = 0;
        
        if (m_jni != null) {
            rawbytes = m_jni.decryV11ChunkToBytes(srcbytes, dstbytes);
        }
        
        return rawbytes;
    }
    
    /**
     * Decrypts into a buffer 256 bytes longer than the input, then truncates dstpath and writes
     * only the decrypted bytes. Returns the count written, or 0 after an I/O error; with no
     * decryptor it writes an empty file and returns 0.
     */
    private int _decyptToFile(byte[] srcbytes, String dstpath) {
        int rawbytes = 0;
        byte[] dstbytes = new byte[srcbytes.length + 256];
        
        if (m_jni != null) {
            rawbytes = m_jni.decryV11ChunkToBytes(srcbytes, dstbytes);
            System.out.println("Decrypt bytes:" + srcbytes.length + " to " + rawbytes);
        }
        try {
            RandomAccessFile rf = new RandomAccessFile(dstpath, "rw");
            rf.setLength(0);
            rf.write(dstbytes, 0, rawbytes);
            rf.close();
            System.out.println("Decrypt bytes:" + srcbytes.length + " to " + dstpath + " successfully!");
        } catch (IOException e) {
            System.out.println("Decrypt bytes:" + srcbytes.length + " to " + dstpath + e);
            rawbytes = 0;
        }
        
        return rawbytes;
    }
    
    /**
     * Copies size bytes starting at off into buf, which must hold at least size bytes, and returns
     * the count copied. It returns 0 when the file is missing, when fewer than size bytes remain
     * after off, or when an I/O error occurs.
     */
    private int _extractFile(String pakpath, int off, int size, byte[] buf) {
        int bytes = 0;
        System.out.println("Extract pos:" + off + " len:" + size + " from " + pakpath);
        
        File pakfile = new File(pakpath);
        if (!pakfile.exists()) {
            String log = String.format("Extract file. ret:%d. Failed to find file.", bytes);
            System.out.println(log);
        }
        else {
            try {
                RandomAccessFile rf = new RandomAccessFile(pakfile, "r");
                rf.seek(off);
                // Checking the remaining length first means the loop below runs only when the
                // whole range exists.
                if (rf.length() - off < size) {
                    rf.close();
                    String log = String.format("Extract file. ret:%d. Not enough available bytes.", bytes);
                    System.out.println(log);
                } else {
                    // Reads in 16 KiB chunks and copies only what still fits; e.g. size 40000
                    // takes two full chunks of 16384 bytes, then 7232 bytes of the third read
                    // before breaking.
                    int blen = 1024 * 16;
                    byte[] chunk = new byte[blen];
                    while (bytes < size) {
                        int rawbytes = rf.read(chunk);
                        if (rawbytes == 0){
                            break;
                        }
                        if (size - bytes >= rawbytes) {
                            System.arraycopy(chunk, 0, buf, bytes, rawbytes);
                            bytes += rawbytes;
                        }
                        else if (size - bytes < rawbytes) {
                            System.arraycopy(chunk, 0, buf, bytes, size - bytes);
                            bytes += size - bytes;
                            break;
                        }
                    }
                    rf.close();
                    String log = String.format("Extract file. ret:%d successfully!", bytes);
                    System.out.println(log);
                }
            } catch (IOException e) {
                bytes = 0;
                String log = String.format("Extract file. ret:%d ", bytes) + e;
                System.out.println(log);
            }
        }
        return bytes;
    }

    /**
     * course_id is required, and its absence surfaces from parsePak as kErrNoLessonInfo; name and
     * thumbnail are optional and keep their earlier values when missing.
     */
    private void _parseInfo(JSONObject infojson) throws JSONException {
        this.m_id = infojson.getInt(YYWareAbs.kParaCourseId);
        try {
            m_name = infojson.getString(YYWareAbs.kCourseName);
        }
        catch (JSONException e) {
            // keep previous name
        }
        
        int layout = 0;
        try {
            layout = infojson.getInt(YYWareAbs.kVideolayout);
        }
        catch (JSONException e) {
            layout = 0;
        }
        // Any non-zero layout maps to kSmallVideo, so layout 2 is treated like 1; a missing layout
        // gives kLargeVideo.
        m_warelayout = layout != 0 ? YYWareAbs.kSmallVideo : YYWareAbs.kLargeVideo;
        
        try {
            m_thumbfile = infojson.getString(YYWareAbs.kThumbnail);
        } 
        catch (JSONException e) {
            // keep previous thumbnail
        }
    }
    
    /**
     * An entry without pack_pos or pack_size throws out of the loop, so parsePak reports
     * kErrNoVideo even though earlier entries stay in the list.
     */
    private void _parseWareVideos(JSONArray vedios) throws JSONException {
        m_videos.clear();
        for (int i = 0; i < vedios.length(); i++) {
            JSONObject vedio = vedios.getJSONObject(i);
            YYWareVideo wv = new YYWareVideo();
            wv.pakfile = m_pakfile;
            wv.off = m_hoff + vedio.getInt(YYWareAbs.kPackPos);  // pack_pos is relative to the end of the header
            wv.len = vedio.getInt(YYWareAbs.kPackSize);
            String log = String.format("lesson_video  off:\t%d; len:\t %d", wv.off, wv.len);
            System.out.println(log);
            m_videos.add(wv);
        }
    }
    
    /**
     * Entries that are not objects, or that lack pack_pos, pack_size or lec_name, are skipped.
     * ware_file_type is matched against images, css and html ignoring case, and any other or
     * missing value keeps the eHtml default. A missing or malformed lec_attach array stops
     * attachment collection, keeps the names read so far and still stores the lecture.
     */
    private void _parseWareJianyis(JSONArray jianyis) {
        m_jiangyi.clear();
        for (int i = 0; i < jianyis.length(); i++) {
            JSONObject jianyi = null;
            try {
                jianyi = jianyis.getJSONObject(i);
            } catch (JSONException e) {
                continue;
            }
            YYWareJiangyi wj = new YYWareJiangyi();
            try {
                wj.off = jianyi.getInt(YYWareAbs.kPackPos);
                wj.len = jianyi.getInt(YYWareAbs.kPackSize);
                wj.name = jianyi.getString(YYWareAbs.kLectureName);
            } catch (JSONException e) {
                continue;
            }
            try {
                String strftype = jianyi.optString(YYWareAbs.kWareFileType);
                if (strftype.equalsIgnoreCase(YYWareAbs.kWareImageFile)) {
                    wj.ftype = YYWareAbs.eImages;
                }
                if (strftype.equalsIgnoreCase(YYWareAbs.kWareCssFile)) {
                    wj.ftype = YYWareAbs.eCss;
                }
                if (strftype.equalsIgnoreCase(YYWareAbs.kWareHtmlFile)) {
                    wj.ftype = YYWareAbs.eHtml;
                }
                JSONArray attach = jianyi.getJSONArray(YYWareAbs.kLectureAttach);
                for (int j = 0; j < attach.length(); j++) {
                    String f = attach.getString(j);
                    wj.attaches.add(f);
                }
            }
            catch (JSONException e) {
                // ignore
            }
            m_jiangyi.put(wj.name, wj);
        }
    }
    
    /**
     * Skips entries that are not objects or lack para_ts or para_text. para_lecture, para_lec_path
     * and course_id are optional and keep their defaults of empty strings and 0.
     */
    private void _parseWarePara(JSONArray paras) {
        m_paras.clear();
        for (int i = 0; i < paras.length(); i++) {
            JSONObject para = null;
            try {
                para = paras.getJSONObject(i);
            } catch (JSONException e) {
                continue;
            }
            YYWarePara wp = new YYWarePara();
            try {
                wp.ts = para.getInt(YYWareAbs.kParaTs);
                wp.name = para.getString(YYWareAbs.kParaText);
            } catch (JSONException e) {
                continue;
            }
            try {
                wp.lecture = para.getString(YYWareAbs.kParaLecture);
            }
            catch (JSONException e) {
                // do nothing
            }
            try {
                wp.lecpath = para.getString(YYWareAbs.kParaLecPath);
            }
            catch (JSONException e) {
                // do nothing
            }
            try {
                wp.lessonid = para.getInt(YYWareAbs.kParaCourseId);
            }
            catch (JSONException e) {
                // do nothing
            }

            m_paras.put(new Integer((int)wp.ts), wp);
        }
    }
    
    /**
     * Skips entries that are not objects or lack any of pack_pos, pack_size, res_name and subdir;
     * a repeated res_name replaces the earlier record.
     */
    private void _parseWareAttach(JSONArray attaches) {
        m_attach.clear();
        for (int i = 0; i < attaches.length(); i++) {
            JSONObject attach = null;
            try {
                 attach = attaches.getJSONObject(i);
            } catch (JSONException e) {
                continue; 
            }
            YYWareAttach wa = new YYWareAttach();
            try {
                wa.pos = attach.getInt(YYWareAbs.kPackPos);
                wa.len = attach.getInt(YYWareAbs.kPackSize);
                wa.resname = attach.getString(YYWareAbs.kResName);
                wa.subdir = attach.getString(YYWareAbs.kSubdir);
            } catch (JSONException e) {
                continue;
            }
            m_attach.put(wa.resname, wa);
            String log = String.format("attachment:  off:\t%d; len:\t %d; name:%s; subdir:%s", wa.pos, wa.len, wa.resname, wa.subdir);
            System.out.println(log);
        }
    }
}
