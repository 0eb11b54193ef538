/*
 * Shows an onboarding carousel of three drawable screens in a ViewPager with a circle indicator,
 * advancing it automatically, and leaves for PosterCatActivity when the next button is tapped. A
 * Timer runs on its own thread, first after 500 ms and then every 3000 ms, and posts the Update
 * runnable to a Handler made on the main thread, so page changes happen on the UI thread. The
 * timer is cancelled in onDestroy.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;

import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class FirstsplashActivity extends AppCompatActivity {

    ViewPager viewpager;
    CircleIndicator indicator;
    ViewPagerAdapter mViewPagerAdapter;
    /**
     * Starts at 1 because page 0 is already showing, so the first tick moves to the second page.
     */
    public int currentPage = 1;
    Timer timer;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    public boolean isLastPage = false;
    LinearLayout ll_next;

    int []  images = {
            R.drawable.screen_one,
            R.drawable.screen_two,
            R.drawable.screen_three
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstsplash);
        viewpager = findViewById(R.id.viewpager);
        ll_next = findViewById(R.id.ll_next);
        indicator = findViewById(R.id.indicator);

        mViewPagerAdapter = new ViewPagerAdapter(FirstsplashActivity.this,images);

        viewpager.setAdapter(mViewPagerAdapter);
        indicator.setViewPager(viewpager);

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                    // With 3 images the ticks show pages 1, 2, then currentPage reaches 3 and
                    // wraps to 0, so the cycle repeats 0, 1, 2.
                    if (currentPage == images.length) {
                        currentPage = 0;
                    }
                    viewpager.setCurrentItem(currentPage++, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        timer = new Timer(); // This will create a new Thread
        timer .schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirstsplashActivity.this,PosterCatActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it no longer posts page changes after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    public class ViewPagerAdapter extends PagerAdapter {

        Context context;
        int img[];
        LayoutInflater layoutInflater;
        ImageView imageView;
        public ViewPagerAdapter(Context context, int[] images) {
            this.context = context;
            this.img = images;
            this.layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return img.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching so the page is added to the container exactly once, at
            // the addView call below.
            View itemView = layoutInflater.inflate(R.layout.singal_slider, container, false);

            imageView = itemView.findViewById(R.id.ivSlider);

            try {
                // A failed image load is only printed; the page is still added, without its
                // picture.
                Glide.with(context).load(img[position]).into(imageView);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                }
            }

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((LinearLayout) object);

        }
    }
}
