/*
 * Builds the victory popup. show() clears the overlay and calls menu1(), which saves a win entry
 * to the game's history and then adds a dimmer, a spinning light and a panel that slides in from
 * the left. When the slide ends, winG() stops the gameplay music, plays the win sound, and adds
 * the WINNER label, the winner's icon and the play-again, close, Facebook and Twitter buttons. The
 * type field decides whether winner data comes from PlayGame's static fields (0) or from Resume's
 * (any other value), so set it before show().
 */
package vpoint.tuananh.SuperFarmer.Group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vpoint.tuananh.SuperFarmer.Actor.Picese;
import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.MyStage;
import vpoint.tuananh.SuperFarmer.Logic.GameRecord;
import vpoint.tuananh.SuperFarmer.Logic.RecordGame;
import vpoint.tuananh.SuperFarmer.Screen.MenuScreen;
import vpoint.tuananh.SuperFarmer.Screen.PlayGame;
import vpoint.tuananh.SuperFarmer.Screen.Resume;

public class WinGame extends Group {

	MyGame game = MyGame.getInstance();
	TextureAtlas uiAtlas;
	Label.LabelStyle style;
	MyStage stage;
	/**
	 * Overlay holding all popup actors; unlike the other popups it is a child of this group.
	 */
	Group gr1;
	Image WinGame,mfacebook,mtwit;
	RecordGame recordGame;
	GameRecord gameRecord ;
	/**
	 * 0 makes saveWin, RecordGame and winG read PlayGame's static fields; any other value makes
	 * them read Resume's.
	 */
	public int type;
	

