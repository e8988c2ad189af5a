package com.zaltenex.liveclass;

import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.SvcRequest;
import com.zaltenex.service.chat.ChatService;

class LiveClass$8 implements ChatService.ProtocolSender {

  LiveClass$8() {
  }

  /**
   * Text chat goes out on the service channel, the chat-control request on the session.
   */
  @Override public void send(ProtoReq req) {
    if (req instanceof SvcRequest.SvcTextChatReq) {
      IProtoMgr.instance().getSvc().sendRequest(req);
    } else {
      IProtoMgr.instance().getSess().sendRequest(req);
    }
  }
}
