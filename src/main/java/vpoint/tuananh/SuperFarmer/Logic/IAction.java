/*
 * Declares the callbacks game code makes into the host platform: showing and resizing ads,
 * analytics logging with a key and string parameters, sharing and rating actions, exit, and
 * saving, updating and listing GameRecord objects as a libGDX Array.
 */
package vpoint.tuananh.SuperFarmer.Logic;

import com.badlogic.gdx.utils.Array;

import java.util.Map;

public interface IAction {

    public void showAdmob(boolean show);
    public boolean showAds(Runnable runnable);
    public void onExit();
    public void changeAdmob(boolean big);
    public void logFlurry(String key,Map<String,String> params);
    public void showRate();
    public void face();
    public void twit();
    public void email();
    public void sms();
    public void feed();
    public void rate();
    public void saveRecord(GameRecord gameRecord);
    public void updateGameRecord(GameRecord gameRecord);
    public void saveGameRecord(GameRecord gameRecord);
    public Array<GameRecord> getGameRecord();
    public void onCreate();
}
