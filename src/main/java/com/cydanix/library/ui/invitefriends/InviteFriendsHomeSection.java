/*
 * Horizontal row of a square image and a label, centred vertically; the image starts as a solid
 * colour and setPromoteImageUrl swaps in a remote image.
 */
package com.cydanix.library.ui.invitefriends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanix.singlewikia.R;

/**
 * The home section that asks the user to invite friends, with the wiki's image beside it.
 */
public class InviteFriendsHomeSection extends LinearLayout {

    private final ImageView image;

    public InviteFriendsHomeSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp converted to pixels, for example 96 px at density 2.0; the cast truncates any
        // fraction.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        image = new ImageView(context);
        image.setImageResource(R.color.active_element);
        addView(image, size, size);
        TextView label = new TextView(context);
        label.setText(R.string.invite_friends);
        // The label's left gap is a quarter of the image size, for example 24 px at density 2.0.
        label.setPadding(size / 4, 0, 0, 0);
        addView(label);
    }

    public void setPromoteImageUrl(String url) {
        // Glide shows the same colour as a placeholder while the URL loads, and scopes the request
        // to this view's context.
        Glide.with(getContext()).load(url).placeholder(R.color.active_element).into(image);
    }
}
