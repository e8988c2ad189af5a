package zaltenex.com.mobileclass.video.bean;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 点的转化
 */
public class PointConvert {

    private int containerHeight;
    private int containerWidth;
    private int imageHeight;
    private int imageWidth;

    /**
     * @param imgWidth 原背景图宽度
     * @param imgHeight 原背景高度
     * @param containerWidth 原容器宽度
     * @param containerHeight 原容器高度
     */
    public PointConvert(int imgWidth, int imgHeight, int containerWidth, int containerHeight) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.imageWidth = imgWidth;
        this.imageHeight = imgHeight;
    }

    /**
     * @param x 原坐标的x
     * @param y 原坐标的y
     * @param targetWidth 目标容器的宽度
     * @param targetHeight 目标容器的高度
     * @return 映射后的点坐标
     */
    public PointF mapPoint(int x, int y, int targetWidth, int targetHeight) {
        // The source image rectangle is recalculated from the stored sizes on every call.
        RectF srcRect = fitRect(imageWidth, imageHeight, containerWidth, containerHeight); // 原图片位置

        // 首先计算点相对原图片区域的位置
        float pointX = x - srcRect.left, pointY = y - srcRect.top;
        PointF pointF = new PointF(pointX, pointY);

        // 计算目标区的位置
        RectF targetRect = fitRect(imageWidth, imageHeight, targetWidth, targetHeight);

        // 计算图片缩放比例，缩放后的坐标只是相对于目标区的坐标，因此还需要加上目标区的偏移
        float scalex = targetRect.width() / srcRect.width(),
                scaley = targetRect.height() / srcRect.height();

        pointF.x *= scalex;
        pointF.y *= scaley;

        // Add the target area's offset to turn the scaled offset into target container
        // coordinates.
        pointF = new PointF(targetRect.left + pointF.x, targetRect.top + pointF.y);
        return pointF;
    }

    /**
     * @param imgWidth        图片宽度
     * @param imgHeight       图片高度
     * @param containerWidth  容器宽度
     * @param containerHeight 容器高度
     * @return 图片相对容器位置
     */
    public RectF fitRect(int imgWidth, int imgHeight, int containerWidth, int containerHeight) {
        // Compare aspect ratios to decide which side of the image fills the container.
        float srcAspectRatio = imgWidth / (float) imgHeight;
        float maxAspectRatio = containerWidth / (float) containerHeight;
        RectF rectF;

        // 比较宽高比
        if (srcAspectRatio > maxAspectRatio) {
            // 图宽一些，两边对齐，缩放以宽为准
            float errHeight = containerWidth * imgHeight / imgWidth;
            // 垂直居中
            rectF = new RectF(0, (containerHeight - errHeight) / 2, containerWidth, (containerHeight + errHeight) / 2);
        } else {
            // 图高一些，高度对齐
            float errWidth = containerHeight * imgWidth / imgHeight;
            // 水平居中
            rectF = new RectF((containerWidth - errWidth) / 2, 0, (containerWidth + errWidth) / 2, containerHeight);
        }

        return rectF;
    }
}
