package com.alsalio.freight.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.alsalio.freight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideDoorViewTest {

    @Test
    public void inflatesItsLayoutAndTogglesItsIcon() {
        SlideDoorView view = new SlideDoorView(RuntimeEnvironment.getApplication());
        ImageView icon = (ImageView) view.findViewById(R.id.widget_slider_door_iv);
        assertTrue(view.findViewById(R.id.widget_slider_door_tv) != null);

        view.toggle();

        assertTrue(view.isOn());
        assertEquals(R.drawable.selected_blue, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
