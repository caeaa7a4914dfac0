package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Countdown on its own thread that writes the remaining seconds into a label once per second.
 */
public class TimeUltility implements Runnable {
    public int TIME = 0;
    public int time = 0;
    private volatile boolean isRun = false;
    private volatile Thread t;
    Label mTimeLabel;

    public TimeUltility(int time, Label lbTime) {
        TIME = time;
        mTimeLabel = lbTime;
    }

    public void startTime() {
        isRun = true;
        t = new Thread(this);
        t.start();
    }

    public void stopTime() {
        isRun = false;
    }

    public void resetTime() {
        // Starts a new thread; one running from an earlier start stops once it is no longer t.
        startTime();
        isRun = true;
        time = 0;
    }

    @Override
    public void run() {
        // Once time reaches TIME the loop keeps spinning without sleeping until stopTime is
        // called.
        while (isRun && t == Thread.currentThread()) {
            if (time < TIME) {
                time++;
                // Shows remaining seconds, e.g. TIME 60 and time 1 shows "59", on the render
                // thread that draws the label.
                final String text = TIME - time + "";
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mTimeLabel.setText(text);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
