/*
 * Declares listener registration by message type and a portrait query for a list of user ids.
 */
package com.yy;

import com.yy.event.YYChannelMsgBase.YYChannelMessageCode;

import java.util.List;

public interface YYIm {

    void addMessageListener(YYChannelMessageCode expMsgType,IMessageListener listener);
    void removeMessageListener(YYChannelMessageCode expMsgType);

    void queryUserPortraits(List<Integer> uidList);
}
