package com.lorlebex.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper used for loading the background images. The background image names are
 * defined in the string array resource "background_options".
 * 
 */
public final class BackgroundHelper
{
    // app context
    private Context context;

    // background ids
    private int[] backgroundIds;

    public BackgroundHelper(Context context)
    {
        this.context = context;

        // get background image ids
        String[] bgOptions = this.context.getResources().getStringArray(R.array.background_options);
        backgroundIds = new int[bgOptions.length];
        for (int i = 0; i < bgOptions.length; i++)
        {
            try
            {
                backgroundIds[i] = this.context.getResources().getIdentifier(bgOptions[i],
                        "drawable", this.context.getPackageName());
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Load the picture content scaled down by a factor of 2.
     * 
     * @param resourceId
     *            the resource id of the picture
     * @param requestedSize
     *            not used
     * 
     * @return the bitmap loaded from the picture resource, otherwise return
     *         null
     */
    public final Bitmap loadBitmap(int resourceId, int requestedSize)
    {
        Bitmap bm = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The possible formats for storing bitmaps.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // The encoded image will be scaled down by a factor of 2
        options.inSampleSize = 2;

        // purgeable to true so the memory for the Bitmap can be reclaimed when
        // the memory is needed
        options.inPurgeable = true;

        // inInputShareable to true so the Bitmap can be shared through the
        // purgeable data
        options.inInputShareable = true;

        // load the bitmap with options
        try (InputStream is = context.getResources().openRawResource(resourceId))
        {
            bm = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return bm;
    }

    /**
     * Get the array which contain the background picture ids.
     * 
     * @return background picture ids.
     */
    public final int[] getBackgroundIds()
    {
        return backgroundIds;
    }

    /**
     * Return the background picture id which is selected by the user with the
     * preferences setting.
     * 
     * @return selected background id
     */
    public final int getSelectedBackground()
    {
        int selectedBackground = 0;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        selectedBackground = Integer.parseInt(preferences.getString("PREF_BACKGROUND", "0"));

        return backgroundIds[selectedBackground];
    }
}
