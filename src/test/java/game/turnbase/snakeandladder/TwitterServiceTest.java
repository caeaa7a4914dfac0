/*
 * Drives TwitterService from login to tweet under Robolectric. Every OAuth and REST URL twitter4j
 * uses is pointed at a TwitterStandIn built with the same key and secret, and then shareTwitter is
 * called. The test finds the login WebView in a shown dialog, plays the browser's part of the
 * login itself, and checks the status and media that TwitterStandIn received. The dialog and the
 * tweet both appear later, so waitFor polls for each while it runs the main looper.
 */
package game.turnbase.snakeandladder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import twitter.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterServiceTest {
    /**
     * A new one is made before each test and stopped after it, so no test sees another's tweets.
     */
    private TwitterStandIn twitter;

    @Before
    public void pointTwitter4jAtTheStandIn() throws Exception {
        twitter = new TwitterStandIn("key", "secret", "farmer");
        // After these properties are set, the request token, authentication, access token and REST
        // paths all resolve to TwitterStandIn rather than the public service.
        System.setProperty("twitter4j.oauth.requestTokenURL", twitter.url("/oauth/request_token"));
        System.setProperty("twitter4j.oauth.authenticationURL", twitter.url("/oauth/authenticate"));
        System.setProperty("twitter4j.oauth.accessTokenURL", twitter.url("/oauth/access_token"));
        System.setProperty("twitter4j.restBaseURL", twitter.url("/1.1/"));
        // No libGDX application runs in this test, so Gdx.graphics is set by hand.
        Gdx.graphics = new MockGraphics();
    }

    @After
    public void stopStandIn() {
        twitter.stop();
    }

    @Test
    public void logsInInTheWebViewThenTweetsThePicture() throws Exception {
        // The file's bytes matter only to the last assertion, which compares the uploaded media
        // with them byte for byte.
        File picture = File.createTempFile("share", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // setup() takes the activity through its lifecycle, so dialogs can be shown on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwitterService service = TwitterService.getInstance();
        // These match the key and secret TwitterStandIn was built with.
        service.setConsumerKey("key");
        service.setConsumerSecret("secret");
        service.init(activity);

        service.shareTwitter(activity, "Super Farmer", "I won", "desc", "https://example.com/game",
                picture.toURI().toString());
        // A dialog counts only once its WebView has loaded a URL, which is the login page the next
        // step opens.
        WebView webView = waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                WebView found = findWebView(dialog.getWindow().getDecorView());
                if (found != null && shadowOf(found).getLastLoadedUrl() != null) return found;
            }
            return null;
        });

        // The browser's part: open the login page, which approves and redirects to the callback.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302's Location header, the callback URL, can be read
        // and handed to the WebView's client.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // Calling onPageFinished with the callback URL acts as the WebView reaching it; the
        // service's client takes the login from there and posts the tweet.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page.getHeaderField("Location"));

        // The first tweet TwitterStandIn records is the one checked; waitFor returns null-free or
        // fails.
        TwitterStandIn.Tweet tweet = waitFor(() -> twitter.tweets().isEmpty() ? null : twitter.tweets().get(0));
        assertEquals("Super Farmer - I won", tweet.status);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), tweet.media);
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the value shows up, for at most ten seconds. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Each pass runs the main looper's pending tasks and then sleeps 20 ms, until the supplier
        // gives a value or ten seconds pass.
        long end = System.currentTimeMillis() + 10000;
        T found;
        while ((found = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On timeout the test fails here instead of returning null.
        assertNotNull(found);
        return found;
    }
}
