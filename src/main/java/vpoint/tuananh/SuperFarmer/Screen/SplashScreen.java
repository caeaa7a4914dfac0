/*
 * Loads the game's shared assets behind an empty stage. show queues the UI atlas and every sound
 * file in the asset manager, and each render call advances loading by one step. Once everything is
 * loaded, sounds are initialised and a new MenuScreen replaces this one.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vpoint.tuananh.SuperFarmer.Game.MyStage;

public class SplashScreen extends AbstractScreen {
	private MyStage stage = new MyStage(game);
	Image image;
	Label lbLoad;
	Label.LabelStyle lbText24;

	public SplashScreen() {

	}

	public static SplashScreen instance = null;

	public static SplashScreen getInstance() {
		if (instance == null) {
			instance = new SplashScreen();
		}
		return instance;
	}

	@Override
	public void show() {
		super.show();

		game.manager.load("data/graphics/ui.atlas", TextureAtlas.class);
		// Every sound, short effects included, is queued as a Music asset rather than a Sound
		// asset.
		game.manager.load("data/sound/boxing_effect.mp3", Music.class);
		game.manager.load("data/sound/button.mp3", Music.class);
		game.manager.load("data/sound/cannon_effect.mp3", Music.class);
		game.manager.load("data/sound/in_turn.mp3", Music.class);
		game.manager.load("data/sound/pause.mp3", Music.class);
		game.manager.load("data/sound/roll.mp3", Music.class);
		game.manager.load("data/sound/soundtrack_gameplay.mp3", Music.class);
		game.manager.load("data/sound/soundtrack_menu.mp3", Music.class);
		game.manager.load("data/sound/star.mp3", Music.class);
		game.manager.load("data/sound/step.mp3", Music.class);
		game.manager.load("data/sound/swipe.mp3", Music.class);
		game.manager.load("data/sound/warning.mp3", Music.class);
		game.manager.load("data/sound/win.mp3", Music.class);
	}

	@Override
	public MyStage getStage() {
		return stage;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// AssetManager.update loads part of the queue each frame and returns true only once all of
		// it has finished. Later screens read the atlas with manager.get, so the switch must wait
		// for this.
		if (game.manager.update()) {
			// khởi tạo âm thanh
			game.sound.init();
			// chuyển qua screen menu
			game.setScreen(new MenuScreen());
		}
	}
}
