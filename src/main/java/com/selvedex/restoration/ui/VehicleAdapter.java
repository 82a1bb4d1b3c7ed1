/*
 * Shows vehicles in a ViewPager where each page takes a fraction of the width, so several pages
 * are visible at once. Each page is inflated on demand with the vehicle's cached image, year,
 * model and a formatted price. The vehicle is stored as the view's tag. Tapping a page opens
 * VehicleDetailActivity with the tagged vehicle and runs a shared-element transition on the image
 * and title.
 */
package com.selvedex.restoration.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.util.ImageCache;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.parceler.Parcels;

public class VehicleAdapter extends PagerAdapter {

    /**
     * The '$' is a literal prefix. Prices are grouped by thousands and have no fraction digits, so
     * 12345.6 formats as "$12,346".
     */
    private static final NumberFormat sDecimalFormat = new DecimalFormat("$###,##0");
    private Activity mActivity;
    private LayoutInflater mInflater;
    private int mNumVisibleItems;
    private List<Vehicle> mVehicles;

    public VehicleAdapter(Activity activity, List<Vehicle> vehicles, int numVisibleItems) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mNumVisibleItems = numVisibleItems;
        mVehicles = vehicles;
    }

    @Override
    public float getPageWidth(int position) {
        // The page width is a fraction of the pager; with 3 visible items each page is one third
        // wide. A value of 0 would give an infinite width.
        return (1f / mNumVisibleItems);
    }

    @Override
    public int getCount() {
        return mVehicles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = mInflater.inflate(R.layout.item_vehicle, collection, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_vehicle_image);
        TextView textView = (TextView) view.findViewById(R.id.item_vehicle_text);

        Vehicle vehicle = mVehicles.get(position);
        ImageCache.fetchImage(mActivity, vehicle.imageUrl, R.drawable.placeholder, imageView);
        // An empty price, or one of 1 or less such as "0" or "1", shows the fallback text. A
        // non-numeric price makes parseDouble throw NumberFormatException.
        String price = "Call for price";
        if (!TextUtils.isEmpty(vehicle.price)) {
            double priceDouble = Double.parseDouble(vehicle.price);
            if (priceDouble > 1) {
                price = sDecimalFormat.format(priceDouble);
            }
        }
        textView.setText(vehicle.modelYear + " " + vehicle.model + "\n" + price);
        // The click listener reads the vehicle back from the clicked view's tag instead of
        // capturing position.
        view.setTag(vehicle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, VehicleDetailActivity.class);
                intent.putExtra("vehicle", Parcels.wrap(view.getTag()));
                View imageView = view.findViewById(R.id.item_vehicle_image);
                View titleView = view.findViewById(R.id.item_vehicle_text);
                // The image and title views are paired with the transition names "image" and
                // "vehicle_title" so they animate into the detail screen.
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(mActivity, Pair.create(imageView, "image"), Pair.create(titleView, "vehicle_title"));
                ActivityCompat.startActivity(mActivity, intent, options.toBundle());
            }
        });
        // The page must be attached to the pager here, because PagerAdapter does not add the
        // returned object itself.
        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // This removes only the page's view. The vehicle list is left untouched, so the page can
        // be instantiated again later.
        collection.removeView((View) view);
    }
}
