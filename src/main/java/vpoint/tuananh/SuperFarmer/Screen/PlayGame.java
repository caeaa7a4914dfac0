/*
 * Runs a dice race for 2 to 4 players on a snake-shaped board of 64, 77 or 90 tiles. The first
 * token to reach the last tile wins, and special tiles push tokens forward or back or hold them.
 * The inner Boards group builds everything in its constructor and then drives each turn: a die
 * click, or a roll that CheckAI delays by 3 seconds for a CPU player, sets kcDichuyen, and
 * SucSacQuay animates the die and calls MoveAI, whose step actions end in checkWin and
 * checkEffect. Each effect handler picks the next player through checkNextTurn and thaydoi, then
 * calls UpdateGame and CheckAI to start the next turn. State is split between static fields shared
 * with other screens and instance fields that action callbacks read when they fire, not when they
 * are queued.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.Date;

import vpoint.tuananh.SuperFarmer.Actor.BoardPlay;
import vpoint.tuananh.SuperFarmer.Actor.IconButton;
import vpoint.tuananh.SuperFarmer.Actor.Picese;
import vpoint.tuananh.SuperFarmer.Game.MyStage;
import vpoint.tuananh.SuperFarmer.Group.QuitGame;
import vpoint.tuananh.SuperFarmer.Group.RandomEffect;
import vpoint.tuananh.SuperFarmer.Group.RateGame;
import vpoint.tuananh.SuperFarmer.Group.ResetGame;
import vpoint.tuananh.SuperFarmer.Group.ShareGame;
import vpoint.tuananh.SuperFarmer.Group.WinGame;
import vpoint.tuananh.SuperFarmer.Logic.Board;
import vpoint.tuananh.SuperFarmer.Logic.RecordGame;

/**
 * Holds the screen-level widgets (three icon buttons, popups, fonts) and the static game state;
 * getInstance keeps a single instance of it in the static instance field.
 */
public class PlayGame extends AbstractScreen {

	/**
	 * 1-based number of the player whose turn it is. checkNextTurn advances it and checkTurn turns
	 * it into the 0-based idplayer when thaydoi is set; CheckAI also switches on it to decide
	 * between waiting for a click and rolling automatically.
	 */
	public static int nextTurn;
	/**
	 * Board tokens indexed 0-based by player; createPlayer fills only the first NumberPlayer
	 * entries, so every loop over this array is bounded by NumberPlayer.
	 */
	public static Picese[] player = new Picese[4];
	/**
	 * Board size selector 1, 2 or 3, taken as MenuScreen.id + 1 in the Boards constructor; it
	 * picks row, the scroll height, which bend tiles exist and how many flowers are drawn.
	 */
	public static int typeGame = 0;
	/**
	 * Copied from MenuScreen.PlayNumer at the start of the constructor; it must be set before
	 * Boards is created, because Boards sizes its icon, label and token loops by it.
	 */
	public static int NumberPlayer = 0;
	public static String dateStart;
	/**
	 * Logic model of the tiles; board.field[i].getFieldType() is what MoveAI and checkEffect test
	 * to decide how a move ends.
	 */
	public static Board board;
	/**
	 * Current die value 1..6, or 0 between turns because UpdateGame clears it; it is both the
	 * number of steps in a move and the count of MoveToActions MoveAI builds.
	 */
	public static int kcDichuyen = 0;
	/**
	 * Per-slot token icon ids copied from the menu in createPlayer; checkPlayCPU treats ids 5 to 8
	 * as CPU players.
	 */
	public static int[] iconPlayer = new int[4];
	/**
	 * Tile indices of the nine possible cannons, filled by randomEffect(); an entry of 0 marks an
	 * unused slot, and drawEffect skips those.
	 */
	public static int[] mCannon = new int[9];
	/**
	 * Tile indices of up to ten spider webs; 0 means the slot is unused.
	 */
	public static int[] mSpiderWeb = new int[10];
	/**
	 * Tile indices of the lock tiles (field type 4); the second one is drawn only on boards 2 and
	 * 3.
	 */
	public static int[] mLookTile = new int[2];
	/**
	 * Single frozen tile (field type 5); while any token stands on it, MoveAI refuses moves that
	 * would jump over it.
	 */
	public static int mFrozen;
	/**
	 * Tile indices of the two boxing hands (field type 6); a 0 in the second slot means that hand
	 * is absent.
	 */
	public static int[] mBoxingHand = new int[2];
	public static int[] mFlower = new int[2];
	public static int[] mStar = new int[5];
	/**
	 * Forward jump of each cannon, drawn 7..15 in drawEffect and redrawn until the target is a
	 * plain tile inside the board.
	 */
	public static int[] cannonJump = new int[9];
	/**
	 * Backward pull of each web: 7..16 for the first two and 15..25 for the rest, redrawn until
	 * the target is a plain tile.
	 */
	public static int[] webBack = new int[10];
	/**
	 * Start tile of each step of the current move; MoveAI fills from[i] = to[i-1], so a roll of 4
	 * from tile 10 gives 10, 11, 12, 13.
	 */
	public static int[] from = new int[6];
	/**
	 * True for a human-controlled slot; false makes checkTurn disable the die and CheckAI roll by
	 * itself after a 3-second delay.
	 */
	public static boolean[] Human = new boolean[4];
	public static boolean checkRecord = false;
	public static PlayGame instance = null;
	/**
	 * 1-based number of the winner, set by checkWin when a token sits on tile row-1.
	 */
	public static int playerWin;
	/**
	 * Destination tile of the current move, from[0] + kcDichuyen; checkEffect and the cannon, web
	 * and boxing handlers all compute their targets from it.
	 */
	public static int toP;
	public static ShareGame shareGame;
	public static RateGame rateGame;
	Image bgsucsac;
	float lech_x, lech_y;
	/**
	 * Scratch vector reused by getRotate to measure the direction between two tiles.
	 */
	Vector2 drag;
	Image sucsac;
	Image Frozen;
	TextureRegionDrawable ss1;
	TextureRegionDrawable ss2;
	TextureRegionDrawable ss3;
	TextureRegionDrawable ss4;
	TextureRegionDrawable ss5;
	TextureRegionDrawable ss6;
	TextureRegionDrawable cannon1;
	TextureRegionDrawable cannon2;
	TextureRegionDrawable effx1;
	TextureRegionDrawable effx2;
	TextureRegionDrawable whiteCircle;
	TextureRegionDrawable whiteSquare;
	TextureRegionDrawable whiteCorner;
	TextureRegionDrawable box1;
	TextureRegionDrawable box2;
	/**
	 * Seven flame frames that the cannon shot steps through, one every 0.3 seconds.
	 */
	TextureRegionDrawable[] cannonX = new TextureRegionDrawable[7];
	TextureRegionDrawable flower1;
	TextureRegionDrawable flower2;
	/**
	 * eff is the one cannon-body sprite reused for every shot; eff1 (flame) and effbox (punch
	 * flash) are created anew for each effect.
	 */
	Image eff, eff1, effbox;
	ScrollPane sp;
	Image dayIcon;
	Image[] iconVs = new Image[4];
	RandomEffect randomEffect;
	Picese[] icon = new Picese[4];
	/**
	 * row is the number of tiles on the board, so the last index is row-1. idplayer is the 0-based
	 * current player. playerX is the copy of idplayer that MoveAI takes as the mover, and random
	 * holds the last die value.
	 */
	public int row = 0, random = 0, idplayer = 0, playerX = 0;
	/**
	 * End tile of each step of the current move, always from[i] + 1.
	 */
	public int[] to = new int[6];
	/**
	 * Number of tokens on the frozen tile, refreshed by checkEffect after each landing; MoveAI
	 * reads it on the next move to decide whether the frozen tile blocks.
	 */
	public int soluong1 = 0;
	WinGame winGame;
	/**
	 * Angle in degrees of the current cannon shot, from getRotate; it selects the sprite, the
	 * offsets and the barrel rotation.
	 */
	public float rotate = 0;
	/**
	 * fireFrame indexes cannonX during a shot and is reset to 0 when the flame ends. punchedPlayer
	 * and punchingPlayer stay at -1 until the first boxing-hand landing sets them.
	 */
	public int fireFrame = 0, punchedPlayer = -1, punchingPlayer = -1;
	public Boards boards;
	public QuitGame quitGame;
	ResetGame resetGame;
	/**
	 * Tile actors indexed by board position; 90 slots cover the largest board, and createBoard
	 * builds only the first row of them.
	 */
	public BoardPlay[] fieldGUI = new BoardPlay[90];
	boolean pauseGame = false;
	/**
	 * Set once the die has been rolled this turn; UpdateGame clears it, and CheckAI moves a
	 * human's token only when it is set.
	 */
	public boolean daSS = false;
	/**
	 * True when the turn passes to nextTurn; false keeps the same player, as after a 6, a star or
	 * a blocked 6.
	 */
	public boolean thaydoi = true;
	/**
	 * Set by checkWin; once true, CheckAI does nothing and checkTurn stops highlighting icons, so
	 * no further turns start.
	 */
	public boolean DaCoNguoiThang = false;
	Image[] Cannon = new Image[9];
	Image[] SpiderWeb = new Image[10];
	Image[] LookTile = new Image[2];
	Image[] BoxingHand = new Image[2];
	Image[] Flower = new Image[2];
	Image[] Star = new Image[5];
	Image[] dayIconSang = new Image[4];
	Image[] banhxe = new Image[2];
	Image[] bgIcon = new Image[4];
	/**
	 * Eight sparkle images placed around a star tile by LuckyEff.
	 */
	Image[] lucky = new Image[8];
	/**
	 * Start and end circles of the board background; imgBg2 are the straight strips and imgBg3 the
	 * bend corners.
	 */
	Image[] imgBg1 = new Image[2];
	Image[] imgBg2 = new Image[8];
	Image[] imgBg3 = new Image[8];
	Image[] mIcon = new Image[4];
	Label[] lbName = new Label[4];

	Group grBoard;

	private MyStage stage = new MyStage(game);
	private TextureAtlas uiAtlas = game.manager.get("data/graphics/ui.atlas",
			TextureAtlas.class);

	Image bg = new Image(uiAtlas.findRegion("bg_playboard_offline"));
	private BitmapFont text30;
	private Label.LabelStyle lbtext30;
	private BitmapFont text38;
	private Label.LabelStyle lbtext38;
	private BitmapFont fontTtitle;
	private Label.LabelStyle lbfontTtitle;
	IconButton mBack, mHelp, mReset;