	public WinGame(MyStage stage, TextureAtlas uiAtlas,
			Label.LabelStyle style) {
		this.uiAtlas = uiAtlas;
		this.style = style;
		this.stage = stage;
		gr1 = new Group();
		gr1.setSize(stage.getWidth(), stage.getHeight());
		addActor(gr1);
		gr1.setVisible(false);
		

		gameRecord = new GameRecord();
		type = 0;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void show() {
		this.setVisible(true);
		gr1.clear();
		gr1.setVisible(true);
		menu1();
		
	}
	public void scale(Image light) {
		// MathUtils.random(3, 9) returns an int from 3 to 9 inclusive, so the scale is one of 0.6,
		// 0.8, up to 1.8.
		float random = MathUtils.random(3, 9) * 0.2f;
		light.setScale(random);
	}
	public void menu1() {
		// Saving comes first, so every show() call adds one history entry, even if the popup is
		// closed at once.
		saveWin();
		Image khungmo = new Image(uiAtlas.findRegion("khung_mo"));
		khungmo.setFillParent(true);
		gr1.addActor(khungmo);

		final Image light = new Image(uiAtlas.findRegion("light"));
		gr1.addActor(light);
		light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
		light.setPosition((stage.getWidth() - light.getWidth()) / 2,
				(stage.getHeight() - light.getHeight()) / 2);
		// rotates forever while the scale is re-randomized every frame
		light.addAction(Actions.parallel(Actions.forever(Actions.rotateBy(360,
				5)), new Action() {

			@Override
			public boolean act(float delta) {
				scale(light);
				// Returning false tells scene2d the action is not finished, so it runs again next
				// frame until the light is removed.
				return false;
			}
		}));

		WinGame = new Image(uiAtlas.findRegion("bg_popup_win"));
		WinGame.setPosition(-WinGame.getWidth(), (stage.getHeight()
				- WinGame.getHeight()) / 2 + 10);
		gr1.addActor(WinGame);
		// The (int) cast and integer division truncate the centre: a 301 px gap gives 150, so the
		// panel overshoots to 200 and settles at 150.
		WinGame.addAction(Actions.sequence(Actions.moveTo((int) (stage
				.getWidth() - WinGame.getWidth()) / 2 + 50, WinGame.getY(),
				0.3f), Actions.moveTo((int) (stage.getWidth() - WinGame
				.getWidth()) / 2, WinGame.getY(), 0.1f), Actions.run(new Runnable() {

			@Override
			public void run() {
				// winG lays out its widgets from the panel's settled position, so it has to wait
				// for the slide to finish.
				winG(WinGame);
			}
		})));
		
	}

	/**
	 * Fills one GameRecord for the finished game and hands it to game.saveGameRecord; the same
	 * GameRecord instance is filled again on each call.
	 */
	public void saveWin(){		
		game.getRecordGame().setKcDichuyen(0);
		Calendar calender = Calendar.getInstance();
		SimpleDateFormat sdfCal = new SimpleDateFormat("dd:MM:yyyy");
		String simpleCal = sdfCal.format(calender.getTime());
		// time
		Date ngay = new Date();
		String strDateFormat24 = "HH:mm:ss";
		SimpleDateFormat sdfDate = new SimpleDateFormat(strDateFormat24);
		String simpleDate = sdfDate.format(ngay);
		// savegame
		String datetimeStart = simpleCal + "-" + simpleDate;
		String dateEnd = Long.toString(new Date().getTime());
		// IDs follow the count of saved records: with 4 stored, the new one gets 5.
		gameRecord.setGameID(game.getGameRecord().size + 1);
		if(type==0){
			// playerWin is 1-based, so winner 2 maps to iconPlayer[1]; a playerWin of 0 would
			// index -1 and throw.
			gameRecord.setIdwinner(PlayGame.iconPlayer[PlayGame.playerWin-1]);
			gameRecord.setWinner(""+PlayGame.playerWin);
			// typeGame 1 is Easy and 2 is Medium; any other value, including 0, is stored as Hard.
			if (PlayGame.typeGame == 1) {
				gameRecord.setDifficult("Easy");
			} else if (PlayGame.typeGame == 2) {
				gameRecord.setDifficult("Medium");
			} else
				gameRecord.setDifficult("Hard");
		}else {
			gameRecord.setIdwinner(Resume.iconPlayer[Resume.playerWin-1]);
			gameRecord.setWinner(""+Resume.playerWin);
			if (Resume.typeGame == 1) {
				gameRecord.setDifficult("Easy");
			} else if (Resume.typeGame == 2) {
				gameRecord.setDifficult("Medium");
			} else
				gameRecord.setDifficult("Hard");
		}
		gameRecord.setDateEnd(dateEnd);
		gameRecord.setDateStart(dateEnd);
		game.saveGameRecord(gameRecord);
	}
	
	/**
	 * Prepares the shared record for a rematch with the same players: turn 1, every player at
	 * position 0, and type, player count and icons copied from the source chosen by type. Item
	 * settings are not touched, and saveWin has already zeroed the movement value.
	 */
	public void RecordGame() {
		recordGame = game.getRecordGame();
		if(type==0){
		recordGame.setTypeGame(PlayGame.typeGame);
		recordGame.setPlayNumber(PlayGame.NumberPlayer);
		for (int i = 0; i < PlayGame.NumberPlayer; i++) {
			recordGame.setIconPlayer(i, PlayGame.iconPlayer[i]);
			recordGame.setVitri(i,0);
		}
		}
		else{
			recordGame.setTypeGame(Resume.typeGame);
			recordGame.setPlayNumber(Resume.NumberPlayer);
			for (int i = 0; i < Resume.NumberPlayer; i++) {
				recordGame.setIconPlayer(i, Resume.iconPlayer[i]);	
				recordGame.setVitri(i,0);
			}
		}
		recordGame.setTurn(1);
		RecordGame.checkRecord = 1;
	}

	public void winG(final Image WinGame1) {
		// The gameplay soundtrack stops whatever the sound setting; the win sound plays only when
		// sound is on.
		game.sound.soundtrack_gameplay.stop();
		if(game.checkSound==true)
			game.sound.win.play();
		Label winer = new Label("WINNER", style);
		winer.setPosition((stage.getWidth() - winer.getWidth()) / 2,WinGame1.getY() +510);
		gr1.addActor(winer);
		

		final Image close = new Image(uiAtlas.findRegion("btn_close"));
		close.setOrigin(Align.center);
		close.setPosition(WinGame1.getX() + WinGame1.getWidth()
				- close.getWidth() + 7, WinGame1.getY() + WinGame1.getHeight()
				- close.getHeight() + 7);
		gr1.addActor(close);
		
		final Image btnAgain = new Image(uiAtlas.findRegion("btn_play_again"));
		btnAgain.setPosition((stage.getWidth() - btnAgain.getWidth()) / 2,WinGame1.getY() +80);
		gr1.addActor(btnAgain);
		
		Image bgIcon = new Image(uiAtlas.findRegion("item_bg_win"));
		bgIcon.setScale(1.2f);
		bgIcon.setPosition(WinGame1.getX() + 140,WinGame1.getY() +170);
		gr1.addActor(bgIcon);
	
		Picese playWin = new Picese(uiAtlas);
		playWin.setScale(1.4f);
		playWin.setPosition(bgIcon.getX() + 80,bgIcon.getY() +140);
		gr1.addActor(playWin);
		if(type==0)
		playWin.setIcon(PlayGame.iconPlayer[PlayGame.playerWin-1]);
		else
		playWin.setIcon(Resume.iconPlayer[Resume.playerWin-1]);
		
		mfacebook = new Image(uiAtlas.findRegion("btn_facebook"));
		// The share buttons flank play-again: Facebook 280 px to its right and Twitter 150 px to
		// its left, both 2 px lower.
		mfacebook.setPosition(btnAgain.getX() + 280,btnAgain.getY()-2);
		gr1.addActor(mfacebook);
		
		mtwit = new Image(uiAtlas.findRegion("btn_twit"));
		mtwit.setPosition(btnAgain.getX() - 150,btnAgain.getY()-2);
		gr1.addActor(mtwit);
	
		
		
		btnAgain.setOrigin(Align.center);
		close.setOrigin(Align.center);
		mfacebook.setOrigin(Align.center);
		mtwit.setOrigin(Align.center);
		
		btnAgain.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btnAgain.setScale(1.2f);
				// Returning true claims the touch, so scene2d delivers touchUp to this listener.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(game.checkSound==true)
					game.sound.button.play();
				RecordGame();
				btnAgain.setScale(1.0f);
				// The record is rewritten before the new Resume screen is created, and an ad
				// request follows the switch.
				game.setScreen(new Resume());
				game.showAds(null);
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
				// Close goes to a new MenuScreen and, like play-again, requests an ad; the share
				// buttons leave the popup open.
				gr1.setVisible(false);
				game.setScreen(new MenuScreen());
				game.showAds(null);
			
			}
		});
		
		mfacebook.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mfacebook.setScale(1.2f);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(game.checkSound==true)
					game.sound.button.play();
				mfacebook.setScale(1.0f);
				game.face();
			
			}
		});
		
		mtwit.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mtwit.setScale(1.2f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(game.checkSound==true)
					game.sound.button.play();
				mtwit.setScale(1.0f);
				game.twit();
			
			}
		});
		
		
	}
}
