package com.ralvalin.logomakers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose letters are filled up to a wave line. The wave is a bitmap shader: the text
 * colour under a sine curve, transparent above it, repeated sideways. maskX shifts the wave
 * sideways, maskY is the height of the wave line in view pixels (0 = top, full). Until Titanic
 * starts it (setSinking(true)) the text draws plainly.
 */
public class TitanicTextView extends AppCompatTextView {

    private float maskX, maskY;
    private boolean sinking;
    private BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private int waveWidth;
    private int waveHeight;

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitanicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getMaskX() {
        return maskX;
    }

    public void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    public float getMaskY() {
        return maskY;
    }

    public void setMaskY(float maskY) {
        this.maskY = maskY;
        invalidate();
    }

    public boolean isSinking() {
        return sinking;
    }

    public void setSinking(boolean sinking) {
        this.sinking = sinking;
        invalidate();
    }

    /** Length of one wave in pixels: moving maskX by this much brings the wave back to its start. */
    public int getWaveWidth() {
        if (waveWidth == 0) {
            waveWidth = Math.max(2, Math.round(getTextSize() * 2));
        }
        return waveWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shader = null;
    }

    /**
     * One wave length of the fill: transparent above the curve, the text colour below. The bitmap
     * is as tall as the view with the curve in its middle; clamped, its top row (transparent)
     * extends upwards and its bottom row (filled) downwards.
     */
    private void createShader() {
        int width = getWaveWidth();
        waveHeight = Math.max(2, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, waveHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getCurrentTextColor());
        float amplitude = getTextSize() / 8f;
        float middle = waveHeight / 2f;
        Path path = new Path();
        path.moveTo(0, waveHeight);
        for (int x = 0; x <= width; x++) {
            path.lineTo(x, middle + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        path.lineTo(width, waveHeight);
        path.close();
        canvas.drawPath(path, paint);
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sinking && getWidth() > 0 && getHeight() > 0) {
            if (shader == null) {
                createShader();
            }
            shaderMatrix.setTranslate(maskX, maskY - waveHeight / 2f);
            shader.setLocalMatrix(shaderMatrix);
            getPaint().setShader(shader);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
