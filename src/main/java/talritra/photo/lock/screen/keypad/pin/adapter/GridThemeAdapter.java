/*
 * Reuses GridAdapter's cells and selection for Theme objects, filling thumbs with each theme's
 * thumbnail id in list order.
 */
package talritra.photo.lock.screen.keypad.pin.adapter;

import android.content.Context;

import talritra.photo.lock.screen.keypad.pin.model.Theme;

import java.util.ArrayList;

/**
 * The grid of theme thumbnails, drawn and selected as the style grid is.
 */
public class GridThemeAdapter extends GridAdapter {

    public GridThemeAdapter(Context context, ArrayList<Theme> themes) {
        // The protected constructor leaves thumbs empty, so only theme thumbnails are added.
        super(context);
        for (Theme theme : themes)
            thumbs.add(theme.getThumb());
    }
}
