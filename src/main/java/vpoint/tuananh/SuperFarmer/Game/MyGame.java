/*
 * Sets up the libGDX game: create builds the asset manager, sound manager and skin, picks a
 * resolution that redirects texture and atlas lookups to a matching asset folder, stores its
 * portrait size as the assumed screen size, then shows the splash screen. It also implements
 * IAction by forwarding each call to a platform IAction given through setAction; every forward is
 * skipped while none is set, so the game runs without one. Interstitial ads are throttled to one
 * per minute, and a singleton accessor with public settings and record fields lets screens share
 * this state.
 */
package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

import vpoint.tuananh.SuperFarmer.Logic.GameRecord;
import vpoint.tuananh.SuperFarmer.Logic.IAction;
import vpoint.tuananh.SuperFarmer.Logic.RecordGame;
import vpoint.tuananh.SuperFarmer.Screen.SplashScreen;

public class MyGame extends Game implements IAction{
    /********************************************************************
     * Common parameters
     *******************************************************************/
    public AssetManager manager;
    public Skin gameskin;
    public Preferences prefs;
    public float assumeWidth;
    public float assumeHeight;
    public int newBack ;

    public static final boolean endGame = false;

    /**
     * Platform bridge that every IAction method forwards to; null until setAction is called.
     */
    public IAction action;
    public SoundManager sound;
    public boolean checkSound = true;
    public boolean checkMusic = true;
    public boolean rateGame = false;
    public RecordGame recordGame = new RecordGame();
    public RecordGame getRecordGame() {
        for (int i=0; i< recordGame.getPlayNumber();i++){

        }
        return recordGame;
    }

    public void setRecordGame(RecordGame recordGame) {
        this.recordGame = recordGame;
    }

    public void setNewBack(int newBack){
        this.newBack = newBack;
    }

    public int getNewBack(){
        return newBack;
    }

    public void setRateGame(boolean rateGame) {
        this.rateGame = rateGame;
    }

    public boolean getRateGame() {
        return rateGame;
    }

    /**
     * Created on first use by getInstance.
     */
    private static MyGame _instance = null;

    public void setAction(IAction action){
        this.action = action;
    }

    public void setCheckSound(boolean checkSound) {
        this.checkSound = checkSound;
    }

    public void setCheckMusic(boolean checkMusic) {
        this.checkMusic = checkMusic;
    }

    @Override
    public void create() {
        // The manager must exist before fixResolution, which installs loaders on it; SoundManager
        // keeps this game and reads manager later in its init.
        manager = new AssetManager();
        sound = new SoundManager(this);
        gameskin = new Skin();
        // Runs before setScreen so the resolution-aware loaders and assumed size are in place
        // before the first screen is shown.
        fixResolution();
        setScreen(SplashScreen.getInstance());
    }

    private void fixResolution() {
        // Only one descriptor, 768x1024 with folder "7681024", so choose returns it whether or not
        // the aspect matches, as it is also the fallback.
        Resolution[] descriptors = {
                new Resolution(768, 1024, "7681024"),
        };

        Resolution resolution = ResolutionFileResolver.choose(descriptors);
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolution);

        // Only Texture and TextureAtlas loads go through the resolver; other asset types use the
        // manager's default loaders.
        manager.setLoader(Texture.class, new TextureLoader(resolver));
        manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));

        Debug.log("resolution: "+resolution.folder);
        // The chosen portrait size becomes the assumed width and height, e.g. 768 and 1024.
        assumeWidth = resolution.portraitWidth;
        assumeHeight = resolution.portraitHeight;
    }
    /**
     * Assigned in fixResolution, so resolve works only after create has run.
     */
    ResolutionFileResolver resolver;
    public FileHandle resolve(String file){
        return resolver.resolve(file);
    }

    public static MyGame getInstance() {
        if (_instance == null) {
            _instance = new MyGame();
        }
        return _instance;
    }

    @Override
    public Array<GameRecord> getGameRecord(){
        Array<GameRecord> g = new Array<GameRecord>();
        if(action!=null) g = action.getGameRecord();
        return g;
    }

    @Override
    public void saveGameRecord(GameRecord gr){
        if(action!=null) action.saveGameRecord(gr);
    }

    @Override
    public void updateGameRecord(GameRecord gr){
        if(action!=null) action.updateGameRecord(gr);
    }

    @Override
    public void onCreate() {
        if (action != null) action.onCreate();
    }

    @Override
    public void onExit() {
        if (action != null) action.onExit();
    }

    @Override
    public void saveRecord(GameRecord gr) {
        if (action != null) action.saveRecord(gr);
    }

    @Override
    public void logFlurry(String event, Map<String, String> bundle) {
        if(action!=null) action.logFlurry(event,bundle);
    }

    @Override
    public void face() {
        if(action!=null) action.face();
    }

    @Override
    public void sms() {
        if(action!=null) action.sms();
    }

    @Override
    public void feed() {
        if(action!=null) action.feed();
    }

    @Override
    public void twit() {
        if(action!=null) action.twit();
    }

    @Override
    public void email() {
        if(action!=null) action.email();
    }

    @Override
    public void rate() {
        if(action!=null) action.rate();
    }

    @Override
    public boolean showAds(Runnable cancelListener) {
        // The && order runs canShowInter only when an action is set, so the one-minute window is
        // not used up without one; the result is false whatever the platform does.
        if(action!=null && canShowInter()) action.showAds(cancelListener);
        return false;
    }
    /**
     * Starts at construction time, so the first interstitial is allowed only a minute after this
     * object is created.
     */
    private long lastTime = System.currentTimeMillis();
    // allows an interstitial at most once per minute
    public boolean canShowInter(){
        long currTime = System.currentTimeMillis();
        // E.g. lastTime 0: at 59,999 ms this returns false; at 60,000 it returns true and moves
        // lastTime to 60,000.
        if(currTime<60*1000+lastTime) return false;
        lastTime = currTime;
        return true;
    }

    @Override
    public void showRate() {
        if(action!=null) action.showRate();
    }

    @Override
    public void showAdmob(boolean isShow) {
        if(action!=null) action.showAdmob(isShow);
    }

    @Override
    public void changeAdmob(boolean isTop) {
        if(action!=null) action.changeAdmob(isTop);
    }
}
