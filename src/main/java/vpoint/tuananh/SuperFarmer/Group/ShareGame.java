/*
 * Shows a share popup. show() clears and rebuilds an overlay group, then slides a 700x400 panel in
 * from the left. When the slide ends it adds a wrapped message, Facebook and Twitter buttons and a
 * close button. The share buttons call game.face() and game.twit() and leave the popup open, while
 * close hides it and switches to a new MenuScreen. The overlay group is added to the stage given
 * to the constructor.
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
import vpoint.tuananh.SuperFarmer.Screen.MenuScreen;

public class ShareGame extends Group {
	MyGame game = MyGame.getInstance();
	TextureAtlas uiAtlas;
	MyStage stage;
	Label.LabelStyle style;
	Group grShare;
	/**
	 * Centring offsets for the panel, e.g. (800-700)/2 = 50 on an 800-wide stage; written by
	 * Share().
	 */
	float lech_x, lech_y;

	public ShareGame(MyStage stage, TextureAtlas uiAtlas,
			Label.LabelStyle style) {
		this.uiAtlas = uiAtlas;
		this.stage = stage;
		this.style = style;
		grShare = new Group();
		stage.addActor(grShare);
	
	}

	public void Share() {
		Image khung_mo = new Image(uiAtlas.findRegion("khung_mo"));
		khung_mo.setFillParent(true);
		grShare.addActor(khung_mo);
		final Image bgShare = new Image(uiAtlas.createPatch("bg_popup1"));
		bgShare.setSize(700, 400);
		lech_x = (stage.getWidth() - bgShare.getWidth()) / 2;
		lech_y = (stage.getHeight() - bgShare.getHeight()) / 2;
		// Starting at x = -700, the panel slides to 50 px right of centre in 0.4 s, then back to
		// centre in 0.1 s. Only then does it call shareG, whose widgets are placed from bgShare's
		// final x and y.
		bgShare.setPosition(-bgShare.getWidth(), lech_y);
		grShare.addActor(bgShare);
		bgShare.addAction(Actions.sequence(
				Actions.moveTo(lech_x + 50, bgShare.getY(), 0.4f),
				Actions.moveTo(lech_x, bgShare.getY(), 0.1f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						shareG(bgShare);
					}
				})));
	}

	public void shareG(final Image bgShare) {
		Label lb1 = new Label("Do you like this game? Share with your friends.", style);
		// A fixed 450 px width with wrapping breaks the sentence over several lines inside the 700
		// px panel.
		lb1.setWidth(450);
		lb1.setWrap(true);
		lb1.setPosition(bgShare.getX() + 170, bgShare.getY() + 250);
		grShare.addActor(lb1);

		final Image close = new Image(uiAtlas.findRegion("btn_close"));
		close.setOrigin(Align.center);
		close.setPosition(bgShare.getX() + bgShare.getWidth()
				- close.getWidth() + 10, bgShare.getY() + bgShare.getHeight()
				- close.getHeight() + 10);
		grShare.addActor(close);

		final Image btnFace = new Image(uiAtlas.findRegion("face"));
		btnFace.setPosition(bgShare.getX() + 90, bgShare.getY() + 70);
		grShare.addActor(btnFace);
		btnFace.setOrigin(btnFace.getWidth() / 2, btnFace.getHeight() / 2);

		final Image btnTwitter = new Image(uiAtlas.findRegion("twitter"));
		btnTwitter.setPosition(btnFace.getX() + 330, btnFace.getY());
		grShare.addActor(btnTwitter);
		btnTwitter.setOrigin(btnTwitter.getWidth() / 2,
				btnTwitter.getHeight() / 2);
		
		btnFace.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				btnFace.setScale(1.2f);
				// Returning true claims the touch, which scene2d needs before it delivers touchUp
				// to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(game.checkSound==true)
					game.sound.button.play();
				btnFace.setScale(1.0f);
				// The popup stays open after a share.
				game.face();
			}
		});
		
		btnTwitter.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				btnTwitter.setScale(1.2f);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(game.checkSound==true)
					game.sound.button.play();
				btnTwitter.setScale(1.0f);
				game.twit();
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
				if(game.checkSound==true)
					game.sound.button.play();
				close.setScale(1.0f);
				grShare.setVisible(false);
				// Close is the only button that hides the popup, and it leaves for a fresh menu
				// screen.
				game.setScreen(new MenuScreen());
			}
		});
	}

	public void show() {
		this.setVisible(true);
		grShare.setVisible(true);
		// Clearing first means a repeated show() rebuilds one popup instead of stacking another.
		grShare.clear();
		Share();
	}
}
