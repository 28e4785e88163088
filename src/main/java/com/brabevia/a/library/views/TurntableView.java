package com.brabevia.a.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.brabevia.a.library.ui.intfac.ITurntableListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A wheel of equal sectors, the first starting at the top and going clockwise, each with its
 * name. A spin picks a sector at random: the pointer above the wheel is turned (by the caller,
 * over 2000 ms) to an angle that ends in the middle of that sector.
 */
public class TurntableView extends View {
    private static final int[] COLORS = {Color.parseColor("#FFD0D6F7"), Color.parseColor("#FF546DEE")};
    private static final int[] TEXT_COLORS = {Color.parseColor("#FF22305E"), Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Random random = new Random();
    private int count;
    private List<String> names = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();

    public TurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(int count, List<String> names, List<Bitmap> bitmaps) {
        this.count = count;
        this.names = names;
        this.bitmaps = bitmaps;
        invalidate();
    }

    /** The angle from the top, clockwise, of the middle of sector index. */
    private float middleOf(int index) {
        return 360f / count * (index + 0.5f);
    }

    public void startRotate(ITurntableListener listener) {
        int index = random.nextInt(count);
        float degree = 360f * (3 + random.nextInt(3)) + middleOf(index);
        listener.onStart(degree);
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onEnd(index, names.get(index), degree), 2000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        float sweep = 360f / count;
        // A name stands 0.7 radius from the centre, where its sector is 1.4 radius * tan(sweep / 2)
        // wide; a little less is left for it. One or two sectors leave room for any name.
        float room = count > 2 ? 1.2f * radius * (float) Math.tan(Math.toRadians(sweep / 2)) : radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(COLORS[i % 2]);
            canvas.drawArc(oval, -90 + sweep * i, sweep, true, paint);
            canvas.save();
            canvas.rotate(middleOf(i), oval.centerX(), oval.centerY());
            if (i < bitmaps.size()) {
                canvas.drawBitmap(bitmaps.get(i), oval.centerX() - bitmaps.get(i).getWidth() / 2f, oval.top + radius * 0.4f, paint);
            }
            if (i < names.size()) {
                paint.setColor(TEXT_COLORS[i % 2]);
                paint.setTextSize(size / 16);
                paint.setTextSize(size / 16 * Math.min(1, room / paint.measureText(names.get(i))));
                canvas.drawText(names.get(i), oval.centerX(), oval.top + radius * 0.3f, paint);
            }
            canvas.restore();
        }
    }
}
