/*
 * Restores a saved board race from RecordGame and plays it on, with scene2d actions driving every
 * turn. The Resume constructor builds the screen, fonts, buttons and dialogs, and the inner Boards
 * group lays out the tiles, item tiles and pieces before createGame resumes the saved turn. A roll
 * comes from a die click, or from a 3 s stage action for a computer player, and goes through
 * random and SucSacQuay into MoveAI. The step animation ends in checkWin and checkEffect, and the
 * effect animations end by setting thaydoi and calling UpdateGame and CheckAI, which starts the
 * next roll. Turn state lives in shared fields: nextTurn is a 1-based player number, idplayer and
 * playerX are 0-based piece indexes, kcDichuyen holds the roll, and item tiles are tile indexes
 * where 0 means no item.
 */
package vpoint.tuananh.SuperFarmer.Screen;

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
import vpoint.tuananh.SuperFarmer.Group.RateGame;
import vpoint.tuananh.SuperFarmer.Group.ResetGame;
import vpoint.tuananh.SuperFarmer.Group.ShareGame;
import vpoint.tuananh.SuperFarmer.Group.WinGame;
import vpoint.tuananh.SuperFarmer.Logic.Board;
import vpoint.tuananh.SuperFarmer.Logic.RecordGame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Screen hosting one resumed game. Most game state sits in public static fields that other classes
 * can reach through the class, and each new Resume reassigns most of them in its constructor and
 * in Boards.
 */
public class Resume extends AbstractScreen {


    /**
     * HUD copies of the pieces, one slot per possible player. Only the first NumberPlayer become
     * visible, and createPlayer gives each the same icon code as its board piece.
     */
    Picese[] icon = new Picese[4];

    //số lượng người chơi
    public static int NumberPlayer = 0;
    //Bàn cờ
    public static Board board;
    //đối tượng số ra
    public static int kcDichuyen = 0;
    //số lượng hàng
    public int row = 0;
    //số ngẫu nhiên
    public int random = 0;
    /**
     * Icon code of each player, read from the record in createPlayer. checkPlayCPU treats codes 5
     * to 8 as computer players, and code 9 makes createPlayer skip setIcon.
     */
    public static int[] iconPlayer = new int[4];
    /**
     * Tile index of each placed item, loaded by randomEffect from the record. An entry of 0 means
     * no item, because tile 0 is the start and drawEffect skips such entries; the sizes are the
     * most items of each kind the board can hold.
     */
    public static int[] mCannon = new int[9];
    /**
     * Up to ten web tiles. In drawEffect, entries 0 and 1 draw a backward jump of 7 to 16 tiles,
     * and entries 2 to 9 draw one of 15 to 25.
     */
    public static int[] mSpiderWeb = new int[10];
    /**
     * Tiles given type 4. From such a tile MoveAI moves the piece only on a roll of 1 or 6. Entry
     * 1 is used only when typeGame is above 1.
     */
    public static int[] mLookTile = new int[2];
    /**
     * Boxing tiles. checkEffect starts a punch when exactly two pieces share one of them, and
     * entry 1 is counted only when it is not 0.
     */
    public static int[] mBoxingHand = new int[2];
    /**
     * Flower tiles, which send a piece back to tile 0. They are filled in drawEffect, not
     * randomEffect, and typeGame n places n - 1 of them.
     */
    public static int[] mFlower = new int[2];
    /**
     * Star tiles. Landing on one plays LuckyEff, which gives the same player another roll.
     */
    public static int[] mStar = new int[5];
    //khoảng nhảy tới của pháo cần
    public static int[] cannonJump = new int[9];
    //khoảng lùi của mạng nhện
    public static int[] webBack = new int[10];
    /**
     * Start tile of each step of a move. from[0] is where the piece stood when the roll began, and
     * MoveAI fills from[1] up to from[kcDichuyen - 1] with the tiles in between, so six entries
     * cover the largest roll.
     */
    public static int[] from = new int[6];
    //đối tượng người chơi
    public static Picese[] player = new Picese[4];
    //vòng chơi tiếp
    public static int nextTurn;
    //id của người chơi.
    public int idplayer = 0;
    //người chơi đang di chuyển
    public int playerX = 0;
    //người chơi là người thật hay máy
    public static boolean[] Human = new boolean[4];
    //vị trí ô băng
    public static int mFrozen;
    //ô đích của từng bước đi
    public int[] to = new int[6];
    //khai bao thời gian
    public static String dateStart;
    //phát hiện những ke' bị đông lại
    public int soluong1 = 0;

    /**
     * Scratch vector reused by getRotate for each shot.
     */
    Vector2 drag;
    /**
     * Angle from the cannon tile to its landing tile. MoveEffectCannon sets it and its delayed
     * barrel action reads it again, so a second shot started before that action runs would change
     * the tilt used.
     */
    public float rotate = 0;

    //khung hình hiệu ứng lửa pháo
    public int fireFrame = 0;
    /**
     * eff is the one cannon barrel image moved and rotated for every shot, eff1 is the flame image
     * made anew for each shot, and effbox is the punch flash made anew for each boxing effect. All
     * three are children of grBoard.
     */
    Image eff, eff1, effbox;
    /**
     * Piece indexes for the boxing effect, starting at -1. MoveEffectBoxingHand reads both from
     * actions that run after the call returns.
     */
    public int punchedPlayer = -1;
    public int punchingPlayer = -1;
    /**
     * Destination tile of the current roll, from[0] + kcDichuyen, computed in MoveAI and stored on
     * the piece by the last step's callback.
     */
    public static int toP;
    /**
     * Tile actors indexed by tile number. 90 is the largest board (typeGame 3), and createBoard
     * fills only the indexes below row.
     */
    public BoardPlay[] fieldGUI = new BoardPlay[90];

    //biến trạng thái được phép sóc.
    public boolean daSS = false;
    //biến xác nhận luôt thay đổi
    public boolean thaydoi = true;
    /**
     * Set by checkWin once a piece stands on tile row - 1. After that CheckAI starts no roll and
     * checkTurn no longer calls MoveIcon.
     */
    public boolean DaCoNguoiThang = false;
    /**
     * Read from the record. Values 1, 2 and 3 give 64, 77 and 90 tiles and 0, 1 and 2 flowers.
     */
    public static int typeGame = 0;//lưu loại game
    /**
     * 1-based number of the winning player, set by checkWin.
     */
    public static int playerWin;//người thắng

    //danh sách effect

    Image[] Cannon = new Image[9];
    /**
     * Item images, created in drawEffect only for entries that hold a tile, so the other slots
     * stay null. Together with Cannon above they match the tile arrays entry for entry.
     */
    Image[] SpiderWeb = new Image[10];
    Image[] LookTile = new Image[2];
    Image[] BoxingHand = new Image[2];
    Image[] Flower = new Image[2];
    Image[] Star = new Image[5];

    /**
     * Saved game this screen restores from. The class reads the player count, board type, item
     * tiles, icons, piece tiles, current turn and pending roll from it.
     */
    public static RecordGame recordGame;
    Image[] dayIconSang = new Image[4];
    /**
     * Nine-patch strip stretched across the stage width in the Boards constructor.
     */
    Image dayIcon;
    //banh xe
    Image[] banhxe = new Image[2];
    //bg icon
    Image[] bgIcon = new Image[4];
    //ô băng
    Image Frozen;
    /**
     * Eight sparkle images placed in a ring around a star tile by LuckyEff and hidden again when
     * it ends.
     */
    Image[] lucky = new Image[8];
    /**
     * Background pieces built by createBoardBg. imgBg1 holds the start and finish circles, imgBg2
     * the straight bands (only the first 7 are created) and imgBg3 the bend pieces (only the first
     * 6 are created).
     */
    Image[] imgBg1 = new Image[2];
    Image[] imgBg2 = new Image[8];
    Image[] imgBg3 = new Image[8];

    /**
     * Frame behind each HUD icon. MoveIcon grows the active player's frame and icon from scale 0.8
     * to 1.
     */
    Image[] mIcon = new Image[4];
    /**
     * Name labels, created only for the first NumberPlayer slots.
     */
    Label[] lbName = new Label[4];
    /**
     * The die. Its touchable state is what lets a human roll, and checkTurn enables it only for
     * human players.
     */
    Image sucsac;
    Image bgsucsac;
    /**
     * The six die faces, chosen by drawSS from kcDichuyen.
     */
    TextureRegionDrawable ss1, ss2, ss3, ss4, ss5, ss6;
    /**
     * Boxing glove drawables. box2 is set while a glove below tile 40 punches, and the punch
     * callback puts box1 back.
     */
    TextureRegionDrawable box1, box2;
    TextureRegionDrawable effx1, effx2;
    /**
     * Barrel drawables for right-facing and left-facing shots. MoveEffectCannon picks cannon2 for
     * angles above 90 up to 180.
     */
    TextureRegionDrawable cannon1, cannon2;
    /**
     * Seven flame frames, stepped through by the flame action in MoveEffectCannon.
     */
    TextureRegionDrawable[] cannonX = new TextureRegionDrawable[7];
    /**
     * Flower drawable at rest, and the one shown while the flower triggers.
     */
    TextureRegionDrawable flower1, flower2;
    /**
     * White shapes used by createBoardBg: circles for the two ends, squares for straight bands,
     * corners for bends.
     */
    TextureRegionDrawable whiteCircle, whiteSquare, whiteCorner;

    /**
     * Created by getInstance on its first call. The constructor does not set it, so a Resume built
     * with new is a separate screen.
     */
    public static Resume instance = null;

    /**
     * Returns the shared Resume, creating it on the first call. Later calls return the same screen
     * in the state it was left in.
     */
    public static Screen getInstance() {
        if (instance == null) {
            instance = new Resume();
        }
        return instance;
    }

    /**
     * Stage holding every actor of this screen; getStage returns it.
     */
    private MyStage stage;

    /**
     * Atlas holding every region this screen draws, taken from the game's asset manager, whose get
     * fails if the atlas was not loaded first.
     */
    private TextureAtlas uiAtlas;
    Image bg;// background
    /**
     * Bitmap fonts built from .fnt files whose glyph pages are the atlas regions of the same
     * names.
     */
    private BitmapFont text30, text38, fontTtitle;//font chữ
    private Label.LabelStyle lbtext30, lbtext38, lbfontTtitle;
    IconButton mBack, mHelp, mReset;
    /**
     * Group holding the background, tiles, items and pieces. sp scrolls it, so all tile and piece
     * coordinates are in grBoard space; it must exist before Boards is built, because Boards fills
     * it.
     */
    Group grBoard;//Group mang bàn cờ
    ScrollPane sp;
    /**
     * Board controller that owns the turn logic; built once in the constructor.
     */
    public Boards boards;
    /**
     * Dialogs on the same stage. The reset and back buttons each hide the other dialog before
     * showing their own, so the two are not open together.
     */
    public QuitGame quitGame;//Action quit thoat game
    ResetGame resetGame;//action khi choi lai game
    WinGame winGame;
    public static ShareGame shareGame;
    public static RateGame rateGame;

    @Override

    public MyStage getStage() {
        return stage;
    }

