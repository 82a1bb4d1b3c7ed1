/*
 * Shows a dialog listing partner names loaded from the repository when the dialog is created.
 * Tapping a row passes the Partner at the same position to the registered callback. Names are
 * copied from mPartners in list order, so the tapped index maps straight back to its Partner. If
 * no callback is set, a tap only closes the dialog.
 */
package com.selvedex.restoration.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.repository.PartnerQuery;
import com.selvedex.restoration.repository.RestorationRepository;

import java.util.List;

/**
 * Show a list of partner names, invoking callback when selected.
 */
public class PartnerListDialogFragment extends AppCompatDialogFragment {

    public interface Callbacks {
        void onPartnerSelected(Partner partner);
    }

    /**
     * Set through setCallbacks; while null, taps are ignored.
     */
    private Callbacks mCallbacks;

    private List<Partner> mPartners;

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // get the partners to use as options
        RestorationRepository repository = new RestorationRepository(getContext());
        // The query runs each time the dialog is created, on the calling thread.
        mPartners = new PartnerQuery().run(repository);

        // create list of names
        CharSequence[] partnerNames = getPartnerNames();

        return new AlertDialog.Builder(getContext())
            .setItems(partnerNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mCallbacks != null) {
                        // which is the row's position in partnerNames, and the same index in
                        // mPartners.
                        mCallbacks.onPartnerSelected(mPartners.get(which));
                    }
                }
            })
            .create();
    }


    @NonNull
    private CharSequence[] getPartnerNames() {
        // An empty partner list gives an empty array and a dialog with no rows.
        CharSequence[] partnerNames = new CharSequence[mPartners.size()];
        for (int i = 0; i < partnerNames.length; i++) {
            partnerNames[i] = mPartners.get(i).name;
        }
        return partnerNames;
    }

}
