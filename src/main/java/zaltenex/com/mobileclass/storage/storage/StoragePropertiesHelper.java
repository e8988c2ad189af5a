/*
 * Lazily loads a properties resource from the classpath and serves its values as UTF-8 strings.
 * The singleton caches the first successfully loaded Properties object. If the resource is absent
 * the field stays null, so each getProperty call tries the load again.
 */
package zaltenex.com.mobileclass.storage.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class StoragePropertiesHelper {
    private static StoragePropertiesHelper instance;

    private StoragePropertiesHelper() {
    }

    public static StoragePropertiesHelper getInstance() {
        if (instance == null)
            instance = new StoragePropertiesHelper();
        return instance;
    }

    private Properties loadProperties(String path) {
        Properties properties = null;
        if (path == null || path.equals(""))
            return properties;
        // 通过在assets工程目录下，添加目录如：assets/myapp.properties
        InputStream stream = this.getClass().getResourceAsStream(path);
        if (stream != null) {
            properties = new Properties();
            try {
                properties.load(stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    private Properties properties;

    /**
     * Only the first successful load is kept; once properties is set, any later path is ignored.
     */
    private Properties getProperties(String propertiesPath) {
        if (properties == null)
            properties = loadProperties(propertiesPath);
        return properties;
    }

    public String getProperty(String key) {
        String result = null;
        Properties properties = getProperties("/assets/sdcard.properties");
        if (properties != null) {
            String endocodedValue = properties.getProperty(key);
            if (endocodedValue != null && !endocodedValue.equals("")) {
                try {
                    // Properties.load reads bytes as ISO-8859-1, so turning the value back into
                    // those bytes and decoding them as UTF-8 recovers text the file stores as
                    // UTF-8.
                    result = new String(endocodedValue.getBytes("ISO8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