    /**
     * Builds the screen in a fixed order. The record must be read before Boards, which uses
     * NumberPlayer and typeGame, and grBoard must exist before it. The dialogs are built after
     * Boards; Boards reaches quitGame and resetGame only through checkWin, which runs from action
     * callbacks on later frames.
     */
    public Resume() {
        super();
        //khai báo stage
        this.stage = new MyStage(game);
        //khai báo uiAtlas
        this.uiAtlas = game.manager.get("data/graphics/ui.atlas", TextureAtlas.class);
        //khởi tạo bg
        bg = new Image(uiAtlas.findRegion("bg_playboard_offline"));
        // Filling the parent makes the background match the stage size.
        bg.setFillParent(true);
        stage.addActor(bg);

        //Màu sắc và khởi tạo font chữ
        Color c = new Color(88f / 255f, 35f / 255f, 3f / 255f, 1);
        // The text color c is RGB (88, 35, 3) on a 0 to 255 scale, divided down to the 0 to 1
        // range Color expects; titles use yellow instead.
        text30 = new BitmapFont(Gdx.files.internal("data/font/text30.fnt"), uiAtlas.findRegion("text30"), false);
        lbtext30 = new Label.LabelStyle(text30, c);
        text38 = new BitmapFont(Gdx.files.internal("data/font/text38.fnt"), uiAtlas.findRegion("text38"), false);
        lbtext38 = new Label.LabelStyle(text38, c);
        fontTtitle = new BitmapFont(Gdx.files.internal("data/font/font_title_game-export.fnt"), uiAtlas.findRegion("font_title_game-export"), false);
        lbfontTtitle = new Label.LabelStyle(fontTtitle, Color.YELLOW);

        // The player count and board type come from the record, and the rest of the build depends
        // on them.
        recordGame = game.getRecordGame();

        NumberPlayer = recordGame.getPlayNumber();
        typeGame = recordGame.getTypeGame();

        // These per-move values are static, so they are cleared here and do not carry over from an
        // earlier game in the same process.
        toP = 0;
        from[0] = 0;
        kcDichuyen = 0;
        daSS = false;

        mBack = new IconButton(uiAtlas, 5);
        stage.addActor(mBack);
        layout(mBack, stage, null, 9, 50.0f, 20.0f, 0.0f, 0.0f);
        // Center origin, so the 1.2 press scale grows the button around its middle.
        mBack.setOrigin(Align.center);

        mHelp = new IconButton(uiAtlas, 4);
        stage.addActor(mHelp);
        layout(mHelp, stage, null, 24, 0.0f, 20.0f, 0.0f, 0.0f);
        mHelp.setOrigin(Align.center);

        mReset = new IconButton(uiAtlas, 6);
        stage.addActor(mReset);
        layout(mReset, stage, null, 10, 0.0f, 20.0f, mReset.getWidth() - 10.0f, 0.0f);
        mReset.setOrigin(Align.center);

        grBoard = new Group();
        //khởi tạo
        boards = new Boards(uiAtlas);
        stage.addActor(boards);

        quitGame = new QuitGame(stage, uiAtlas, lbtext38);
        quitGame.setType1(2);

        resetGame = new ResetGame(stage, uiAtlas, lbtext38);
        shareGame = new ShareGame(stage, uiAtlas, lbtext38);
        rateGame = new RateGame(stage, uiAtlas, lbtext38);

        // touchDown returns true so this listener also receives the matching touchUp, and the
        // button acts on release, not on press.
        mReset.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mReset.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.button.play();
                }
                mReset.setScale(1.0f);
                // The quit dialog is hidden first so only the reset dialog is open.
                quitGame.notshow();
                resetGame.show();
            }
        });
        mBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mBack.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.pause.play();
                }
                mBack.setScale(1.0f);
                // Same pattern in reverse: the reset dialog is hidden before the quit dialog
                // shows.
                resetGame.notshow();
                quitGame.show();
            }
        });
        mHelp.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mHelp.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.button.play();
                }
                // quitGame.RecordGame is called before leaving the screen. HelpScreen.type is a
                // static that is set before the new HelpScreen is built.
                quitGame.RecordGame();
                mHelp.setScale(1.0f);
                HelpScreen.type = 1;
                game.setScreen(new HelpScreen());
            }
        });
    }

    /**
     * centerCamera is true, so the camera is recentered on the stage each time the window size
     * changes.
     */
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * The back key ends the whole process with System.exit(0) rather than moving to another
     * screen.
     */
    @Override
    protected void onBackKeyPress() {
        System.exit(0);
    }

    /**
     * Switches music. The menu track stops, and the gameplay track plays and loops only when music
     * is enabled.
     */
    @Override
    public void show() {
        super.show();
        game.showAdmob(true);
        game.changeAdmob(false);
        game.sound.soundtrack_menu.stop();
        if (game.checkMusic) {
            game.sound.soundtrack_gameplay.play();
            game.sound.soundtrack_gameplay.setLooping(true);
        }
    }

    //board game
    public class Boards extends Group {
        TextureAtlas uiAtlas;

        /**
         * Builds the play area in this order: drawables, row and the board model, effect images,
         * scroll pane, HUD and die, dialogs, then the board build steps at the end. Those steps
         * read the drawables, grBoard and sp set up earlier.
         */
        public Boards(TextureAtlas uiAtlas) {
            this.uiAtlas = uiAtlas;
            // The drawables are stored in fields of the outer Resume, where the effect methods
            // read them later.
            whiteCircle = new TextureRegionDrawable(uiAtlas.findRegion("board_circle_white"));
            whiteSquare = new TextureRegionDrawable(uiAtlas.findRegion("board_square_white"));
            whiteCorner = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_white"));
            //mặt xúc xắc
            ss1 = new TextureRegionDrawable(uiAtlas.findRegion("dice1"));
            ss2 = new TextureRegionDrawable(uiAtlas.findRegion("dice2"));
            ss3 = new TextureRegionDrawable(uiAtlas.findRegion("dice3"));
            ss4 = new TextureRegionDrawable(uiAtlas.findRegion("dice4"));
            ss5 = new TextureRegionDrawable(uiAtlas.findRegion("dice5"));
            ss6 = new TextureRegionDrawable(uiAtlas.findRegion("dice6"));
            //găng đấm bốc
            box1 = new TextureRegionDrawable(uiAtlas.findRegion("item_boxing"));
            box2 = new TextureRegionDrawable(uiAtlas.findRegion("item_boxing_left"));
            //vòi pháo
            cannon1 = new TextureRegionDrawable(uiAtlas.findRegion("item_petard_body"));
            cannon2 = new TextureRegionDrawable(uiAtlas.findRegion("item_petard_body_left"));
            //lửa pháo
            cannonX[0] = new TextureRegionDrawable(uiAtlas.findRegion("fire1"));
            cannonX[1] = new TextureRegionDrawable(uiAtlas.findRegion("fire2"));
            cannonX[2] = new TextureRegionDrawable(uiAtlas.findRegion("fire3"));
            cannonX[3] = new TextureRegionDrawable(uiAtlas.findRegion("fire4"));
            cannonX[4] = new TextureRegionDrawable(uiAtlas.findRegion("fire5"));
            cannonX[5] = new TextureRegionDrawable(uiAtlas.findRegion("fire6"));
            cannonX[6] = new TextureRegionDrawable(uiAtlas.findRegion("fire7"));

            //khai báo hoa sen
            flower1 = new TextureRegionDrawable(uiAtlas.findRegion("item_flower"));
            flower2 = new TextureRegionDrawable(uiAtlas.findRegion("item_flower_effect"));

            drag = new Vector2();

            // row is the tile count, and the winning tile is row - 1. Example: typeGame 2 gives 77
            // tiles, indexes 0 to 76. Any other typeGame leaves row at 0, and createBoard then
            // builds no tiles.
            if (typeGame == 1) {
                row = 64;
            } else if (typeGame == 2) {
                row = 77;
            } else if (typeGame == 3) {
                row = 90;
            }

            //class tính nước đi cần thiết cho bàn cờ.
            board = new Board(typeGame);
            // creation runs before createBoard passes board.field entries to the tile actors and
            // before drawEffect checks field types.
            board.creation();

            //hiệu ứng ngôi sao
            for (int i = 0; i < 8; i++) {
                // Sparkles share one image and turn about their center; they stay hidden until
                // LuckyEff.
                lucky[i] = new Image(uiAtlas.findRegion("item_lucky_star_effect"));
                lucky[i].setOrigin(Align.center);
                grBoard.addActor(lucky[i]);
                lucky[i].setVisible(false);
            }
            //hiệu ứng súng cần
            eff = new Image(cannon1);
            // The barrel image is created once; MoveEffectCannon swaps its drawable, origin and
            // rotation per shot and hides it afterwards.
            eff.setScale(0.8f);
            grBoard.addActor(eff);
            eff.setVisible(false);
            // Two wheels drawn beside the barrel during a shot and hidden otherwise.
            banhxe[0] = new Image(uiAtlas.findRegion("item_wheel_L"));
            banhxe[1] = new Image(uiAtlas.findRegion("item_wheel_R"));
            for (int i = 0; i < 2; i++) {
                grBoard.addActor(banhxe[i]);
                banhxe[i].setVisible(false);
            }
            // sp scrolls grBoard. The sizes set below decide how far it can scroll, and flick
            // scrolling is turned off only for the smallest board.
            sp = new ScrollPane(grBoard);
            stage.addActor(sp);

            if (typeGame == 1) {
                grBoard.setSize(768.0f, 620.0f);
                sp.setFlickScroll(false);
            } else if (typeGame == 2) {
                grBoard.setSize(768.0f, 750.0f);
            } else if (typeGame == 3) {
                grBoard.setSize(768.0f, 850.0f);
            }
            // layout is forced so the pane knows grBoard's size before scrollTo. The rectangle
            // near y 10 is at the bottom of grBoard, where tile 0 is, because scene2d y grows
            // upward.
            sp.layout();
            sp.scrollTo(0, 10, 100, 100);
            // The pane spans the stage width and 3/5 of its height, centered vertically and then
            // raised by 100. Example: a stage 1280 tall gives a pane 768 tall at y (1280 - 768) /
            // 2 + 100 = 356.
            sp.setSize(stage.getWidth(), stage.getHeight() * 3.0f / 5.0f);
            sp.setPosition(grBoard.getX(), (stage.getHeight() - sp.getHeight()) / 2.0f + 100.0f);
            // The scroll pane's layout has already moved grBoard by its scroll offset; the tiles are
            // placed from the board's own origin, and the next draw positions grBoard again.
            grBoard.setPosition(0, 0);

            //draw luot choi
            dayIcon = new Image(uiAtlas.createPatch("dayIcon"));
            dayIcon.setSize(stage.getWidth(), 17.0f);
            layout(dayIcon, stage, bg, 5, 0.0f, 0.0f, 0.0f, 200.0f);
            stage.addActor(dayIcon);
            bgsucsac = new Image(uiAtlas.findRegion("bg_dice"));
            // The die background sits at the right edge, 150 up; the die is centered on it, then
            // moved 5 right and 15 up.
            bgsucsac.setPosition(stage.getWidth() - bgsucsac.getWidth(), 150.0f);
            stage.addActor(bgsucsac);
            sucsac = new Image(ss1);
            sucsac.setOrigin(Align.center);
            sucsac.setPosition(bgsucsac.getX() + 5.f + (bgsucsac.getWidth() - sucsac.getWidth()) / 2.f, bgsucsac.getY() + 15.f);
            stage.addActor(sucsac);

            //tạo khung icon người chơi
            for (int i = 0; i < 4; i++) {
                // All four frames and icons are created so the arrays hold no nulls, but only the
                // first NumberPlayer are made visible below.
                mIcon[i] = new Image(uiAtlas.findRegion("bg_icon"));
                stage.addActor(mIcon[i]);
                mIcon[i].setScale(0.8f);
                icon[i] = new Picese(uiAtlas);
                icon[i].setScale(0.8f);

                stage.addActor(icon[i]);

                mIcon[i].setVisible(false);
                icon[i].setVisible(false);
            }
            //tạo icon
            for (int i = 0; i < NumberPlayer; i++) {
                mIcon[i].setVisible(true);
                icon[i].setVisible(true);
            }

            layoutIcon();

            for (int i = 0; i < NumberPlayer; i++) {
                // Labels read Play 1 to Play N and sit 40 right and 50 below their icon, so
                // layoutIcon must have placed the icons first.
                lbName[i] = new Label("Play " + (i + 1), lbtext30);
                stage.addActor(lbName[i]);
                lbName[i].setPosition(icon[i].getX() + 40.0f, icon[i].getY() - 50.0f);
            }
            // Turning the die off first blocks a second roll while this one animates, and daSS
            // records that the current human has rolled.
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
            //date khoi tao
            dateStart = Long.toString((new Date()).getTime());
            winGame = new WinGame(stage, uiAtlas, lbfontTtitle);
            stage.addActor(winGame);
            winGame.setType(1);
            // createBoardBg comes first, because createPlayer places pieces on tile 0 relative to
            // imgBg1[0].
            createBoardBg();
            // createBoard fills fieldGUI, which drawEffect, createPlayer, getXp and getYp all
            // index.
            createBoard();
            drawEffect();
            // createPlayer must come before createGame, which reads the pieces, the icon codes and
            // the Frozen image made by drawEffect.
            createPlayer();
            createGame();
        }

        /**
         * Lays out the HUD icons in a row 160 up: 250 apart for two players, 200 for three and 150
         * for four. Each frame sits 13 right of and 17 below its icon. Other player counts leave
         * the icons where they were.
         */
        public void layoutIcon() {
            if (NumberPlayer == 2) {
                icon[0].setPosition(150.0f, 160.0f);
                icon[1].setPosition(400.0f, 160.0f);

                mIcon[0].setPosition(163.0f, 143.f);
                mIcon[1].setPosition(413.0f, 143.f);
            } else if (NumberPlayer == 3) {
                icon[0].setPosition(50.0f, 160.0f);
                icon[1].setPosition(250.0f, 160.0f);
                icon[2].setPosition(450.0f, 160.0f);

                mIcon[0].setPosition(63.0f, 143.f);
                mIcon[1].setPosition(263.0f, 143.f);
                mIcon[2].setPosition(463.0f, 143.f);
            } else if (NumberPlayer == 4) {
                icon[0].setPosition(20.0f, 160.0f);
                icon[1].setPosition(170.0f, 160.0f);
                icon[2].setPosition(320.0f, 160.0f);
                icon[3].setPosition(470.0f, 160.0f);

                mIcon[0].setPosition(33.f, 143.f);
                mIcon[1].setPosition(183.0f, 143.f);
                mIcon[2].setPosition(333.0f, 143.f);
                mIcon[3].setPosition(483.0f, 143.f);
            }
        }

        // điều khiển sóc quay
        public void SucSacQuay() {
            // Plays the roll shake: 10 left over 0.1 s, a full turn over 0.2 s, back over 0.1 s,
            // then MoveAI. The return target is read now, before anything moves, so the die ends
            // where it started and MoveAI runs about 0.4 s later with kcDichuyen already set by
            // random.
            if (game.checkSound) {
                game.sound.roll.play();
            }
            sucsac.addAction(sequence(moveTo(sucsac.getX() - 10, sucsac.getY(), 0.1f), Actions.rotateBy(360, 0.2f),
                    moveTo(sucsac.getX(), sucsac.getY(), 0.1f), run(new Runnable() {
                        @Override
                        public void run() {
                            // The die stays untouchable through the move; checkTurn turns it on
                            // again when a human is next.
                            sucsac.setTouchable(Touchable.disabled);
                            MoveAI();
                        }
                    })));
        }

        /**
         * MathUtils.random(int, int) includes both ends, so the roll is 1 to 6; it is also kept in
         * random.
         */
        public int randomSS() {
            random = MathUtils.random(1, 6);
            return random;
        }

        /**
         * Sets kcDichuyen to a new roll and shows its face. Human rolls from the die and computer
         * rolls from CheckAI both come through here before SucSacQuay.
         */
        public void random() {
            kcDichuyen = 0;
            kcDichuyen = randomSS();
            drawSS();
        }

        /**
         * Shows the face for kcDichuyen. A value of 0, as left by UpdateGame, matches no case and
         * keeps the current face.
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
            }
        }

        /**
         * Checks every piece, so one pushed onto the last tile by an effect also wins. If more
         * than one stands there, the highest index ends up in playerWin. Dimming and locking the
         * die stops further human rolls, and DaCoNguoiThang stops CheckAI.
         */
        public void checkWin() {
            for (int i = 0; i < NumberPlayer; i++) {
                if (player[i].getVitri() == row - 1) {//neu o o cuoi => win
                    DaCoNguoiThang = true;
                    playerWin = i + 1;
                    System.err.println("playerWin=" + playerWin);
                    RecordGame.checkRecord = 0;
                    quitGame.notshow();
                    resetGame.notshow();
                    sucsac.getColor().a = 0.5f;
                    sucsac.setTouchable(Touchable.disabled);
                    winGame.show();
                }
            }
        }

        //chuyen qua lai nguoi choi
        public void MoveIcon() {
            // Plays the turn sound unless the game is won. Only when the turn passes (thaydoi
            // true) are all icons reset to 0.8 and the active player's grown over 1 s; on an extra
            // roll the scales stay as they are.
            if (!DaCoNguoiThang) {
                if (game.checkSound) {
                    game.sound.in_turn.play();
                }
            }
            if (thaydoi) {
                for (int i = 0; i < NumberPlayer; i++) {//icon thu nho nhat luc ban dau
                    icon[i].setScale(0.8f);
                    mIcon[i].setScale(0.8f);
                }
                layoutIcon();
                // The two wrapper actions run on the icon's next act calls and read idplayer then,
                // not now. Each returns true at once, so it only starts a 1 s scaleTo on the frame
                // or the icon.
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
            }
        }

        /**
         * Starts the next step of play for the player named by nextTurn, 1-based, so case 1 checks
         * Human[0]. A human who has rolled (daSS) moves at once, a human who has not is left to
         * click the die, and a computer player rolls after a 3 s delay. Values outside 1 to 4 and
         * a finished game do nothing.
         */
        public void CheckAI() {
            if (!DaCoNguoiThang) {
                switch (nextTurn) {
                    case 1:
                        if (Human[0] == true) {
                            if (daSS) {
                                MoveAI();
                            }
                        } else {
                            // The delay runs as a stage action, not on the die, so the computer
                            // rolls even while the die is untouchable; the action returns true
                            // after one roll and fires once.
                            stage.addAction(sequence(delay(3), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Boards.this.random();
                                    Boards.this.SucSacQuay();
                                    return true;
                                }
                            }));
                        }
                        break;
                    case 2:
                        if (Human[1] == true) {
                            if (daSS) {
                                MoveAI();
                            }
                        } else {
                            stage.addAction(sequence(delay(3), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Boards.this.random();
                                    Boards.this.SucSacQuay();
                                    return true;
                                }
                            }));
                        }
                        break;
                    case 3:
                        if (Human[2] == true) {
                            if (daSS) {
                                MoveAI();
                            }
                        } else {
                            stage.addAction(sequence(delay(3), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Boards.this.random();
                                    Boards.this.SucSacQuay();
                                    return true;
                                }
                            }));
                        }
                        break;
                    case 4:
                        if (Human[3] == true) {
                            if (daSS) {
                                MoveAI();
                            }
                        } else {
                            stage.addAction(sequence(delay(3), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Boards.this.random();
                                    Boards.this.SucSacQuay();
                                    return true;
                                }
                            }));
                        }
                        break;
                }
            }
        }

        /**
         * Converts a tile index to the x where a piece stands on it: the tile's x minus 60 by
         * default, minus 32 on bend tiles 12, 38 and 64, and minus 150 on bend tiles 25, 51 and
         * 77. Example: tile 5 at x 334 gives 274. k must be below row, since it indexes fieldGUI.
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
         * Matching y: the tile's y minus 25 by default, with other offsets for the bend tiles by
         * their place in the bend. Example: tile 12 at y 84 gives 79, and tile 26 at y 238 gives
         * 253.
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

        //di chuyển
        //cau lenh thuc hien quan
        public void Move1(MoveToAction[] m) {
            // Chains the steps for a roll of kcDichuyen: a 1 s pause, then m[0] to m[n - 1] with
            // 0.5 s between them, then one callback that stores toP, runs checkWin and runs
            // checkEffect. Example: a roll of 3 away from tile 0 takes 1 + 3 × 0.25 + 2 × 0.5 =
            // 2.75 s. For any other value no action is queued and nothing follows.
            switch (kcDichuyen) {
                case 1:
                    // playerX and toP are read when the callback runs, not when it is queued, so
                    // they must still describe this move at that time.
                    player[playerX].addAction(sequence(delay(1), m[0], run(new Runnable() {
                        @Override
                        public void run() {
                            player[playerX].setVitri(toP);
                            checkWin();
                            checkEffect(toP);
                        }
                    })));
                    break;
                case 2:
                    player[playerX].addAction(sequence(delay(1), m[0], delay(0.5f), m[1], run(new Runnable() {
                        @Override
                        public void run() {
                            player[playerX].setVitri(toP);
                            checkWin();
                            checkEffect(toP);
                        }
                    })));
                    break;
                case 3:
                    player[playerX].addAction(sequence(delay(1), m[0], delay(0.5f), m[1], delay(0.5f), m[2], run(new Runnable() {
                        @Override
                        public void run() {
                            player[playerX].setVitri(toP);
                            checkWin();
                            checkEffect(toP);
                        }
                    })));
                    break;
                case 4:
                    player[playerX].addAction(sequence(delay(1), m[0], delay(0.5f), m[1], delay(0.5f), m[2],
                            delay(0.5f), m[3], run(new Runnable() {
                                @Override
                                public void run() {
                                    player[playerX].setVitri(toP);
                                    checkWin();
                                    checkEffect(toP);
                                }
                            })));
                    break;
                case 5:
                    player[playerX].addAction(sequence(delay(1), m[0], delay(0.5f), m[1], delay(0.5f), m[2],
                            delay(0.5f), m[3], delay(0.5f), m[4], run(new Runnable() {
                                @Override
                                public void run() {
                                    player[playerX].setVitri(toP);
                                    checkWin();
                                    checkEffect(toP);
                                }
                            })));
                    break;
                case 6:
                    player[playerX].addAction(sequence(delay(1), m[0], delay(0.5f), m[1], delay(0.5f), m[2],
                            delay(0.5f), m[3], delay(0.5f), m[4], delay(0.5f), m[5], run(new Runnable() {
                                @Override
                                public void run() {
                                    player[playerX].setVitri(toP);
                                    checkWin();
                                    checkEffect(toP);
                                }
                            })));
                    break;
            }

        }

        //đếm số người chơi đang đứng trên ô băng
        public int checkFrozen() {
            // Counts the pieces on the ice tile mFrozen, the mover included. The count sets the
            // ice image size and, kept in soluong1, whether MoveAI lets other pieces pass the ice.
            int soluong2 = 0;
            int[] vitriPlayer1 = new int[NumberPlayer];

            for (int i = 0; i < NumberPlayer; i++) {//khoi tao vi tri bang -1
                vitriPlayer1[i] = -1;
            }
            int[] k1 = new int[NumberPlayer];

            for (int i = 0; i < NumberPlayer; i++) {//khoi tao vi tri bang -1
                k1[i] = -1;
            }
            for (int i = 0; i < NumberPlayer; i++) {
                vitriPlayer1[i] = player[i].getVitri();
                if (vitriPlayer1[i] == mFrozen) {
                    soluong2 = soluong2 + 1;
                }
            }
            return soluong2;
        }

        /**
         * Scrolls toward the rows around tile mfrom. Tiles below 11, and 11 to 23 on the largest
         * board, scroll to the bottom of grBoard with a rectangle near y 7; tiles 44 to 83 set
         * scrollY to 0, the top. Tiles 24 to 43 and 84 up leave the scroll as it is. Example:
         * mfrom 60 jumps to the top, and mfrom 5 to the bottom.
         */
        public void getScrollToY(int mfrom) {

            if (mfrom < 11) {
                sp.scrollTo(0, 7, 110, 110);
            } else if (mfrom < 24) {
                if (typeGame == 3) {
                    sp.scrollTo(0, 6, 110, 110);
                }
            } else if (mfrom < 38) {

            } else if (mfrom < 50) {
                if (mfrom >= 34) {
                    if (mfrom >= 44) {
                        sp.setScrollY(0);
                    }
                }
            } else if (mfrom < 64) {
                sp.setScrollY(0);
            } else if (mfrom < 74) {
                sp.setScrollY(0);
            } else if (mfrom < 84) {
                sp.setScrollY(0);
            }
        }

        /**
         * Plans the roll kcDichuyen for piece idplayer from from[0] to toP, then either animates
         * the steps, refuses the move and passes the turn, or refuses it and lets the same player
         * roll again on a 6. A move is refused when toP would pass row - 1, when someone is on the
         * ice and the path crosses it, or when the piece starts on a look tile and the roll is not
         * 1 or 6.
         */
        public void MoveAI() {
            // playerX holds the mover for this move's callbacks, which read it instead of
            // idplayer.
            playerX = idplayer;
            from[0] = player[playerX].getVitri();

            getScrollToY(from[0]);

            // Example: from tile 8 with a roll of 4, toP is 12 and the steps below are 8 to 9, 9
            // to 10, 10 to 11 and 11 to 12.
            toP = from[0] + kcDichuyen;

            // toP below row keeps the target on the board, and toP equal to row - 1 lands exactly
            // on the last tile, which checkWin then reports.
            if (toP < row) {

                to[0] = from[0] + 1;
                for (int i = 1; i < kcDichuyen; i++) {
                    from[i] = to[i - 1];
                    to[i] = from[i] + 1;
                }
                player[playerX].toFront();

                // One MoveToAction per step. Leaving tile 0 takes 0.4 s and other steps 0.25 s;
                // only the first step can start on tile 0, since later steps start at from[0] + 1
                // or more.
                MoveToAction[] m = new MoveToAction[kcDichuyen];
                for (int i = 0; i < kcDichuyen; i++) {
                    m[i] = new MoveToAction();
                    m[i].setX(getXp(to[i]));
                    m[i].setY(getYp(to[i]));
                    if (from[i] == 0) {
                        m[i].setDuration(0.4f);
                    } else {
                        m[i].setDuration(0.25f);
                    }

                }

                // soluong1 is the ice count kept from the last checkEffect or checkResumeEff, not
                // a fresh count. With no one on the ice the move animates as planned.
                if (board.field[from[0]].getFieldType() != 4 && soluong1 == 0) {//khong o dau hieu

                    Move1(m);

                } else if (board.field[from[0]].getFieldType() != 4 && soluong1 >= 1) {//khong o dau hieu nhung bi ket
                    // The ice blocks only a path that passes over it, from below mFrozen to beyond
                    // it. Example with mFrozen 20: from 17, a roll of 3 stops on 20 and moves,
                    // while a roll of 5 to 22 is refused. A piece on or past the ice moves freely.
                    if (from[0] < mFrozen && toP > mFrozen) {
                        // A refused 6 still keeps the turn: thaydoi false lets the same player
                        // roll again without moving.
                        if (kcDichuyen != 6) {
                            if (game.checkSound) {
                                game.sound.warning.play();
                            }
                            // nextTurn still holds the mover's 1-based number, so
                            // checkNextTurn(nextTurn) gives the player after the mover.
                            checkNextTurn(nextTurn);
                            thaydoi = true;
                            UpdateGame();
                            CheckAI();
                        } else {
                            thaydoi = false;
                            UpdateGame();
                            CheckAI();
                        }
                    } else if (from[0] < mFrozen && toP <= mFrozen) {
                        Move1(m);
                    } else if (from[0] >= mFrozen) {
                        Move1(m);
                    }

                } else if (board.field[from[0]].getFieldType() == 4) {//o dau hieu
                    switch (kcDichuyen) {
                        case 1:
                            player[playerX].addAction(sequence(delay(1), m[0], run(new Runnable() {
                                @Override
                                public void run() {
                                    player[playerX].setVitri(toP);
                                    checkWin();
                                    checkEffect(toP);
                                }
                            })));
                            break;
                        case 6:
                            player[playerX].addAction(sequence(delay(1), m[0], delay(0.5f), m[1], delay(0.5f), m[2],
                                    delay(0.5f), m[3], delay(0.5f), m[4], delay(0.5f), m[5], run(new Runnable() {
                                        @Override
                                        public void run() {
                                            player[playerX].setVitri(toP);
                                            checkWin();
                                            checkEffect(toP);
                                        }
                                    })));
                            break;
                        default:
                            if (game.checkSound) {
                                game.sound.warning.play();
                            }
                            checkNextTurn(nextTurn);
                            thaydoi = true;
                            UpdateGame();
                            CheckAI();
                            break;
                    }
                }
            } else if (toP >= row && kcDichuyen == 6) {
                thaydoi = false;
                UpdateGame();
                CheckAI();
            } else if (toP >= row && kcDichuyen != 6) {
                if (game.checkSound) {
                    game.sound.warning.play();
                }
                checkNextTurn(nextTurn);
                thaydoi = true;
                UpdateGame();
                CheckAI();
            }
        }

        /**
         * Runs when a piece has landed on toP. It refreshes the ice image, then dispatches on the
         * landing tile's field type to the matching effect; the effects end by setting thaydoi and
         * calling UpdateGame and CheckAI, so the next roll starts only after their animation.
         */
        public void checkEffect(int toP) {
            sucsac.setTouchable(Touchable.disabled);
            soluong1 = checkFrozen();
            // While anyone stands on the ice it is drawn at 0.9 and shifted 13 left and 20 down;
            // otherwise it rests at 0.6, 3 below the tile corner.
            if (soluong1 >= 1) {//nếu có đông lại
                Frozen.setScale(0.9f);
                Frozen.setPosition(fieldGUI[mFrozen].getX() - 13.0f, fieldGUI[mFrozen].getY() - 20.0f);
            } else {
                Frozen.setScale(0.6f);
                Frozen.setPosition(fieldGUI[mFrozen].getX(), fieldGUI[mFrozen].getY() - 3.0f);
            }

            // Look tiles (type 4) and the ice tile (type 5) get only this warning. They have no
            // case below and fall to the default turn change.
            if (board.field[toP].getFieldType() == 4 || board.field[toP].getFieldType() == 5) {
                if (game.checkSound) {
                    game.sound.warning.play();
                }
            }

            switch (board.field[toP].getFieldType()) {
                // Finds which cannon sits on toP and fires the piece forward by that cannon's
                // cannonJump.
                case 2://pháo cần
                    if (game.checkSound) {
                        game.sound.warning.play();
                    }
                    for (int i = 0; i < 9; i++) {
                        if (toP == mCannon[i]) {
                            MoveEffectCannon(toP, cannonJump[i], i);
                        }
                    }
                    break;
                // Finds the web on toP and pulls the piece back by that web's webBack.
                case 3://mang nho va mang to
                    if (game.checkSound) {
                        game.sound.warning.play();
                    }
                    for (int i = 0; i < 10; i++) {
                        if (toP == mSpiderWeb[i]) {
                            MoveEffectSpiderWeb(toP, webBack[i], i);
                        }
                    }
                    break;
                // Collects who stands on each boxing tile: k and mk hold up to two piece indexes
                // for glove 0 and glove 1, soluongX1 and soluongX2 count them, and moverHand says
                // which glove tile the mover is on, 1 or 2, or 0 for neither.
                case 6://đĩa đấm bốc
                    //mảng ghi nhận player đụng vào đĩa.
                    int[] vitriPlayer = new int[NumberPlayer];
                    for (int i = 0; i < NumberPlayer; i++) {//khoi tao vi tri bang -1
                        vitriPlayer[i] = -1;
                    }
                    int soluongX1 = 0, soluongX2 = 0;
                    int[] k = new int[2];
                    for (int i = 0; i < 2; i++) {//khoi tao vi tri bang -1
                        k[i] = -1;
                    }
                    int[] mk = new int[2];
                    for (int i = 0; i < 2; i++) {//khoi tao vi tri bang -1
                        mk[i] = -1;
                    }
                    int moverHand = 0;
                    for (int i = 0; i < NumberPlayer; i++) {
                        vitriPlayer[i] = player[i].getVitri();
                        if (vitriPlayer[i] == mBoxingHand[0]) {
                            soluongX1 = soluongX1 + 1;
                            k[soluongX1 - 1] = i;
                            if (i == playerX) {
                                moverHand = 1;
                            }
                        }
                        // Glove 1 is counted only when its tile is not 0, the value that means no
                        // item.
                        if (mBoxingHand[1] != 0) {
                            if (vitriPlayer[i] == mBoxingHand[1]) {
                                soluongX2 = soluongX2 + 1;
                                mk[soluongX2 - 1] = i;
                                if (i == playerX) {
                                    moverHand = 2;
                                }
                            }

                        }
                    }

                    // punchedPlayer is the other player on the tile and punchingPlayer is the player who just moved.
                    // Both fields keep their values from earlier calls, because they are never
                    // reset to -1 here.
                    if (moverHand == 1) {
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

                    // With only the mover on the tile, it stands at the usual spot, 60 left and 10
                    // up. With two pieces the mover drops to 60 below and the other takes 10
                    // above, so they do not overlap before the punch.
                    if (punchingPlayer != -1 && punchedPlayer == -1) {
                        if (moverHand == 1) {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[0]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[0]].getY() + 10);
                        } else {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[1]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[1]].getY() + 10);
                        }
                    } else {
                        if (moverHand == 1) {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[0]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[0]].getY() - 60);
                            if (punchedPlayer != -1) {
                                player[punchedPlayer].setX(fieldGUI[mBoxingHand[0]].getX() - 60);
                                player[punchedPlayer].setY(fieldGUI[mBoxingHand[0]].getY() + 10);
                            }
                        } else {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[1]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[1]].getY() - 60);
                            if (punchedPlayer != -1) {
                                player[punchedPlayer].setX(fieldGUI[mBoxingHand[1]].getX() - 60);
                                player[punchedPlayer].setY(fieldGUI[mBoxingHand[1]].getY() + 10);
                            }
                        }
                    }

                    // A punch needs exactly two pieces on one glove. Example: the mover lands on
                    // glove 0 where another piece stands, soluongX1 is 2 and that piece is knocked
                    // back 3 tiles; with fewer pieces the usual 6 rule decides the turn.
                    if (soluongX1 == 2) {
                        MoveEffectBoxingHand(toP, 0);
                    } else if (soluongX2 == 2) {
                        MoveEffectBoxingHand(toP, 1);
                    } else if (soluongX1 < 2 && soluongX2 < 2) {

                        if (kcDichuyen != 6) {
                            // checkNextTurn takes the mover's 1-based number, playerX + 1, so the
                            // player after the mover gets the turn, wrapping after the last.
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
                // Finds the star on toP and plays LuckyEff, which grants an extra roll whatever
                // the die showed.
                case 7://luc phai
                    if (game.checkSound) {
                        game.sound.star.play();
                    }
                    System.out.println("player" + (playerX + 1) + " them luot");
                    for (int i = 0; i < 5; i++) {
                        if (toP == mStar[i]) {
                            LuckyEff(i);
                        }
                    }

                    break;
                // Finds the flower on toP and sends the piece back to tile 0.
                case 8://hoa sen
                    if (game.checkSound) {
                        game.sound.warning.play();
                    }
                    for (int i = 0; i < 2; i++) {
                        if (toP == mFlower[i]) {
                            MoveEffectFlower(toP, i);
                        }
                    }
                    break;
                // Plain and other unlisted tiles: a 6 keeps the same player, with thaydoi false
                // and nextTurn unchanged, and any other roll passes the turn.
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

        //điều kiện ăn được ngôi sao
        public void LuckyEff(final int vitri) {
            // Places the eight sparkles around the star tile's corner: two above, two right, two
            // below and two left, at fixed offsets.
            lucky[0].setPosition(fieldGUI[mStar[vitri]].getX() - 20.0f, fieldGUI[mStar[vitri]].getY() + 70);
            lucky[1].setPosition(fieldGUI[mStar[vitri]].getX() + 80.0f, fieldGUI[mStar[vitri]].getY() - 5.0f);
            lucky[2].setPosition(fieldGUI[mStar[vitri]].getX() - 20.f, fieldGUI[mStar[vitri]].getY() - 40.0f);
            lucky[3].setPosition(fieldGUI[mStar[vitri]].getX() - 55.f, fieldGUI[mStar[vitri]].getY() - 5.0f);
            lucky[4].setPosition(fieldGUI[mStar[vitri]].getX() + 40.f, fieldGUI[mStar[vitri]].getY() + 70);
            lucky[5].setPosition(fieldGUI[mStar[vitri]].getX() + 80.0f, fieldGUI[mStar[vitri]].getY() + 45.0f);
            lucky[6].setPosition(fieldGUI[mStar[vitri]].getX() + 40.f, fieldGUI[mStar[vitri]].getY() - 40.0f);
            lucky[7].setPosition(fieldGUI[mStar[vitri]].getX() - 55.f, fieldGUI[mStar[vitri]].getY() + 45.0f);
            for (int i = 0; i < 8; i++) {
                lucky[i].setVisible(true);
                lucky[i].toFront();
            }

            // lucky[0] runs the timeline for all eight: start a 1 s spin, start a 1 s scale to a,
            // wait 1.2 s, then hide them and give the same player another roll. a is random(45,
            // 65) × 0.02, so 0.90 to 1.30.
            lucky[0].addAction(sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    for (int i = 0; i < 8; i++) {
                        lucky[i].addAction(parallel(Actions.rotateBy(360, 1.0f)));
                    }
                    return true;
                }
            }, new Action() {
                @Override
                public boolean act(float delta) {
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
                    // thaydoi false without a call to checkNextTurn leaves nextTurn on the mover,
                    // so CheckAI starts that same player's next roll.
                    thaydoi = false;
                    UpdateGame();
                    CheckAI();
                    return true;
                }
            }));
        }

        /**
         * Knocks player punchedPlayer back 3 tiles from mtoP and animates the glove. Boxing tiles below 40
         * punch toward the right, and the rest punch toward the left. The caller must first have
         * set punchedPlayer and punchingPlayer to valid player indexes.
         */
        public void MoveEffectBoxingHand(final int mtoP, final int vitri) {

            // Slide of the punched piece to tile mtoP - 3, taking 0.3 s per whole 85 units of
            // straight distance. Example: three tiles 56 apart in one row are 168 units, 168 / 85
            // = 1, so 0.3 s; under 85 units the duration is 0 and the piece jumps.
            final MoveToAction m = new MoveToAction();

            m.setX(getXp(mtoP - 3));
            m.setY(getYp(mtoP - 3));
            m.setDuration(getKcDichuyen((mtoP), mtoP - 3) * 0.3f);
            // A new flash image is added to grBoard on each punch and stays hidden until the hit.
            effbox = new Image(uiAtlas.findRegion("item_boxing_effect"));
            grBoard.addActor(effbox);
            effbox.setVisible(false);

            // Both branches run the same timeline: the glove grows to 1.2 over 0.4 s, shoots out
            // 150 and comes back to 50 over 0.3 s each; after 1.1 s the flash shows for 0.3 s;
            // then the glove resets, the punched piece slides back and the puncher moves onto the
            // single-piece spot.
            if (mtoP < 40) {
                // Only this branch plays the boxing sound and swaps to box2, and its callback puts
                // box1 back.
                BoxingHand[vitri].setDrawable(box2);
                effbox.setPosition(fieldGUI[mBoxingHand[vitri]].getX() + 20.0f, fieldGUI[mBoxingHand[vitri]].getY() + 20.0f);
                BoxingHand[vitri].toFront();
                BoxingHand[vitri].addAction(sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        if (game.checkSound) {
                            game.sound.boxing_effect.play();
                        }
                        BoxingHand[vitri].addAction(sequence(scaleTo(1.2f, 1.2f, 0.4f),
                                moveTo(fieldGUI[mBoxingHand[vitri]].getX() + 150, fieldGUI[mBoxingHand[vitri]].getY() + 20.0f, 0.3f),
                                moveTo(fieldGUI[mBoxingHand[vitri]].getX() + 50.0f, fieldGUI[mBoxingHand[vitri]].getY() + 20.0f, 0.3f)));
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
                        BoxingHand[vitri].setScaleY(1.0f);
                        player[punchedPlayer].toFront();
                        // The glove goes back to its rest spot, 2 right and 2 up, at scale 0.8 by
                        // 1.0, as drawEffect placed it.
                        BoxingHand[vitri].setPosition(fieldGUI[mBoxingHand[vitri]].getX() + 2.f, fieldGUI[mBoxingHand[vitri]].getY() + 2.0f);
                        player[punchedPlayer].addAction(sequence(m, run(new Runnable() {
                            @Override
                            public void run() {
                                //cho ra ngoai
                                player[punchedPlayer].setVitri(mtoP - 3);
                                checkWin();

                                // The mover's roll decides the turn, not the punched piece: a 6
                                // keeps the mover, anything else passes to the player after the
                                // mover.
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
                                //bo quyen len.
                                BoxingHand[vitri].setDrawable(box1);
                            }
                        })));

                        return true;
                    }
                }, new Action() {
                    @Override
                    public boolean act(float delta) {
                        player[punchingPlayer].toFront();
                        // Runs right after the punch action, while the punched piece slides: the
                        // puncher moves up from 60 below to the usual spot over 0.4 s.
                        player[punchingPlayer].addAction(sequence(moveTo(fieldGUI[mBoxingHand[vitri]].getX() - 60, fieldGUI[mBoxingHand[vitri]].getY() + 10, 0.4f)));
                        return true;
                    }
                }));
            } else {
                // Tiles 40 and up punch to the left: the glove and flash use mirrored offsets of
                // -150, -50 and -20, no sound plays and the drawable stays box1.
                effbox.setPosition(fieldGUI[mBoxingHand[vitri]].getX() - 20.0f, fieldGUI[mBoxingHand[vitri]].getY() + 20.0f);
                BoxingHand[vitri].toFront();
                BoxingHand[vitri].addAction(sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        BoxingHand[vitri].addAction(sequence(scaleTo(1.2f, 1.2f, 0.4f),
                                moveTo(fieldGUI[mBoxingHand[vitri]].getX() - 150, fieldGUI[mBoxingHand[vitri]].getY() + 20.0f, 0.3f),
                                moveTo(fieldGUI[mBoxingHand[vitri]].getX() - 50.0f, fieldGUI[mBoxingHand[vitri]].getY() + 20.0f, 0.3f)));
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
                        BoxingHand[vitri].setScaleY(1.0f);
                        player[punchedPlayer].toFront();
                        BoxingHand[vitri].setPosition(fieldGUI[mBoxingHand[vitri]].getX() + 2.f, fieldGUI[mBoxingHand[vitri]].getY() + 2.0f);
                        player[punchedPlayer].addAction(sequence(m, run(new Runnable() {
                            @Override
                            public void run() {
                                //cho ra ngoai
                                player[punchedPlayer].setVitri(mtoP - 3);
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
                        player[punchingPlayer].addAction(sequence(moveTo(fieldGUI[mBoxingHand[vitri]].getX() - 60, fieldGUI[mBoxingHand[vitri]].getY() + 10, 0.4f)));
                        return true;
                    }
                }));
            }
        }

        //lấy góc xoay giữa hai ô
        public float getRotate(int xfrom, int xto) {
            // Returns the direction from tile xfrom to tile xto in degrees, counterclockwise from
            // +x, 0 up to 360. drag becomes from minus to and is then negated. Example: tile 8 at
            // (502, 44.5) to tile 20 at (279, 164.5) gives (-223, 120), about 151.7 degrees.
            drag.set(fieldGUI[xfrom].getX(), fieldGUI[xfrom].getY());
            drag.sub(fieldGUI[xto].getX(), fieldGUI[xto].getY());
            drag.scl(-1);
            float rotate = drag.angle();
            System.out.println(rotate);
            return rotate;
        }

        /**
         * Fires the current player forward to mtoP+distance from the cannon on tile mtoP. The offsets
         * chosen for the barrel, the wheels, the player and the flame below depend on angle bands
         * of rotate, which are tuned by eye.
         */
        public void MoveEffectCannon(int mtoP, int distance, final int vitri) {

            // Flight of the piece to tile mtoP + distance, 0.3 s per whole 85 units. Example: tile
            // 8 to tile 20 is about 253 units, 253 / 85 = 2, so 0.6 s.
            final MoveToAction m = new MoveToAction();

            m.setX(getXp(mtoP + distance));
            m.setY(getYp(mtoP + distance));
            m.setDuration(getKcDichuyen((mtoP + distance), mtoP) * 0.3f);

            System.out.println("player=" + (playerX + 1) + "  " + mtoP + "->" + (mtoP + distance));
            rotate = getRotate(mtoP, mtoP + distance);
            // The piece and the static cannon image hide while the moving barrel, the wheels and
            // the flame stand in for them.
            player[playerX].setVisible(false);

            Cannon[vitri].setVisible(false);

            // Each shot makes a new flame on frame 0; the frame action removes it after the last
            // frame.
            eff1 = new Image(cannonX[0]);
            eff1.setScale(1.3f);

            grBoard.addActor(eff1);
            eff1.setVisible(false);
            // Angles above 90 up to 180 use the left-facing barrel, turning about its bottom-right
            // corner; other angles use the right-facing one, turning about its bottom-left corner.
            // Example: 151.7 picks cannon2.
            if (rotate > 90.0f && rotate <= 180.0f) {
                eff.setDrawable(cannon2);
                eff.setOrigin(eff.getWidth(),0);
                System.err.println("90<rotate<180");
            } else {
                eff.setDrawable(cannon1);
                eff.setOrigin(0, 0);
            }
            // Places the barrel by angle band, offset from the cannon tile's corner. Example:
            // 151.7 is in the band below 155, so the barrel sits 75 left and 5 down.
            if (rotate < 5.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 5.0f, fieldGUI[mCannon[vitri]].getY() + 5.0f);
            } else if (rotate < 20.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 20.0f, fieldGUI[mCannon[vitri]].getY());
            } else if (rotate < 30.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 20.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);
            } else if (rotate < 40.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 30.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);
            } else if (rotate < 50.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 40.0f, fieldGUI[mCannon[vitri]].getY());
            } else if (rotate < 70.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 55.0f, fieldGUI[mCannon[vitri]].getY());
            } else if (rotate <= 90.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 60.0f, fieldGUI[mCannon[vitri]].getY() + 10.0f);

            } else if (rotate < 120.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 100.0f, fieldGUI[mCannon[vitri]].getY());

            } else if (rotate < 140.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 90.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);

            } else if (rotate < 150.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 90.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);

            } else if (rotate < 155.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 75.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);
            } else if (rotate < 160.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 80.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);
            } else if (rotate < 170.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 80.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);

            } else if (rotate < 180.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 65.0f, fieldGUI[mCannon[vitri]].getY());

            } else if (rotate == 180.0f) {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() - 65.0f, fieldGUI[mCannon[vitri]].getY());
            } else {
                eff.setPosition(fieldGUI[mCannon[vitri]].getX() + 10.0f, fieldGUI[mCannon[vitri]].getY() - 5.0f);
            }
            // Z order after these calls: wheel 1 under the barrel, wheel 0 over it.
            banhxe[0].setVisible(true);
            banhxe[1].setVisible(true);

            banhxe[1].toFront();

            eff.toFront();
            eff.setVisible(true);
            banhxe[0].toFront();
            // Offsets of the piece, flame and wheels from the barrel, by finer angle bands. Bands
            // that set no wheel position leave the wheels where an earlier shot put them. Example:
            // 151.7 is below 154, so the piece starts 45 left and 35 up and the flame 13 right and
            // 30 up.
            if (rotate < 5.0f) {
                player[playerX].setX(eff.getX());
                player[playerX].setY(eff.getY() - 20.0f);
                eff1.setX(eff.getX() + 60.0f);
                eff1.setY(eff.getY());

                banhxe[0].setX(eff.getX() - 5.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() + 10.0f);
                banhxe[1].setY(eff.getY() + 5.0f);
            } else if (rotate < 10.0f) {
                player[playerX].setX(eff.getX() + 35.0f);
                player[playerX].setY(eff.getY() + 20.0f);
                eff1.setX(eff.getX() + 35.0f);
                eff1.setY(eff.getY() + 28.0f);
            } else if (rotate < 20.0f) {
                player[playerX].setX(eff.getX() - 5.0f);
                player[playerX].setY(eff.getY() + 20.0f);
                eff1.setX(eff.getX() + 35.0f);
                eff1.setY(eff.getY() + 20.0f);

                banhxe[0].setX(eff.getX() - 5.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() + 10.0f);
                banhxe[1].setY(eff.getY() + 5.0f);
            } else if (rotate < 25.0f) {
                player[playerX].setX(eff.getX() - 5.0f);
                player[playerX].setY(eff.getY() + 25.0f);
                eff1.setX(eff.getX() + 35.0f);
                eff1.setY(eff.getY() + 34.0f);

                banhxe[0].setX(eff.getX() - 5.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() + 10.0f);
                banhxe[1].setY(eff.getY() + 5.0f);

            } else if (rotate < 30.0f) {
                player[playerX].setX(eff.getX() - 20.0f);
                player[playerX].setY(eff.getY() + 32.0f);
                eff1.setX(eff.getX() + 30.0f);
                eff1.setY(eff.getY() + 42.0f);

                banhxe[0].setX(eff.getX() - 5.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() + 10.0f);
                banhxe[1].setY(eff.getY() + 5.0f);

            } else if (rotate < 35.0f) {
                player[playerX].setX(eff.getX() - 15.0f);
                player[playerX].setY(eff.getY() + 35.0f);
                eff1.setX(eff.getX() + 25.0f);
                eff1.setY(eff.getY() + 45.0f);

                banhxe[0].setX(eff.getX() - 35.0f);
                banhxe[0].setY(eff.getY());
                banhxe[1].setX(eff.getX() - 20.0f);
                banhxe[1].setY(eff.getY() + 15.0f);
            } else if (rotate < 40.0f) {
                player[playerX].setX(eff.getX() - 30.0f);
                player[playerX].setY(eff.getY() + 40.0f);
                eff1.setX(eff.getX() + 15.0f);
                eff1.setY(eff.getY() + 45.0f);

                banhxe[0].setX(eff.getX() - 35.0f);
                banhxe[0].setY(eff.getY());
                banhxe[1].setX(eff.getX() - 20.0f);
                banhxe[1].setY(eff.getY() + 15.0f);

            } else if (rotate < 45.0f) {
                player[playerX].setX(eff.getX());
                player[playerX].setY(eff.getY() + 65.0f);
                eff1.setX(eff.getX());
                eff1.setY(eff.getY() + 65.0f);
            } else if (rotate < 50.0f) {
                player[playerX].setX(eff.getX() - 35.0f);
                player[playerX].setY(eff.getY() + 52.0f);
                eff1.setX(eff.getX() + 8.0f);
                eff1.setY(eff.getY() + 50.0f);

                banhxe[0].setX(eff.getX() - 35.0f);
                banhxe[0].setY(eff.getY());
                banhxe[1].setX(eff.getX() - 20.0f);
                banhxe[1].setY(eff.getY() + 15.0f);
            } else if (rotate < 54.0f) {
                player[playerX].setX(eff.getX() - 10.0f);
                player[playerX].setY(eff.getY() + 65.0f);
                eff1.setX(eff.getX() - 4.0f);
                eff1.setY(eff.getY() + 53.0f);
            } else if (rotate < 57.0f) {
                player[playerX].setX(eff.getX() - 25.0f);
                player[playerX].setY(eff.getY() + 70.0f);
                eff1.setX(eff.getX() - 25.0f);
                eff1.setY(eff.getY() + 70.0f);
            } else if (rotate < 70.0f) {
                player[playerX].setX(eff.getX() - 80.0f);
                player[playerX].setY(eff.getY() + 50.0f);
                eff1.setX(eff.getX() - 30.0f);
                eff1.setY(eff.getY() + 58.0f);

                banhxe[0].setX(eff.getX() - 30.0f);
                banhxe[0].setY(eff.getY());
                banhxe[1].setX(eff.getX() - 25.0f);
                banhxe[1].setY(eff.getY() + 15.0f);

            } else if (rotate < 75.0f) {
                player[playerX].setX(eff.getX() - 58.0f);
                player[playerX].setY(eff.getY() + 72.0f);
                eff1.setX(eff.getX() - 40.0f);
                eff1.setY(eff.getY() + 55.0f);
                banhxe[0].setX(eff.getX() - 55.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() - 40.0f);
                banhxe[1].setY(eff.getY() + 5.0f);
            } else if (rotate < 80.0f) {
                player[playerX].setX(eff.getX() - 58.0f);
                player[playerX].setY(eff.getY() + 72.0f);
                eff1.setX(eff.getX() - 48.0f);
                eff1.setY(eff.getY() + 60.0f);
                banhxe[0].setX(eff.getX() - 55.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() - 40.0f);
                banhxe[1].setY(eff.getY() + 5.0f);
            } else if (rotate < 85.0f) {
                player[playerX].setX(eff.getX() - 75.0f);
                player[playerX].setY(eff.getY() + 70.0f);
                eff1.setX(eff.getX() - 55.0f);
                eff1.setY(eff.getY() + 55.0f);

            } else if (rotate <= 90.0f) {
                player[playerX].setX(eff.getX() - 125.0f);
                player[playerX].setY(eff.getY() + 50.0f);
                eff1.setX(eff.getX() - 70.0f);
                eff1.setY(eff.getY() + 55.0f);

                banhxe[0].setX(eff.getX() - 55.0f);
                banhxe[0].setY(eff.getY() - 10.0f);
                banhxe[1].setX(eff.getX() - 40.0f);
                banhxe[1].setY(eff.getY() + 5.0f);

            } else if (rotate < 100.0f) {
                player[playerX].setX(eff.getX() + 75.0f);
                player[playerX].setY(eff.getY() + 70.0f);
                eff1.setX(eff.getX() + 95.0f);
                eff1.setY(eff.getY() + 60.0f);

            } else if (rotate < 105.0f) {
                player[playerX].setX(eff.getX() + 75.0f);
                player[playerX].setY(eff.getY() + 70.0f);
                eff1.setX(eff.getX() + 85.0f);
                eff1.setY(eff.getY() + 60.0f);

                banhxe[0].setX(eff.getX() + 105.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 110.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 110.0f) {
                player[playerX].setX(eff.getX() + 55.0f);
                player[playerX].setY(eff.getY() + 70.0f);

                eff1.setX(eff.getX() + 80.0f);
                eff1.setY(eff.getY() + 60.0f);

            } else if (rotate < 120.0f) {
                player[playerX].setX(eff.getX());
                player[playerX].setY(eff.getY() + 50.0f);
                eff1.setX(eff.getX() + 69.0f);
                eff1.setY(eff.getY() + 55.0f);

                banhxe[0].setX(eff.getX() + 95.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 110.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 122.0f) {
                player[playerX].setX(eff.getX() + 34.0f);
                player[playerX].setY(eff.getY() + 70.0f);
                eff1.setX(eff.getX() + 52.0f);
                eff1.setY(eff.getY() + 55.0f);
            } else if (rotate < 125.0f) {
                player[playerX].setX(eff.getX() + 34.0f);
                player[playerX].setY(eff.getY() + 70.0f);
                eff1.setX(eff.getX() + 49.0f);
                eff1.setY(eff.getY() + 53.0f);
                banhxe[0].setX(eff.getX() + 95.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 100.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 135.0f) {
                player[playerX].setX(eff.getX() - 15.0f);
                player[playerX].setY(eff.getY() + 40.0f);
                eff1.setX(eff.getX() + 40.0f);
                eff1.setY(eff.getY() + 50.0f);
                banhxe[0].setX(eff.getX() + 95.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 100.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 140.0f) {
                player[playerX].setX(eff.getX() + 25.0f);
                player[playerX].setY(eff.getY() + 65.0f);
                eff1.setX(eff.getX() + 30.0f);
                eff1.setY(eff.getY() + 45.0f);

                banhxe[0].setX(eff.getX() + 85.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 95.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 145.0f) {
                player[playerX].setX(eff.getX() - 35.0f);
                player[playerX].setY(eff.getY() + 33.0f);
                eff1.setX(eff.getX() + 23.0f);
                eff1.setY(eff.getY() + 40.0f);
                banhxe[0].setX(eff.getX() + 85.0f);
                banhxe[0].setY(eff.getY() + 10.0f);
                banhxe[1].setX(eff.getX() + 90.0f);
                banhxe[1].setY(eff.getY() + 25.0f);

            } else if (rotate < 150.0f) {
                player[playerX].setX(eff.getX() - 45.0f);
                player[playerX].setY(eff.getY() + 30.0f);
                eff1.setX(eff.getX() + 15.0f);
                eff1.setY(eff.getY() + 34.0f);
                banhxe[0].setX(eff.getX() + 85.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 100.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 154.0f) {
                player[playerX].setX(eff.getX() - 45.0f);
                player[playerX].setY(eff.getY() + 35.0f);
                eff1.setX(eff.getX() + 13.0f);
                eff1.setY(eff.getY() + 30.0f);

                banhxe[0].setX(eff.getX() + 80.0f);
                banhxe[0].setY(eff.getY() + 10.0f);
                banhxe[1].setX(eff.getX() + 95.0f);
                banhxe[1].setY(eff.getY() + 25.0f);

            } else if (rotate < 160.0f) {
                player[playerX].setX(eff.getX() - 55.0f);
                player[playerX].setY(eff.getY() + 20.0f);
                eff1.setX(eff.getX() + 8.0f);
                eff1.setY(eff.getY() + 25.0f);

                banhxe[0].setX(eff.getX() + 80.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 95.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 162.0f) {
                player[playerX].setX(eff.getX() - 55.0f);
                player[playerX].setY(eff.getY() + 15.0f);
                eff1.setX(eff.getX() + 3.0f);
                eff1.setY(eff.getY() + 21.0f);

                banhxe[0].setX(eff.getX() + 75.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 90.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 164.0f) {
                player[playerX].setX(eff.getX() - 60.0f);
                player[playerX].setY(eff.getY() + 15.0f);
                eff1.setX(eff.getX());
                eff1.setY(eff.getY() + 18.0f);
                banhxe[0].setX(eff.getX() + 75.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 90.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 167.0f) {
                player[playerX].setX(eff.getX() - 65.0f);
                player[playerX].setY(eff.getY() + 10.0f);
                eff1.setX(eff.getX() - 5.0f);
                eff1.setY(eff.getY() + 20.0f);

                banhxe[0].setX(eff.getX() + 75.0f);
                banhxe[0].setY(eff.getY() + 5.0f);
                banhxe[1].setX(eff.getX() + 90.0f);
                banhxe[1].setY(eff.getY() + 20.0f);
            } else if (rotate < 170.0f) {
                player[playerX].setX(eff.getX() - 10.0f);
                player[playerX].setY(eff.getY() + 40.0f);
                eff1.setX(eff.getX() - 10.0f);
                eff1.setY(eff.getY() + 40.0f);

            } else if (rotate <= 180.0f) {
                player[playerX].setX(eff.getX() - 80.0f);
                player[playerX].setY(eff.getY() - 20.0f);

                eff1.setX(eff.getX() - 10.0f);
                eff1.setY(eff.getY() - 5.0f);

                banhxe[0].setX(eff.getX() + 75.0f);
                banhxe[0].setY(eff.getY() - 5.0f);
                banhxe[1].setX(eff.getX() + 60.0f);
                banhxe[1].setY(eff.getY() + 10.0f);

            } else {
                player[playerX].setX(eff.getX() + 50.0f);
                player[playerX].setY(eff.getY() + 10.0f);

                eff1.setX(eff.getX() - 50.0f);
                eff1.setY(eff.getY() + 10.0f);

            }
            // Barrel timeline: tilt over 0.8 s, wait 1 s, launch the piece, then on the next step
            // start the flame and sound, so the flame burns while the piece flies.
            eff.addAction(sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    // Tilt target: the angle plus 5 for right-facing shots, with 5 at least and 70
                    // for the band above 60 and below 70; for left-facing shots the angle minus
                    // 180, since that barrel already points left. Example: 151.7 tilts to -28.3.
                    // Angles above 180 spin a full turn instead.
                    if (rotate < 5.0f) {
                        eff.addAction(sequence(rotateTo(5.0f, 0.8f)));

                    } else if (rotate <= 60.0f) {
                        eff.addAction(sequence(rotateTo(rotate + 5.0f, 0.8f)));

                    } else if (rotate < 70.0f && rotate > 60.0f) {
                        eff.addAction(sequence(rotateTo(70.0f, 0.8f)));

                    } else if (rotate <= 90.0f) {
                        eff.addAction(sequence(rotateTo(rotate + 5, 0.8f)));

                    } else if (rotate < 180.0f && rotate > 90) {
                        eff.addAction(sequence(rotateTo(rotate - 180, 0.8f)));
                    } else if (rotate == 180) {
                        eff.addAction(sequence(rotateTo(-5.0f, 0.8f)));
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
                    // After the flight and a 1.5 s pause the callback stores the new tile and
                    // restores the board: barrel hidden and unrotated, flame and wheels hidden,
                    // static cannon shown. On a 6, checkNextTurn(playerX) sets nextTurn to the
                    // mover's own 1-based number.
                    player[playerX].addAction(sequence(m, delay(1.5f), run(new Runnable() {
                        @Override
                        public void run() {
                            player[playerX].setVitri(mtoP + distance);
                            if (kcDichuyen != 6) {
                                checkNextTurn(playerX + 1);
                                thaydoi = true;
                            } else {
                                checkNextTurn(playerX);
                                thaydoi = false;
                            }
                            // UpdateGame runs before checkWin, so the turn has already changed
                            // when a win is found; CheckAI after it then sees DaCoNguoiThang and
                            // starts nothing.
                            UpdateGame();
                            checkWin();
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
                    if (game.checkSound) {
                        game.sound.cannon_effect.play();
                    }
                    eff1.setVisible(true);
                    eff1.toFront();
                    // Steps through the 7 flame frames every 0.3 s. After the last frame the
                    // counter resets to 0 and the image removes itself. fireFrame is shared between
                    // shots, so it must return to 0 before the next shot.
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
         * Sends the current piece home. The flower shows its trigger image with the piece hidden
         * for 0.5 s, then the piece spins once while sliding to tile 0; at the end the piece is on
         * tile 0, the 6 rule picks the next player, the flower is reset and the board scrolls to
         * the start.
         */
        public void MoveEffectFlower(final int mtoP, final int vitri) {
            Flower[vitri].addAction(sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    player[playerX].setVisible(false);

                    Flower[vitri].setDrawable(flower2);
                    return true;
                }
            }, delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    player[playerX].setVisible(true);
                    // The spin and the slide share one duration, 0.35 s per whole 85 units, so
                    // they end together. Example: a piece 425 units from tile 0 takes 425 / 85 ×
                    // 0.35 = 1.75 s.
                    player[playerX].addAction(parallel(Actions.rotateBy(360, getKcDichuyen(0, mtoP) * 0.35f),
                            sequence(moveTo(getXp(0), getYp(0), getKcDichuyen(0, mtoP) * 0.35f), run(new Runnable() {
                                @Override
                                public void run() {
                                    player[playerX].setVitri(0);
                                    if (kcDichuyen != 6) {
                                        checkNextTurn(playerX + 1);
                                        thaydoi = true;
                                    } else {
                                        checkNextTurn(playerX);
                                        thaydoi = false;
                                    }
                                    UpdateGame();
                                    checkWin();
                                    Flower[vitri].setDrawable(flower1);
                                    getScrollToY(0);
                                    CheckAI();
                                }
                            }))));

                    return true;
                }
            }));
        }

        //mang nho
        public void MoveEffectSpiderWeb(final int mtoP, int distance, final int vitri) {

            // Pulls the piece back distance tiles from mtoP. The web spins and shrinks to nothing
            // over 1 s while the piece is hidden; after 1.3 s the piece reappears and slides back
            // at 0.35 s per whole 85 units.
            final MoveToAction m = new MoveToAction();

            m.setX(getXp(mtoP - distance));
            m.setY(getYp(mtoP - distance));
            m.setDuration(getKcDichuyen(mtoP - distance, mtoP) * 0.35f);

            System.out.println("player=" + (playerX + 1) + "  " + mtoP + "->" + (mtoP - distance));
            player[playerX].setVisible(false);

            SpiderWeb[vitri].addAction(sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    SpiderWeb[vitri].addAction(parallel(Actions.rotateBy(360, 1.0f), sequence(scaleTo(0, 0, 1))));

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
                            // Restoring scale 1 after the move lets the web shrink again the next
                            // time it triggers.
                            SpiderWeb[vitri].setScale(1);
                            CheckAI();
                        }
                    })));

                    return true;
                }
            }));
        }

        /**
         * Returns the straight distance between two tile corners in whole units of 85, which the
         * effects multiply by a time per unit. The cast to int comes before the division, so 253.2
         * becomes 253 and 253 / 85 gives 2. Argument order does not matter, since both differences
         * are taken as absolute values.
         */
        public int getKcDichuyen(int to, int from) {
            float k1, k2, m1, m2, kx, ky;
            k1 = fieldGUI[to].getX();
            m1 = fieldGUI[to].getY();
            k2 = fieldGUI[from].getX();
            m2 = fieldGUI[from].getY();
            if (k1 >= k2) {
                kx = k1 - k2;
            } else {
                kx = k2 - k1;
            }
            if (m1 >= m2) {
                ky = m1 - m2;
            } else {
                ky = m2 - m1;
            }
            return (int) Math.hypot(kx, ky) / 85;
        }

        /**
         * Takes the 1-based number of a player and sets nextTurn to the player after it, wrapping
         * to 1 after the last. Example with three players: 1 gives 2, and 3 gives 1. Callers pass
         * playerX + 1 to move on or playerX to keep the mover; a k above NumberPlayer leaves
         * nextTurn unchanged.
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
         * Ends a turn: daSS and kcDichuyen go back to 0, so CheckAI waits for a new roll; then
         * checkTurn picks the player and the board scrolls to that player's piece.
         */
        public void UpdateGame() {
            daSS = false;
            kcDichuyen = 0;
            checkTurn();
            getScrollToY(player[idplayer].getVitri());
        }

        /**
         * Maps the 1-based nextTurn to the 0-based idplayer, but only when the turn passes; on an
         * extra roll idplayer stays. The die is then enabled only for a human, and the HUD icons
         * update while nobody has won.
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
                }
            }
            if (Human[idplayer] == false) {
                sucsac.setTouchable(Touchable.disabled);
            } else {
                sucsac.setTouchable(Touchable.enabled);
            }
            if (!DaCoNguoiThang) {
                MoveIcon();
            }
        }

        /**
         * Loads the item tiles from the saved game rather than choosing them: each array is zeroed
         * and then filled from recordGame. Flowers are not loaded here but in drawEffect, and the
         * ice is the single tile mFrozen.
         */
        public void randomEffect() {
            for (int i = 0; i < 9; i++) {//bao gồm pháo và cần
                mCannon[i] = 0;
            }
            for (int i = 0; i < 9; i++) {//bao gồm pháo và cần
                cannonJump[i] = 0;
            }
            for (int i = 0; i < 10; i++) {//bao gồm mạng nhỏ và mạng to
                mSpiderWeb[i] = 0;
            }
            for (int i = 0; i < 2; i++) {
                mLookTile[i] = 0;
            }
            for (int i = 0; i < 2; i++) {
                mBoxingHand[i] = 0;//bao gồm đĩa đấm bốc
            }
            for (int i = 0; i < 2; i++) {
                mFlower[i] = 0;//bao gồm hoa
            }
            for (int i = 0; i < 5; i++) {
                mStar[i] = 0;
            }

            //lấy vị trí hiệu ứng từ bản lưu
            for (int i = 0; i < 9; i++) {//bao gồm pháo và cần
                mCannon[i] = recordGame.getmCannon(i);
            }
            for (int i = 0; i < 10; i++) {//bao gồm mạng nhỏ và mạng to
                mSpiderWeb[i] = recordGame.getmSpiderWeb(i);
            }
            for (int i = 0; i < 2; i++) {
                mLookTile[i] = recordGame.getmLookTile(i);
            }
            mFrozen = recordGame.getmFrozen();
            for (int i = 0; i < 2; i++) {
                mBoxingHand[i] = recordGame.getmBoxingHand(i);//bao gồm đĩa đấm bốc
            }

            for (int i = 0; i < 5; i++) {
                mStar[i] = recordGame.getmStar(i);
            }
        }

        /**
         * Marks the three tiles of each bend with field type 10. checkEffect has no case for 10,
         * so landing there falls to the default turn change. The bend at 63 to 65 exists only from
         * typeGame 2, and 76 to 78 only in typeGame 3.
         */
        public void setFieldTypeDD() {
            //đánh dấu các ô góc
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

                if (typeGame == 3) {
                    fieldGUI[76].getField().setFieldType(10);
                    fieldGUI[77].getField().setFieldType(10);
                    fieldGUI[78].getField().setFieldType(10);
                }
            }

        }

        /**
         * The order matters here. The corner marks and the effect types must be set before the
         * offsets cannonJump and webBack are drawn, because those draws reject any tile that is not type 0.
         */
        public void drawEffect() {
            //khởi tạo nguồn cho các hiệu ứng
            randomEffect();
            //đánh dấu ô nào sẽ bị ảnh hưởng
            setFieldTypeDD();
            //ve phao can
            for (int i = 0; i < 9; i++) {
                // Each cannon image sits 5 right and 5 up on its tile, and the tile becomes type 2
                // so checkEffect fires it.
                if (mCannon[i] != 0) {
                    Cannon[i] = new Image(uiAtlas.findRegion("item_petard"));
                    Cannon[i].setPosition(fieldGUI[mCannon[i]].getX() + 5.0f, fieldGUI[mCannon[i]].getY() + 5.0f);
                    grBoard.addActor(Cannon[i]);
                    fieldGUI[mCannon[i]].getField().setFieldType(2);
                }
            }
            //mang nho
            for (int i = 0; i < 10; i++) {
                if (mSpiderWeb[i] != 0) {
                    SpiderWeb[i] = new Image(uiAtlas.findRegion("item_spider_web"));
                    // Webs spin about their center when triggered, hence the centered origin.
                    SpiderWeb[i].setOrigin(Align.center);
                    SpiderWeb[i].setPosition(fieldGUI[mSpiderWeb[i]].getX() + 2.0f, fieldGUI[mSpiderWeb[i]].getY() + 2.0f);
                    grBoard.addActor(SpiderWeb[i]);
                    fieldGUI[mSpiderWeb[i]].getField().setFieldType(3);
                }
            }

            //dau hieu
            fieldGUI[mLookTile[0]].setScale(0.6f, 0.75f);
            fieldGUI[mLookTile[0]].setX(fieldGUI[mLookTile[0]].getX() + 12.0f);
            fieldGUI[mLookTile[0]].setY(fieldGUI[mLookTile[0]].getY() + 6.0f);
            fieldGUI[mLookTile[0]].getField().setFieldType(4);
            //nếu là loại có 2 dấu hiệu
            if (typeGame > 1) {
                fieldGUI[mLookTile[1]].setScale(0.6f, 0.75f);
                fieldGUI[mLookTile[1]].setX(fieldGUI[mLookTile[1]].getX() + 12.0f);
                fieldGUI[mLookTile[1]].setY(fieldGUI[mLookTile[1]].getY() + 6.0f);
                fieldGUI[mLookTile[1]].getField().setFieldType(4);
            }
            //vi tri mang dong lai
            Frozen = new Image(uiAtlas.findRegion("item_ice"));
            Frozen.setScale(0.6f);
            Frozen.setPosition(fieldGUI[mFrozen].getX(), fieldGUI[mFrozen].getY() - 3.0f);
            grBoard.addActor(Frozen);
            fieldGUI[mFrozen].getField().setFieldType(5);
            //dia dam boc
            for (int i = 0; i < 2; i++) {
                // Gloves rest at 2 right and 2 up, squeezed to 0.8 in x; MoveEffectBoxingHand puts
                // them back to this pose after a punch.
                if (mBoxingHand[i] != 0) {
                    BoxingHand[i] = new Image(box1);
                    BoxingHand[i].setScaleX(0.8f);

                    BoxingHand[i].setPosition(fieldGUI[mBoxingHand[i]].getX() + 2.f, fieldGUI[mBoxingHand[i]].getY() + 2.0f);
                    grBoard.addActor(BoxingHand[i]);
                    fieldGUI[mBoxingHand[i]].getField().setFieldType(6);
                }
            }
            //luc phai
            for (int i = 0; i < 5; i++) {
                if (mStar[i] != 0) {
                    Star[i] = new Image(uiAtlas.findRegion("item_lucky_star"));
                    Star[i].setPosition(fieldGUI[mStar[i]].getX() + 4.0f, fieldGUI[mStar[i]].getY() + 5.0f);
                    grBoard.addActor(Star[i]);
                    fieldGUI[mStar[i]].getField().setFieldType(7);
                }
            }
            // Flower tiles are read only here, after the other items are placed.
            for (int i = 0; i < 2; i++) {
                mFlower[i] = recordGame.getmFlower(i);
            }

            //hoa sen
            int kx = 0;
            if (typeGame == 1) {
                kx = 0;
            } else if (typeGame == 2) {
                kx = 1;
            } else if (typeGame == 3) {
                kx = 2;
            }
            // Only kx flowers are placed, so for typeGame 1 the loaded flower tiles are not drawn
            // or marked.
            for (int i = 0; i < kx; i++) {
                Flower[i] = new Image(flower1);
                Flower[i].setPosition(fieldGUI[mFlower[i]].getX(), fieldGUI[mFlower[i]].getY() + 10.0f);
                grBoard.addActor(Flower[i]);
                fieldGUI[mFlower[i]].getField().setFieldType(8);
            }

            for (int i = 0; i < 9; i++) {//pháo cần đi 7-15
                cannonJump[i] = MathUtils.random(7, 15);
                // Redraws the offset until the landing tile lies on the board and has field type
                // 0. The bound check comes first, so no lookup reaches past row. Example: cannon
                // on tile 50 with cannonJump = 12 lands on 62, which is inside a 64-tile board.
                while ((mCannon[i] + cannonJump[i] >= row) || board.field[mCannon[i] + cannonJump[i]].getFieldType() != 0) {
                    cannonJump[i] = MathUtils.random(7, 15);
                }
            }
            for (int i = 0; i < 2; i++) {//đi vào mạng nhỏ 7-16
                webBack[i] = MathUtils.random(7, 16);
                // Only the first two webs use the 7 to 16 backward range. The tile mSpiderWeb[i]
                // minus webBack[i] must be plain, with type 0, or the offset is drawn again. Example:
                // web on tile 30 with webBack = 9 sends the piece back to tile 21.
                while (board.field[mSpiderWeb[i] - webBack[i]].getFieldType() != 0) {
                    webBack[i] = MathUtils.random(7, 16);
                }
            }

            // Webs 2 to 9 that have a tile use the longer 15 to 25 range. Slots left at 0 have no
            // web placed and keep their webBack of 0.
            for (int i = 2; i < 10; i++) {//tu so 2 - dai tu 15-25
                if (mSpiderWeb[i] != 0) {
                    webBack[i] = MathUtils.random(15, 25);
                    while (board.field[mSpiderWeb[i] - webBack[i]].getFieldType() != 0) {
                        webBack[i] = MathUtils.random(15, 25);
                    }
                }
            }
        }

        /**
         * Resumes the saved turn: nextTurn comes from the record, Human is rebuilt from the icon
         * codes, the ice is sized for who stands on it and checkTurn selects the player. A saved
         * roll of 0 means no move is pending, so CheckAI waits or schedules a computer roll; any
         * other value shows that face and replays the effect of the tile the piece stands on.
         */
        public void createGame() {
            nextTurn = recordGame.getTurn();
            sucsac.toFront();
            // nextTurn must be 1 to NumberPlayer here, since player[nextTurn - 1] is read.
            player[nextTurn - 1].toFront();
            checkPlayCPU();
            int soluong2 = checkFrozen();
            if (soluong2 >= 1) {//nếu có đông lại
                Frozen.setScale(0.9f);
                Frozen.setPosition(fieldGUI[mFrozen].getX() - 13.0f, fieldGUI[mFrozen].getY() - 20.0f);
            } else {
                Frozen.setScale(0.6f);
                Frozen.setPosition(fieldGUI[mFrozen].getX(), fieldGUI[mFrozen].getY() - 3.0f);
            }
            // thaydoi is still true at this point, so checkTurn sets idplayer to nextTurn - 1.
            checkTurn();
            kcDichuyen = recordGame.getKcDichuyen();

            if (kcDichuyen == 0) {
                CheckAI();
            } else {
                drawSS();
                createDrawEff();
            }
        }

        public void createDrawEff() {
            System.err.println("aaaaaaa=" + kcDichuyen);
            // from[0] is the tile the piece already occupies; checkResumeEff dispatches on it.
            from[0] = player[idplayer].getVitri();
            checkResumeEff();
        }

        /**
         * Resume version of checkEffect: it dispatches on from[0], the tile the piece stands on,
         * so an effect pending in the saved game plays now, with the saved roll deciding the 6
         * rule. When that tile has no effect case, the saved roll is played as a fresh move
         * through MoveAI. Example: a saved 4 with the piece on plain tile 10 moves it to 14.
         */
        public void checkResumeEff() {
            sucsac.setTouchable(Touchable.disabled);
            // playerX is set before any effect starts, because the effects read it rather than
            // idplayer.
            playerX = idplayer;
            soluong1 = checkFrozen();
            if (soluong1 >= 1) {//nếu có đông lại
                Frozen.setScale(0.9f);
                Frozen.setPosition(fieldGUI[mFrozen].getX() - 13.0f, fieldGUI[mFrozen].getY() - 20.0f);
            } else {
                Frozen.setScale(0.6f);
                Frozen.setPosition(fieldGUI[mFrozen].getX(), fieldGUI[mFrozen].getY() - 3.0f);
            }
            switch (board.field[from[0]].getFieldType()) {
                case 2://pháo cần
                    for (int i = 0; i < 9; i++) {

                        // The warning sound plays inside the match here, unlike checkEffect, which
                        // plays it before searching.
                        if (from[0] == mCannon[i]) {
                            if (game.checkSound) {
                                game.sound.warning.play();
                            }
                            MoveEffectCannon(from[0], cannonJump[i], i);
                        }
                    }
                    break;
                case 3://mang nho va mang to
                    for (int i = 0; i < 10; i++) {
                        if (from[0] == mSpiderWeb[i]) {
                            if (game.checkSound) {
                                game.sound.warning.play();
                            }
                            MoveEffectSpiderWeb(from[0], webBack[i], i);
                        }
                    }
                    break;
                // Same boxing logic as in checkEffect, keyed on from[0] instead of toP.
                case 6://đĩa đấm bốc
                    //mảng ghi nhận player đụng vào đĩa.
                    int[] vitriPlayer = new int[NumberPlayer];
                    for (int i = 0; i < NumberPlayer; i++) {//khoi tao vi tri bang -1
                        vitriPlayer[i] = -1;
                    }
                    int soluongX1 = 0, soluongX2 = 0;
                    int[] k = new int[2];
                    for (int i = 0; i < 2; i++) {//khoi tao vi tri bang -1
                        k[i] = -1;
                    }
                    int[] mk = new int[2];
                    for (int i = 0; i < 2; i++) {//khoi tao vi tri bang -1
                        mk[i] = -1;
                    }
                    int moverHand = 0;
                    for (int i = 0; i < NumberPlayer; i++) {
                        vitriPlayer[i] = player[i].getVitri();
                        if (vitriPlayer[i] == mBoxingHand[0]) {
                            soluongX1 = soluongX1 + 1;
                            k[soluongX1 - 1] = i;
                            if (i == playerX) {
                                moverHand = 1;
                            }
                        }
                        if (mBoxingHand[1] != 0) {
                            if (vitriPlayer[i] == mBoxingHand[1]) {
                                soluongX2 = soluongX2 + 1;
                                mk[soluongX2 - 1] = i;
                                if (i == playerX) {
                                    moverHand = 2;
                                }
                            }
                        }
                    }

                    if (moverHand == 1) {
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

                    if (punchingPlayer != -1 && punchedPlayer == -1) {
                        if (moverHand == 1) {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[0]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[0]].getY() + 10);
                        } else {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[1]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[1]].getY() + 10);
                        }
                    } else {
                        if (moverHand == 1) {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[0]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[0]].getY() - 60);
                            if (punchedPlayer != -1) {
                                player[punchedPlayer].setX(fieldGUI[mBoxingHand[0]].getX() - 60);
                                player[punchedPlayer].setY(fieldGUI[mBoxingHand[0]].getY() + 10);
                            }
                        } else {
                            player[punchingPlayer].setX(fieldGUI[mBoxingHand[1]].getX() - 60);
                            player[punchingPlayer].setY(fieldGUI[mBoxingHand[1]].getY() - 60);
                            if (punchedPlayer != -1) {
                                player[punchedPlayer].setX(fieldGUI[mBoxingHand[1]].getX() - 60);
                                player[punchedPlayer].setY(fieldGUI[mBoxingHand[1]].getY() + 10);
                            }
                        }
                    }

                    if (soluongX1 == 2) {
                        MoveEffectBoxingHand(from[0], 0);
                    } else if (soluongX2 == 2) {
                        MoveEffectBoxingHand(from[0], 1);
                    } else if (soluongX1 < 2 && soluongX2 < 2) {

                        if (kcDichuyen != 6) {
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
                case 7://luc phai
                    if (game.checkSound) {
                        game.sound.star.play();
                    }
                    for (int i = 0; i < 5; i++) {
                        if (from[0] == mStar[i]) {
                            LuckyEff(i);
                        }
                    }
                    break;
                case 8://hoa sen
                    // No sound plays here, unlike the flower case in checkEffect.
                    for (int i = 0; i < 2; i++) {
                        if (from[0] == mFlower[i]) {
                            MoveEffectFlower(from[0], i);
                        }
                    }
                    break;
                // Plain, look, ice and bend tiles reach MoveAI here, which still applies the
                // look-tile and ice rules.
                default:
                    System.err.println("ga vai lua, co the ma ko lam dc");
                    MoveAI();
                    break;
            }
        }

        /**
         * Sets Human from the icon codes: 5 to 8 are computer players and any other code is human.
         * Example: code 6 gives a computer, codes 3 and 9 give humans. iconPlayer must already be
         * filled by createPlayer.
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
         * Builds the NumberPlayer board pieces at half scale from the saved icons and tiles, then
         * places each one on its tile through getXp and getYp, or, on tile 0, at fixed spots
         * around the start circle imgBg1[0] so pieces sharing the start do not overlap.
         */
        public void createPlayer() {
            for (int i = 0; i < 4; i++) {
                iconPlayer[i] = recordGame.getIconPlayer(i);
            }

            for (int i = 0; i < NumberPlayer; i++) {
                player[i] = new Picese(uiAtlas);
                grBoard.addActor(player[i]);
                player[i].setOrigin(Align.center);
                player[i].setScale(0.5f);
                player[i].setVitri(recordGame.getVitri(i));

            }
            for (int i = 0; i < NumberPlayer; i++) {
                // Code 9 skips setIcon on both the board piece and its HUD copy.
                if (iconPlayer[i] != 9) {
                    player[i].setIcon(iconPlayer[i]);
                    icon[i].setIcon(iconPlayer[i]);
                }
            }

            for (int i = 0; i < NumberPlayer; i++) {
                if (player[i].getVitri() != 0) {
                    player[i].setPosition(getXp(player[i].getVitri()), getYp(player[i].getVitri()));
                } else if (player[i].getVitri() == 0) {
                    // Example for four players: two columns 60 apart (50 left and 10 right of the
                    // circle corner) and two rows 60 apart (50 up and 10 down).
                    if (NumberPlayer == 2) {
                        if (i == 0) {
                            player[0].setPosition(imgBg1[0].getX() - 10.0f, imgBg1[0].getY() + 50.0f);
                        } else if (i == 1) {
                            player[1].setPosition(imgBg1[0].getX() - 10.0f, imgBg1[0].getY() - 10.0f);
                        }
                    } else if (NumberPlayer == 3) {
                        if (i == 0) {
                            player[0].setPosition(imgBg1[0].getX() - 50.0f, imgBg1[0].getY() + 20.0f);
                        } else if (i == 1) {
                            player[1].setPosition(imgBg1[0].getX() + 10.0f, imgBg1[0].getY() - 10.0f);
                        } else if (i == 2) {
                            player[2].setPosition(imgBg1[0].getX() + 10.0f, imgBg1[0].getY() + 50.0f);
                        }
                    } else if (NumberPlayer == 4) {
                        if (i == 0) {
                            player[0].setPosition(imgBg1[0].getX() - 50.0f, imgBg1[0].getY() + 50.0f);
                        } else if (i == 1) {
                            player[1].setPosition(imgBg1[0].getX() - 50.0f, imgBg1[0].getY() - 10.0f);
                        } else if (i == 2) {
                            player[2].setPosition(imgBg1[0].getX() + 10.0f, imgBg1[0].getY() + 50.0f);
                        } else if (i == 3) {
                            player[3].setPosition(imgBg1[0].getX() + 10.0f, imgBg1[0].getY() - 10.0f);
                        }
                    }
                }
                // toFront keeps each piece above the tiles and items added to grBoard earlier.
                player[i].toFront();
            }
        }

        /**
         * Lays the tiles out as a snake of 10-tile rows 120 apart, joined by three bend tiles at
         * each end. Tiles 1 to 10, 27 to 36, 53 to 62 and 79 to 88 run left to right, and 14 to
         * 23, 40 to 49 and 66 to 75 right to left. Tile 0 is at the bottom left, and the finish is
         * 63, 76 or 89 by typeGame.
         */
        public void createBoard() {
            //vẽ bàn cờ offline
            for (int i = 0; i < row; i++) {
                if (i > 0 && i < 11) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    // Example: tile 5 goes to x 54 + 5 × 56 = 334, y 44.5, and its setColor second
                    // argument, i % 5, is 0.
                    fieldGUI[i].setColor(1, i % 5);
                    fieldGUI[i].setPosition(grBoard.getX() + 54.0f + i * 56, grBoard.getY() + 44.5f);

                } else if (i == 0) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
                    fieldGUI[i].setPosition(grBoard.getX() + 27.0f, grBoard.getY() + 22.0f);
                } else if (i == 11) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 19.0f);
                } else if (i == 12) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 84.0f);
                    fieldGUI[i].setColor(3, 2);

                } else if (i == 13) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 149.0f);
                    fieldGUI[i].setColor(4, 3);
                } else if (i < 24) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    fieldGUI[i].setPosition(grBoard.getX() + 55.0f + (24 - i) * 56, grBoard.getY() + 164.5f);
                    fieldGUI[i].setColor(1, i % 5);
                } else if (i == 24) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
                    // Left-hand bend tiles turn about their left middle; the -58 or -60, 180 and
                    // 60 degree turns form the bend.
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 56.0f, grBoard.getY() + 169.0f);
                    fieldGUI[i].rotateBy(-58.0f);
                    fieldGUI[i].setColor(2, 4);
                } else if (i == 25) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 110.0f, grBoard.getY() + 204.0f);
                    fieldGUI[i].rotateBy(180.0f);
                    fieldGUI[i].setColor(3, 0);

                } else if (i == 26) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 56.0f, grBoard.getY() + 238.0f);
                    fieldGUI[i].rotateBy(60.f);
                    fieldGUI[i].setColor(4, 1);
                } else if (i < 37) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    fieldGUI[i].setPosition(grBoard.getX() + 54.0f + (i - 26) * 56, grBoard.getY() + 284.5f);
                    fieldGUI[i].setColor(1, i % 5);
                } else if (i == 37) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 259.0f);
                    fieldGUI[i].setColor(2, 2);
                } else if (i == 38) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 324.0f);
                    fieldGUI[i].setColor(3, 3);
                } else if (i == 39) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 388.0f);
                    fieldGUI[i].setColor(4, 4);
                } else if (i < 50) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    fieldGUI[i].setPosition(grBoard.getX() + 54.0f + (50 - i) * 56, grBoard.getY() + 404.5f);
                    fieldGUI[i].setColor(1, i % 5);
                } else if (i == 50) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 56.0f, grBoard.getY() + 410.0f);
                    fieldGUI[i].rotateBy(-60.f);
                    fieldGUI[i].setColor(2, 0);
                } else if (i == 51) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 110.0f, grBoard.getY() + 444.0f);
                    fieldGUI[i].rotateBy(180.0f);
                    fieldGUI[i].setColor(3, 1);
                } else if (i == 52) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 56.0f, grBoard.getY() + 478.0f);
                    fieldGUI[i].rotateBy(60.f);
                    fieldGUI[i].setColor(4, 2);
                } else if (i < 63) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    fieldGUI[i].setPosition(grBoard.getX() + 54.0f + (i - 52) * 56, grBoard.getY() + 524.5f);
                    fieldGUI[i].setColor(1, i % 5);
                } else if (i == 63) {
                    // Tile 63 is the finish, built with style 0, on the smallest board and a
                    // right-hand bend otherwise; tile 76 is likewise the finish only when typeGame
                    // is 2.
                    if (typeGame == 1) {
                        fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
                        fieldGUI[i].setPosition(grBoard.getX() + 656.0f, grBoard.getY() + 500.0f);
                    } else {
                        fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
                        fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 499.0f);
                        fieldGUI[i].setColor(2, 3);
                    }
                } else if (i == 64) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 564.0f);
                    fieldGUI[i].setColor(3, 4);
                } else if (i == 65) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
                    fieldGUI[i].setPosition(grBoard.getX() + 671.0f, grBoard.getY() + 628.0f);
                    fieldGUI[i].setColor(4, 0);
                } else if (i < 76) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    fieldGUI[i].setPosition(grBoard.getX() + 54.0f + (76 - i) * 56, grBoard.getY() + 644.5f);
                    fieldGUI[i].setColor(1, i % 5);
                } else if (i == 76) {
                    if (typeGame == 2) {
                        fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
                        fieldGUI[i].setPosition(grBoard.getX() + 27.0f, grBoard.getY() + 623.0f);
                    } else if (typeGame == 3) {
                        fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 2);
                        fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                        fieldGUI[i].setPosition(grBoard.getX() + 56.0f, grBoard.getY() + 650.0f);
                        fieldGUI[i].rotateBy(-60.f);
                        fieldGUI[i].setColor(2, 1);
                    }
                } else if (i == 77) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 3);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 110.0f, grBoard.getY() + 684.0f);
                    fieldGUI[i].rotateBy(180.0f);
                    fieldGUI[i].setColor(3, 2);
                } else if (i == 78) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 4);
                    fieldGUI[i].setOrigin(0.0f, fieldGUI[i].getHeight() / 2.0f);
                    fieldGUI[i].setPosition(grBoard.getX() + 56.0f, grBoard.getY() + 718.0f);
                    fieldGUI[i].rotateBy(60.f);
                    fieldGUI[i].setColor(4, 3);
                } else if (i < 89) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 1);
                    fieldGUI[i].setPosition(grBoard.getX() + 54.0f + (i - 78) * 56, grBoard.getY() + 764.5f);
                    fieldGUI[i].setColor(1, i % 5);
                } else if (i == 89) {
                    fieldGUI[i] = new BoardPlay(uiAtlas, board.field[i], 0);
                    fieldGUI[i].setPosition(grBoard.getX() + 656.0f, grBoard.getY() + 740.0f);
                }
            }

            // Tile 1 is added before tile 0, so the start tile draws over the first plain tile;
            // the rest follow in order, each drawn over the ones before.
            grBoard.addActor(fieldGUI[1]);
            grBoard.addActor(fieldGUI[0]);
            for (int i = 2; i < row; i++) {
                grBoard.addActor(fieldGUI[i]);

            }

        }

        /**
         * Draws the white shapes under the tiles: two end circles 167 by 151, seven bands 560 by
         * 151 stacked 120 apart, and six bend pieces, 0, 2 and 4 on the right and 1, 3 and 5
         * turned 180 degrees on the left. Example: band 0 starts at 167 - 56 = 111, so bend 0 sits
         * at 111 + 560 = 671, y 19, where tile 11 is placed.
         */
        public void createBoardBg() {
            for (int i = 0; i < 2; i++) {
                imgBg1[i] = new Image(whiteCircle);
                imgBg1[i].setSize(167.0f, 151.0f);
                grBoard.addActor(imgBg1[i]);
            }
            imgBg1[0].setPosition(grBoard.getX(), grBoard.getY());
            imgBg1[1].setOrigin(Align.center);

            // The finish circle is turned 180 degrees except on the 77-tile board, whose finish is
            // on the left side.
            if (typeGame != 2) {
                imgBg1[1].rotateBy(180.0f);
            }
            //bga2
            for (int i = 0; i < 7; i++) {
                imgBg2[i] = new Image(whiteSquare);
                imgBg2[i].setSize(560.0f, 151.0f);
                grBoard.addActor(imgBg2[i]);
            }

            imgBg2[0].setPosition(imgBg1[0].getX() + imgBg1[0].getWidth() - 56.0f, imgBg1[0].getY());
            imgBg2[1].setPosition(imgBg2[0].getX(), imgBg2[0].getY() + 120.0f);
            imgBg2[2].setPosition(imgBg2[1].getX(), imgBg2[1].getY() + 120.0f);
            imgBg2[3].setPosition(imgBg2[2].getX(), imgBg2[2].getY() + 120.0f);
            imgBg2[4].setPosition(imgBg2[3].getX(), imgBg2[3].getY() + 120.0f);
            imgBg2[5].setPosition(imgBg2[4].getX(), imgBg2[4].getY() + 120.0f);
            imgBg2[6].setPosition(imgBg2[5].getX(), imgBg2[5].getY() + 120.0f);

            //bga 3
            for (int i = 0; i < 6; i++) {
                imgBg3[i] = new Image(whiteCorner);
                grBoard.addActor(imgBg3[i]);
            }
            imgBg3[1].setOrigin(Align.center);
            imgBg3[1].rotateBy(180.0f);

            imgBg3[3].setOrigin(Align.center);
            imgBg3[3].rotateBy(180.0f);

            imgBg3[5].setOrigin(Align.center);
            imgBg3[5].rotateBy(180.0f);

            imgBg3[0].setPosition(imgBg2[0].getX() + imgBg2[0].getWidth(), imgBg2[0].getY() + 19.0f);
            imgBg3[2].setPosition(imgBg3[0].getX(), imgBg3[0].getY() + 240.0f);
            imgBg3[1].setPosition(imgBg2[1].getX() - 112.0f, imgBg2[1].getY() + 20.0f);
            imgBg3[3].setPosition(imgBg3[1].getX(), imgBg3[1].getY() + 240.0f);
            imgBg3[4].setPosition(imgBg3[2].getX(), imgBg3[2].getY() + 240.0f);
            imgBg3[5].setPosition(imgBg3[3].getX(), imgBg3[3].getY() + 240.0f);

            // Adding imgBg1[1] again moves it to the end of grBoard's children, so the finish
            // circle draws over the bands.
            grBoard.addActor(imgBg1[1]);
            // Bands and bends past the board's end are hidden, and the finish circle goes at the
            // end of the last band used: band 4 on the right for typeGame 1, band 5 at x 0 for
            // typeGame 2, band 6 on the right for typeGame 3.
            if (typeGame == 1) {
                imgBg3[4].setVisible(false);
                imgBg3[5].setVisible(false);
                imgBg2[6].setVisible(false);
                imgBg2[5].setVisible(false);
                imgBg1[1].setPosition(imgBg2[4].getX() + imgBg2[4].getWidth() - 56.0f, imgBg2[4].getY() - 3.0f);
            } else if (typeGame == 2) {
                imgBg2[6].setVisible(false);
                imgBg3[5].setVisible(false);
                imgBg1[1].setPosition(0, imgBg2[5].getY());
            } else if (typeGame == 3) {
                imgBg1[1].setPosition(imgBg2[6].getX() + imgBg2[4].getWidth() - 56.0f, imgBg2[6].getY() - 3.0f);
            }

        }


    }
}
