/*
 * Shows a statistics table of past games, drawing up to ten stored records. Each row has the
 * winner's piece icon, a "Play ..." winner label, the difficulty and the time elapsed since that
 * game ended. The constructor builds the header and column titles, then getHistory copies every
 * GameRecord into parallel arrays. drawHistory turns the first rows of those arrays into actors
 * anchored under the column titles through layout. The back button opens a QuitGame dialog instead
 * of switching screens, and the hardware back key ends the process.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Date;

import vpoint.tuananh.SuperFarmer.Actor.IconButton;
import vpoint.tuananh.SuperFarmer.Actor.Picese;
import vpoint.tuananh.SuperFarmer.Game.MyStage;
import vpoint.tuananh.SuperFarmer.Group.QuitGame;
import vpoint.tuananh.SuperFarmer.Logic.GameRecord;

public class HistoryScreen extends AbstractScreen {
	public static HistoryScreen instance = null;

	/**
	 * Parallel arrays indexed by record position, sized to length by getHistory. dateStart is not
	 * a record field: it holds the current epoch time in milliseconds, taken once when history is
	 * read.
	 */
	String winner[], dateStart, endTime[], difficult[];
	String[] time;
	int[] idicon;
	Picese player[];
	Label lbTime[], lbDifficult[], lbWinner[];
	/**
	 * Number of records read; 0 leaves every array empty and draws no rows.
	 */
	int length = 0;
	private MyStage stage = new MyStage(game);
	TextureAtlas uiAtlas = game.manager.get("data/graphics/ui.atlas",
			TextureAtlas.class);
	private BitmapFont text30;
	private LabelStyle lbtext30;
	private BitmapFont text38;
	private LabelStyle lbtext38;
	private BitmapFont fontTtitle;
	private LabelStyle lbfontTtitle;
	QuitGame quitGame;
	IconButton mBack;
	String startTime[];
	Label mWinner, mDifficult, mTime;

	public HistoryScreen() {
		Image bg = new Image(uiAtlas.findRegion("bg_statistic"));
		bg.setFillParent(true);
		stage.addActor(bg);

		Color c = new Color(88f / 255f, 35f / 255f, 3f / 255f, 1);
		text30 = new BitmapFont(Gdx.files.internal("data/font/text30.fnt"),
				uiAtlas.findRegion("text30"), false);
		lbtext30 = new LabelStyle(text30, c);

		text38 = new BitmapFont(Gdx.files.internal("data/font/text38.fnt"),
				uiAtlas.findRegion("text38"), false);
		lbtext38 = new LabelStyle(text38, c);

		fontTtitle = new BitmapFont(
				Gdx.files.internal("data/font/font_title_game-export.fnt"),
				uiAtlas.findRegion("font_title_game-export"), false);
		lbfontTtitle = new LabelStyle(fontTtitle, Color.YELLOW);

		quitGame = new QuitGame(stage, uiAtlas, lbtext38);
		// Tapping back only calls quitGame.show, so leaving this screen is handled by the dialog
		// configured here with type 1.
		quitGame.setTypeQuit(1);
		mBack = new IconButton(uiAtlas, 5);
		stage.addActor(mBack);
		layout(mBack, stage, null, 9, 30, 10, 0, 0);
		mBack.setOrigin(Align.center);

		Label lb = new Label("STATISTIC", lbfontTtitle);
		stage.addActor(lb);
		layout(lb, stage, null, 24, 0, -40, 0, 0);

		Image img = new Image(uiAtlas.findRegion("nail"));
		stage.addActor(img);
		img.setPosition((stage.getWidth() - img.getWidth()) / 2, lb.getY() - 70);

		mBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				mBack.setScale(1.2f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (game.checkSound) {
					game.sound.pause.play();
				}
				mBack.setScale(1);
				quitGame.show();
			}
		});

		// Column headers: Difficult and Time are each placed relative to the header before them.
		// drawHistory anchors every row to these three, so moving a header shifts its whole
		// column.
		mWinner = new Label("Winner", lbtext38);
		stage.addActor(mWinner);
		layout(mWinner, stage, null, 9, 80, 170, 0, 0);

		mDifficult = new Label("Difficult", lbtext38);
		stage.addActor(mDifficult);
		layout(mDifficult, stage, mWinner, 5, 250, 0, 0, 0);

		mTime = new Label("Time", lbtext38);
		stage.addActor(mTime);
		layout(mTime, stage, mDifficult, 5, 250, 0, 0, 0);

		// Records are read and drawn once, at construction, so an instance reused through
		// getInstance keeps the rows and elapsed times from that moment.
		getHistory();
		drawHistory();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Passing true recentres the camera for the new viewport size, so the stage stays aligned
		// after a resize.
		stage.getViewport().update(width, height, true);
	}

	public void getHistory() {
		// Label arrays get one slot per record, though drawHistory fills at most ten of them.
		Array<GameRecord> history = game.getGameRecord();
		length = history.size;
		System.err.println("length=" + length);

		winner = new String[length];
		startTime = new String[length];
		endTime = new String[length];
		difficult = new String[length];
		player = new Picese[length];

		idicon = new int[length];
		lbTime = new Label[length];
		lbDifficult = new Label[length];
		lbWinner = new Label[length];

		for (int i = 0; i < length; i++) {
			winner[i] = history.get(i).getWinner();
			startTime[i] = history.get(i).getDateStart();
			endTime[i] = history.get(i).getDateEnd();
			difficult[i] = history.get(i).getDifficult();
			idicon[i] = history.get(i).getIdwinner();
		}
		// Current epoch milliseconds, used as the shared "now" for every row. It is stored as text
		// because tinhToanThoiGianChoi parses both arguments with Long.parseLong.
		dateStart = Long.toString(new Date().getTime());
	}

	public void drawHistory() {
		int k;
		// Caps the table at ten rows; for example, 14 records draw only entries 0 to 9 of the
		// record array.
		if (length < 10) {
			k = length;
		} else
			k = 10;
		for (int i = 0; i < k; i++) {
			player[i] = new Picese(uiAtlas);
			player[i].setIcon(idicon[i]);
			player[i].setScale(0.5f);
			stage.addActor(player[i]);
			// Rows step 72 units apart: row 0 uses offset 50 for the icon and 100 for labels,
			// while row 3 uses 266 and 316.
			layout(player[i], stage, mWinner, 9, -40, i * 72 + 50, 0,
					0);

			lbWinner[i] = new Label("Play " + winner[i], lbtext38);
			stage.addActor(lbWinner[i]);
			layout(lbWinner[i], stage, mWinner, 9, 65, i * 72 + 100,
					0, 0);

			lbDifficult[i] = new Label("" + difficult[i], lbtext38);
			stage.addActor(lbDifficult[i]);
			layout(lbDifficult[i], stage, mDifficult, 9, 0, i * 72
					+ 100, 0, 0);

			// The record's end time goes in as the first (start) argument and the current time as
			// the second, so this column shows how long ago the game ended, not how long it
			// lasted.
			lbTime[i] = new Label("" + tinhToanThoiGianChoi(endTime[i],
					dateStart), lbtext38);
			stage.addActor(lbTime[i]);
			layout(lbTime[i], stage, mTime, 9, -40, i * 72 + 100, 0, 0);
		}
	}

	/**
	 * Formats the gap between two epoch-millisecond strings as its single largest whole unit. Each
	 * count is computed separately from the total seconds, using 365-day years and 30-day months,
	 * and the first non-zero one is chosen; for example, 400 days gives "1  year". Non-numeric
	 * input makes parseLong throw NumberFormatException, and a gap under one second or a negative
	 * gap returns an empty string.
	 */
	public String tinhToanThoiGianChoi(String startTime, String endTime) {
		String duration = "";
		final long miliseconds = Long.parseLong(endTime)
				- Long.parseLong(startTime);
		final long soGiay = miliseconds / 1000;// giay
		int nam = (int) (soGiay / (3600 * 24 * 365));// nam
		int thang = (int) (soGiay / (3600 * 24 * 30));// thang
		int ngay = (int) (soGiay / (3600 * 24));// ngay
		int gio = (int) (soGiay / 3600);// gio
		int phut = (int) (soGiay / 60);// phut
		int giay;
		// du bao phut la 1, ntn thì dao thành 60s và du nó ra
		if (soGiay > 60) {
			giay = (int) (soGiay % 60);
		} else {
			giay = (int) soGiay;
		}

		if (nam > 0) {
			if (nam == 1) {
				duration = "1  year";
			} else
				duration = nam + "  years";
		} else if (thang > 0) {
			if (thang == 1) {
				duration = "1  month";
			} else
				duration = thang + "  months";
		} else if (ngay > 0) {
			if (ngay == 1) {
				duration = "1  day";
			} else
				duration = ngay + "  days";
		} else if (gio > 0) {
			if (gio == 1) {
				duration = "1  hour";
			} else
				duration = gio + "  hours";
		} else if (phut > 0) {
			// Minutes are rounded: 95 s (phut 1, giay 35) gives "1.5  minutes", 170 s (phut 2,
			// giay 50) gives "3  minutes", and 125 s gives "2  minutes".
			if (phut == 1) {
				if (giay >= 30 && giay <= 40)
					duration = "1.5  minutes";
				else
					duration = "1  minutes";
			} else if (giay >= 50) {
				duration = (phut + 1) + "  minutes";
			} else
				duration = phut + "  minutes";
		} else if (giay > 0) {
			if (giay == 1) {
				duration = "1 second";
			} else
				duration = giay + "  seconds";
		}
		return duration;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void show() {
		super.show();
		// Only the menu soundtrack is stopped here; the gameplay soundtrack is left as it is.
		game.sound.soundtrack_menu.stop();
		// QC
		game.showAdmob(true);
		game.changeAdmob(false);
	}

	@Override
	public MyStage getStage() {
		return stage;
	}

	/**
	 * Creates the shared screen on the first call; the history it shows is read at that moment.
	 */
	public static Screen getInstance() {
		if (instance == null) {
			instance = new HistoryScreen();
		}
		return instance;
	}

	@Override
	protected void onBackKeyPress() {
		// The hardware back key terminates the whole process immediately.
		System.exit(0);
	}
}
