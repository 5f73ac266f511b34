/*
 * Builds a two-column grid of text tiles from up to six curated items, plus an optional
 * discussions tile. Each call to addCuratedItems rebuilds the grid, and addTile styles each tile
 * and appends it as the next cell. Tile taps go to the single listener, which must be set before
 * any tile is tapped.
 */
package com.cydanix.library.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.cydanix.api.model.CuratedContentItem;
import com.cydanix.singlewikia.R;

import java.util.List;

/**
 * Two columns of curated tiles, at most {@link #MAX_TILES} of them, and a discussions tile when
 * the wiki has discussions.
 */
public class CuratedGridView extends GridLayout {

    public static final int MAX_TILES = 6;

    public interface OnCuratedItemClickListener {

        void onCuratedItemClick(CuratedContentItem curatedItem);

        void onDiscussionsTileClicked();
    }

    /**
     * Read when a tile is tapped, not when it is built, so replacing the listener also affects
     * existing tiles.
     */
    private OnCuratedItemClickListener listener;

    public CuratedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(2);
    }

    public void setOnCuratedItemListener(OnCuratedItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the tiles; returns whether some items did not fit.
     */
    public boolean addCuratedItems(List<CuratedContentItem> items, boolean discussionsEnabled, String domain) {
        // Clears earlier tiles, so repeated calls replace the grid rather than add to it.
        removeAllViews();
        // With 8 items, tiles are built for items 0 to 5 and the method returns true. An empty
        // list gives no curated tiles and returns false.
        for (final CuratedContentItem item : items.subList(0, Math.min(items.size(), MAX_TILES))) {
            addTile(item.getLabel()).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCuratedItemClick(item);
                }
            });
        }
        if (discussionsEnabled) {
            // Comes after the curated tiles and is not counted toward the cap. Its label sits on
            // one line and the domain on the next.
            addTile(getContext().getString(R.string.discussions) + "\n" + domain)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onDiscussionsTileClicked();
                        }
                    });
        }
        return items.size() > MAX_TILES;
    }

    private TextView addTile(String text) {
        TextView tile = new TextView(getContext());
        // 16 dp converted to pixels, for example 32 at density 2. Margins are a quarter of it.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tile.setPadding(padding, padding, padding, padding);
        tile.setText(text);
        tile.setTextColor(ContextCompat.getColor(getContext(), R.color.tile_text));
        tile.setBackgroundResource(R.color.tile);
        // Weight 1 on both axes makes the columns and rows share the space equally.
        LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
        params.setMargins(padding / 4, padding / 4, padding / 4, padding / 4);
        addView(tile, params);
        return tile;
    }
}
