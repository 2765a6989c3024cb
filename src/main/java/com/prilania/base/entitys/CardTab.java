package com.prilania.base.entitys;

import android.view.View;

/**
 * A tab card of the home screen. 0 for a colour or resource keeps the layout's own.
 */
public class CardTab {

    public int backgroundColor;
    public int background;
    public int icon;
    public String title;
    public String subtitle;
    public View.OnClickListener onClickListener;

    public CardTab(int backgroundColor, int background, int icon, String title, String subtitle, View.OnClickListener onClickListener) {
        this.backgroundColor = backgroundColor;
        this.background = background;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClickListener = onClickListener;
    }
}
