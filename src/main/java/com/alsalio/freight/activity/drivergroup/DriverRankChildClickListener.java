/*
 * Opens the detail screen for a tapped driver in the expandable rank list, converting the row's
 * points DTO into a DriverEntity.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO;

import java.util.List;

class DriverRankChildClickListener implements ExpandableListView.OnChildClickListener {

    final DriverRankActivity activity;

    DriverRankChildClickListener(DriverRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The group and child positions index activity.groups directly, so the list must mirror
        // that nested list.
        List<PointsTopListNodeDTO> children = activity.groups.get(groupPosition);
        PointsTopListNodeDTO dto = children.get(childPosition);

        if (dto != null) {
            // Only uid, name, car number, phone, avatar and car mode fields are copied, and the
            // entity is otherwise left at its defaults.
            DriverEntity driver = new DriverEntity();
            driver.setUid(dto.getUid());
            driver.setDriverName(dto.getTrueName());
            driver.setCarNumber(dto.getCarNumber());
            driver.setPhoneNumber(dto.getPhone());
            driver.setIconUrl(dto.getAvatar());
            driver.setCarMode(dto.getCarMode());
            driver.setCarDetailMode(dto.getCarModeExtend());
            Intent intent = new Intent(activity, DriverDetailActivity.class);
            intent.putExtra("data", driver);
            // The detail screen also receives isStrangeDriver set to true.
            intent.putExtra("isStrangeDriver", true);
            activity.startActivity(intent);
            // Returning true consumes the click, while a null DTO returns false and leaves the
            // click to the list.
            return true;
        }
        return false;
    }
}
