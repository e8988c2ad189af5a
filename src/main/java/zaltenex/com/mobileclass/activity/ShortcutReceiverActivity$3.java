/*
 * Maps each LogicType ordinal to a case number: ON_LOGIN gets 1 and every other entry stays 0. A
 * NoSuchFieldError for that constant is caught, which leaves the table unchanged.
 */
package zaltenex.com.mobileclass.activity;

import zaltenex.com.mobileclass.message.LogicType;

/* synthetic */ class ShortcutReceiverActivity$3 {
    static final int[] $SwitchMap$zaltenex$com$mobileclass$message$LogicType = new int[LogicType.values().length];

    static {
        try {
            $SwitchMap$zaltenex$com$mobileclass$message$LogicType[LogicType.ON_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
