/*
 * Tracks one finger over the dot grid, appending each newly reached dot's index to a digit string
 * and recording each pair of dots as a connection. Lines are drawn into an offscreen bitmap that
 * onDraw copies to the screen. On lift, the string either goes through a two-step set-and-confirm
 * flow or is encoded, hashed and compared with the expected value. Each outcome is reported to
 * PatternListener. Digits, connections and selection persist until reset.
 */
package com.meldetix.password.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.meldetix.R;
import com.meldetix.codec.PasswordEncoder;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternView extends View {

    private int lastX;
    private int lastY;
    /**
     * The dot the line currently extends from; null until the gesture reaches a dot.
     */
    private PatternDot currentDot;

    private List dots;
    private List connections;
    private PatternListener listener;

    private boolean hideLine;
    /**
     * First drawing in set mode, kept until the next lift compares against it.
     */
    private String savedPattern;
    /**
     * Empty selects set mode; otherwise it is compared at lift with the encoded, hashed digits.
     */
    private String expectedPattern;
    private StringBuilder pattern;

    private Canvas canvas;
    private Bitmap bitmap;
    private Paint paint = new Paint(Paint.DITHER_FLAG);

    public PatternView(Context context, List dots, String pattern, PatternListener listener) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Square bitmap one display-width wide; all lines are drawn here, never directly on
        // screen.
        bitmap = Bitmap.createBitmap(dm.widthPixels, dm.widthPixels, Bitmap.Config.ARGB_8888);

        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        paint.setColor(getContext().getResources().getColor(R.color.meldetix_fc8207));
        paint.setAntiAlias(true);

        this.dots = dots;
        this.connections = new ArrayList();
        this.listener = listener;
        this.pattern = new StringBuilder();

        this.expectedPattern = pattern;

        Object obj = SharedPrefs.getInstance().get(PrefsScope.SYS, "cons_hide_hand_pwd_line", PrefType.BOOL);
        this.hideLine = (boolean) obj;
    }

    private PatternDot findDot(int x, int y) {
        for (Iterator iterator = dots.iterator(); iterator.hasNext(); ) {
            PatternDot dot = (PatternDot) iterator.next();
            // Bounds are half-open, so a point on a right or bottom edge misses. Points in the
            // inset gaps between dots return null.
            if (x < dot.getLeftX() || x >= dot.getRightX())
                continue;
            if (y < dot.getTopY() || y >= dot.getBottomY())
                continue;
            return dot;
        }
        return null;
    }

    /**
     * Starts a fresh gesture: clears digits and connections, wipes the bitmap through redrawLines
     * on the now-empty list, and deselects every dot using the hideLine setting.
     */
    final void reset() {
        pattern = new StringBuilder();
        connections.clear();
        redrawLines();
        for (Iterator iterator = dots.iterator(); iterator.hasNext(); ) {
            PatternDot patterndot = (PatternDot) iterator.next();
            patterndot.setSelected(false, hideLine);
        }
        invalidate();
    }

    /**
     * Forces lines and pressed images even when hideLine is set, revealing a wrong pattern that
     * was drawn invisibly.
     */
    private void drawConnections() {
        PatternDot first;
        PatternDot last;
        for (Iterator iterator = connections.iterator(); iterator.hasNext(); ) {
            Pair pair = (Pair) iterator.next();
            first = (PatternDot) pair.first;
            last = (PatternDot) pair.second;
            canvas.drawLine(first.getCenterX(), first.getCenterY(), last.getCenterX(), last.getCenterY(), paint);
            first.setSelected(true, false);
            last.setSelected(true, false);
        }
    }

    /**
     * Wipes the bitmap and restores normal images for connected dots regardless of hideLine.
     * Connections and digits are left for reset to clear.
     */
    final void clearLines() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Iterator iterator = connections.iterator(); iterator.hasNext(); ) {
            Pair pair = (Pair) iterator.next();
            PatternDot patterndot = (PatternDot) pair.first;
            PatternDot patterndot1 = (PatternDot) pair.second;
            patterndot.setSelected(false, false);
            patterndot1.setSelected(false, false);
        }

    }

    /**
     * Called on every move, so the loose segment drawn to the finger on the previous move is
     * erased and only committed connections remain. With hideLine it only clears.
     */
    private void redrawLines() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (hideLine)
            return;
        for (Iterator iterator = connections.iterator(); iterator.hasNext(); ) {
            Pair pair = (Pair) iterator.next();
            PatternDot first = (PatternDot) pair.first;
            PatternDot last = (PatternDot) pair.second;
            canvas.drawLine(first.getCenterX(), first.getCenterY(), last.getCenterX(), last.getCenterY(), paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // A press in a gap leaves currentDot null; the first dot reached while moving then
                // starts the pattern.
                currentDot = findDot(lastX, lastY);
                if (currentDot != null) {
                    currentDot.setSelected(true, hideLine);
                    pattern.append(currentDot.getIndex());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                redrawLines();
                PatternDot nextDot = findDot((int) event.getX(), (int) event.getY());
                if (currentDot == null && nextDot == null)
                    break;
                if (currentDot == null) {
                    currentDot = nextDot;
                    currentDot.setSelected(true, hideLine);
                    pattern.append(currentDot.getIndex());
                }
                // If the finger is over no dot, the current dot or an already used dot, only a
                // loose segment to the finger is drawn. So within one gesture each dot joins at
                // most once.
                if (nextDot == null || currentDot.equals(nextDot) || nextDot.isSelected()) {
                    if (!hideLine)
                        canvas.drawLine(currentDot.getCenterX(), currentDot.getCenterY(), event.getX(), event.getY(), paint);
                } else {
                    if (!hideLine)
                        canvas.drawLine(currentDot.getCenterX(), currentDot.getCenterY(), nextDot.getCenterX(), nextDot.getCenterY(), paint);
                    nextDot.setSelected(true, hideLine);
                    // Example: dragging across 1, 5 and 9 records the pairs (1,5) and (5,9) and
                    // builds the digits 159.
                    Pair pair = new Pair(currentDot, nextDot);
                    connections.add(pair);
                    currentDot = nextDot;
                    pattern.append(currentDot.getIndex());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                boolean needReset = false;
                // A lift that touched no dot yields an empty string. In set mode it is stored as
                // empty, so onFirstDraw fires with it and the next lift again counts as the first
                // drawing.
                if (TextUtils.isEmpty(expectedPattern)) {
                    // The second lift compares with the first. savedPattern is then cleared
                    // whether or not they match, so a mismatch restarts at the first drawing.
                    if (TextUtils.isEmpty(savedPattern)) {
                        savedPattern = pattern.toString();
                        listener.onFirstDraw(savedPattern);
                    } else {
                        /** 确认密码输入*/
                        if (savedPattern.equals(pattern.toString())) {
                            listener.onPatternConfirmed(savedPattern);
                        } else {
                            listener.onPatternMismatch();
                        }
                        // 重置存储的
                        savedPattern = null;
                    }
                } else {
                    /** 用于需要输入比对*/
                    Logger.log(LogLevel.I, "zj", "draw---line---->: input checked");
                    // Digits are encoded, then hashed, before comparison. Only with hideLine is a
                    // wrong attempt revealed and held; otherwise it is cleared at once below.
                    if (expectedPattern.equals(Md5Util.md5(PasswordEncoder.encode(pattern.toString())))) {
                        listener.onPatternVerified();
                    } else {
                        listener.onPatternWrong();
                        // 显示选中的
                        if (hideLine) {
                            drawConnections();
                            needReset = true;
                        }
                    }
                }
                // 清除保持两秒
                if (needReset) {
                    // Holds the revealed pattern for two seconds without blocking the UI thread;
                    // PatternResetTask then clears it there.
                    new Thread(new PatternResetTask(this)).start();
                } else {
                    reset();
                }
                break;
        }
        // Consuming every event, including the down press, keeps move and up events coming to this
        // view.
        return true;
    }
}
