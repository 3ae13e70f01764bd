/*
 * Action bar button built in code: a RelativeLayout holding a centred TextView and a centred
 * ImageView, both hidden until content is set. Every constructor runs initView, so the children
 * exist before any setter is called. Setting text shows the label and setting an icon shows the
 * image; both can be visible at once, overlapping in the centre. The other setters are aliases or
 * forward straight to the label.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;

public class ActionBarButton extends RelativeLayout {

    private TextView  label;

    private ImageView icon;

    public ActionBarButton( Context context ) {
        super( context );
        initView( context );
    }

    public ActionBarButton( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView( context );
    }

    public ActionBarButton( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView( context );
    }

    private void initView( Context context ) {
        LayoutParams lp = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        lp.addRule( CENTER_IN_PARENT, TRUE );
        label = new TextView( context );
        label.setLayoutParams( lp );
        // 设置ActionBar Text Button的颜色
        ColorStateList colors = getResources().getColorStateList( R.drawable.hollow_button_text_selector );
        label.setTextColor( colors );
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        label.setTextSize( TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension( R.dimen.content_button_text_size ) );
        label.setSingleLine( true );
        final int padding = context.getResources().getDimensionPixelSize( R.dimen.default_margin );
        label.setPadding( padding, 0, padding, 0 );
        // Hidden until setText is called, so an icon-only button shows no empty padded label.
        label.setVisibility( GONE );
        addView( label );

        // The icon box is as wide as the app bar height and fills the parent's height, giving a
        // square tap area when the button is as tall as the bar.
        LayoutParams lp2 = new LayoutParams(
                context.getResources().getDimensionPixelSize( R.dimen.app_bar_height ),
                LayoutParams.MATCH_PARENT );
        lp2.addRule( CENTER_IN_PARENT, TRUE );
        icon = new ImageView( context );
        icon.setLayoutParams( lp2 );
        icon.setVisibility( View.GONE );
        addView( icon );
    }

    public void setText( String text ) {
        label.setText( text );
        label.setVisibility( VISIBLE );
    }

    public void setTextColor( int color ) {
        label.setTextColor( color );
    }

    public void setLines( int lines ) {
        label.setLines( lines );
    }

    public void setIconResource( int resId ) {
        icon.setImageResource( resId );
        icon.setVisibility( View.VISIBLE );
    }

    public void setIcon( int resId ) {
        setIconResource( resId );
    }

    public void setButtonText( String text ) {
        setText( text );
    }

    public void setLabel( String text ) {
        setText( text );
    }

    /**
     * Returns the label's current text, which is empty if no text was ever set.
     */
    public String getButtonText() {
        return label.getText().toString();
    }

    public void setLabelColor( int color ) {
        label.setTextColor( color );
    }

    public void setLabelColor( ColorStateList colors ) {
        label.setTextColor( colors );
    }
}
