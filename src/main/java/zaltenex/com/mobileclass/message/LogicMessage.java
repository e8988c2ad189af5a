/*
 * Logic event with a type and a lazily created extras map, built fluently with create and chained
 * put calls.
 */
package zaltenex.com.mobileclass.message;

import java.util.HashMap;
import java.util.Map;

public class LogicMessage {
    public LogicType type;
    public Map<String, Object> extras;

    public LogicMessage(LogicType type) {
        this.type = type;
    }

    public static LogicMessage create(LogicType type) {
        return new LogicMessage(type);
    }

    public LogicMessage put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<String, Object>();
        }
        // Null keys are dropped, but the map is still created, so extras is non-null after any
        // put.
        if (key != null) {
            extras.put(key, value);
        }
        return this;
    }
}
