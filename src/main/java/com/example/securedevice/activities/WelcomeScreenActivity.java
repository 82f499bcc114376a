/*
 * Shows the first-launch onboarding pager, or skips directly to SplashScreenActivity when either
 * of two stored flags says onboarding is done. The pager shows four slide layouts through
 * SlideAdapter, and a row of dots, rebuilt by addDots, marks the current page. The page-change,
 * next and skip listeners live in other classes and reach this activity's state through the static
 * accessors.
 */
package com.example.securedevice.activities;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.securedevice.app.PrefManager;
import app.dialog.WelcomeNextListener;
import app.dialog.WelcomePageChangeListener;
import app.dialog.WelcomeStartListener;

import com.securedevice.R;

public class WelcomeScreenActivity extends Activity{
    public ViewPager viewPager;
    public Button nextButton,skipButton;
    public TextView[] dotViews;
    public PrefManager prefManager;
    public int[] slideLayouts;
    public SlideAdapter slideAdapter;
    public LinearLayout dotsLayout;
    public String flag="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        // Skips onboarding when "IsFirstTimeLaunch" is stored as false; a missing key counts as a
        // first launch. The return prevents setContentView, so no layout is ever built for a
        // skipped run.
        if (!prefManager.preferences.getBoolean("IsFirstTimeLaunch", true)) {
            startSplashScreen();
            finish();
            return;
        }

        try {
            // The second skip condition: "welcome_first" equal to "1" after trimming. A read
            // failure resets the flag to empty so the onboarding still shows.
            flag = PrefManager.getString(this, "welcome_first", "");
        }
        catch (Exception e) {
            e.printStackTrace();
            flag = "";
        }

        if (flag.trim().equals("1")) {
            startSplashScreen();
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lay the content out behind the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome_screen);
        viewPager=findViewById(R.id.view_pager);
        dotsLayout=findViewById(R.id.layoutDots);
        skipButton=findViewById(R.id.btn_skip);
        nextButton=findViewById(R.id.btn_next);

        slideLayouts=new int[]{R.layout.welcome_slide1,R.layout.welcome_slide2,R.layout.welcome_slide3,R.layout.welcome_slide4};
        // Needs slideLayouts and dotsLayout, so it must run after both are set; it highlights dot
        // 0 to match the pager's first page.
        addDots(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        slideAdapter=new SlideAdapter();
        viewPager.setAdapter(slideAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        skipButton.setOnClickListener(new WelcomeStartListener(this));
        nextButton.setOnClickListener(new WelcomeNextListener(this));
    }

    public static void openSplashScreen(WelcomeScreenActivity activity) {
        activity.startSplashScreen();
    }

    public static Button getSkipButton(WelcomeScreenActivity activity) {
        return activity.skipButton;
    }

    public static Button getNextButton(WelcomeScreenActivity activity) {
        return activity.nextButton;
    }

    public static ViewPager getViewPager(WelcomeScreenActivity activity) {
        return activity.viewPager;
    }

    public static int[] getSlideLayouts(WelcomeScreenActivity activity) {
        return activity.slideLayouts;
    }

    /**
     * Returns the pager's current index plus i; for example, on page 1 with i = 1 it returns 2.
     * The result is not clamped to the slide count.
     */
    public static int offsetPage(WelcomeScreenActivity activity,int i) {
        return activity.viewPager.getCurrentItem()+i;
    }

    public static void updateDots(WelcomeScreenActivity activity,int currentPage) {
        activity.addDots(currentPage);
    }

    /**
     * Opens the splash screen and finishes this activity, so BACK from the splash does not return
     * to onboarding.
     */
    public final void startSplashScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("ResourceAsColor")
    public final void addDots(int currentPage) {
        dotViews=new TextView[slideLayouts.length];
        dotsLayout.removeAllViews();

        for(int i=0;i<dotViews.length;i++){
            dotViews[i]=new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(ContextCompat.getColor(this, R.color.white));
            dotsLayout.addView(dotViews[i]);
        }

        if (dotViews.length>0)
            dotViews[currentPage].setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

   /**
    * Created in a field initializer with this, before onCreate runs; it is attached to the pager
    * in onCreate.
    */
   public ViewPager.OnPageChangeListener pageChangeListener=new WelcomePageChangeListener(this);

    /**
     * Inner class, so it reads the enclosing activity's slideLayouts and system services directly.
     * Each page is the inflated view itself, which is why isViewFromObject is a plain identity
     * check.
     */
    public class SlideAdapter extends PagerAdapter {

        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching (false) and then added by hand, because the pager expects
            // instantiateItem to add the view to the container itself.
            View view=inflater.inflate(slideLayouts[position],container,false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position once the pager
            // drops it.
            container.removeView((View) object);
        }
    }

}
