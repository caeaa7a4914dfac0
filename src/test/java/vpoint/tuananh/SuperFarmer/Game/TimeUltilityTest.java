/*
 * Checks that a TimeUltility whose resetTime is called twice in a row still counts once per
 * second, on HeadlessGame's running backend.
 */
package vpoint.tuananh.SuperFarmer.Game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import vpoint.tuananh.SuperFarmer.Screen.HeadlessGame;

public class TimeUltilityTest extends HeadlessGame {

    @Test
    public void aResetCountdownKeepsCountingOncePerSecond() throws InterruptedException {
        TimeUltility countdown = new TimeUltility(60, new Label("", new Label.LabelStyle(new BitmapFont(), null)));
        countdown.resetTime();
        countdown.resetTime();
        Thread.sleep(2500);
        countdown.stopTime();
        // At one count per second, 2.5 s gives at most 3.
        assertTrue("counted " + countdown.time + " in 2.5 s", countdown.time <= 3);
    }
}
