/*
 * Vertical index strip drawn as equal-height rows, one for each entry of letters.
 * dispatchTouchEvent turns the touch y into a row. Only when the row changes to a valid one does
 * it tell the listener, fill and show the overlay text, and redraw with that row highlighted.
 * Finger up clears all of it.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.R;

import java.util.ArrayList;

/**
 * Vertical letter index bar; touching a letter notifies the listener and shows it in the overlay view.
 */
public class SideBar extends View {

    /**
     * Static, so setLetters on any instance changes the rows of all instances; the 27 default
     * entries are the alphabet plus "#".
     */
    public static String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * -1 means no row; it is reset on finger up so the next touch always counts as a change.
     */
    private int selectedIndex = -1;

    private Paint paint = new Paint();

    private Context context;

    private TextView overlayView;

    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setOverlayView(TextView overlayView) {
        this.overlayView = overlayView;
    }

    /**
     * Copies the list into a new array and swaps it into the static field without redrawing, so
     * the new rows appear at the next draw.
     */
    public void setLetters(ArrayList<String> list) {
        String[] newLetters = new String[list.size()];
        for (int i = 0; i < newLetters.length; i++) {
            newLetters[i] = list.get(i);
        }
        letters = newLetters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters == null || letters.length == 0) {
            return;
        }

        int height = getHeight();
        int width = getWidth();
        // Integer row height: 540 px over 27 rows gives 20, and any remainder is left blank at the
        // bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {

            //set paint
            paint.setColor(Color.parseColor("#99000000"));
            paint.setAntiAlias(true);
            paint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.text_size_xxs));

            Rect rect = new Rect();
            // Every row is placed using the bounds of "A", so all labels share one baseline
            // offset.
            paint.getTextBounds("A", 0, "A".length(), rect);

            int realTextBottomMargin = singleHeight;
            // When the row is taller than the glyph, the baseline sits at half the spare space
            // plus the glyph height; for example, a row of 20 and a glyph of 12 give 4 + 12 = 16
            // px below the row top. Otherwise the baseline is the row bottom and the size drops to
            // 25 px.
            if(singleHeight > rect.height()){

                int topMargin = (singleHeight - rect.height())/2;
                int realTextHeight = topMargin + rect.height();
                realTextBottomMargin = realTextHeight;
            }else{

                int textSize = 25;
                paint.setTextSize(textSize);
            }

            // The touched row is drawn blue with fake bold.
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + realTextBottomMargin;

            canvas.drawText(letters[i], xPos, yPos, paint);
            // Clears colour, size and bold so the highlight does not spill into later rows, which
            // is why every setting is reapplied at the top of the loop.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        OnTouchingLetterChangedListener listener = this.listener;
        final int oldIndex = selectedIndex;
        // Maps the touch y to a row using the same integer slice height as onDraw. y can fall
        // outside the view while dragging, so the result can be negative or past the end; the
        // bounds check below rejects it.
        final int newIndex = (int) (y / (int) (getHeight() / (float) letters.length));

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Finger up gives a transparent background, no highlight and a hidden overlay, and
                // the listener is not told. Down, move and every other action take the default
                // branch.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (overlayView != null) {
                    overlayView.setVisibility(INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(context.getResources().getColor(R.color.sidebar_bg));
                // A row is reported once, however long the finger stays within it.
                if (oldIndex != newIndex) {
                    if (newIndex >= 0 && newIndex < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[newIndex]);
                        }
                        if (overlayView != null) {
                            overlayView.setText(letters[newIndex]);
                            overlayView.setVisibility(VISIBLE);
                        }

                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed, so the later events of the gesture keep coming to this view.
        return true;
    }

    /**
     * Set listener to this sideBar
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

}
