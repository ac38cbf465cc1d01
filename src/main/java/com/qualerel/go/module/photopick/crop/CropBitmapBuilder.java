/*
 * Produces the cropped result from what the crop screen currently shows. cropBitmap draws the
 * image view into a bitmap the size of that view and makes the matte path transparent on it. It
 * then cuts out the matte view's crop rectangle and can scale that piece to a requested size. Both
 * views are read on every call, so a view with zero width or height makes Bitmap.createBitmap
 * throw IllegalArgumentException.
 */
package com.qualerel.go.module.photopick.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

import com.qualerel.utils.image.BitmapUtils;

/**
 * 裁切图片构建器
 */
public class CropBitmapBuilder {

    private ImageView cropImage;
    private CropMatteView matteView;

    public CropBitmapBuilder(CropImageView cropImage, CropMatteView matteView) {
        this.cropImage = cropImage;
        this.matteView = matteView;
    }

    /**
     * 裁剪图片
     *
     * @param config       指定位图的颜色格式
     * @param finalWidth   裁剪后的图片宽度
     * @param finalHeight  裁剪后的图片高度
     * @return             裁剪后的图片
     * @throws             IllegalArgumentException
     */
    public Bitmap cropBitmap(Bitmap.Config config, int finalWidth, int finalHeight) throws IllegalArgumentException {
        // 把cropImageView的影像绘制到源图
        Bitmap src = Bitmap.createBitmap(cropImage.getWidth(), cropImage.getHeight(), config);
        Canvas canvas = new Canvas(src);
        cropImage.draw(canvas);

        // 在源图上绘制镜罩
        Paint xferPaint = new Paint();
        xferPaint.setAntiAlias(true);
        xferPaint.setFilterBitmap(true);
        xferPaint.setDither(true);
        // CLEAR sets every pixel the path covers to fully transparent, so those areas carry no
        // image content in the result.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(matteView.getMattePath(), xferPaint);

        // 得到镜罩区域矩形
        RectF mCropRegion = matteView.getCropRegionRectF();
        int left = (int) mCropRegion.left;
        int top = (int) mCropRegion.top;
        // Float edges are truncated: a region from 100.7 to 1090.2 gives left 100 and width (int)
        // 989.5 = 989.
        int cropWidth = (int) (mCropRegion.right - mCropRegion.left);
        int cropHeight = (int) (mCropRegion.bottom - mCropRegion.top);

        // 从源图上裁剪出镜罩区域的图像
        if (left + cropWidth > src.getWidth()) {
            cropWidth = src.getWidth() - left;
        }
        if (top + cropHeight > src.getHeight()) {
            cropHeight = src.getHeight() - top;
        }
        src = Bitmap.createBitmap(src, left, top, cropWidth, cropHeight);
        // -1 in either dimension skips scaling and returns the unscaled crop.
        if (finalWidth != -1 && finalHeight != -1) {
            src = BitmapUtils.scaleBitmap(src, finalWidth, finalHeight);
        }

        return src;
    }
}
