/*
 * Shows the stored partner's mailing address in a panel, with two buttons that open the address in
 * Google Maps, one as a map search and one as navigation. The partner record is loaded once, in
 * the constructor. After that, inflation and both click handlers work from that cached record. The
 * same formatted address text is used both as the panel content and as the query sent to Maps.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.repository.PartnerQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;

import java.util.List;

public class MapDirectionsPanel extends SimplePanelComponent
{
    /**
     * Set in the constructor and never reassigned. It is never null, because findPartner falls
     * back to an empty Partner.
     */
    private Partner mPartner;

    public MapDirectionsPanel(Context context)
    {
        super(context);
        // The lookup runs at construction, so the repository query happens before the panel is
        // inflated, not when it is shown.
        mPartner = findPartner();
    }

    @Override
    protected void onPanelInflated(AppPanel panel, PanelView panelView)
    {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        panelView.addButton(inflater,
                context.getString(R.string.map_directions_btn_view_map),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        launchMap();
                    }
                });

        panelView.addButton(inflater,
                context.getString(R.string.map_directions_btn_directions),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        launchDirections();
                    }
                });

        panelView.addContent(inflater, getFormattedAddress(mPartner));
    }

    /**
     * Builds a geo URI with a 0,0 position and the encoded address as the search query.
     * Restricting the intent to the Maps package, together with the resolveActivity check, means
     * nothing happens when Maps is not installed, instead of startActivity throwing
     * ActivityNotFoundException.
     */
    private void launchMap()
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(getFormattedAddress(mPartner)));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null)
        {
            getContext().startActivity(mapIntent);
        }
    }

    /**
     * Uses the google.navigation scheme to ask Maps for directions to the address. It has the same
     * package restriction and the same silent no-op when Maps cannot be resolved.
     */
    private void launchDirections()
    {
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" +
                Uri.encode(getFormattedAddress(mPartner)));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null)
        {
            getContext().startActivity(mapIntent);
        }
    }

    /**
     * Joins the name, street, optional second address line and a city line with newlines. For
     * example, name "Dealer", address "1 Main St", empty subAddress, city "Springfield", state
     * "IL" and postal code "62701" give "Dealer\n1 Main St\nSpringfield, IL 62701". StringBuilder
     * appends any null field as the text "null".
     */
    @NonNull
    private String getFormattedAddress(Partner partner)
    {
        StringBuilder address = new StringBuilder();
        address.append(partner.name);
        address.append("\n");
        address.append(partner.address);
        if (!TextUtils.isEmpty(partner.subAddress))
        {
            address.append("\n");
            address.append(partner.subAddress);
        }
        address.append("\n");
        address.append(partner.city)
              .append(", ")
              .append(partner.state)
              .append(" ")
              .append(partner.postalCode);

        return address.toString();
    }

    /**
     * Queries partners whose partner_id equals the stored id and takes the first row. When there
     * are no rows, it returns a new empty Partner so that callers never receive null.
     */
    private Partner findPartner()
    {
        Context context = getContext();
        KeyValueStorage storage = new KeyValueStorage(
                new SharedPrefsStorageProvider(context));

        long partnerId = storage.getPartnerId();
        PartnerQuery query = new PartnerQuery();
        query.setCriteria(Criteria.equals("partner_id", Long.toString(partnerId)));

        List<Partner> partners = query.run(new RestorationRepository(context));

        return !partners.isEmpty() ? partners.get(0) : new Partner();
    }
}
