/*
 * Scales a source size into a target box by scale mode and returns the new size plus the offset
 * that centres it in the box.
 */
package com.duowan.mobile.utils;

import com.duowan.mobile.Constant;

public class VideoSizeUtils {
	public static Size CalcFitSize(int width, int height, int max_width, int max_height, Constant.ScaleMode mode) {
		// 按缩放模式计算在目标区域内的尺寸和偏移
		Size size = new Size(width, height);
		if (Constant.ScaleMode.AspectFit == mode) {
			// Cross-multiplied aspect test: 640x480 into 1280x720 gives 460800 < 614400, so the
			// height fills and the width becomes 960 at x 160.
			if (max_height * width < max_width * height) {
				size.width = (int)(1. * max_height / height * width + 0.5);
				size.height = max_height;
				size.x = (max_width - size.width) / 2;
				size.y = 0;
			} else {
				size.width = max_width;
				size.height = (int)(1. * max_width / width * height + 0.5);
				size.x = 0;
				size.y = (max_height - size.height) / 2;
			}
		} else if (Constant.ScaleMode.ClipToBounds == mode) {
			// The same input here covers the box as 1280x960 at y -120, and the overflow is split
			// evenly.
			if (max_height * width < max_width * height) {
				size.width = max_width;
				size.height = (int)(1. * max_width / width * height + 0.5);
				size.x = 0;
				size.y = (max_height - size.height) / 2;
			} else {
				size.width = (int)(1. * max_height / height * width + 0.5);
				size.height = max_height;
				size.x = (max_width - size.width) / 2;
				size.y = 0;
			}
		} else if (Constant.ScaleMode.FillParent == mode) {
			size.height = max_height;
			size.width = max_width;
			size.x = 0;
			size.y = 0;
		}
		// Any other mode returns the source size at offset 0,0.
		return size;
	}

	public static class Size {
		public int x;
		public int y;
		public int width;
		public int height;
		public Size() {
			width = 0;
			height = 0;
		}
		
		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}
