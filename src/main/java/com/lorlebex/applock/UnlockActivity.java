/*
 * Shows the PIN pad over a locked app, with that app's icon and name taken from the
 * "lockedpackage" extra. Each digit press appends to inputPassword and a star to passwordText; at
 * four digits the input is checked against the "Pin" value in "Passwords_Setting", closing the
 * screen on a match or posting WrongPasswordRunnable to reset it. Other buttons delete a digit,
 * switch to the pattern screen when a pattern is stored, or open the question-and-answer recovery
 * screen.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlebex.android.pattern.UnlockPatternActivity;

/**
 * Display the input number view and check the password.
 * Display the locked app's icon and name.
 * 
 */
public class UnlockActivity extends Activity implements View.OnClickListener {
    /**
     * Package of the app being unlocked; it is also passed on when switching to the pattern
     * screen.
     */
    private String lockedPackage;

    // holds the input password
    String inputPassword = "";

    // number buttons: 0-9, #, *
    private Button[] numberButtons;
    // displays one "*" for each input number
    TextView passwordText;
    // displays input password in the password dots
    ImageView[] passwordImages;

    /**
     * Made visible only when a pattern is stored; tapping it swaps to UnlockPatternActivity.
     */
    private Button lockSwitchButton;
    private Button forgetPasswordButton;

    // sound player
    private SoundPlayer soundPlayer;

