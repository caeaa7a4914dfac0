/*
 * Holds the game's sound clips as Music objects taken from the game's AssetManager. The
 * constructor only keeps the game; init fetches all thirteen mp3 files under data/sound and must
 * run after they have finished loading in that manager, since AssetManager.get throws for an asset
 * that is not loaded. Until init runs, every clip field is null.
 */
package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.audio.Music;

public class SoundManager {
    /**
     * Read in init for its manager, not in the constructor.
     */
    private MyGame mGame;
    /**
     * Public so callers play and stop clips directly.
     */
    public Music boxing_effect;
    public Music button;
    public Music cannon_effect;
    public Music in_turn;
    public Music pause;
    public Music roll;
    public Music soundtrack_gameplay;
    public Music soundtrack_menu;
    public Music star;
    public Music step;
    public Music swipe;
    public Music warning;
    public Music win;

    public SoundManager(MyGame game) {
        mGame = game;
    }

    /**
     * Call once loading is done; calling again only re-reads the same loaded instances.
     */
    public void init(){
        boxing_effect = mGame.manager.get("data/sound/boxing_effect.mp3", Music.class);
        button = mGame.manager.get("data/sound/button.mp3", Music.class);
        cannon_effect = mGame.manager.get("data/sound/cannon_effect.mp3", Music.class);
        in_turn = mGame.manager.get("data/sound/in_turn.mp3", Music.class);
        pause = mGame.manager.get("data/sound/pause.mp3", Music.class);
        roll = mGame.manager.get("data/sound/roll.mp3", Music.class);
        // Long tracks and short effects alike use Music, which libGDX streams from file rather
        // than holding fully in memory.
        soundtrack_gameplay = mGame.manager.get("data/sound/soundtrack_gameplay.mp3", Music.class);
        soundtrack_menu = mGame.manager.get("data/sound/soundtrack_menu.mp3", Music.class);
        star = mGame.manager.get("data/sound/star.mp3", Music.class);
        step = mGame.manager.get("data/sound/step.mp3", Music.class);
        swipe = mGame.manager.get("data/sound/swipe.mp3", Music.class);
        warning = mGame.manager.get("data/sound/warning.mp3", Music.class);
        win = mGame.manager.get("data/sound/win.mp3", Music.class);
    }

}
