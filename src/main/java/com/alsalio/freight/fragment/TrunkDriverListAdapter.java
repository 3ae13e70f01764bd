/*
 * Binds the fragment's driver list into rows, reusing views through a holder in the row tag. Each
 * row is filled twice: first by this adapter's bindDriver with avatar, name, car number, truck
 * type and score, then by the fragment's bindDriver. The fragment's bind runs last, so it can
 * override what was set here.
 */
package com.alsalio.freight.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.service.user.api.entities.Driver;
import com.nostra13.universalimageloader.core.ImageLoader;

class TrunkDriverListAdapter extends BaseAdapter {

    final TrunkDriverListFragment fragment;

    TrunkDriverListAdapter(TrunkDriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null drivers list counts as empty, and getItem then returns null; every item id is 0.
        return null == this.fragment.drivers ? 0 : this.fragment.drivers.size();
    }

    @Override
    public Object getItem(int position) {
        return null == this.fragment.drivers ? null : this.fragment.drivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("LGC", "getView=getView");
        TrunkDriverListFragment.DriverViewHolder holder = null;

        if (null == convertView) {
            holder = this.fragment.new DriverViewHolder();
            convertView = LayoutInflater.from(this.fragment.getActivity())
                    .inflate(R.layout.motorcade_content_longhoal, null);
            // The tag is set before the holder fields are filled; both refer to the same holder
            // object, so recycled rows still find the views.
            convertView.setTag(holder);

            holder.avatar = (RoundedImageView) convertView
                    .findViewById(R.id.head);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.routeText = (TextView) convertView
                    .findViewById(R.id.car_number);
            holder.truckType = (TextView) convertView
                    .findViewById(R.id.car_mode);
            holder.stateLabel = (TextView) convertView
                    .findViewById(R.id.car_state);
            holder.orderCount = (TextView) convertView
                    .findViewById(R.id.driver_detail_ratingBar);
        } else {
            holder = (TrunkDriverListFragment.DriverViewHolder) convertView
                    .getTag();
        }

        final Driver driver = (Driver) this.fragment.drivers.get(position);
        bindDriver(holder, driver);
        this.fragment.bindDriver(holder, driver);

        return convertView;
    }

    private void bindDriver(TrunkDriverListFragment.DriverViewHolder holder,
                            Driver driver) {
        // An avatar URL is loaded through the shared image options; without one, a built-in online
        // or offline head image is shown.
        String iconUrl = null;
        if (driver.iconUrl != null) {
            iconUrl = driver.iconUrl;
        }
        if (iconUrl != null) {
            // The post-processor is set on the fragment's shared options builder before each
            // build, so each request gets the processor for its own driver.
            this.fragment.imageOptions.postProcessor(new TrunkDriverListFragment.DriverAvatarProcessor(driver));
            ImageLoader.getInstance().displayImage(iconUrl, holder.avatar,
                    this.fragment.imageOptions.build());
        } else {
            holder.avatar
                    .setImageResource(driver.isOnline
                            ? R.drawable.freight_head_online
                            : R.drawable.freight_head_offline);
        }

        String name = "暂无名称";
        // Both null and empty names fall back to the placeholder name.
        if ((driver.name != null) && (!"".equals(driver.name)))
            name = driver.name;

        holder.name.setText(name);
        holder.routeText.setText(driver.carNumber);

        // A car mode of 0 or below hides the truck type; otherwise the car mode manager supplies
        // its name from the mode and detail mode.
        if (driver.carMode <= 0) {
            holder.truckType.setVisibility(View.GONE);
        } else {
            holder.truckType.setVisibility(View.VISIBLE);
            holder.truckType.setText(BizManager.getInstance().getCarModeManager()
                    .getCarModeName(this.fragment.getActivity(), driver.carMode, driver.carDetailMode));
        }

        // A score of 0 or below shows "5.0"; otherwise Double.toString is used, so 4.5 shows "4.5"
        // and 4 shows "4.0".
        if (driver.score <= 0)
            holder.orderCount.setText("5.0");
        else
            holder.orderCount.setText(Double.toString(driver.score));
    }
}