    // numbers: 0-9, #, *
    private static final String[] digits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "#", "*" };

    /**
     * Created in onCreate on the UI thread, so the delayed reset runs there too.
     */
    private Handler handler;

    private Runnable wrongPasswordRunnable;
    
	/**
	 * Index 0 is used for the number pad, index 1 for the star key and the two text buttons.
	 */
	private static String[] fontPaths = { "fonts/roboto_thin.ttf",
			"fonts/roboto_regular.ttf", "fonts/roboto_bold.ttf" };
	private Typeface typeface;

    @Override
    public void onClick(View v)
    {
        // The stored PIN is reread on every click, so a changed PIN applies at once.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE);
        // play number sound
        soundPlayer.play(R.raw.number);

        // Only indexes 0 to 9 are digits; the last two buttons, # and *, are skipped here and * is
        // handled below.
        for (int i = 0; i < numberButtons.length - 2; i++)
        {
            if (v.equals(numberButtons[i]))
            {

                // Vibration is read from the default preferences on each digit press and lasts 100
                // ms.
                boolean vibrate = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREF_VIBRATE", false);
                if (vibrate)
                {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }

                // concat the number to the password string
                inputPassword += digits[i];

                // add one "*" for each number in the text view
                passwordText.setText(passwordText.getText().toString() + "*");

                // check password match
                if (inputPassword.length() == 4)
                {
                	// The check runs only when exactly four digits are typed: pressing 1, 2, 3, 4
                	// builds "1234", which must equal the stored Pin; with no Pin stored the empty
                	// default never matches.
                	if (inputPassword.equals(sharedPreferences.getString("Pin", "")))
                	{
                		// A match plays the unlock sound and closes the screen with a slide-up
                		// animation; a mismatch posts the reset 100 ms later.
                		soundPlayer.play(R.raw.unlock_app);
	                    finish();
                        //call the animation
                        overridePendingTransition(0, R.anim.slide_up);
                	}
                	else
                    	handler.postDelayed(wrongPasswordRunnable, 100);
                }
            }
        }

        // The * key removes the last digit and cuts the stars to the new length, so "123" with
        // "***" becomes "12" with "**"; on empty input it does nothing.
        if (v.equals(numberButtons[numberButtons.length - 1]) && inputPassword.length() > 0)
        {
            inputPassword = inputPassword.substring(0, inputPassword.length() - 1);
            passwordText.setText(passwordText.getText().toString()
                    .substring(0, inputPassword.length()));
        }

        // update password dots
        AppUtils.updatePasswordDots(inputPassword.length(), passwordImages);

        // Closes this screen first, then opens the pattern unlock for the same package.
        if (v.equals(lockSwitchButton))
        {
            finish();
            Intent intent=new Intent(UnlockActivity.this, UnlockPatternActivity.class);
        	   Bundle bundle=new Bundle();
        	   bundle.putString("lockedpackage", lockedPackage);
        	   intent.putExtras(bundle);
        	   startActivity(intent);
        }

        // Opens the recovery screen over this one without finishing it; lock_style 0 is the value
        // AnswerEditorListener treats as the PIN case.
        if (v.equals(forgetPasswordButton))
        {
            soundPlayer.play(R.raw.number);

            Intent intent = new Intent(UnlockActivity.this,
                    QuestionAnswerFetchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("lock_style", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        
        // background
        RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bglayout);
        // The background comes from the index saved in the PREF_BACKGROUND preference, looked up
        // through BackgroundHelper.
        bgLayout.setBackgroundResource(new BackgroundHelper(this).getSelectedBackground());

        //load sounds and prepare media player
        soundPlayer = new SoundPlayer(this);

        // password dots/images 4 digits and init them
        passwordImages = new ImageView[4];
        passwordImages[0] = (ImageView) findViewById(R.id.passwordImg1);
        passwordImages[1] = (ImageView) findViewById(R.id.passwordImg2);
        passwordImages[2] = (ImageView) findViewById(R.id.passwordImg3);
        passwordImages[3] = (ImageView) findViewById(R.id.passwordImg4);
        AppUtils.updatePasswordDots(0, passwordImages);

        // 12 number buttons(0-9, #, *) and init them
        numberButtons = new Button[12];
        // Array order must match digits: button i produces digits[i], with index 10 as # and 11 as
        // *.
        numberButtons[0] = (Button) findViewById(R.id.number0Btn);
        numberButtons[1] = (Button) findViewById(R.id.number1Btn);
        numberButtons[2] = (Button) findViewById(R.id.number2Btn);
        numberButtons[3] = (Button) findViewById(R.id.number3Btn);
        numberButtons[4] = (Button) findViewById(R.id.number4Btn);
        numberButtons[5] = (Button) findViewById(R.id.number5Btn);
        numberButtons[6] = (Button) findViewById(R.id.number6Btn);
        numberButtons[7] = (Button) findViewById(R.id.number7Btn);
        numberButtons[8] = (Button) findViewById(R.id.number8Btn);
        numberButtons[9] = (Button) findViewById(R.id.number9Btn);
        numberButtons[10] = (Button) findViewById(R.id.numberpoundBtn);
        numberButtons[11] = (Button) findViewById(R.id.numberstarBtn);

        passwordText = (TextView) findViewById(R.id.passwordText);

        lockSwitchButton = (Button) findViewById(R.id.LockswitchBtn);
        forgetPasswordButton = (Button) findViewById(R.id.forgetPasswordBtn);
        forgetPasswordButton.setVisibility(View.VISIBLE);
        
        // The starting intent must carry extras holding "lockedpackage"; without extras
        // getExtras() returns null and this line throws.
        Bundle bundle = getIntent().getExtras();
		lockedPackage = bundle.getString("lockedpackage");
        try
        {
            ImageView appImage = (ImageView) findViewById(R.id.lockedappiconImgView);
            TextView appName = (TextView) findViewById(R.id.lockedappnameText);
            appImage.setVisibility(View.VISIBLE);
            appName.setVisibility(View.VISIBLE);

            // If the package is not installed, the exception is only logged and the icon and name
            // views stay visible with the layout's content.
            appImage.setImageDrawable(getPackageManager().getApplicationIcon(lockedPackage));
            appName.setText(getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(
                    lockedPackage, 0)).toString());
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // lock style tag
        TextView descriptionText = (TextView) findViewById(R.id.descriptionText);
        descriptionText.setText("Input password to unlock");

        // lock style switch
        SharedPreferences settings = getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE);
        String pattern = settings.getString("Pattern", "");
        
        // The pattern switch is made visible only when a non-empty pattern is stored.
        if (!pattern.equals(""))
            lockSwitchButton.setVisibility(View.VISIBLE);

        // set fonts
		typeface = Typeface.createFromAsset(getAssets(), fontPaths[0]);
		for (int i = 0; i < numberButtons.length; i++)
        {
            numberButtons[i].setOnClickListener(this);
			numberButtons[i].setTypeface(typeface);
		}
        lockSwitchButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);

		typeface = Typeface.createFromAsset(getAssets(), fontPaths[1]);
		lockSwitchButton.setTypeface(typeface);
		forgetPasswordButton.setTypeface(typeface);
		// The star key gets the regular font, replacing the thin one set in the loop.
		numberButtons[numberButtons.length - 1].setTypeface(typeface);

        handler = new Handler();
        wrongPasswordRunnable = new WrongPasswordRunnable(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean result = false;

        // Back clears the input, starts the home screen and finishes this one.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            inputPassword="";
            passwordText.setText("");
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
            result = super.onKeyDown(keyCode, event);
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            // Volume keys change the music stream volume with the system slider and return true so
            // no default handling follows.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
            result = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onResume() 
    {
       super.onResume();        
       ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

       // Looks at up to ten running tasks and finishes the main screen's static instance whenever
       // a task's base activity is MainActivity, once per matching task.
       for(int i =0;i<am.getRunningTasks(10).size();i++)
       {
    	    String runningActivity = am.getRunningTasks(10).get(i).baseActivity.getClassName();
    	    if (runningActivity.equals("com.lorlebex.applock.MainActivity"))
    	    {
    	          MainActivity.instance.finish();
    	    }
       }
    }
}
