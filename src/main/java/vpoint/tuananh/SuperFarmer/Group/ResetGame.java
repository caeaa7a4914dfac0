/*
 * Shows a reset-confirmation popup. show() clears and rebuilds an overlay group, slides a 700x400
 * panel in from the left, and adds the message and the Yes, No and close buttons only once the
 * slide ends. Yes rewrites the shared game record to a fresh start from PlayGame's static settings
 * and opens the Resume screen. No and close just hide the overlay. The overlay is added straight
 * to the stage passed in and starts hidden.
 */
package vpoint.tuananh.SuperFarmer.Group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.MyStage;
import vpoint.tuananh.SuperFarmer.Logic.RecordGame;
import vpoint.tuananh.SuperFarmer.Screen.PlayGame;
import vpoint.tuananh.SuperFarmer.Screen.Resume;

public class ResetGame extends Group {

	MyGame game = MyGame.getInstance();
	TextureAtlas uiAtlas;
	MyStage stage;
	Label.LabelStyle style;
	/**
	 * Holds every popup actor; it is a child of the stage, not of this group.
	 */
	Group resetGame;
	RecordGame recordGame;
	float lech_bgReset_x, lech_bgReset_y;
	public int type1;

	public ResetGame(MyStage stage, TextureAtlas uiAtlas,
			Label.LabelStyle style) {
		this.uiAtlas = uiAtlas;
		this.stage = stage;
		this.style = style;

		resetGame = new Group();
		stage.addActor(resetGame);
		resetGame.setSize(stage.getWidth(), stage.getHeight());
		resetGame.setVisible(false);
	}

	public void setType1(int type1) {
		this.type1 = type1;
	}

	public void show() {
		this.setVisible(true);
		resetGame.setVisible(true);
		// Clearing before building keeps a second show() from layering another dimmer and panel
		// over the first.
		resetGame.clear();
		resetGame();
	}

	public void notshow() {
		this.setVisible(true);
		resetGame.setVisible(false);
		resetGame.clear();
	}

	/**
	 * Rewrites the game's record to a fresh start: turn 1, every player at position 0 and zero
	 * movement. The game type, player count, icons and all seven item settings are copied from
	 * PlayGame's static fields, and RecordGame.checkRecord is set to 1.
	 */
	public void RecordGame() {
		recordGame = game.getRecordGame();
		recordGame.setTypeGame(PlayGame.typeGame);
		recordGame.setTurn(1);
		recordGame.setPlayNumber(PlayGame.NumberPlayer);
		// Only the first NumberPlayer slots are written, so PlayGame.iconPlayer must hold at least that
		// many entries.
		for (int i = 0; i < PlayGame.NumberPlayer; i++) {
			recordGame.setIconPlayer(i, PlayGame.iconPlayer[i]);
			recordGame.setVitri(i, 0);
		}
		RecordGame.checkRecord = 1;
		recordGame.setKcDichuyen(0);
		recordGame.setmCannon(PlayGame.mCannon);
		recordGame.setmBoxingHand(PlayGame.mBoxingHand);
		recordGame.setmFlower(PlayGame.mFlower);
		recordGame.setmFrozen(PlayGame.mFrozen);
		recordGame.setmSpiderWeb(PlayGame.mSpiderWeb);
		recordGame.setmStar(PlayGame.mStar);
		recordGame.setmLookTile(PlayGame.mLookTile);
	}

	public void resetGame() {
		Image khung_mo = new Image(uiAtlas.findRegion("khung_mo"));
		khung_mo.setFillParent(true);
		resetGame.addActor(khung_mo);
		final Image bgQuit = new Image(uiAtlas.createPatch("bg_popup1"));
		bgQuit.setSize(700, 400);
		// Centring offset: on an 800x480 stage this gives (800-700)/2 = 50 and (480-400)/2 = 40.
		lech_bgReset_x = (stage.getWidth() - bgQuit.getWidth()) / 2;
		lech_bgReset_y = (stage.getHeight() - bgQuit.getHeight()) / 2;
		// The panel starts fully off-screen to the left, overshoots 50 px past centre in 0.4 s,
		// then settles back in 0.1 s.
		bgQuit.setPosition(-bgQuit.getWidth(), lech_bgReset_y);
		resetGame.addActor(bgQuit);
		bgQuit.addAction(Actions.sequence(Actions.moveTo(lech_bgReset_x + 50,
				bgQuit.getY(), 0.4f), Actions.moveTo(lech_bgReset_x,
				bgQuit.getY(), 0.1f), Actions.run(new Runnable() {

			@Override
			public void run() {
				// quitG places its widgets from bgQuit's current x, so it must run after the slide
				// ends; built earlier they would sit off-screen.
				quitG(bgQuit);
			}
		})));
	}

	public void quitG(final Image bgQuit) {
		Label lb1 = new Label("Do you want to reset game ?", style);
		lb1.setPosition(bgQuit.getX() + 140, bgQuit.getY() + 250);
		resetGame.addActor(lb1);

		final Image close = new Image(uiAtlas.findRegion("btn_close"));
		close.setOrigin(Align.center);
		close.setPosition(bgQuit.getX() + bgQuit.getWidth() - close.getWidth()
				+ 10, bgQuit.getY() + bgQuit.getHeight() - close.getHeight()
				+ 10);
		resetGame.addActor(close);

		final Image btnYes = new Image(uiAtlas.findRegion("btn_yes"));
		btnYes.setPosition(bgQuit.getX() + 50, bgQuit.getY() + 60);
		resetGame.addActor(btnYes);
		btnYes.setOrigin(btnYes.getWidth() / 2, btnYes.getHeight() / 2);

		final Image btnNo = new Image(uiAtlas.findRegion("btn_no"));
		btnNo.setPosition(btnYes.getX() + 380, btnYes.getY());
		resetGame.addActor(btnNo);
		btnNo.setOrigin(btnNo.getWidth() / 2, btnNo.getHeight() / 2);

		btnYes.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btnYes.setScale(1.2f);
				// Returning true claims the touch, which scene2d needs before it sends touchUp to
				// this listener; the 1.2 scale is press feedback.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (game.checkSound == true)
					game.sound.button.play();
				// Yes is the only button here that changes game state: it resets the record, hides
				// the overlay and opens a new Resume screen.
				RecordGame();
				btnYes.setScale(1.0f);
				resetGame.setVisible(false);
				game.setScreen(new Resume());
			}
		});

		btnNo.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btnNo.setScale(1.2f);
				return true;

			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (game.checkSound == true)
					game.sound.button.play();
				btnNo.setScale(1.0f);
				
				// No and close only hide the overlay and leave the record as it was.
				resetGame.setVisible(false);
			}
		});

		close.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				close.setScale(1.2f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (game.checkSound == true)
					game.sound.button.play();
				close.setScale(1.0f);
				resetGame.setVisible(false);
			}
		});
	}
}
