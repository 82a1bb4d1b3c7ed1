/*
 * Builds a colored panel view. The constructor stores a color and title, and inflate() creates the
 * panel layout, tints its body with a translucent version of the color and its title strip with
 * the opaque color, and attaches it to the parent. It also keeps references to the panel's content
 * and button containers. addButton, addEntry and addContent append rows to those containers, so
 * they must be called only after inflate(), because until then both container fields are null.
 */
package com.selvedex.restoration.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvedex.restoration.R;

public class PanelView {

    /**
     * Fraction of full opacity used for the panel body: 255 * 0.66 = 168.3, which rounds to alpha
     * 168.
     */
    private static final float BACKGROUND_ALPHA = 0.66f;

    private int mColor;
    private String mTitle;

    private ViewGroup mContentLayout;
    private ViewGroup mButtonLayout;

    public PanelView(int color, String title) {
        mColor = color;
        mTitle = title;
    }

    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching so the parent's layout params apply while the panel is
        // configured; it is added to the parent only at the end.
        ViewGroup panel = (ViewGroup) inflater.inflate(R.layout.panel, parent, false);
        Resources res = parent.getContext().getResources();

        // get background drawable and recolor
        Drawable panelBackground = res.getDrawable(R.drawable.panel_background).mutate();
        // The drawable was mutated before tinting so the color filter lands on this instance's own
        // state rather than on state shared with other users of the same resource.
        setDrawableColor(panelBackground, backgroundColor());

        // get title drawable and recolor
        Drawable titleBackground = res.getDrawable(R.drawable.panel_title_background).mutate();
        setDrawableColor(titleBackground, mColor);

        // set background drawables
        panel.setBackgroundDrawable(panelBackground);

        // set title
        TextView title = (TextView) panel.findViewById(R.id.panel_title);
        title.setText(mTitle);
        title.setBackgroundDrawable(titleBackground);

        // get references to content and button layouts
        mContentLayout = (ViewGroup) panel.findViewById(R.id.panel_content_layout);
        mButtonLayout = (ViewGroup) panel.findViewById(R.id.panel_button_layout);

        // Attached last, after both containers are captured, so callers can add rows right after
        // inflate() returns.
        parent.addView(panel);
    }

    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    /**
     * Keeps the red, green and blue of mColor and replaces its alpha, e.g. 0xFF336699 becomes
     * 0xA8336699, since 168 is 0xA8.
     */
    private int backgroundColor() {
        int r = Color.red(mColor);
        int g = Color.green(mColor);
        int b = Color.blue(mColor);
        return Color.argb(Math.round(255 * BACKGROUND_ALPHA), r, g, b);
    }

    /**
     * Inflated against mButtonLayout so the button gets that container's layout params, then
     * appended; buttons appear in call order.
     */
    public void addButton(LayoutInflater inflater, String label, View.OnClickListener listener) {
        Button panelButton = (Button) inflater.inflate(R.layout.item_panel_button, mButtonLayout, false);
        panelButton.setText(label);
        panelButton.setOnClickListener(listener);
        mButtonLayout.addView(panelButton);
    }

    /**
     * Unlike addContent, returns the inflated row so the caller can work with it further.
     */
    public View addEntry(LayoutInflater inflater, String text) {
        View panelEntry = inflater.inflate(R.layout.item_panel_entry, mContentLayout, false);
        ((TextView) panelEntry.findViewById(R.id.item_panel_entry_text)).setText(text);
        mContentLayout.addView(panelEntry);
        return panelEntry;
    }

    public void addContent(LayoutInflater inflater, String content) {
        TextView contentView = (TextView) inflater.inflate(R.layout.item_panel_content, mContentLayout, false);
        contentView.setText(content);
        mContentLayout.addView(contentView);
    }

    private void setDrawableColor(Drawable drawable, int color) {
        // SRC_ATOP keeps the drawable's own alpha, so its shape, and paints the given color over
        // it, including that color's alpha.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
