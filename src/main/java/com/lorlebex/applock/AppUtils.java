package com.lorlebex.applock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Properties;

/**
 * The common methods used by the app.
 * 
 */
public final class AppUtils
{
	public static String getAppVersion(Context context)
	{
		String version = "0.0.0";
		try
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
		}
		catch (Exception e)
		{
		}

		return version;
	}
	
	/**
     * Get property value from the raw app properties resource
     * 
     * @param key key of the property
     * @return String value of the property
     */
    public static String getProperty(Context context, int styleId, String key)
    {
        Properties props = loadProperties(context, R.raw.app);
        String result = "";
        if (props != null)
        {
            result = (String) props.get(key);
        }
        return result;
    }

    /**
     * Load properties from a raw resource
     * 
     * @return Properties object, or null on failure
     */
    private static Properties loadProperties(Context context, int styleId)
    {
        Properties props = null;
        try
        {
            InputStream is = context.getResources().openRawResource(styleId);
            props = new Properties();
            props.load(is);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            props = null;
        }
        return props;
    }
    
    /**
     * Update password hidden dots in the ImageView. Show one dot for each input
     * number.
     * 
     * @param length the numbers user input
     */
    public static void updatePasswordDots(int length, ImageView[] passwordImages)
    {
        // set all dots to gray at first
        for (int i = 0; i < passwordImages.length; i++)
            passwordImages[i].setImageResource(R.drawable.password_circle_gray);

        if (length > 4)
            length = 4;

        for (int j = 0; j < length; j++)
            passwordImages[j].setImageResource(R.drawable.password_circle);
    }
    
    public static Intent createFeedbackIntent(Context context)
	{
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "AppLock Master feedback");
        // Set the recipients
        String[] email = new String[1];
        email[0] = "support@applock.example";
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        String msg = buildDeviceInfo(context);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        return intent;
	}
    
	private static String buildDeviceInfo(Context context)
	{
		String sVersion = "n/a";
		try
		{
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			sVersion = pkgInfo.versionName;
		}
		catch (Exception e)
		{
			// unable to get app info
		}

		StringBuilder sb = new StringBuilder();
		sb.append("\n\n\nDevice Info: ");
		sb.append("\n");
		sb.append("Model: " + android.os.Build.MANUFACTURER + "  " + android.os.Build.MODEL);
		sb.append("\n");
		sb.append("SDK Version: " + "Android SDK" + android.os.Build.VERSION.SDK_INT);
		sb.append("\n");
		sb.append("App Version: " + sVersion);
		return sb.toString();
	}
}
