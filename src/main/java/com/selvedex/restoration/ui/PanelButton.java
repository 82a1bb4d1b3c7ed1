package com.selvedex.restoration.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selvedex.restoration.R;

/**
 * A labelled button tinted in a panel's color, added on its own to a parent.
 */
public class PanelButton
{
    private int mColor;
    private String mLabel;

    public PanelButton(int color, String label)
    {
        mColor = color;
        mLabel = label;
    }

    public void inflate(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener)
    {
        // Not attached here; addView below attaches it with its own layout params.
        Button button = (Button) inflater.inflate(R.layout.item_panel_button, parent, false);
        button.setText(mLabel);
        // SRC_ATOP tints only the drawable's drawn pixels, so the button keeps its shape in the
        // panel color.
        button.getBackground().setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        button.setOnClickListener(listener);
        // The shared button layout is weighted for a row of panel buttons; alone it spans the parent.
        parent.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
