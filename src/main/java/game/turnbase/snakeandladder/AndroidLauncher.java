package game.turnbase.snakeandladder;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.PlatformAction;

/**
 * Starts the game on Android. Twit is joined to TwitterService; the other platform services are
 * PlatformAction's.
 */
public class AndroidLauncher extends AndroidApplication {
    // The app's Twitter consumer key and secret: a release puts its own here.
    static final String TWITTER_CONSUMER_KEY = "consumer-key";
    static final String TWITTER_CONSUMER_SECRET = "consumer-secret";

    // What a tweet shares: a release puts its own store page and picture here.
    static final String SHARE_NAME = "Super Farmer";
    static final String SHARE_CAPTION = "Roll the dice and race your farmer home!";
    static final String SHARE_DESCRIPTION = "A board game for two to four players.";
    static final String SHARE_LINK = "https://example.com/superfarmer";
    static final String SHARE_PICTURE = "https://example.com/superfarmer/share.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key and secret go in before init, in the same order the test sets them up.
        TwitterService.getInstance().setConsumerKey(TWITTER_CONSUMER_KEY);
        TwitterService.getInstance().setConsumerSecret(TWITTER_CONSUMER_SECRET);
        TwitterService.getInstance().init(this);
        // The action is set before initialize, so it is in place before the game's create runs.
        MyGame.getInstance().setAction(new PlatformAction() {
            @Override
            public void twit() {
                // Called on the GL thread; shareTwitter starts an AsyncTask, so it runs on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // AndroidLauncher.this is needed because a plain this here is the
                        // Runnable.
                        TwitterService.getInstance().shareTwitter(AndroidLauncher.this, SHARE_NAME,
                                SHARE_CAPTION, SHARE_DESCRIPTION, SHARE_LINK, SHARE_PICTURE);
                    }
                });
            }
        });
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(MyGame.getInstance(), config);
    }
}
