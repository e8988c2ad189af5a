/*
 * Declares no members; the contract consists of the WhiteboardContract$Presenter and
 * WhiteboardContract$View interfaces.
 */
package com.zaltenex.liveclass.whiteboard;

public class WhiteboardContract {
}
