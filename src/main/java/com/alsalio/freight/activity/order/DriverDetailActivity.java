/*
 * Shows one driver's details (name with phone, plate, car mode, join date, avatar and total
 * orders) from a DriverEntity passed as the "data" intent extra, and lets the user favorite that
 * driver. The views are looked up once in initViews, then loadDriver fills them from the extra.
 * collectDriver sends the favorite request for the loaded driver's phone number and reports the
 * result to FavoriteDriverCallback.
 */
package com.alsalio.freight.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.network.session.NetworkSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DriverDetailActivity extends BaseActivity {

    /**
     * Set only by loadDriver. It stays null when the intent has no "data" extra.
     */
    DriverEntity driver;

    private TextView driverNameText;

    private TextView carNumberText;

    private TextView carModeText;

    private TextView orderNumText;

    private TextView createdText;

    private ImageView headImage;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Built when the instance is constructed, so it is ready when initViews attaches it to the add
     * button.
     */
    private View.OnClickListener addDriverListener = new AddDriverClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("DriverDetailActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setTitleText("司机详情");
        initViews();
        loadDriver();
    }

    private void initViews() {
        // The layout must be set before any findViewById below, or those lookups would find
        // nothing.
        setContentView(R.layout.layout_driver_detail);
        findViewById(R.id.add_driver_btn).setOnClickListener(addDriverListener);
        driverNameText = (TextView) findViewById(R.id.driver_name);
        carNumberText = (TextView) findViewById(R.id.car_number);
        carModeText = (TextView) findViewById(R.id.car_mode_text);
        orderNumText = (TextView) findViewById(R.id.order_num_text);
        createdText = (TextView) findViewById(R.id.created_text);
        headImage = (ImageView)findViewById(R.id.head);
    }

    private void loadDriver () {
        Intent intent = getIntent();
        if(intent.hasExtra("data")) {
            driver = (DriverEntity) intent.getSerializableExtra("data");
            if(driver != null) {
                driverNameText.setText(driver.getDriverName() + "("+driver.getPhoneNumber()+")");
                carNumberText.setText(driver.getCarNumber());
                int carMode = driver.getCarMode();
                // A car mode of zero or less falls back to mode 1 before the name is looked up.
                carMode = carMode <= 0 ? 1 : carMode;
                carModeText.setText(BizManager.getInstance().getCarModeManager().getCarModeName(this, carMode, driver.getCarDetailMode()));
                // The created value is in seconds. The 1000L keeps the multiplication in long, for
                // example 1500000000 s becomes 1500000000000 ms, and the result is formatted as
                // yyyy.MM.dd.
                createdText.setText(dateFormat.format(new Date(driver.getCreated() * 1000L)));
                String icon = driver.getIcon();
                if(icon != null){
                    // The icon is a path relative to the user server's /upload/ folder. It is
                    // cached in memory and on disk.
                    String prefix = NetworkSession.getInstance().getServerUrl("user") + "/upload/";
                    icon = prefix + icon;
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
                    ImageLoader.getInstance().displayImage(icon, headImage, options);
                }
                // Concatenating with "" makes a string, because setText with an int would be read
                // as a string resource ID.
                orderNumText.setText(driver.getTotalOrders() + "");
            }
        }
    }

    /**
     * Requires loadDriver to have set driver, since its phone number is dereferenced here. The
     * loading indicator times out after 30 seconds.
     */
    final void collectDriver () {
        showLoadingWithTimeout("正在收藏", 30000L);
        BizManager.getInstance().getDriverModule().favoriteDriver(driver.getPhoneNumber(), new FavoriteDriverCallback(this));
    }
}
