/*
 * Empty class; its presenter, view and listener types are declared in sibling files.
 */
package com.zaltenex.liveclass.whiteboard;

public class WhiteboardThumbContract {
}
