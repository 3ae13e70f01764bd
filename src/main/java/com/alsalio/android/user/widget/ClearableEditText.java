/*
 * EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. It listens to its own touch, focus and text events; the
 * public listener setters are overridden to store the caller's listener, which the internal
 * handlers forward to. initView registers the internal handlers through super so they are not
 * stored as external ones.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alsalio.android.user.R;

public class ClearableEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * 焦点改变监听器
     */
    private View.OnFocusChangeListener focusListener;

    /**
     * 清除内容的监听器
     */
    private OnClearListener            clearListener;

    /**
     * 触摸监听事件
     */
    private View.OnTouchListener       otListener;

    /**
     * 删除按钮的引用
     */
    private Drawable                   xDrawable;

    public ClearableEditText( Context context ) {
        super( context );
        initView();
    }

    public ClearableEditText( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView();
    }

    public ClearableEditText( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView();
    }

    @Override
    public void setOnTouchListener( View.OnTouchListener l ) {
        otListener = l;
    }

    @Override
    public void setOnFocusChangeListener( View.OnFocusChangeListener f ) {
        focusListener = f;
    }

    /**
     * 手指在清除图标区域内抬起时清空文本，其余触摸事件交给外部设置的触摸监听器
     */
    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        // The right drawable is non-null only while the icon is shown, so touches with a hidden
        // icon go straight to the external listener.
        if ( getCompoundDrawables()[2] != null ) {
            // Hit test on the icon's strip at the right edge: with width 400, right padding 10 and
            // a 40px icon, any x above 350 counts.
            if ( event.getX() > getWidth() - getPaddingRight() - xDrawable.getIntrinsicWidth() ) {
                if ( event.getAction() == MotionEvent.ACTION_UP ) {
                    setText( "" );
                    if ( clearListener != null )
                        clearListener.onClear();
                }
                // Every event inside the strip is consumed, not just ACTION_UP, so the text field
                // itself does not react to presses on the icon.
                return true;
            }
        }
        // Outside the strip the event goes to the external listener if there is one; returning
        // false lets EditText handle it normally.
        return otListener == null ? false : otListener.onTouch( v, event );
    }

    @Override
    public void onFocusChange( View v, boolean hasFocus ) {
        if ( hasFocus ) {
            setClearIconVisible( hasContent( getText() ) );
        } else {
            setClearIconVisible( false );
        }

        if ( focusListener != null ) {
            focusListener.onFocusChange( v, hasFocus );
        }
    }

    /**
     * 初始化一些控件 其中: getCompoundDrawables() 提供绘制在文本框的左, 上, 右, 下这四个位置的图片,如果没有就返回null
     */
    private void initView() {
        // getCompoundDrawables()[2]--Drawable资源 如果没有就使用默认的删除图标
        xDrawable = getCompoundDrawables()[2];
        if ( xDrawable == null ) {
            xDrawable = getResources().getDrawable( R.drawable.xx );
        }
        // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
        // draw with empty bounds and not appear.
        xDrawable.setBounds( 0, 0, xDrawable.getIntrinsicWidth(), xDrawable.getIntrinsicHeight() );
        // 初始隐藏删除按钮
        setClearIconVisible( false );
        // 设置触摸的监听
        super.setOnTouchListener( this );
        // 设置焦点改变的监听
        super.setOnFocusChangeListener( this );
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener( this );
    }

    /**
     * 添加/清除删除按钮
     */
    protected void setClearIconVisible( boolean show ) {
        // Only the right slot changes; the other three drawables are read back and kept.
        Drawable right = show ? xDrawable : null;
        setCompoundDrawables( getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3] );
    }

    @Override
    public void afterTextChanged( Editable s ) {

    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        // An unfocused field keeps the icon hidden while its text changes, for example when text
        // is set from code.
        if ( isFocused() ) {
            setClearIconVisible( hasContent( getText() ) );
        }
    }

    /**
     * 清除监听接口
     */
    public interface OnClearListener {
        public void onClear();
    }

    private static boolean hasContent( CharSequence text ) {
        return !isEmptyText( text );
    }

    private static boolean isEmptyText( CharSequence text ) {
        return text == null || text.length() == 0;
    }
}