	/**
	 * Builds the fonts, the back, help and reset buttons, the Boards group (which sets up and
	 * starts the game) and the popups, then wires the buttons.
	 */
	public PlayGame() {
		bg.setFillParent(true);
		stage.addActor(bg);
		// Dark brown text colour with components 88, 35 and 3 out of 255, shared by both label
		// styles.
		final Color c = new Color(88.0f / 255, 35.0f / 255, 3.0f / 255, 1.0f);
		text30 = new BitmapFont(Gdx.files.internal("data/font/text30.fnt"),
				uiAtlas.findRegion("text30"), false);
		lbtext30 = new Label.LabelStyle(text30, c);
		text38 = new BitmapFont(Gdx.files.internal("data/font/text38.fnt"),
				uiAtlas.findRegion("text38"), false);
		lbtext38 = new Label.LabelStyle(text38, c);
		fontTtitle = new BitmapFont(Gdx.files.internal("data/font/font_title_game-export.fnt"), uiAtlas.findRegion("font_title_game-export"), false);
		lbfontTtitle = new Label.LabelStyle(fontTtitle, Color.YELLOW);

		NumberPlayer = MenuScreen.PlayNumer;
		mBack = new IconButton(uiAtlas, 5);
		stage.addActor(mBack);
		layout(mBack, stage, null, 9, 50, 20, 0, 0);
		mBack.setOrigin(Align.center);

		mHelp = new IconButton(uiAtlas, 4);
		stage.addActor(mHelp);
		layout(mHelp, stage, null, 24, 0, 20, 0, 0);
		mHelp.setOrigin(Align.center);

		mReset = new IconButton(uiAtlas, 6);
		stage.addActor(mReset);
		layout(mReset, stage, null, 10, 0, 20,
				mReset.getWidth() - 10, 0);
		mReset.setOrigin(Align.center);

		// The Boards constructor lays out the board, places effects and tokens and runs the first
		// checkTurn, so the game is live once this returns.
		boards = new Boards(uiAtlas);
		stage.addActor(boards);

		quitGame = new QuitGame(stage, uiAtlas, lbtext38);
		quitGame.setType1(1);

		resetGame = new ResetGame(stage, uiAtlas, lbtext38);

		shareGame=new ShareGame(stage, uiAtlas, lbtext38);
		rateGame=new RateGame(stage, uiAtlas, lbtext38);
		// touchDown returns true so that scene2d delivers the matching touchUp. The button grows
		// while pressed, and release swaps the quit popup for the reset popup.
		mReset.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mReset.setScale(1.2f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (game.checkSound) {
					game.sound.button.play();
				}
				mReset.setScale(1.0f);
				quitGame.notshow();
				resetGame.show();
			}
		});
		// Same press feedback; release hides the reset popup and opens the quit popup, with the
		// pause sound instead of the button sound.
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
				mBack.setScale(1.0f);
				resetGame.notshow();
				quitGame.show();
			}
		});
		// Saves the game through quitGame.RecordGame() before replacing this screen with a help
		// screen of type 1.
		mHelp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				mHelp.setScale(1.2f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (game.checkSound) {
					game.sound.button.play();
				}
				mHelp.setScale(1.0f);
				quitGame.RecordGame();
				HelpScreen.type = 1;
				game.setScreen(new HelpScreen());
			}
		});

	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Passing true re-centres the camera on the new viewport size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		super.dispose();
		stage.dispose();
	}

	@Override
	public void show() {
		super.show();
		// Banner ads are shown on entry; the menu track is stopped, and the gameplay track loops
		// only when music is enabled.
		game.showAdmob(true);
		game.changeAdmob(false);
		game.sound.soundtrack_menu.stop();
		if (game.checkMusic) {
			game.sound.soundtrack_gameplay.play();
			game.sound.soundtrack_gameplay.setLooping(true);
		}
	}
	@Override
	public MyStage getStage() {
		return stage;
	}

	/**
	 * Lazily creates the screen; the first call builds a whole new game from the menu's current
	 * settings, and later calls return the same game.
	 */
	public static Screen getInstance() {
		if (instance == null)
			instance = new PlayGame();
		return instance;
	}

	@Override
	protected void onBackKeyPress() {
		// The back key ends the whole process instead of returning to the menu.
		System.exit(0);
	}

	/**
	 * Scene2d group that owns the board, tokens, die and effects and contains all of the turn
	 * logic; it writes directly into the outer screen's fields.
	 */
	public class Boards extends Group {
		TextureAtlas uiAtlas;

		public Boards(TextureAtlas uiAtlas) {
			this.uiAtlas = uiAtlas;
			// All drawables are loaded first, because the images built further down in this
			// constructor reuse them.
			whiteCircle = new TextureRegionDrawable(
					uiAtlas.findRegion("board_circle_white"));
			whiteSquare = new TextureRegionDrawable(
					uiAtlas.findRegion("board_square_white"));
			whiteCorner = new TextureRegionDrawable(
					uiAtlas.findRegion("board_corner_white"));
			ss1 = new TextureRegionDrawable(uiAtlas.findRegion("dice1"));
			ss2 = new TextureRegionDrawable(uiAtlas.findRegion("dice2"));
			ss3 = new TextureRegionDrawable(uiAtlas.findRegion("dice3"));
			ss4 = new TextureRegionDrawable(uiAtlas.findRegion("dice4"));
			ss5 = new TextureRegionDrawable(uiAtlas.findRegion("dice5"));
			ss6 = new TextureRegionDrawable(uiAtlas.findRegion("dice6"));
			box1 = new TextureRegionDrawable(
					uiAtlas.findRegion("item_boxing"));
			box2 = new TextureRegionDrawable(
					uiAtlas.findRegion("item_boxing_left"));
			cannon1 = new TextureRegionDrawable(
					uiAtlas.findRegion("item_petard_body"));
			cannon2 = new TextureRegionDrawable(
					uiAtlas.findRegion("item_petard_body_left"));
			cannonX[0] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire1"));
			cannonX[1] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire2"));
			cannonX[2] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire3"));
			cannonX[3] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire4"));
			cannonX[4] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire5"));
			cannonX[5] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire6"));
			cannonX[6] = new TextureRegionDrawable(
					uiAtlas.findRegion("fire7"));
			flower1 = new TextureRegionDrawable(
					uiAtlas.findRegion("item_flower"));
			flower2 = new TextureRegionDrawable(
					uiAtlas.findRegion("item_flower_effect"));
			drag = new Vector2();

			// Maps the menu choice to the board length: type 1 gives 64 tiles, 2 gives 77, 3 gives
			// 90. A win is reaching index row-1, for example 76 on board 2.
			typeGame = MenuScreen.id + 1;
			if (typeGame == 1)
				row = 64;
			else if (typeGame == 2)
				row = 77;
			else if (typeGame == 3)
				row = 90;
			board = new Board(typeGame);
			board.creation();
			randomEffect = new RandomEffect();
			grBoard = new Group();
			// Sparkles and the cannon sprite are added before any tiles, so they start beneath
			// them; LuckyEff and MoveEffectCannon call toFront when they show them.
			for (int i = 0; i < 8; i++) {
				lucky[i] = new Image(
						uiAtlas.findRegion("item_lucky_star_effect"));
				lucky[i].setOrigin(Align.center);
				grBoard.addActor(lucky[i]);
				lucky[i].setVisible(false);
			}
			eff = new Image(cannon1);
			eff.setScale(0.8f);
			grBoard.addActor(eff);
			eff.setVisible(false);
			banhxe[0] = new Image(uiAtlas.findRegion("item_wheel_L"));
			banhxe[1] = new Image(uiAtlas.findRegion("item_wheel_R"));
			for (int i = 0; i < 2; i++) {
				grBoard.addActor(banhxe[i]);
				banhxe[i].setVisible(false);
			}
			// The board group scrolls inside a pane. Its height grows with the board (620, 750 or
			// 850), and flick scrolling is turned off for the smallest board.
			sp = new ScrollPane(grBoard);
			stage.addActor(sp);
			if (typeGame == 1) {
				grBoard.setSize(stage.getWidth(), 620);
				sp.setFlickScroll(false);

			} else if (typeGame == 2)
				grBoard.setSize(stage.getWidth(), 750);
			else if (typeGame == 3)
				grBoard.setSize(stage.getWidth(), 850);
			sp.layout();
			sp.scrollTo(0, 10, 100, 100);
			// The pane takes 3/5 of the stage height, centred vertically and then raised by 100.
			sp.setSize(stage.getWidth(), (stage.getHeight() * 3 / 5));
			sp.setPosition(grBoard.getX(),
					(stage.getHeight() - sp.getHeight()) / 2f + 100);
			// The scroll pane's layout has already moved grBoard by its scroll offset; the tiles are
			// placed from the board's own origin, and the next draw positions grBoard again.
			grBoard.setPosition(0, 0);

			dayIcon = new Image(uiAtlas.createPatch("dayIcon"));
			dayIcon.setSize(stage.getWidth(), 17);
			layout(dayIcon, stage, bg, 5, 0, 0, 0, 200);
			stage.addActor(dayIcon);

			// Die background sits at the right edge, 150 up; the die is centred over it with a
			// 5-pixel shift right and 15 above its bottom.
			bgsucsac = new Image(uiAtlas.findRegion("bg_dice"));
			bgsucsac.setPosition(stage.getWidth() - bgsucsac.getWidth(), 150);
			stage.addActor(bgsucsac);
			sucsac = new Image(ss1);
			sucsac.setOrigin(Align.center);
			sucsac.setPosition(
					bgsucsac.getX() + 5
							+ (bgsucsac.getWidth() - sucsac.getWidth()) / 2f,
					bgsucsac.getY() + 15);
			stage.addActor(sucsac);

			// Each player's background circle is added before its icon so the icon draws on top;
			// layoutIcon then places both.
			for (int i = 0; i < NumberPlayer; i++) {
				mIcon[i] = new Image(uiAtlas.findRegion("bg_icon"));
				stage.addActor(mIcon[i]);
				mIcon[i].setScale(0.8f);
				icon[i] = new Picese(uiAtlas);
				icon[i].setScale(0.8f);
				stage.addActor(icon[i]);
			}
			layoutIcon();

			for (int i = 0; i < NumberPlayer; i++) {
				// Each name label sits 40 right of and 50 below its icon, so layoutIcon must run
				// first.
				lbName[i] = new Label("Play " + (i + 1), lbtext30);
				stage.addActor(lbName[i]);
				lbName[i].setPosition(icon[i].getX() + 40,
						icon[i].getY() - 50);
			}

			// A click disables the die before rolling so a second tap can't start another move;
			// the die animation ends by calling MoveAI.
			ClickListener click = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					sucsac.setTouchable(Touchable.disabled);
					daSS = true;
					random();
					SucSacQuay();
				}
			};
			sucsac.addListener(click);
			dateStart = Long.toString(new Date().getTime());
			winGame = new WinGame(stage,uiAtlas,lbfontTtitle);
			stage.addActor(winGame);
			winGame.setType(0);
			// Order matters: createBoardBg places imgBg1[0], which createPlayer uses for the start
			// cluster. createBoard fills fieldGUI, whose positions and field types drawEffect
			// reads, and createGame needs the tokens and die to exist.
			createBoardBg();
			createBoard();
			createPlayer();
			drawEffect();
			createGame();
		}

		/**
		 * Fixed icon slots per player count; each background circle sits 13 right of and 17 below
		 * its icon.
		 */
		public void layoutIcon() {
			if (NumberPlayer == 2) {
				icon[0].setPosition(150, 160);
				icon[1].setPosition(400, 160);
				mIcon[0].setPosition(163, 143);
				mIcon[1].setPosition(413, 143);
			} else if (NumberPlayer == 3) {
				icon[0].setPosition(50, 160);
				icon[1].setPosition(250, 160);
				icon[2].setPosition(450, 160);
				mIcon[0].setPosition(63, 143);
				mIcon[1].setPosition(263, 143);
				mIcon[2].setPosition(463, 143);
			}

			else if (NumberPlayer == 4) {
				icon[0].setPosition(20, 160);
				icon[1].setPosition(170, 160);
				icon[2].setPosition(320, 160);
				icon[3].setPosition(470, 160);
				mIcon[0].setPosition(33, 143);
				mIcon[1].setPosition(183, 143);
				mIcon[2].setPosition(333, 143);
				mIcon[3].setPosition(483, 143);
			}
		}

		/**
		 * Nudges the die 10 left, spins it once in 0.2 seconds and moves it back, about 0.4
		 * seconds in all, then moves the token. Both target positions are captured when the action
		 * is built.
		 */
		public void SucSacQuay() {
			sucsac.addAction(sequence(
					moveTo(sucsac.getX() - 10, sucsac.getY(), 0.1f),
					Actions.rotateBy(360, 0.2f), moveTo(sucsac.getX(), sucsac.getY(),
							0.1f), run(new Runnable() {
						@Override
						public void run() {
							if (game.checkSound)
								game.sound.roll.play();
							// Set again here because a CPU roll from CheckAI reaches this path
							// without the click handler.
							daSS = true;
							MoveAI();
						}
					})));
		}

		/**
		 * MathUtils.random(1, 6) includes both ends, so every face 1 to 6 can come up.
		 */
		public int randomSS() {
			random = MathUtils.random(1, 6);
			return random;
		}

		/**
		 * Draws a new die value into kcDichuyen and shows the matching face; SucSacQuay and MoveAI
		 * then use that value.
		 */
		public void random() {
			kcDichuyen = 0;
			kcDichuyen = randomSS();
			drawSS();
		}

		/**
		 * Shows the face for kcDichuyen; with 0 or any value outside 1..6 the previous face stays.
		 */
		public void drawSS() {
			switch (kcDichuyen) {
			case 1:
				sucsac.setDrawable(ss1);
				break;
			case 2:
				sucsac.setDrawable(ss2);
				break;
			case 3:
				sucsac.setDrawable(ss3);
				break;
			case 4:
				sucsac.setDrawable(ss4);
				break;
			case 5:
				sucsac.setDrawable(ss5);
				break;
			case 6:
				sucsac.setDrawable(ss6);
				break;
			default:
				break;
			}
		}

		/**
		 * Scans every token, so a token pushed onto the last tile by an effect also wins. For
		 * example, with row 64 a token at 63 wins; with several matches playerWin ends as the
		 * highest index.
		 */
		public void checkWin() {
			for (int i = 0; i < NumberPlayer; i++) {
				if (player[i].getVitri() == (row - 1)) {
					DaCoNguoiThang = true;
					playerWin = i + 1;
					quitGame.RecordGame();
					// Clears the record flag after saving, then freezes input by dimming the die
					// to half alpha and disabling it before the win popup shows.
					RecordGame.checkRecord = 0;
					System.err.println("playerWin=" + playerWin);
					quitGame.notshow();
					resetGame.notshow();
					sucsac.getColor().a = 0.5f;
					sucsac.setTouchable(Touchable.disabled);
					winGame.show();
				}
			}
		}

		/**
		 * Plays the turn sound unless the game is won. When the turn changed, every icon is reset
		 * to 0.8 scale and re-laid out, and the current player's icon and circle grow to full size
		 * over one second.
		 */
		public void MoveIcon() {
			if (DaCoNguoiThang == false && game.checkSound)
				game.sound.in_turn.play();
			if (thaydoi == true) {
				for (int i = 0; i < NumberPlayer; i++) {
					icon[i].setScale(0.8f);
					mIcon[i].setScale(0.8f);
				}
				layoutIcon();
				// These two actions return true at once, so the sequence starts them on successive
				// frames, and idplayer is read when each one runs.
				icon[idplayer].addAction(sequence(new Action() {
					@Override
					public boolean act(float delta) {
						mIcon[idplayer].addAction(sequence(scaleTo(1, 1, 1)));
						return true;
					}
				}, new Action() {
					@Override
					public boolean act(float delta) {
						icon[idplayer].addAction(sequence(scaleTo(1, 1, 1)));
						return true;
					}
				}));
			} else {
				return;
			}
		}

		/**
		 * Acts for the player numbered nextTurn: a human's token moves here only if the die was
		 * already rolled, otherwise the turn waits for a click. A CPU player gets a stage action
		 * that rolls and animates the die after 3 seconds.
		 */
		public void CheckAI() {
			if (DaCoNguoiThang == false) {
				switch (nextTurn) {
				case 1:
					if (Human[0]) {
						if (daSS)
							MoveAI();
						else {
							return;
						}
					} else {
						stage.addAction(sequence(delay(3), new Action() {
							@Override
							public boolean act(float delta) {
								random();
								SucSacQuay();
								return true;
							}
						}));
					}
					break;
				case 2:
					if (Human[1]) {
						if (daSS)
							MoveAI();
						else {
							return;
						}
					} else {
						stage.addAction(sequence(delay(3), new Action() {
							@Override
							public boolean act(float delta) {
								random();
								SucSacQuay();
								return true;
							}
						}));
					}
					break;
				case 3:
					if (Human[2]) {
						if (daSS)
							MoveAI();
						else {
							return;
						}
					} else {
						stage.addAction(sequence(delay(3), new Action() {
							@Override
							public boolean act(float delta) {
								random();
								SucSacQuay();
								return true;
							}
						}));
					}
					break;
				case 4:
					if (Human[3]) {
						if (daSS)
							MoveAI();
						else {
							return;
						}
					} else {
						stage.addAction(sequence(delay(3), new Action() {
							@Override
							public boolean act(float delta) {
								random();
								SucSacQuay();
								return true;
							}
						}));
					}
					break;
				default:
					break;
				}

			} else {
				return;
			}
		}

		/**
		 * Token x for tile k: 60 left of the tile's x, with hand-tuned offsets for the bend tiles.
		 * Tiles 25, 51 and 77 are turned 180 degrees about their left edge in createBoard, so they
		 * extend left of their x and use -150.
		 */
		public float getXp(int k) {
			float targetX = 0;
			switch (k) {
			case 11:
			case 37:
			case 63:
				targetX = fieldGUI[k].getX() - 60;
				break;
			case 12:
			case 38:
			case 64:
				targetX = fieldGUI[k].getX() - 32;
				break;
			case 13:
			case 39:
			case 65:
				targetX = fieldGUI[k].getX() - 60;
				break;
			case 24:
			case 50:
			case 76:
				targetX = fieldGUI[k].getX() - 60;
				break;
			case 25:
			case 51:
			case 77:
				targetX = fieldGUI[k].getX() - 150;
				break;
			case 26:
			case 52:
			case 78:
				targetX = fieldGUI[k].getX() - 60;
				break;
			default:
				targetX = fieldGUI[k].getX() - 60;
				break;
			}
			return targetX;
		}

		/**
		 * Token y for tile k: 25 below the tile's y by default, with separate offsets for each
		 * bend tile, for example +15 for the tile rotated by 60 degrees.
		 */
		public float getYp(int k) {
			float targetY = 0;
			switch (k) {
			case 11:
			case 37:
			case 63:
				targetY = fieldGUI[k].getY() + 3;
				break;
			case 12:
			case 38:
			case 64:
				targetY = fieldGUI[k].getY() - 5;
				break;
			case 13:
			case 39:
			case 65:
				targetY = fieldGUI[k].getY() - 8;
				break;
			case 24:
			case 50:
			case 76:
				targetY = fieldGUI[k].getY() - 25;
				break;
			case 25:
			case 51:
			case 77:
				targetY = fieldGUI[k].getY() - 5;
				break;
			case 26:
			case 52:
			case 78:
				targetY = fieldGUI[k].getY() + 15;
				break;
			default:
				targetY = fieldGUI[k].getY() - 25;
				break;
			}
			return targetY;
		}

		/**
		 * Chains the step moves on the mover: a 1-second pause, then each step with 0.5 seconds
		 * between steps. The final runnable records toP as the token's tile, then checks for a win
		 * and applies the landing effect. A roll of 3 runs delay 1, m0, 0.5, m1, 0.5, m2, run;
		 * values outside 1..6 queue nothing.
		 */
		public void Move1(final MoveToAction[] m) {
			switch (kcDichuyen) {
			case 1:
				player[playerX].addAction(sequence(delay(1), m[0], run(new Runnable() {
					@Override
					public void run() {
						player[playerX].setVitri(toP);
						checkWin();
						checkEffect();
					}
				})));
				break;
			case 2:
				player[playerX].addAction(sequence(delay(1), m[0],
						delay(0.5f), m[1], run(new Runnable() {
							@Override
							public void run() {
								player[playerX].setVitri(toP);
								checkWin();
								checkEffect();
							}
						})));
				break;
			case 3:
				player[playerX].addAction(sequence(delay(1), m[0],
						delay(0.5f), m[1], delay(0.5f), m[2], run(new Runnable() {
							@Override
							public void run() {
								player[playerX].setVitri(toP);
								checkWin();
								checkEffect();
							}
						})));
				break;
			case 4:
				player[playerX].addAction(sequence(delay(1), m[0],
						delay(0.5f), m[1], delay(0.5f), m[2], delay(0.5f), m[3],
						run(new Runnable() {
							@Override
							public void run() {
								player[playerX].setVitri(toP);
								checkWin();
								checkEffect();
							}
						})));
				break;
			case 5:
				player[playerX].addAction(sequence(delay(1), m[0],
						delay(0.5f), m[1], delay(0.5f), m[2], delay(0.5f), m[3],
						delay(0.5f), m[4], run(new Runnable() {
							@Override
							public void run() {
								player[playerX].setVitri(toP);
								checkWin();
								checkEffect();
							}
						})));
				break;
			case 6:
				player[playerX].addAction(sequence(delay(1), m[0],
						delay(0.5f), m[1], delay(0.5f), m[2], delay(0.5f), m[3],
						delay(0.5f), m[4], delay(0.5f), m[5], run(new Runnable() {
							@Override
							public void run() {
								player[playerX].setVitri(toP);
								checkWin();
								checkEffect();
							}
						})));
				break;

			default:
				break;
			}
		}

		/**
		 * Counts the tokens whose tile equals mFrozen; the two scratch arrays are filled but only
		 * the count is returned.
		 */
		public int checkFrozen() {
			int soluong2 = 0;
			int[] vitriPlayer1 = new int[NumberPlayer];
			for (int i = 0; i < NumberPlayer; i++)
				vitriPlayer1[i] = -1;
			int[] k1 = new int[NumberPlayer];
			for (int i = 0; i < NumberPlayer; i++)
				k1[i] = -1;
			for (int i = 0; i < NumberPlayer; i++) {
				vitriPlayer1[i] = player[i].getVitri();
				if (vitriPlayer1[i] == mFrozen) {
					soluong2++;
				}
			}
			return soluong2;
		}

		/**
		 * Keeps the mover's area visible by tile range: below 11 it scrolls to the bottom region,
		 * 11 to 23 scrolls only on the largest board, 44 to 83 sets scrollY to 0 (the pane's top),
		 * and other ranges leave the scroll as it is.
		 */
		public void getScrollToY(int mfrom) {
			if (mfrom < 11) {
				sp.scrollTo(0, 7, 110, 110);
			} else if (mfrom < 24)

			{
				if (typeGame == 3) {
					sp.scrollTo(0, 6, 110, 110);
				}
			} else if (mfrom >= 44) {
				if (mfrom < 54) {
					sp.setScrollY(0);
				} else if (mfrom < 64) {
					sp.setScrollY(0);
				} else if (mfrom < 74) {
					sp.setScrollY(0);
				} else if (mfrom < 84) {
					sp.setScrollY(0);
				}
			}
		}

		/**
		 * Turns the die value into a move for the current player. From tile 10 with a roll of 4,
		 * toP is 14, the steps run 10→11→12→13→14, and Move1 animates them unless a lock or frozen
		 * rule, or overshooting the last tile, stops the move.
		 */
		public void MoveAI() {
			playerX = idplayer;
			from[0] = player[playerX].getVitri();
			getScrollToY(from[0]);
			toP = from[0] + kcDichuyen;

			if (toP < row) {
				to[0] = from[0] + 1;
				// Builds the step chain, so to[] holds every intermediate tile and the last entry
				// equals toP.
				for (int i = 1; i < kcDichuyen; i++) {
					from[i] = to[i - 1];
					to[i] = from[i] + 1;
				}
				// Brings the mover above the other tokens on the board while it walks.
				player[playerX].toFront();
				MoveToAction[] m = new MoveToAction[kcDichuyen];
				for (int i = 0; i < kcDichuyen; i++) {
					m[i] = new MoveToAction();
					m[i].setX(getXp(to[i]));
					m[i].setY(getYp(to[i]));
					// The first step off start tile 0 gets 0.4 seconds because the start piece is
					// larger; every other step takes 0.25 seconds.
					if (from[i] == 0) {
						m[i].setDuration(0.4f);
					} else
						m[i].setDuration(0.25f);
				}

				// With nobody on the frozen tile, a move that doesn't start on a lock tile plays
				// out normally.
				if ((board.field[from[0]].getFieldType() != 4)
						&& (soluong1 == 0)) {
					Move1(m);
				} else if ((board.field[from[0]].getFieldType() != 4)
						&& (soluong1 >= 1)) {
					// A move that would pass over an occupied frozen tile is refused. With mFrozen
					// at 20, a roll of 5 from 17 (toP 22) is blocked, while a roll of 3 (toP 20)
					// lands on it. A blocked 6 keeps the turn; any other blocked roll passes it.
					if (from[0] < mFrozen && toP > mFrozen) {
						if (kcDichuyen != 6) {
							if (game.checkSound)
								game.sound.warning.play();
							// nextTurn holds the current player's 1-based number, so passing it
							// here advances to the following player.
							checkNextTurn(nextTurn);
							thaydoi = true;
							UpdateGame();
							CheckAI();
						} else {
							if (game.checkSound)
								game.sound.in_turn.play();
							thaydoi = false;
							UpdateGame();
							CheckAI();
						}
					} else if (from[0] < mFrozen && toP <= mFrozen) {
						Move1(m);
					} else if (from[0] >= mFrozen) {
						Move1(m);
					}
				} else if (board.field[from[0]].getFieldType() == 4) {
					// Only a 1 or a 6 leaves the lock tile; any other roll passes the turn.
					switch (kcDichuyen) {
					// Leaving a lock tile with a 1 or a 6 plays the same step chain as Move1 for
					// that value.
					case 1:
						player[playerX].addAction(sequence(delay(1), m[0], run(new Runnable() {
							@Override
							public void run() {
								player[playerX].setVitri(toP);
								checkWin();
								checkEffect();
							}
						})));
						break;
					case 6:
						player[playerX].addAction(sequence(delay(1), m[0],
								delay(0.5f), m[1], delay(0.5f), m[2], delay(0.5f), m[3],
								delay(0.5f), m[4], delay(0.5f), m[5],
								run(new Runnable() {
									@Override
									public void run() {
										player[playerX].setVitri(toP);
										checkWin();
										checkEffect();
									}
								})));
						break;
					default:
						if (game.checkSound)
							game.sound.warning.play();
						checkNextTurn(nextTurn);
						thaydoi = true;
						UpdateGame();
						CheckAI();
						break;
					}
				}
			} else {
				// Overshooting the last tile means no move: a 6 still grants another roll, any
				// other value passes the turn.
				if (toP >= row) {
					if (kcDichuyen == 6) {
						if (game.checkSound)
							game.sound.in_turn.play();
						thaydoi = false;
						UpdateGame();
						CheckAI();
					} else {
						if (game.checkSound)
							game.sound.warning.play();
						checkNextTurn(nextTurn);
						thaydoi = true;
						UpdateGame();
						CheckAI();
					}

				}
			}
		}

		/**
		 * Runs after each landing. It first resizes and re-places the ice sprite (larger and
		 * shifted when a token is on it), then branches on the field type at toP: 2 cannon, 3 web,
		 * 6 boxing hand, 7 star, 8 flower. Every other type, including lock, frozen and bend
		 * tiles, just ends the turn.
		 */
		public void checkEffect() {
			sucsac.setTouchable(Touchable.disabled);
			soluong1 = checkFrozen();
			if (soluong1 >= 1) {
				Frozen.setScale(0.9f);
				Frozen.setPosition(fieldGUI[mFrozen].getX() - 13,
						fieldGUI[mFrozen].getY() - 20);
			} else {
				Frozen.setScale(0.6f);
				Frozen.setPosition(fieldGUI[mFrozen].getX(),
						fieldGUI[mFrozen].getY() - 3);
			}
			// Lock and frozen tiles only play a warning sound here, then fall through to the
			// default turn handling.
			if ((board.field[toP].getFieldType() == 4)
					|| (board.field[toP].getFieldType() == 5)) {
				if (game.checkSound)
					game.sound.warning.play();
			}
			switch (board.field[toP].getFieldType()) {
			case 2:
				// Finds which cannon sits on toP so its own jump distance in cannonJump is used.
				for (int i = 0; i < 9; i++) {
					if (toP == mCannon[i]) {
						if (game.checkSound)
							game.sound.warning.play();
						MoveEffectCannon(toP, cannonJump[i], i);
					}
				}
				break;

			case 3:
				// Finds which web sits on toP so its own pull distance in webBack is used.
				for (int i = 0; i < 10; i++) {
					if (toP == mSpiderWeb[i]) {
						if (game.checkSound)
							game.sound.warning.play();
						MoveEffectSpiderWeb(toP, webBack[i], i);
					}
				}
				break;
			case 6:
				// Counts the tokens on each boxing hand and records up to two of their indices in
				// k and mk; the second hand is checked only when its tile index is non-zero.
				int[] vitriPlayer = new int[NumberPlayer];
				for (int i = 0; i < NumberPlayer; i++)
					vitriPlayer[i] = -1;
				int soluongX1 = 0, soluongX2 = 0;
				int[] k = new int[2];
				for (int i = 0; i < 2; i++)
					k[i] = -1;
				int[] mk = new int[2];
				for (int i = 0; i < 2; i++)
					mk[i] = -1;
				// moverHand records which boxing-hand tile the mover stands on: 1 for the first, 2 for the
				// second.
				int moverHand = 0;// xac dinh xem dang dung o mBoxingHand nao.
				for (int i = 0; i < NumberPlayer; i++) {
					vitriPlayer[i] = player[i].getVitri();
					if (vitriPlayer[i] == mBoxingHand[0]) {
						soluongX1++;
						k[soluongX1 - 1] = i;
						if (i == playerX)
							moverHand = 1;
					}
					if (mBoxingHand[1] != 0) {
						if (vitriPlayer[i] == mBoxingHand[1]) {
							soluongX2++;
							mk[soluongX2 - 1] = i;
							if (i == playerX)
								moverHand = 2;
						}
					}

				}

				// => Đặt vị trí đúng cho các player.
				if (moverHand == 1) {
					// With two players on the same hand, punchedPlayer ends up as the other player and punchingPlayer
					// as the mover; these are fields, so they keep their values from earlier
					// landings.
					for (int j = 0; j < 2; j++) {
						if (k[j] != playerX) {
							punchedPlayer = k[j];
						} else {
							punchingPlayer = k[j];
						}
					}
				} else if (moverHand == 2) {
					for (int j = 0; j < 2; j++) {
						if (mk[j] != playerX) {
							punchedPlayer = mk[j];
						} else {
							punchingPlayer = mk[j];
						}
					}
				}
				// A mover that is alone on its hand (no punched player recorded yet) is set on the
				// hand's resting spot, 60 left of and 10 above the tile. Otherwise the mover is
				// placed 60 below the tile and the other token on the resting spot.
				if (punchingPlayer != -1 && punchedPlayer == -1) {
					if (moverHand == 1) {
						player[punchingPlayer].setX(fieldGUI[mBoxingHand[0]].getX()
								- 60);
						player[punchingPlayer].setY(fieldGUI[mBoxingHand[0]].getY() + 10);
					} else {
						player[punchingPlayer].setX(fieldGUI[mBoxingHand[1]].getX()
								- 60);
						player[punchingPlayer].setY(fieldGUI[mBoxingHand[1]].getY() + 10);
					}
				} else if (moverHand == 1) {
					player[punchingPlayer]
							.setX(fieldGUI[mBoxingHand[0]].getX() - 60);
					player[punchingPlayer]
							.setY(fieldGUI[mBoxingHand[0]].getY() - 60);
					if (punchedPlayer != -1) {
						player[punchedPlayer]
								.setX(fieldGUI[mBoxingHand[0]].getX() - 60);
						player[punchedPlayer]
								.setY(fieldGUI[mBoxingHand[0]].getY() + 10);
					}
				} else {
					player[punchingPlayer]
							.setX(fieldGUI[mBoxingHand[1]].getX() - 60);
					player[punchingPlayer]
							.setY(fieldGUI[mBoxingHand[1]].getY() - 60);
					if (punchedPlayer != -1) {
						player[punchedPlayer]
								.setX(fieldGUI[mBoxingHand[1]].getX() - 60);
						player[punchedPlayer]
								.setY(fieldGUI[mBoxingHand[1]].getY() + 10);
					}
				}

				// Two players on one hand trigger the punch, which knocks punchedPlayer back three tiles; a
				// lone player just ends the move like a plain tile.
				if (soluongX1 == 2) {
					MoveEffectBoxingHand(0);
				} else if (soluongX2 == 2) {
					MoveEffectBoxingHand(1);
				} else if (soluongX1 < 2 && soluongX2 < 2) {
					if (kcDichuyen != 6) {
						// playerX + 1 is the mover's 1-based number, so checkNextTurn moves on to
						// the following player.
						checkNextTurn(playerX + 1);
						thaydoi = true;
						UpdateGame();
						CheckAI();
					} else {
						thaydoi = false;
						UpdateGame();
						CheckAI();
					}
				}

				break;
			// Star: LuckyEff ends the turn with thaydoi false, so the same player rolls again
			// whatever the die showed.
			case 7:
				if (game.checkSound)
					game.sound.star.play();
				System.out.println("player" + (playerX + 1) + " them luot");
				for (int i = 0; i < 5; i++) {
					if (toP == mStar[i]) {
						LuckyEff(i);
					}
				}
				break;

			// Flower: MoveEffectFlower sends the token back to start tile 0.
			case 8:
				for (int i = 0; i < 2; i++) {
					if (toP == mFlower[i]) {
						MoveEffectFlower(toP, i);
					}

				}
				break;

			// Plain landing: a 6 keeps the same player (thaydoi false); any other value passes to
			// the next player.
			default:
				sucsac.setTouchable(Touchable.disabled);
				if (kcDichuyen == 6) {
					thaydoi = false;
					UpdateGame();
					CheckAI();
				} else {
					checkNextTurn(playerX + 1);
					thaydoi = true;
					UpdateGame();
					CheckAI();
				}
				break;
			}
		}

		/**
		 * Rings the star tile with eight sparkles at fixed offsets, spins them once in 1 second
		 * and scales them to a random factor. After 1.2 seconds it hides them and ends the turn
		 * with thaydoi false, giving the mover another roll.
		 */
		public void LuckyEff(final int vitri) {
			lucky[0].setPosition(
					fieldGUI[mStar[vitri]].getX() - 20,
					fieldGUI[mStar[vitri]].getY() + 70);
			lucky[1].setPosition(
					fieldGUI[mStar[vitri]].getX() + 80,
					fieldGUI[mStar[vitri]].getY() - 5);
			lucky[2].setPosition(
					fieldGUI[mStar[vitri]].getX() - 20,
					fieldGUI[mStar[vitri]].getY() - 40);
			lucky[3].setPosition(
					fieldGUI[mStar[vitri]].getX() - 55,
					fieldGUI[mStar[vitri]].getY() - 5);
			lucky[4].setPosition(
					fieldGUI[mStar[vitri]].getX() + 40,
					fieldGUI[mStar[vitri]].getY() + 70);
			lucky[5].setPosition(
					fieldGUI[mStar[vitri]].getX() + 80,
					fieldGUI[mStar[vitri]].getY() + 45);
			lucky[6].setPosition(
					fieldGUI[mStar[vitri]].getX() + 40,
					fieldGUI[mStar[vitri]].getY() - 40);
			lucky[7].setPosition(
					fieldGUI[mStar[vitri]].getX() - 55,
					fieldGUI[mStar[vitri]].getY() + 45);
			for (int i = 0; i < 8; i++) {
				lucky[i].setVisible(true);
				lucky[i].toFront();
			}
			lucky[0].addAction(sequence(new Action() {
				@Override
				public boolean act(float delta) {
					for (int i = 0; i < 8; i++) {
						lucky[i].addAction(parallel(Actions.rotateBy(360, 1)));
					}
					return true;
				}
			}, new Action() {
				@Override
				public boolean act(float delta) {
					// random(45, 65) * 0.02 gives scales from 0.90 to 1.30; scaleTo is absolute,
					// so each star starts from the scale the last one left behind.
					float a = MathUtils.random(45, 65) * 0.02f;
					for (int i = 0; i < 8; i++) {
						lucky[i].addAction(sequence(scaleTo(a, a, 1)));
					}
					return true;
				}
			}, delay(1.2f), new Action() {
				@Override
				public boolean act(float delta) {
					for (int i = 0; i < 8; i++) {
						lucky[i].setVisible(false);
					}
					thaydoi = false;
					UpdateGame();
					CheckAI();
					return true;
				}
			}));

		}

		/**
		 * Plays the punch on boxing hand vitri and moves player punchedPlayer back three tiles to toP-3.
		 * Tiles below 40 punch to the right using the mirrored sprite, higher tiles punch to the
		 * left. Meanwhile punchingPlayer is moved to the resting spot on the hand's tile.
		 */
		public void MoveEffectBoxingHand(final int vitri) {
			MoveToAction m = new MoveToAction();
			m.setX(getXp(toP - 3));
			m.setY(getYp(toP - 3));
			// Duration is 0.3 seconds per 85-pixel unit of straight-line distance from
			// getKcDichuyen; 224 pixels gives 224 / 85 = 2 units, so 0.6 seconds. Tiles closer
			// than 85 pixels give 0, an instant jump.
			m.setDuration(getKcDichuyen(toP, toP - 3) * 0.3f);
			effbox = new Image(uiAtlas.findRegion("item_boxing_effect"));
			grBoard.addActor(effbox);
			effbox.setVisible(false);
			if (toP < 40) {
				BoxingHand[vitri].setDrawable(box2);
				effbox.setPosition(
						fieldGUI[mBoxingHand[vitri]].getX() + 20,
						fieldGUI[mBoxingHand[vitri]].getY() + 20);
				BoxingHand[vitri].toFront();
				// Sequence: the hand grows to 1.2 in 0.4 seconds and lunges 150 right then back to
				// 50 (0.6 seconds). The flash shows at 1.1 seconds for 0.3 seconds, then the hand
				// resets and the punched token slides back; the punching token's move starts a
				// frame later.
				BoxingHand[vitri].addAction(sequence(new Action() {

					@Override
					public boolean act(float delta) {

						if (game.checkSound)
							game.sound.boxing_effect.play();

						BoxingHand[vitri].addAction(sequence(scaleTo(1.2f,
								1.2f, 0.4f), moveTo(
								fieldGUI[mBoxingHand[vitri]].getX()
										+ 150,
								fieldGUI[mBoxingHand[vitri]].getY()
										+ 20, 0.3f), moveTo(
								fieldGUI[mBoxingHand[vitri]].getX()
										+ 50,
								fieldGUI[mBoxingHand[vitri]].getY()
										+ 20, 0.3f)));
						return true;

					}
				}, delay(1.1f), new Action() {

					@Override
					public boolean act(float delta) {

						effbox.setVisible(true);
						return true;
					}
				}, delay(0.3f), new Action() {

					@Override
					public boolean act(float delta) {

						effbox.setVisible(false);
						BoxingHand[vitri].setScaleX(0.8f);
						BoxingHand[vitri].setScaleY(1f);
						player[punchedPlayer].toFront();
						BoxingHand[vitri]
								.setPosition(
										fieldGUI[mBoxingHand[vitri]]
												.getX() + 2,
										fieldGUI[mBoxingHand[vitri]]
												.getY() + 2);
						player[punchedPlayer].addAction(sequence(m, run(new Runnable() {

							@Override
							public void run() {
								// The punched token's tile is updated only after its slide ends;
								// the turn is then decided by the mover's roll, so a 6 still gives
								// the mover another turn.
								player[punchedPlayer].setVitri(toP - 3);
								checkWin();
								if (kcDichuyen == 6) {
									thaydoi = false;
									UpdateGame();
									CheckAI();
								} else {
									checkNextTurn(playerX + 1);
									thaydoi = true;
									UpdateGame();
									CheckAI();
								}
								BoxingHand[vitri].setDrawable(box1);
							}
						})));
						return true;
					}
				}, new Action() {
					@Override
					public boolean act(float delta) {
						player[punchingPlayer].toFront();
						System.out.println("punchingPlayer" + punchingPlayer);
						player[punchingPlayer].addAction(sequence(moveTo(
								fieldGUI[mBoxingHand[vitri]].getX() - 60,
								fieldGUI[mBoxingHand[vitri]].getY() + 10, 0.4f)));

						return true;
					}
				}));
			} else {
				// Tiles from 40 up punch toward the left, so the flash sits 20 left of the hand
				// tile and the lunge runs to -150 and back to -50.
				effbox.setPosition(
						fieldGUI[mBoxingHand[vitri]].getX() - 20,
						fieldGUI[mBoxingHand[vitri]].getY() + 20);
				BoxingHand[vitri].toFront();
				BoxingHand[vitri].addAction(sequence(new Action() {

					@Override
					public boolean act(float delta) {

						BoxingHand[vitri].addAction(sequence(scaleTo(1.2f,
								1.2f, 0.4f), moveTo(
								fieldGUI[mBoxingHand[vitri]].getX()
										- 150,
								fieldGUI[mBoxingHand[vitri]].getY()
										+ 20, 0.3f), moveTo(
								fieldGUI[mBoxingHand[vitri]].getX()
										- 50,
								fieldGUI[mBoxingHand[vitri]].getY()
										+ 20, 0.3f)));
						return true;

					}
				}, delay(1.1f), new Action() {

					@Override
					public boolean act(float delta) {

						effbox.setVisible(true);
						return true;
					}
				}, delay(0.3f), new Action() {

					@Override
					public boolean act(float delta) {

						effbox.setVisible(false);
						BoxingHand[vitri].setScaleX(0.8f);
						BoxingHand[vitri].setScaleY(1f);
						player[punchedPlayer].toFront();
						BoxingHand[vitri]
								.setPosition(
										fieldGUI[mBoxingHand[vitri]]
												.getX() + 2,
										fieldGUI[mBoxingHand[vitri]]
												.getY() + 2);
						player[punchedPlayer].addAction(sequence(m, run(new Runnable() {

							@Override
							public void run() {
								player[punchedPlayer].setVitri(toP - 3);
								checkWin();
								if (kcDichuyen == 6) {
									thaydoi = false;
									UpdateGame();
									CheckAI();
								} else {
									checkNextTurn(playerX + 1);
									thaydoi = true;
									UpdateGame();
									CheckAI();
								}
							}
						})));
						return true;
					}
				}, new Action() {
					@Override
					public boolean act(float delta) {
						player[punchingPlayer].toFront();
						player[punchingPlayer].addAction(sequence(moveTo(
								fieldGUI[mBoxingHand[vitri]].getX() - 60,
								fieldGUI[mBoxingHand[vitri]].getY() + 10, 0.4f)));

						return true;
					}
				}));
			}
		}

		/**
		 * Returns the direction from tile xfrom to tile xto in degrees, counter-clockwise from the
		 * positive x axis over 0..360. The vector is from minus to, flipped by scl(-1); a target
		 * straight above gives 90, one straight left gives 180.
		 */
		public float getRotate(int xfrom, int xto) {
			drag.set(fieldGUI[xfrom].getX(), fieldGUI[xfrom].getY());
			drag.sub(fieldGUI[xto].getX(), fieldGUI[xto].getY());
			drag.scl(-1);
			float rotate = drag.angle();
			System.out.println(rotate);
			return rotate;
		}

		/**
		 * The cannon shoots the player forward, from mtoP to mtoP+distance. The barrel sprite
		 * is flipped for angles in (90,180], and every position below is a hand-tuned offset for
		 * one angle band.
		 */
		public void MoveEffectCannon(final int mtoP, final int distance,
				final int vitri) {
			MoveToAction m = new MoveToAction();
			m.setX(getXp(mtoP + distance));
			m.setY(getYp(mtoP + distance));
			// Duration is 0.3 seconds per 85-pixel unit between the two tiles, worked out as in
			// getKcDichuyen.
			m.setDuration(getKcDichuyen(mtoP + distance, mtoP) * 0.3f);
			System.out.println("player=" + (playerX + 1) + "  " + mtoP + "->"
					+ (mtoP + distance));
			rotate = getRotate(mtoP, mtoP + distance);
			// The token and the cannon's board sprite are hidden while the shared eff sprite plays
			// the shot; both are shown again in the final runnable.
			player[playerX].setVisible(false);
			Cannon[vitri].setVisible(false);
			eff1 = new Image(cannonX[0]);
			eff1.setScale(1.3f);
			grBoard.addActor(eff1);
			eff1.setVisible(false);
			// Angles in (90, 180] use the left-facing body pivoting on its bottom-right corner, so
			// the barrel rotation below can subtract 180.
			if ((rotate > 90) && (rotate <= 180)) {
				eff.setDrawable(cannon2);
				eff.setOrigin(eff.getWidth(), 0);
				System.err.println("90<rotate<180");
			} else {
				eff.setDrawable(cannon1);
				eff.setOrigin(0, 0);
			}
			// Places the body on the cannon tile with an offset for each angle band; the token,
			// flame and wheels are then positioned relative to the body.
			if (rotate < 5) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 5,
						fieldGUI[mCannon[vitri]].getY() + 5);
			} else if (rotate < 20) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 20,
						fieldGUI[mCannon[vitri]].getY());
			} else if (rotate < 30) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 20,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 40) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 30,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 50) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 40,
						fieldGUI[mCannon[vitri]].getY());
			} else if (rotate < 70) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 55,
						fieldGUI[mCannon[vitri]].getY());
			} else if (rotate <= 90) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 60,
						fieldGUI[mCannon[vitri]].getY() + 10);
			} else if (rotate < 120) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 100,
						fieldGUI[mCannon[vitri]].getY());
			} else if (rotate < 140) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 90,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 150) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 90,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 155) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 75,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 160) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 80,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 170) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 80,
						fieldGUI[mCannon[vitri]].getY() - 5);
			} else if (rotate < 180) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 65,
						fieldGUI[mCannon[vitri]].getY());
			} else if (rotate == 180) {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 65,
						fieldGUI[mCannon[vitri]].getY());
			}

			else {
				eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 10,
						fieldGUI[mCannon[vitri]].getY() - 5);
			}
			// Wheel z-order: the back wheel sits behind the body and the front wheel in front of
			// it.
			banhxe[0].setVisible(true);
			banhxe[1].setVisible(true);

			banhxe[1].toFront();
			eff.toFront();
			eff.setVisible(true);
			banhxe[0].toFront();
			// Puts the token in the barrel and the flame at its mouth for the shot's angle band;
			// bands that don't set the wheels leave them where the last shot placed them.
			if (rotate < 5) {
				player[playerX].setX(eff.getX());
				player[playerX].setY(eff.getY() - 20);
				// nong
				eff1.setX(eff.getX() + 60);
				eff1.setY(eff.getY());
				banhxe[0].setX(eff.getX() - 5);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() + 10);
				banhxe[1].setY(eff.getY() + 5);
			} else if (rotate < 10) {
				player[playerX].setX(eff.getX() + 35);
				player[playerX].setY(eff.getY() + 20);
				// nong
				eff1.setX(eff.getX() + 35);
				eff1.setY(eff.getY() + 28);
			} else if (rotate < 20) {
				player[playerX].setX(eff.getX() - 5);
				player[playerX].setY(eff.getY() + 20);
				// nong
				eff1.setX(eff.getX() + 35);
				eff1.setY(eff.getY() + 20);
				banhxe[0].setX(eff.getX() - 5);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() + 10);
				banhxe[1].setY(eff.getY() + 5);
			} else if (rotate < 25) {
				player[playerX].setX(eff.getX() - 5);
				player[playerX].setY(eff.getY() + 25);
				// nong
				eff1.setX(eff.getX() + 35);
				eff1.setY(eff.getY() + 34);
				banhxe[0].setX(eff.getX() - 5);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() + 10);
				banhxe[1].setY(eff.getY() + 5);
			} else if (rotate < 30) {
				player[playerX].setX(eff.getX() - 20);
				player[playerX].setY(eff.getY() + 32);
				// nong
				eff1.setX(eff.getX() + 30);
				eff1.setY(eff.getY() + 42);
				banhxe[0].setX(eff.getX() - 5);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() + 10);
				banhxe[1].setY(eff.getY() + 5);
			} else if (rotate < 35) {
				player[playerX].setX(eff.getX() - 15);
				player[playerX].setY(eff.getY() + 35);
				// nong
				eff1.setX(eff.getX() + 25);
				eff1.setY(eff.getY() + 45);
				banhxe[0].setX(eff.getX() - 35);
				banhxe[0].setY(eff.getY());
				banhxe[1].setX(eff.getX() - 20);
				banhxe[1].setY(eff.getY() + 15);
			} else if (rotate < 40) {
				player[playerX].setX(eff.getX() - 30);
				player[playerX].setY(eff.getY() + 40);
				// nong
				eff1.setX(eff.getX() + 15);
				eff1.setY(eff.getY() + 45);
				banhxe[0].setX(eff.getX() - 35);
				banhxe[0].setY(eff.getY());
				banhxe[1].setX(eff.getX() - 20);
				banhxe[1].setY(eff.getY() + 15);
			} else if (rotate < 45) {
				player[playerX].setX(eff.getX());
				player[playerX].setY(eff.getY() + 65);
				// nong
				eff1.setX(eff.getX());
				eff1.setY(eff.getY() + 65);

			} else if (rotate < 50) {
				player[playerX].setX(eff.getX() - 35);
				player[playerX].setY(eff.getY() + 52);
				// nong
				eff1.setX(eff.getX() + 8);
				eff1.setY(eff.getY() + 50);
				banhxe[0].setX(eff.getX() - 35);
				banhxe[0].setY(eff.getY());
				banhxe[1].setX(eff.getX() - 20);
				banhxe[1].setY(eff.getY() + 15);
			} else if (rotate < 54) {
				player[playerX].setX(eff.getX() - 10);
				player[playerX].setY(eff.getY() + 65);
				// nong
				eff1.setX(eff.getX() - 4);
				eff1.setY(eff.getY() + 53);
			} else if (rotate < 57) {
				player[playerX].setX(eff.getX() - 25);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() - 25);
				eff1.setY(eff.getY() + 70);
			} else if (rotate < 70) {
				player[playerX].setX(eff.getX() - 80);
				player[playerX].setY(eff.getY() + 50);
				// nong
				eff1.setX(eff.getX() - 30);
				eff1.setY(eff.getY() + 58);
				banhxe[0].setX(eff.getX() - 30);
				banhxe[0].setY(eff.getY());
				banhxe[1].setX(eff.getX() - 25);
				banhxe[1].setY(eff.getY() + 15);
			} else if (rotate < 75) {
				player[playerX].setX(eff.getX() - 58);
				player[playerX].setY(eff.getY() + 72);
				// nong
				eff1.setX(eff.getX() - 40);
				eff1.setY(eff.getY() + 55);
				banhxe[0].setX(eff.getX() - 55);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() - 40);
				banhxe[1].setY(eff.getY() + 5);
			} else if (rotate < 80) {
				player[playerX].setX(eff.getX() - 58);
				player[playerX].setY(eff.getY() + 72);
				// nong
				eff1.setX(eff.getX() - 48);
				eff1.setY(eff.getY() + 60);
				banhxe[0].setX(eff.getX() - 55);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() - 40);
				banhxe[1].setY(eff.getY() + 5);
			}

			else if (rotate < 85) {
				player[playerX].setX(eff.getX() - 75);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() - 55);
				eff1.setY(eff.getY() + 55);
			} else if (rotate <= 90) {
				player[playerX].setX(eff.getX() - 125);
				player[playerX].setY(eff.getY() + 50);
				// nong
				eff1.setX(eff.getX() - 70);
				eff1.setY(eff.getY() + 55);
				banhxe[0].setX(eff.getX() - 55);
				banhxe[0].setY(eff.getY() - 10);
				banhxe[1].setX(eff.getX() - 40);
				banhxe[1].setY(eff.getY() + 5);
			} else if (rotate < 100) {
				player[playerX].setX(eff.getX() + 75);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() + 95);
				eff1.setY(eff.getY() + 60);
			} else if (rotate < 105) {
				player[playerX].setX(eff.getX() + 75);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() + 85);
				eff1.setY(eff.getY() + 60);
				banhxe[0].setX(eff.getX() + 105);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 110);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 110) {
				player[playerX].setX(eff.getX() + 55);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() + 80);
				eff1.setY(eff.getY() + 60);
			} else if (rotate < 120) {
				player[playerX].setX(eff.getX());
				player[playerX].setY(eff.getY() + 50);
				// nong
				eff1.setX(eff.getX() + 69);
				eff1.setY(eff.getY() + 55);
				banhxe[0].setX(eff.getX() + 95);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 110);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 122) {
				player[playerX].setX(eff.getX() + 34);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() + 52);
				eff1.setY(eff.getY() + 55);
			} else if (rotate < 125) {
				player[playerX].setX(eff.getX() + 34);
				player[playerX].setY(eff.getY() + 70);
				// nong
				eff1.setX(eff.getX() + 49);
				eff1.setY(eff.getY() + 53);
				banhxe[0].setX(eff.getX() + 95);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 100);
				banhxe[1].setY(eff.getY() + 20);
			}

			else if (rotate < 135) {
				player[playerX].setX(eff.getX() - 15);
				player[playerX].setY(eff.getY() + 40);
				// nong
				eff1.setX(eff.getX() + 40);
				eff1.setY(eff.getY() + 50);
				banhxe[0].setX(eff.getX() + 95);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 100);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 140) {
				player[playerX].setX(eff.getX() + 25);
				player[playerX].setY(eff.getY() + 65);
				// nong
				eff1.setX(eff.getX() + 30);
				eff1.setY(eff.getY() + 45);
				banhxe[0].setX(eff.getX() + 85);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 95);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 145) {
				player[playerX].setX(eff.getX() - 35);
				player[playerX].setY(eff.getY() + 33);
				// nong
				eff1.setX(eff.getX() + 23);
				eff1.setY(eff.getY() + 40);
				banhxe[0].setX(eff.getX() + 85);
				banhxe[0].setY(eff.getY() + 10);
				banhxe[1].setX(eff.getX() + 90);
				banhxe[1].setY(eff.getY() + 25);
			}

			else if (rotate < 150) {
				player[playerX].setX(eff.getX() - 45);
				player[playerX].setY(eff.getY() + 30);
				// nong
				eff1.setX(eff.getX() + 15);
				eff1.setY(eff.getY() + 34);
				banhxe[0].setX(eff.getX() + 85);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 100);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 154) {
				player[playerX].setX(eff.getX() - 45);
				player[playerX].setY(eff.getY() + 35);
				// nong
				eff1.setX(eff.getX() + 13);
				eff1.setY(eff.getY() + 30);
				banhxe[0].setX(eff.getX() + 80);
				banhxe[0].setY(eff.getY() + 10);
				banhxe[1].setX(eff.getX() + 95);
				banhxe[1].setY(eff.getY() + 25);
			} else if (rotate < 160) {
				player[playerX].setX(eff.getX() - 55);
				player[playerX].setY(eff.getY() + 20);
				// nong
				eff1.setX(eff.getX() + 8);
				eff1.setY(eff.getY() + 25);
				banhxe[0].setX(eff.getX() + 80);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 95);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 162) {
				player[playerX].setX(eff.getX() - 55);
				player[playerX].setY(eff.getY() + 15);
				// nong
				eff1.setX(eff.getX() + 3);
				eff1.setY(eff.getY() + 21);
				banhxe[0].setX(eff.getX() + 75);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 90);
				banhxe[1].setY(eff.getY() + 20);
			}

			else if (rotate < 164) {
				player[playerX].setX(eff.getX() - 60);
				player[playerX].setY(eff.getY() + 15);
				// nong
				eff1.setX(eff.getX());
				eff1.setY(eff.getY() + 18);
				banhxe[0].setX(eff.getX() + 75);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 90);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 167) {
				player[playerX].setX(eff.getX() - 65);
				player[playerX].setY(eff.getY() + 10);
				// nong
				eff1.setX(eff.getX() - 5);
				eff1.setY(eff.getY() + 20);
				banhxe[0].setX(eff.getX() + 75);
				banhxe[0].setY(eff.getY() + 5);
				banhxe[1].setX(eff.getX() + 90);
				banhxe[1].setY(eff.getY() + 20);
			} else if (rotate < 170) {
				player[playerX].setX(eff.getX() - 10);
				player[playerX].setY(eff.getY() + 40);
				// nong
				eff1.setX(eff.getX() - 10);
				eff1.setY(eff.getY() + 40);
			} else if (rotate <= 180) {
				player[playerX].setX(eff.getX() - 80);
				player[playerX].setY(eff.getY() - 20);
				eff1.setX(eff.getX() - 10);
				eff1.setY(eff.getY() - 5);
				banhxe[0].setX(eff.getX() + 75);
				banhxe[0].setY(eff.getY() - 5);
				banhxe[1].setX(eff.getX() + 60);
				banhxe[1].setY(eff.getY() + 10);
			} else {
				player[playerX].setX(eff.getX() + 50);
				player[playerX].setY(eff.getY() + 10);
				// nong
				eff1.setX(eff.getX() - 50);
				eff1.setY(eff.getY() + 10);
			}
			// Rotates the barrel over 0.8 seconds toward the shot: under 5 it goes to 5, up to 90
			// it adds 5 (60 to 70 goes to 70), mirrored angles in (90, 180) subtract 180, exactly
			// 180 goes to -5, and anything above 180 makes a full turn.
			eff.addAction(sequence(new Action() {
				@Override
				public boolean act(float delta) {
					if (rotate < 5) {
						eff.addAction(sequence(rotateTo(5, 0.8f)));
					} else if (rotate <= 60) {
						eff.addAction(sequence(rotateTo(rotate + 5, 0.8f)));
					} else if (rotate < 70 && rotate > 60) {
						eff.addAction(sequence(rotateTo(70, 0.8f)));
					} else if (rotate <= 90) {
						eff.addAction(sequence(rotateTo(rotate + 5, 0.8f)));
					} else if (rotate < 180 && rotate > 90) {
						eff.addAction(sequence(rotateTo(rotate - 180, 0.8f)));
					} else if (rotate == 180) {
						eff.addAction(sequence(rotateTo(-5, 0.8f)));
					} else {
						System.err.println("rotate" + rotate);
						eff.addAction(sequence(rotateTo(360, 1)));
					}
					return true;
				}
			}, delay(1), new Action() {
				@Override
				public boolean act(float delta) {
					player[playerX].setVisible(true);
					player[playerX].toFront();
					// After a 1-second wait the token is shown and flies to the target, then
					// pauses 1.5 seconds before its tile is recorded.
					player[playerX].addAction(sequence(m, delay(1.5f), run(new Runnable() {
								@Override
								public void run() {
									player[playerX].setVitri(mtoP + distance);
									if (kcDichuyen != 6) {
										checkNextTurn(playerX + 1);
										thaydoi = true;
									} else {
										// A 6 passes playerX, the 0-based index, so nextTurn
										// becomes the mover's own 1-based number; for example
										// playerX 2 gives nextTurn 3, player 3 again.
										checkNextTurn(playerX);
										thaydoi = false;
									}
									UpdateGame();
									checkWin();
									// Cleanup resets eff's rotation so the next shot starts from 0
									// degrees.
									eff.setVisible(false);
									eff.setRotation(0);
									eff1.setVisible(false);
									banhxe[0].setVisible(false);
									banhxe[1].setVisible(false);
									Cannon[vitri].setVisible(true);
									CheckAI();
								}
							})));
					return true;
				}
			}, new Action() {
				@Override
				public boolean act(float delta) {
					if (game.checkSound)
						game.sound.cannon_effect.play();
					eff1.setVisible(true);
					eff1.toFront();
					// The flame cycles through the seven cannonX frames every 0.3s, then stops and
					// removes itself; fireFrame is reset to 0 so the next shot starts on frame 0.
					eff1.addAction(forever(sequence(delay(0.3f), run(new Runnable() {
								@Override
								public void run() {
									fireFrame++;
									if (fireFrame < 7) {
										eff1.setDrawable(cannonX[fireFrame]);
									} else {
										fireFrame = 0;
										eff1.clearActions();
										eff1.remove();
									}
								}
							}))));
					return true;
				}
			}));
		}

		/**
		 * Hides the token for 0.5 seconds while the flower swaps to its effect sprite. The token
		 * then reappears and spins once while sliding back to tile 0, both over 0.35 seconds per
		 * 85-pixel unit of distance, and the turn is settled in the final runnable.
		 */
		public void MoveEffectFlower(final int mtoP, final int vitri) {
			Flower[vitri].addAction(sequence(new Action() {
				@Override
				public boolean act(float delta) {
					if (game.checkSound)
						game.sound.warning.play();
					player[playerX].setVisible(false);
					Flower[vitri].setDrawable(flower2);
					return true;
				}
			}, delay(0.5f), new Action() {
				@Override
				public boolean act(float delta) {
					player[playerX].setVisible(true);
					player[playerX].addAction(parallel(
							Actions.rotateBy(360, getKcDichuyen(0, mtoP) * 0.35f),
							sequence(
									moveTo(getXp(0), getYp(0),
											(getKcDichuyen(0, mtoP) * 0.35f)),
									run(new Runnable() {
										@Override
										public void run() {
											player[playerX].setVitri(0);
											// Scrolls back to the bottom, since tile 0 is the
											// start tile there.
											getScrollToY(0);
											if (kcDichuyen != 6) {
												checkNextTurn(playerX + 1);
												thaydoi = true;
											} else {
												checkNextTurn(playerX);
												thaydoi = false;
											}
											UpdateGame();
											checkWin();
											Flower[vitri]
													.setDrawable(flower1);
											CheckAI();
										}
									}))));
					return true;
				}
			}));
		}

		/**
		 * A spider web pulls the player back, to mtoP-distance, after the web spins and
		 * shrinks to nothing; its scale is restored when the move ends.
		 */
		public void MoveEffectSpiderWeb(final int mtoP, final int distance,
				final int vitri) {
			MoveToAction m = new MoveToAction();
			m.setX(getXp(mtoP - distance));
			m.setY(getYp(mtoP - distance));
			// 0.35 seconds per 85-pixel unit between the web tile and the target tile.
			m.setDuration(getKcDichuyen(mtoP - distance, mtoP) * 0.35f);
			System.out.println("player=" + (playerX + 1) + "  " + mtoP + "->"
					+ (mtoP - distance));
			player[playerX].setVisible(false);
			SpiderWeb[vitri].addAction(sequence(
					new Action() {
						@Override
						public boolean act(float delta) {
							// The web spins once and shrinks to nothing over 1 second; the token
							// reappears at 1.3 seconds, after the web has vanished.
							SpiderWeb[vitri].addAction(parallel(Actions.rotateBy(360, 1),
									sequence(scaleTo(0, 0, 1))));
							return true;
						}
					}, delay(1.3f), new Action() {
						@Override
						public boolean act(float delta) {
							player[playerX].setVisible(true);
							player[playerX].addAction(sequence(m, run(new Runnable() {
										@Override
										public void run() {
											player[playerX].setVitri(mtoP - distance);
											if (kcDichuyen != 6) {
												checkNextTurn(playerX + 1);
												thaydoi = true;
											} else {
												checkNextTurn(playerX);
												thaydoi = false;
											}
											UpdateGame();
											checkWin();
											// The web sprite is restored to full scale so it shows
											// again for later landings.
											SpiderWeb[vitri].setScale(1);
											CheckAI();
										}
									})));
							return true;
						}
					}));
		}

		/**
		 * Straight-line distance between two tiles in 85-pixel units, truncated twice: the
		 * hypotenuse is cast to int, then integer-divided. With dx 300 and dy 120, the hypotenuse
		 * is 323.1, giving 323 / 85 = 3.
		 */
		public int getKcDichuyen(int to, int from) {
			float k1 = fieldGUI[to].getX(), m1 = fieldGUI[to].getY(), k2 = fieldGUI[from]
					.getX(), m2 = fieldGUI[from].getY(), kx, ky;
			if (k1 >= k2)
				kx = k1 - k2;
			else
				kx = k2 - k1;
			if (m1 >= m2)
				ky = m1 - m2;
			else
				ky = m2 - m1;
			return (int) Math.hypot(kx, ky) / 85;
		}

		/**
		 * Takes a 1-based player number and stores the following one, wrapping to 1. With 3
		 * players, 2 gives 3 and 3 gives 1; a value above NumberPlayer leaves nextTurn unchanged.
		 */
		public int checkNextTurn(int k) {
			if (k < NumberPlayer) {
				nextTurn = k + 1;
			} else if (k == NumberPlayer) {
				nextTurn = 1;
			}
			return nextTurn;
		}

		/**
		 * Clears the rolled flag and die value, resolves who plays, and scrolls to that token. It
		 * must run before CheckAI, which reads daSS to decide whether a human's move goes ahead.
		 */
		public void UpdateGame() {
			daSS = false;
			kcDichuyen = 0;
			checkTurn();
			getScrollToY(player[idplayer].getVitri());
		}

		/**
		 * Maps nextTurn 1..4 to idplayer 0..3 only when the turn changed; with thaydoi false the
		 * same player keeps idplayer. The die then accepts clicks only for a human, and the
		 * current icon is highlighted unless someone has won.
		 */
		public void checkTurn() {
			if (thaydoi) {
				switch (nextTurn) {
				case 1:
					idplayer = 0;
					break;
				case 2:
					idplayer = 1;
					break;
				case 3:
					idplayer = 2;
					break;
				case 4:
					idplayer = 3;
					break;

				default:
					break;
				}
			}
			if (Human[idplayer] == false) {
				sucsac.setTouchable(Touchable.disabled);
			} else if (Human[idplayer] == true) {
				sucsac.setTouchable(Touchable.enabled);
			}
			if (!DaCoNguoiThang) {
				MoveIcon();
			}

		}

		/**
		 * Clears every effect-position array to 0, then copies each kind from the RandomEffect
		 * generators for this board size. Flowers are drawn later in drawEffect, and cannonJump
		 * stays 0 until drawEffect fills it.
		 */
		public void randomEffect() {
			for (int i = 0; i < 9; i++) {
				mCannon[i] = 0;
			}
			for (int i = 0; i < 9; i++) {
				cannonJump[i] = 0;
			}
			for (int i = 0; i < 10; i++) {
				mSpiderWeb[i] = 0;
			}
			for (int i = 0; i < 2; i++) {
				mLookTile[i] = 0;
			}
			for (int i = 0; i < 2; i++) {
				mBoxingHand[i] = 0;
			}
			for (int i = 0; i < 2; i++) {
				mFlower[i] = 0;
			}
			for (int i = 0; i < 5; i++) {
				mStar[i] = 0;
			}
			randomEffect.randomCannon(typeGame);
			for (int i = 0; i < 9; i++) {
				mCannon[i] = randomEffect.mCannon[i];
			}

			randomEffect.randomSpiderWeb(typeGame);
			for (int i = 0; i < 10; i++) {
				mSpiderWeb[i] = randomEffect.mSpiderWeb[i];
			}

			randomEffect.randomLockTile(typeGame);
			for (int i = 0; i < 2; i++) {
				mLookTile[i] = randomEffect.mLookTile[i];
			}

			randomEffect.randomFrozen();
			mFrozen = randomEffect.mFrozen;

			randomEffect.randomBoxingHand(typeGame);
			for (int i = 0; i < 2; i++) {
				mBoxingHand[i] = randomEffect.mBoxingHand[i];
			}

			randomEffect.randomStar(typeGame);
			for (int i = 0; i < 5; i++) {
				mStar[i] = randomEffect.mStar[i];
			}
		}

		/**
		 * Marks the three tiles of each bend as field type 10. Because that is not 0, the cannon
		 * and web target draws in drawEffect never land on a bend; bends 63-65 and 76-78 exist
		 * only on boards long enough to have them.
		 */
		public void setFieldTypeDD() {
			fieldGUI[11].getField().setFieldType(10);
			fieldGUI[12].getField().setFieldType(10);
			fieldGUI[13].getField().setFieldType(10);
			fieldGUI[24].getField().setFieldType(10);
			fieldGUI[25].getField().setFieldType(10);
			fieldGUI[26].getField().setFieldType(10);
			fieldGUI[37].getField().setFieldType(10);
			fieldGUI[38].getField().setFieldType(10);
			fieldGUI[39].getField().setFieldType(10);
			fieldGUI[50].getField().setFieldType(10);
			fieldGUI[51].getField().setFieldType(10);
			fieldGUI[52].getField().setFieldType(10);
			if (typeGame >= 2) {
				fieldGUI[63].getField().setFieldType(10);
				fieldGUI[64].getField().setFieldType(10);
				fieldGUI[65].getField().setFieldType(10);
			}
			if (typeGame == 3) {
				fieldGUI[76].getField().setFieldType(10);
				fieldGUI[77].getField().setFieldType(10);
				fieldGUI[78].getField().setFieldType(10);
			}
		}

		/**
		 * Places the effects after randomEffect() and setFieldTypeDD(): each non-zero position
		 * gets its sprite on grBoard at an offset from its tile and has its tile's field type set,
		 * so checkEffect can recognise it on landing. The cannon and web distances are drawn last,
		 * once all types are known.
		 */
		public void drawEffect() {
			randomEffect();
			setFieldTypeDD();

			for (int i = 0; i < 9; i++) {
				if ((mCannon[i] != 0)) {
					Cannon[i] = new Image(uiAtlas.findRegion("item_petard"));
					Cannon[i].setPosition(
							fieldGUI[mCannon[i]].getX() + 5,
							fieldGUI[mCannon[i]].getY() + 5);
					grBoard.addActor(Cannon[i]);
					fieldGUI[mCannon[i]].getField().setFieldType(2);
				}
			}

			for (int i = 0; i < 10; i++) {
				if (mSpiderWeb[i] != 0) {
					SpiderWeb[i] = new Image(
							uiAtlas.findRegion("item_spider_web"));
					SpiderWeb[i].setOrigin(Align.center);
					SpiderWeb[i].setPosition(fieldGUI[mSpiderWeb[i]].getX() + 2,
							fieldGUI[mSpiderWeb[i]].getY() + 2);
					grBoard.addActor(SpiderWeb[i]);
					fieldGUI[mSpiderWeb[i]].getField().setFieldType(3);
				}
			}

			// A lock tile is shown by shrinking the tile itself to 0.6 by 0.75 and shifting it 12
			// right and 6 up to stay centred, rather than by adding a sprite.
			fieldGUI[mLookTile[0]].setScale(0.6f, 0.75f);
			fieldGUI[mLookTile[0]].setX(fieldGUI[mLookTile[0]].getX() + 12);
			fieldGUI[mLookTile[0]].setY(fieldGUI[mLookTile[0]].getY() + 6);
			fieldGUI[mLookTile[0]].getField().setFieldType(4);
			if (typeGame > 1) {
				fieldGUI[mLookTile[1]].setScale(0.6f, 0.75f);
				fieldGUI[mLookTile[1]].setX(fieldGUI[mLookTile[1]].getX() + 12);
				fieldGUI[mLookTile[1]].setY(fieldGUI[mLookTile[1]].getY() + 6);
				fieldGUI[mLookTile[1]].getField().setFieldType(4);
			}

			// The ice starts at 0.6 scale; checkEffect enlarges it while a token stands on it.
			Frozen = new Image(uiAtlas.findRegion("item_ice"));
			Frozen.setScale(0.6f);
			Frozen.setPosition(fieldGUI[mFrozen].getX(),
					fieldGUI[mFrozen].getY() - 3);
			grBoard.addActor(Frozen);
			fieldGUI[mFrozen].getField().setFieldType(5);

			for (int i = 0; i < 2; i++) {
				if (mBoxingHand[i] != 0) {
					BoxingHand[i] = new Image(box1);
					BoxingHand[i].setScaleX(0.8f);
					BoxingHand[i].setPosition(
							fieldGUI[mBoxingHand[i]].getX() + 2,
							fieldGUI[mBoxingHand[i]].getY() + 2);
					grBoard.addActor(BoxingHand[i]);
					fieldGUI[mBoxingHand[i]].getField().setFieldType(6);
				}
			}

			for (int i = 0; i < 5; i++) {
				if (mStar[i] != 0) {
					Star[i] = new Image(
							uiAtlas.findRegion("item_lucky_star"));
					Star[i].setPosition(fieldGUI[mStar[i]].getX() + 4,
							fieldGUI[mStar[i]].getY() + 5);
					grBoard.addActor(Star[i]);
					fieldGUI[mStar[i]].getField().setFieldType(7);
				}
			}

				// Flower positions are drawn for every board, but 0, 1 or 2 flowers are placed for
				// board types 1, 2 and 3.
				randomEffect.randomFlower(typeGame);
				for (int i = 0; i < 2; i++) {
					mFlower[i] = randomEffect.mFlower[i];
				}
				int kx = 0;
				if (typeGame == 1) {
					kx = 0;
				} else if (typeGame == 2) {
					kx = 1;
				} else if (typeGame == 3) {
					kx = 2;
				}
				for (int i = 0; i < kx; i++) {
					Flower[i] = new Image(flower1);
					Flower[i].setPosition(fieldGUI[mFlower[i]].getX(),
							fieldGUI[mFlower[i]].getY() + 10);
					grBoard.addActor(Flower[i]);
					fieldGUI[mFlower[i]].getField().setFieldType(8);
				}

			
			// Each cannon target must be a plain (type 0) tile on the board, so the draw is retried
			// until it hits one. The row check comes first, so no read reaches past the board.
			for (int i = 0; i < 9; i++) {
				// Bounds are inclusive, so jumps run 7 to 15 tiles.
				cannonJump[i] = MathUtils.random(7, 15);
				while ((mCannon[i] + cannonJump[i] >= row)
						|| board.field[mCannon[i] + cannonJump[i]].getFieldType() != 0) {
					cannonJump[i] = MathUtils.random(7, 15);
				}
			}
			// The first two webs pull back 7-16 tiles and the rest 15-25, redrawn until the target
			// is a plain tile; mSpiderWeb[i]-webBack[i] has to stay non-negative.
			for (int i = 0; i < 2; i++) {
				webBack[i] = MathUtils.random(7, 16);
				while (board.field[mSpiderWeb[i] - webBack[i]].getFieldType() != 0) {
					webBack[i] = MathUtils.random(7, 16);
				}
			}
			for (int i = 2; i < 10; i++) {
				if (mSpiderWeb[i] != 0) {
					webBack[i] = MathUtils.random(15, 25);
					while (board.field[mSpiderWeb[i] - webBack[i]].getFieldType() != 0) {
						webBack[i] = MathUtils.random(15, 25);
					}
				}
			}

		}

		/**
		 * Starts with player 1: nextTurn is 1 and thaydoi starts true, so checkTurn sets idplayer
		 * to 0 and enables or disables the die by whether that slot is human.
		 */
		public void createGame() {
			nextTurn = 1;

			sucsac.toFront();
			checkPlayCPU();
			checkTurn();

		}

		/**
		 * Icon ids 5 to 8 mark CPU players, any other id a human; for example id 6 is CPU and id 2
		 * is human.
		 */
		public void checkPlayCPU() {
			for (int i = 0; i < NumberPlayer; i++) {
				if (iconPlayer[i] > 4 && iconPlayer[i] < 9) {
					Human[i] = false;
				} else {
					Human[i] = true;
				}
			}

		}

		/**
		 * Creates a half-size token per player on tile 0, takes the icon ids from the menu
		 * (skipping id 9 when setting icons) and arranges the tokens around the start circle in a
		 * layout that depends on the player count.
		 */
		public void createPlayer() {
			for (int i = 0; i < 4; i++) {
				iconPlayer[i] = 0;
			}
			for (int i = 0; i < NumberPlayer; i++) {
				player[i] = new Picese(uiAtlas);
				grBoard.addActor(player[i]);
				player[i].setOrigin(Align.center);
				player[i].setScale(0.5f);
				player[i].setVitri(0);
			}

			// The first two menu slots are copied directly; the last two are packed below so a gap
			// in slot 2 doesn't leave an empty player.
			iconPlayer[0] = MenuScreen.iconPlayer[0];
			iconPlayer[1] = MenuScreen.iconPlayer[1];
			// An id of 8 (None) in a menu slot marks it empty, so the remaining player ids are
			// packed into consecutive slots.
			if (MenuScreen.iconPlayer[2] == 8 && MenuScreen.iconPlayer[3] != 8) {
				iconPlayer[2] = MenuScreen.iconPlayer[3];
			} else if (MenuScreen.iconPlayer[2] != 8 && MenuScreen.iconPlayer[3] == 8) {
				iconPlayer[2] = MenuScreen.iconPlayer[2];
			} else if (MenuScreen.iconPlayer[2] != 8 && MenuScreen.iconPlayer[3] != 8) {
				iconPlayer[2] = MenuScreen.iconPlayer[2];
				iconPlayer[3] = MenuScreen.iconPlayer[3];
			}

			for (int i = 0; i < NumberPlayer; i++) {
				if (iconPlayer[i] != 9) {
					player[i].setIcon(iconPlayer[i]);
					icon[i].setIcon(iconPlayer[i]);
				}
			}
			// Player 1 is brought to the front so its token draws over the others in the start
			// cluster.
			player[0].toFront();
			if (NumberPlayer == 2) {
				player[0].setPosition(imgBg1[0].getX() - 10,
						imgBg1[0].getY() + 50);
				player[1].setPosition(imgBg1[0].getX() - 10,
						imgBg1[0].getY() - 10);
			} else if (NumberPlayer == 3) {

				player[0].setPosition(imgBg1[0].getX() - 50,
						imgBg1[0].getY() + 20);
				player[1].setPosition(imgBg1[0].getX() + 10,
						imgBg1[0].getY() - 10);
				player[2].setPosition(imgBg1[0].getX() + 10,
						imgBg1[0].getY() + 50);
			}
			if (NumberPlayer == 4) {
				player[0].setPosition(imgBg1[0].getX() - 50,
						imgBg1[0].getY() + 50);
				player[1].setPosition(imgBg1[0].getX() - 50,
						imgBg1[0].getY() - 10);
				player[2].setPosition(imgBg1[0].getX() + 10,
						imgBg1[0].getY() + 50);
				player[3].setPosition(imgBg1[0].getX() + 10,
						imgBg1[0].getY() - 10);
			}

		}

		/**
		 * Lays the tiles out as a snake. Straight rows of ten tiles sit 56 pixels apart, with rows
		 * 120 pixels apart (y 44.5, 164.5, 284.5, ...), and odd rows run right to left. Tile 5
		 * sits at x 54 + 5 × 56 = 334, and tile 20 at x 55 + (24 − 20) × 56 = 279. Bends alternate
		 * between three stacked tiles at x 671 and three rotated tiles near x 56, and the last
		 * tile (63, 76 or 89, that is row − 1) is an end piece.
		 */
		public void createBoard() {
			for (int i = 0; i < row; i++) {
				if ((i > 0) && (i < 11)) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					// Straight tiles cycle through five colours by index modulo 5.
					fieldGUI[i].setColor(1, i % 5);
					fieldGUI[i].setPosition(
							grBoard.getX() + 54 + i * 56,
							grBoard.getY() + 44.5f);
				} else if (i == 0) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
					fieldGUI[i].setPosition(grBoard.getX() + 27,
							grBoard.getY() + 22);
				} else if (i == 11) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 19);

				} else if (i == 12) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 84);
					fieldGUI[i].setColor(3, 2);
				} else if (i == 13) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 149);
					fieldGUI[i].setColor(4, 3);
				} else if (i < 24) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					fieldGUI[i].setPosition(
							grBoard.getX() + 55 + (24 - i) * 56,
							grBoard.getY() + 164.5f);
					fieldGUI[i].setColor(1, i % 5);
				} else if (i == 24) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 56,
							grBoard.getY() + 169);
					fieldGUI[i].rotateBy(-58);
					fieldGUI[i].setColor(2, 4);
				} else if (i == 25) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 110,
							grBoard.getY() + 204);
					fieldGUI[i].rotateBy(180);
					fieldGUI[i].setColor(3, 0);
				} else if (i == 26) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 56,
							grBoard.getY() + 238);
					fieldGUI[i].rotateBy(60);
					fieldGUI[i].setColor(4, 1);
				} else if (i < 37) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					fieldGUI[i].setPosition(
							grBoard.getX() + 54 + (i - 26) * 56,
							grBoard.getY() + 284.5f);
					fieldGUI[i].setColor(1, i % 5);
				} else if (i == 37) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 259);
					fieldGUI[i].setColor(2, 2);
				} else if (i == 38) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 324);
					fieldGUI[i].setColor(3, 3);
				} else if (i == 39) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 388);
					fieldGUI[i].setColor(4, 4);
				} else if (i < 50) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					fieldGUI[i].setPosition(
							grBoard.getX() + 54 + (50 - i) * 56,
							grBoard.getY() + 404.5f);
					fieldGUI[i].setColor(1, i % 5);
				} else if (i == 50) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 56,
							grBoard.getY() + 410);
					fieldGUI[i].rotateBy(-60);
					fieldGUI[i].setColor(2, 0);
				} else if (i == 51) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 110,
							grBoard.getY() + 444);
					fieldGUI[i].rotateBy(180);
					fieldGUI[i].setColor(3, 1);
				} else if (i == 52) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 56,
							grBoard.getY() + 478);
					fieldGUI[i].rotateBy(60);
					fieldGUI[i].setColor(4, 2);
				} else if (i < 63) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					fieldGUI[i].setPosition(
							grBoard.getX() + 54 + (i - 52) * 56,
							grBoard.getY() + 524.5f);
					fieldGUI[i].setColor(1, i % 5);
				} else if (i == 63) {
					if (typeGame == 1) {
						fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
						fieldGUI[i].setPosition(grBoard.getX() + 656,
								grBoard.getY() + 500);
					} else {
						fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
						fieldGUI[i].setPosition(grBoard.getX() + 671,
								grBoard.getY() + 499);
						fieldGUI[i].setColor(2, 3);
					}
				} else if (i == 64) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 564);
					fieldGUI[i].setColor(3, 4);
				} else if (i == 65) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
					fieldGUI[i].setPosition(grBoard.getX() + 671,
							grBoard.getY() + 628);
					fieldGUI[i].setColor(4, 0);
				} else if (i < 76) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					fieldGUI[i].setPosition(
							grBoard.getX() + 54 + (76 - i) * 56,
							grBoard.getY() + 644.5f);
					fieldGUI[i].setColor(1, i % 5);
				} else if (i == 76) {
					if (typeGame == 2) {
						fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
						fieldGUI[i].setPosition(grBoard.getX() + 27,
								grBoard.getY() + 623);
					} else if (typeGame == 3) {
						fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
						fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
						fieldGUI[i].setPosition(grBoard.getX() + 56,
								grBoard.getY() + 650);
						fieldGUI[i].rotateBy(-60);
						fieldGUI[i].setColor(2, 1);
					}
				} else if (i == 77) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 110,
							grBoard.getY() + 684);
					fieldGUI[i].rotateBy(180);
					fieldGUI[i].setColor(3, 2);
				} else if (i == 78) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
					fieldGUI[i].setOrigin(0, fieldGUI[i].getHeight() / 2f);
					fieldGUI[i].setPosition(grBoard.getX() + 56,
							grBoard.getY() + 718);
					fieldGUI[i].rotateBy(60);
					fieldGUI[i].setColor(4, 3);
				} else if (i < 89) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
					fieldGUI[i].setPosition(
							grBoard.getX() + 54 + (i - 78) * 56,
							grBoard.getY() + 764.5f);
					fieldGUI[i].setColor(1, i % 5);
				} else if (i == 89) {
					fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
					fieldGUI[i].setPosition(grBoard.getX() + 656,
							grBoard.getY() + 740);
				}
			}

			// Actors added later draw on top, so tile 1 goes in before start tile 0, letting the
			// larger start piece cover the first straight tile's edge.
			grBoard.addActor(fieldGUI[1]);
			grBoard.addActor(fieldGUI[0]);
			for (int i = 2; i < row; i++) {
				grBoard.addActor(fieldGUI[i]);
			}
		}

		/**
		 * Builds the background under the tiles: two circles for start and end, seven 560 × 151
		 * strips stacked 120 apart, and six corner pieces alternating sides 240 apart. The parts
		 * beyond the chosen board's length are then hidden and the end circle is moved to the last
		 * row.
		 */
		public void createBoardBg() {
			for (int i = 0; i < 2; i++) {
				imgBg1[i] = new Image(whiteCircle);
				imgBg1[i].setSize(167, 151);
				grBoard.addActor(imgBg1[i]);
			}
			imgBg1[0].setPosition(grBoard.getX(), grBoard.getY());
			imgBg1[1].setOrigin(Align.center);
			if (typeGame != 2)// chua xoay voi tren 77, =180 voi 64
				imgBg1[1].rotateBy(180);
			// Strips begin 56 pixels inside the start circle's right edge so they overlap it.
			for (int i = 0; i < 7; i++) {
				imgBg2[i] = new Image(whiteSquare);
				imgBg2[i].setSize(560, 151);
				grBoard.addActor(imgBg2[i]);
			}
			imgBg2[0].setPosition(imgBg1[0].getX() + imgBg1[0].getWidth() - 56,
					imgBg1[0].getY());
			imgBg2[1].setPosition(imgBg2[0].getX(), imgBg2[0].getY() + 120);
			imgBg2[2].setPosition(imgBg2[1].getX(), imgBg2[1].getY() + 120);
			imgBg2[3].setPosition(imgBg2[2].getX(), imgBg2[2].getY() + 120);
			imgBg2[4].setPosition(imgBg2[3].getX(), imgBg2[3].getY() + 120);
			imgBg2[5].setPosition(imgBg2[4].getX(), imgBg2[4].getY() + 120);
			imgBg2[6].setPosition(imgBg2[5].getX(), imgBg2[5].getY() + 120);
			for (int i = 0; i < 6; i++) {
				imgBg3[i] = new Image(whiteCorner);
				grBoard.addActor(imgBg3[i]);
			}
			imgBg3[1].setOrigin(Align.center);
			imgBg3[1].rotateBy(180);
			imgBg3[3].setOrigin(Align.center);
			imgBg3[3].rotateBy(180);
			imgBg3[5].setOrigin(Align.center);
			imgBg3[5].rotateBy(180);
			imgBg3[0].setPosition(imgBg2[0].getX() + imgBg2[0].getWidth(),
					imgBg2[0].getY() + 19);
			imgBg3[2].setPosition(imgBg3[0].getX(), imgBg3[0].getY() + 240);
			// chinh trang ben trai
			imgBg3[1].setPosition(imgBg2[1].getX() - 112, imgBg2[1].getY() + 20);
			imgBg3[3].setPosition(imgBg3[1].getX(), imgBg3[1].getY() + 240);
			imgBg3[4].setPosition(imgBg3[2].getX(), imgBg3[2].getY() + 240);
			imgBg3[5].setPosition(imgBg3[3].getX(), imgBg3[3].getY() + 240);
			// Adding the end circle again moves it to the top of the draw order, above the strips
			// and corners added since.
			grBoard.addActor(imgBg1[1]);
			if (typeGame == 1) {
				imgBg3[4].setVisible(false);
				imgBg3[5].setVisible(false);
				imgBg2[6].setVisible(false);
				imgBg2[5].setVisible(false);
				imgBg1[1].setPosition(imgBg2[4].getX() + imgBg2[4].getWidth()
						- 56, imgBg2[4].getY() - 3);
			} else if (typeGame == 2) {
				imgBg2[6].setVisible(false);
				imgBg3[5].setVisible(false);
				// Board 2 ends on the left side, so its end circle sits at x 0 on the sixth strip
				// and is left unrotated.
				imgBg1[1].setPosition(0, imgBg2[5].getY());
			} else if (typeGame == 3)
				imgBg1[1].setPosition(imgBg2[6].getX() + imgBg2[4].getWidth()
						- 56, imgBg2[6].getY() - 3);

		}

	}
}
