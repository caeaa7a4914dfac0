package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import java.util.Map;

import vpoint.tuananh.SuperFarmer.Logic.GameRecord;
import vpoint.tuananh.SuperFarmer.Logic.IAction;

/**
 * The platform services the launchers hand to MyGame. Game records are kept for real, as JSON in
 * the game's preferences, newest first. Ads (showAdmob, changeAdmob, showAds), analytics
 * (logFlurry), the store (rate, showRate) and sharing (face, twit, email, sms, feed) are stand-ins
 * that can't be had here: each only logs the call; showAds runs its Runnable at once, as if the ad
 * was closed.
 */
public class PlatformAction implements IAction {
    public static final String PREFS_NAME = "SuperFarmer";
    private static final String KEY_RECORDS = "gameRecords";

    private final Json json = new Json();

    /**
     * Fetched on use: the launcher creates this before the application, and Gdx.app, exists.
     */
    private Preferences prefs() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Array<GameRecord> getGameRecord() {
        // With no saved records yet, this gives an empty list, never null.
        String stored = prefs().getString(KEY_RECORDS, null);
        if (stored == null) return new Array<GameRecord>();
        // The element class is passed because generics are erased; without it, entries would not
        // come back as GameRecord.
        return json.fromJson(Array.class, GameRecord.class, stored);
    }

    private void store(Array<GameRecord> records) {
        prefs().putString(KEY_RECORDS, json.toJson(records, Array.class, GameRecord.class));
        // flush writes the preferences to storage; putString alone only changes them in memory.
        prefs().flush();
    }

    /**
     * Records are stored as copies, since WinGame reuses one GameRecord for every win.
     */
    private GameRecord copy(GameRecord gameRecord) {
        return json.fromJson(GameRecord.class, json.toJson(gameRecord));
    }

    @Override
    public void saveGameRecord(GameRecord gameRecord) {
        Array<GameRecord> records = getGameRecord();
        // Index 0 keeps the newest record first.
        records.insert(0, copy(gameRecord));
        store(records);
    }

    @Override
    public void saveRecord(GameRecord gameRecord) {
        // Here saveRecord and saveGameRecord do the same thing.
        saveGameRecord(gameRecord);
    }

    @Override
    public void updateGameRecord(GameRecord gameRecord) {
        Array<GameRecord> records = getGameRecord();
        for (int i = 0; i < records.size; i++) {
            // Every record with the same game ID is replaced. With no match the list is stored
            // unchanged and nothing is appended.
            if (records.get(i).getGameID() == gameRecord.getGameID()) {
                records.set(i, copy(gameRecord));
            }
        }
        store(records);
    }

    private void log(String call) {
        Gdx.app.log(Debug.TAG, call);
    }

    @Override
    public void showAdmob(boolean show) {
        log("showAdmob(" + show + ")");
    }

    @Override
    public boolean showAds(Runnable runnable) {
        log("showAds(" + runnable + ")");
        // A null Runnable is skipped, and false is returned either way.
        if (runnable != null) runnable.run();
        return false;
    }

    @Override
    public void onExit() {
        log("onExit()");
    }

    @Override
    public void changeAdmob(boolean big) {
        log("changeAdmob(" + big + ")");
    }

    @Override
    public void logFlurry(String key, Map<String, String> params) {
        log("logFlurry(" + key + ", " + params + ")");
    }

    @Override
    public void showRate() {
        log("showRate()");
    }

    @Override
    public void face() {
        log("face()");
    }

    @Override
    public void twit() {
        log("twit()");
    }

    @Override
    public void email() {
        log("email()");
    }

    @Override
    public void sms() {
        log("sms()");
    }

    @Override
    public void feed() {
        log("feed()");
    }

    @Override
    public void rate() {
        log("rate()");
    }

    @Override
    public void onCreate() {
        log("onCreate()");
    }
}
