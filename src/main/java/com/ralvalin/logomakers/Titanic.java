package com.ralvalin.logomakers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs the wave of a TitanicTextView: the wave slides sideways without end while its level
 * rises from the bottom of the text to the top and falls back, over and over.
 */
public class Titanic {

    private AnimatorSet animatorSet;

    public void start(final TitanicTextView textView) {
        final Runnable animate = new Runnable() {
            @Override
            public void run() {
                textView.setSinking(true);

                ObjectAnimator maskXAnimator = ObjectAnimator.ofFloat(textView, "maskX", 0, textView.getWaveWidth());
                maskXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                maskXAnimator.setDuration(1000);
                maskXAnimator.setInterpolator(new LinearInterpolator());

                ObjectAnimator maskYAnimator = ObjectAnimator.ofFloat(textView, "maskY", textView.getHeight(), 0);
                maskYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                maskYAnimator.setRepeatMode(ValueAnimator.REVERSE);
                maskYAnimator.setDuration(2500);

                animatorSet = new AnimatorSet();
                animatorSet.playTogether(maskXAnimator, maskYAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        textView.setSinking(false);
                    }
                });
                animatorSet.start();
            }
        };

        // The wave needs the view's size: wait for its first layout when it has none yet.
        if (textView.getWidth() == 0 || textView.getHeight() == 0) {
            textView.post(animate);
        } else {
            animate.run();
        }
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
