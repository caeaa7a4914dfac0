/*
 * Holds string constants for analytics event names, parameter keys and parameter values, and
 * builds a default parameter map naming the app and its store.
 */
package vpoint.tuananh.SuperFarmer.Game;

import java.util.HashMap;
import java.util.Map;

public class FlurryEvent {

    /**
     * Keys that defaultParams fills with PARAM_APPNAME and PARAM_STORE.
     */
    public static final String KEY_APPNAME="AppName";
    public static final String KEY_STORE="Store";

    /**
     * Events for banner ad loading, failure, opening, closing and leaving the app.
     */
    public static final String EVENT_ADMOB_BANNER_LOADED = "banner_Loaded";
    public static final String EVENT_ADMOB_BANNER_LOAD_FAILD = "banner_LoadFaild";
    public static final String EVENT_ADMOB_BANNER_OPENED = "banner_Opened";
    public static final String EVENT_ADMOB_BANNER_CLOSED = "banner_Closed";
    public static final String EVENT_ADMOB_BANNER_LEFT_APPLICATION = "banner_LeftApplication";

    /**
     * The same lifecycle events for interstitial ads.
     */
    public static final String EVENT_ADMOB_INTERSTITIAL_LOADED = "interstital_Loaded";
    public static final String EVENT_ADMOB_INTERSTITIAL_LOAD_FAILD = "interstital_LoadFail";
    public static final String EVENT_ADMOB_INTERSTITIAL_OPENED = "interstital_Opened";
    public static final String EVENT_ADMOB_INTERSTITIAL_CLOSED = "interstital_Closed";
    public static final String EVENT_ADMOB_INTERSTITIAL_LEFT_APPLICATION = "interstital_LeftApplication";

    /**
     * Events for the popup ad, including its load, display, close and store visit.
     */
    public static final String EVENT_POPUP_ADS_LOADED="popup_Loaded";
    public static final String EVENT_POPUP_ADS_LOAD_FAILD="popup_LoadFaild";
    public static final String EVENT_POPUP_ADS_SHOW="popup_Show";
    public static final String EVENT_POPUP_ADS_CLOSED="popup_Closed";
    public static final String EVENT_POPUP_ADS_2STORE="popup_2Store";

    /**
     * Events for the full version and for social sharing and following actions.
     */
    public static final String EVENT_FULL_VERSION = "fullVersion";
    public static final String EVENT_LIKE_FACEBOOK = "likeFacebook";
    public static final String EVENT_SHARE_FACEBOOK = "shareFacebook";
    public static final String EVENT_FOLLOW_TWITTER = "followTwitter";
    public static final String EVENT_SHARE_TWITTER = "shareTwitter";
    public static final String EVENT_SHARE_GOOGLE_PLUS = "shareGooglePlus";

    /**
     * Events for launching and playing; KEY_PLAY_MODE is the key paired with the play mode values
     * below.
     */
    public static final String EVENT_LAUNCH = "Launch";
    public static final String EVENT_PLAY = "Play";
    public static final String KEY_PLAY_MODE = "Mode";
    public static final String PARAM_PLAY_CLASSIC = "Store";
    public static final String PARAM_PLAY_CHALLENGE = "Challenge";
    public static final String EVENT_SUBMIT_SCORE = "Submit Score";
    public static final String EVENT_SHOW_RATE = "showRate";
    public static final String EVENT_MAKE_RATE = "makeRate";

    /**
     * Values written by defaultParams.
     */
    public static final String PARAM_APPNAME = "Chinese Checker";
    public static final String PARAM_STORE = "Google Play";


    /**
     * Mode names as plain constants, not tied to a key here.
     */
    public static final String QUIZ = "Quiz";
    public static final String PRACTICE = "Practice";
    public static final String STUDY = "Study";

    /**
     * Builds a new HashMap on each call, so a caller can add its own entries without changing the
     * map another caller receives; it starts with two entries.
     */
    public static Map<String,String> defaultParams(){
        Map<String, String> article = new HashMap<String, String>();
        article.put(KEY_APPNAME, PARAM_APPNAME);
        article.put(KEY_STORE, PARAM_STORE);
        return article;
    }
}
