/*
 * Takes the vehicle from the intent, shows its title and starts FetchVehicleDetailAction. When the
 * action reports back, showDetails reads the vehicle's images and listing values from
 * RestorationRepository by vehicle id and rebuilds both views. The text and email buttons open
 * UserSalesLeadActivity with a lead type and the vehicle id. The receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.selvedex.restoration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.model.VehicleImage;
import com.selvedex.restoration.model.VehicleListingValue;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.VehicleImageQuery;
import com.selvedex.restoration.repository.VehicleListingValueQuery;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.service.FetchVehicleDetailAction;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.util.ImageCache;

import org.parceler.Parcels;

/**
 * Shows one vehicle; its images and listing values are fetched, then read from the DB.
 */
public class VehicleDetailActivity extends BaseActivity
{
    public static final String EXTRA_VEHICLE = "vehicle";

    private Vehicle mVehicle;
    private FetchVehicleDetailAction mFetch;

    @Override
    public int getContentViewResourceId()
    {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName()
    {
        return "Vehicle Detail";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        getLayoutInflater().inflate(R.layout.content_vehicle_detail, (ViewGroup) findViewById(R.id.container));

        mVehicle = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_VEHICLE));
        // The title bar gets make and model; the heading below adds the model year in front, e.g.
        // "1967 Ford Mustang".
        setTitle(mVehicle.make + " " + mVehicle.model);
        ((TextView) findViewById(R.id.vehicle_detail_title)).setText(mVehicle.modelYear + " " + mVehicle.make + " "
                + mVehicle.model);

        findViewById(R.id.vehicle_detail_btn_text).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startSalesLead(UserSalesLeadActivity.LEAD_TYPE_TEXT);
            }
        });
        findViewById(R.id.vehicle_detail_btn_email).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startSalesLead(UserSalesLeadActivity.LEAD_TYPE_EMAIL);
            }
        });

        // Whether or not the fetch succeeds, what the DB holds is shown.
        mFetch = new FetchVehicleDetailAction(mVehicle);
        mFetch.registerReceiver(this, new ServiceAction.OnActionResultReceiver()
        {
            @Override
            public void onActionResult(ServiceAction action, Bundle data)
            {
                // The result bundle is not inspected; the views are always refilled from the
                // repository.
                showDetails();
            }
        });
        mFetch.startService(this);
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with registerReceiver in onCreate, so a fetch result that arrives after
        // destruction does not reach this activity's views.
        mFetch.unregisterReceiver(this);
        super.onDestroy();
    }

    private void showDetails()
    {
        RestorationRepository repository = new RestorationRepository(this);
        // Both criteria compare against text, so the id is turned into a string once for the two
        // queries.
        String vehicleId = Long.toString(mVehicle.vehicleId);

        VehicleImageQuery imageQuery = new VehicleImageQuery();
        imageQuery.setCriteria(Criteria.equals(VehicleImage.VEHICLE_ID, vehicleId));
        ViewGroup images = (ViewGroup) findViewById(R.id.vehicle_detail_images);
        // Cleared first so that a second call to showDetails does not add the images twice.
        images.removeAllViews();
        // 240 dp converted to pixels: at density 2.0 each image is 480 px wide, at 1.5 it is 360.
        int width = Math.round(240 * getResources().getDisplayMetrics().density);
        for (VehicleImage image : imageQuery.run(repository))
        {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            images.addView(imageView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageCache.fetchImage(this, image.imageUrl, R.drawable.placeholder, imageView);
        }

        VehicleListingValueQuery valueQuery = new VehicleListingValueQuery();
        valueQuery.setCriteria(Criteria.equals(VehicleListingValue.VEHICLE_ID, vehicleId));
        // One "name: display" line per value; trim drops the final newline, and with no values the
        // text is empty.
        StringBuilder values = new StringBuilder();
        for (VehicleListingValue value : valueQuery.run(repository))
        {
            values.append(value.name).append(": ").append(value.display).append('\n');
        }
        ((TextView) findViewById(R.id.vehicle_detail_values)).setText(values.toString().trim());
    }

    /**
     * leadType is one of UserSalesLeadActivity's LEAD_TYPE constants, passed on with this
     * vehicle's id.
     */
    private void startSalesLead(int leadType)
    {
        Intent intent = new Intent(this, UserSalesLeadActivity.class);
        intent.putExtra(UserSalesLeadActivity.EXTRA_LEAD_TYPE, leadType);
        intent.putExtra(UserSalesLeadActivity.EXTRA_VEHICLE_ID, mVehicle.vehicleId);
        startActivity(intent);
    }
}
