/*
 * Feeds a grid view with drawable resource ids, one ImageView cell per entry of thumbs, inflating
 * a cell only when no recycled convertView is offered. A caller marks a cell with setSelection,
 * which stores the position as text and redraws the grid, so only the cell whose position string
 * matches gets the accent background. Subclasses use the protected constructor and fill thumbs
 * from their own model type.
 */
package talritra.photo.lock.screen.keypad.pin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.model.Style;

import java.util.ArrayList;

/**
 * The grid of style thumbnails; the cell at the selected position is framed in the accent colour.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Drawable resource ids in grid order; protected so a subclass can fill it from a list of its
     * own model objects.
     */
    protected final ArrayList<Integer> thumbs = new ArrayList<>();
    /**
     * Position kept as text and compared with String.valueOf(position): "3" frames the fourth
     * cell, while null or a non-numeric value frames none.
     */
    private String selection;

    public GridAdapter(Context context, ArrayList<Style> styles) {
        this(context);
        for (Style style : styles)
            thumbs.add(style.getThumb());
    }

    protected GridAdapter(Context context) {
        this.context = context;
    }

    public void setSelection(String position) {
        selection = position;
        // Redraws the visible cells, so the previously framed cell loses its frame and the new one
        // gets it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
        cell.setImageResource(thumbs.get(position));
        // Resource 0 clears the background, which a recycled cell needs because it may still carry
        // the accent frame from its earlier position.
        cell.setBackgroundResource(String.valueOf(position).equals(selection) ? R.color.colorAccent : 0);
        return cell;
    }
}
