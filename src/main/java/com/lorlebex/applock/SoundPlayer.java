package com.lorlebex.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

/**
 * Player used to play the system sounds after user operates different controls
 * 
 */
public final class SoundPlayer
{
    // media player
    private MediaPlayer mediaPlayer;
    private Context context;
    private boolean soundDisabled = false;
    
    public SoundPlayer(Context context)
    {
        this.mediaPlayer = new MediaPlayer();
        this.context = context;
        
        // load the preference settings
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.soundDisabled = preferences.getBoolean("PREF_DISABLESOUND", false);
    }

    public final void play(int resourceId)
    {
        // play the sound if it is not disabled
        if (!soundDisabled)
        {
            // prepare the media player to play the sound
            if (mediaPlayer != null)
            {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();

                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(context, resourceId);
            mediaPlayer.start();
        }
    }
}
