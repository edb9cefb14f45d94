package com.lorlebex.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
    public static String getProperty(Context context, int resourceId, String key)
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
    private static Properties loadProperties(Context context, int resourceId)
    {
        Properties props = null;
        try (InputStream is = context.getResources().openRawResource(resourceId))
        {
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
    
    /**
     * Show the activity_unlock layout on the chosen background, and set up its number pad and
     * password dots.
     * 
     * @return the 12 number buttons: 0-9, #, *
     */
    public static Button[] initPinScreen(Activity activity, View.OnClickListener listener, ImageView[] passwordImages)
    {
        activity.setContentView(R.layout.activity_unlock);
        activity.findViewById(R.id.bglayout).setBackgroundResource(new BackgroundHelper(activity).getSelectedBackground());

        int[] dotIds = { R.id.passwordImg1, R.id.passwordImg2, R.id.passwordImg3, R.id.passwordImg4 };
        for (int i = 0; i < passwordImages.length; i++)
            passwordImages[i] = (ImageView) activity.findViewById(dotIds[i]);
        updatePasswordDots(0, passwordImages);

        int[] buttonIds = { R.id.number0Btn, R.id.number1Btn, R.id.number2Btn, R.id.number3Btn, R.id.number4Btn,
                R.id.number5Btn, R.id.number6Btn, R.id.number7Btn, R.id.number8Btn, R.id.number9Btn,
                R.id.numberpoundBtn, R.id.numberstarBtn };
        Button[] numberButtons = new Button[buttonIds.length];
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), MainActivity.fontPaths[0]);
        for (int i = 0; i < buttonIds.length; i++)
        {
            numberButtons[i] = (Button) activity.findViewById(buttonIds[i]);
            numberButtons[i].setOnClickListener(listener);
            numberButtons[i].setTypeface(typeface);
        }
        numberButtons[11].setTypeface(Typeface.createFromAsset(activity.getAssets(), MainActivity.fontPaths[1]));
        return numberButtons;
    }

    /**
     * A key of the number pad: a digit (0-9) is added, * deletes the last one.
     * 
     * @return the password as it now stands
     */
    public static String pressNumber(int key, String password, TextView passwordText, ImageView[] passwordImages)
    {
        if (key < 10)
        {
            password += key;
            passwordText.append("*");
        }
        else if (key == 11 && password.length() > 0)
        {
            password = password.substring(0, password.length() - 1);
            passwordText.setText(passwordText.getText().subSequence(0, password.length()));
        }
        updatePasswordDots(password.length(), passwordImages);
        return password;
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
