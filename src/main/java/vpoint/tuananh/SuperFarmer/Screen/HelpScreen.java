/*
 * Builds a scrollable rules page for the board game with a title, a back button and eight wrapped
 * text paragraphs, seven of them paired with tile or item icons. The constructor creates the fonts
 * and label styles, then calls helpGame to lay out every widget on one stage. The static type
 * field is read when the back button is released and decides whether leaving opens MenuScreen or
 * Resume. getInstance keeps one shared instance, so the layout is built only on first use.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import vpoint.tuananh.SuperFarmer.Actor.IconButton;
import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.MyStage;
import vpoint.tuananh.SuperFarmer.Group.QuitGame;

public class HelpScreen extends AbstractScreen {
	/**
	 * Selects where the back button leads: 0 opens MenuScreen and 1 opens Resume. Any other value
	 * plays the sound and resets the scale but changes no screen. Because the field is static, it
	 * is shared by every instance and read at the moment of release.
	 */
	public static int type = 0;
	/**
	 * Cache for getInstance. Once it is set, the same widgets are reused and the constructor does
	 * not run again.
	 */
	public static HelpScreen instance = null;

	MyGame game = MyGame.getInstance();
	IconButton mBack;
	QuitGame quitGame;
	/**
	 * Icons beside the rules: slots 0 and 7 sit together beside the second (Lock) rule, and slots
	 * 1 to 6 sit beside rules three to eight.
	 */
	Image img[] = new Image[8];
	ScrollPane sp;
	/**
	 * One paragraph per rule; indices 0 to 7 map in order to the labels lb1 to lb8 built in
	 * helpGame.
	 */
	String helpTexts[] = {
			"The object of the game is move your piece into the first white tile and into the second white tile. The first player to do this wins. The players throw the dice and alternate turns. The roll of the dice indicates how many tile, the player is to move his piece.",
			"If your piece may be moved to a Lock tile, the next turn you must roll 1 or 6 to move your piece.",
			"If your piece may be moved to a Cannon tile, it will jump up some tiles.",
			"If your piece may be moved to a Spider Web tile, it will back some tiles.",
			"If your piece may be moved to a Star tile, you can roll the dice once again.",
			"If your piece may be moved to a Rainbow Flower tile, your piece will back to the start tile.",
			"If your opponent piece lands on a tile occupied by your piece at the Boxing Hand tile, your opponent's piece must back 3 tiles.",
			"Your piece may not land on a Ice tile that a ice tile occuppied by your piece."};
	private MyStage stage = new MyStage(game);
	/**
	 * The asset manager must already have ui.atlas loaded when this field runs, because
	 * AssetManager.get fails for an unloaded asset. It also needs game, which is declared above it
	 * and so is initialised first.
	 */
	private TextureAtlas uiAtlas = game.manager.get("data/graphics/ui.atlas",
			TextureAtlas.class);
	Image bg = new Image(uiAtlas.findRegion("bg_playboard_offline"));
	private BitmapFont text30;
	private LabelStyle lbtext30;
	private BitmapFont text38;
	private LabelStyle lbtext38;
	private BitmapFont fontTtitle;
	private LabelStyle lbfontTtitle;
	Group helpG, helpGroup;
	Label lb;

	public HelpScreen() {
		bg.setFillParent(true);
		stage.addActor(bg);

		// Dark brown used by both body label styles; the title style uses yellow instead.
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

		// helpG holds the fixed header (back button, title, nail) and the scroll pane, and is
		// sized to the whole stage.
		helpG = new Group();
		stage.addActor(helpG);
		helpG.setSize(stage.getWidth(), stage.getHeight());
		helpGame();
	}

	public void helpGame() {
		quitGame = new QuitGame(stage, uiAtlas, lbtext38);
		mBack = new IconButton(uiAtlas, 5);
		helpG.addActor(mBack);
		// A centred origin makes the 1.2 press scale grow around the button's middle instead of
		// its bottom-left corner.
		mBack.setOrigin(Align.center);
		// Pinned 30 units from the left and 20 below the top edge. The title and nail take their y
		// from this button, so moving it moves the whole header.
		mBack.setPosition(30, stage.getHeight() - 20 - mBack.getHeight());

		lb = new Label("HELP", lbfontTtitle);
		lb.setPosition((stage.getWidth() - lb.getWidth()) / 2, mBack.getY()
				+ 10);
		helpG.addActor(lb);

		Image img1 = new Image(uiAtlas.findRegion("nail"));
		helpG.addActor(img1);
		img1.setPosition((stage.getWidth() - img1.getWidth()) / 2, lb.getY() - 70);

		helpGroup = new Group();
		// At 1540 units the content is taller than the pane's two-thirds-of-stage viewport, so it
		// scrolls. The label and icon y values below, from 50 up to 1360, must stay inside this
		// height.
		helpGroup.setSize(stage.getWidth(), 1540);
		sp = new ScrollPane(helpGroup);
		sp.setSize(stage.getWidth(), stage.getHeight() * 2 / 3);
		// The scroll area starts 180 units above the bottom of the stage.
		sp.setPosition(0, 180);
		helpG.addActor(sp);

		Label lb1 = new Label("" + helpTexts[0], lbtext38);
		lb1.setWidth(680);
		lb1.setWrap(true);
		// The opening paragraph has no icon, so it starts at x 50 with width 680. The group was
		// just created, so its getX and getY are still 0 and these offsets are plain group-local
		// positions.
		lb1.setPosition(helpGroup.getX() + 50, helpGroup.getY() + 1360);
		helpGroup.addActor(lb1);

		Label lb2 = new Label("" + helpTexts[1], lbtext38);
		// Rule labels from here on start at x 160 so their text clears the icons placed at x 30 to
		// 56 in the same rows.
		lb2.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 1120);
		helpGroup.addActor(lb2);

		Label lb3 = new Label("" + helpTexts[2], lbtext38);
		lb3.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 960);
		helpGroup.addActor(lb3);

		Label lb4 = new Label("" + helpTexts[3], lbtext38);
		lb4.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 800);
		helpGroup.addActor(lb4);

		Label lb5 = new Label("" + helpTexts[4], lbtext38);
		lb5.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 640);
		helpGroup.addActor(lb5);

		Label lb6 = new Label("" + helpTexts[5], lbtext38);
		lb6.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 480);
		helpGroup.addActor(lb6);

		Label lb7 = new Label("" + helpTexts[6], lbtext38);
		lb7.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 280);
		helpGroup.addActor(lb7);

		Label lb8 = new Label("" + helpTexts[7], lbtext38);
		lb8.setPosition(helpGroup.getX() + 160, helpGroup.getY() + 80);
		helpGroup.addActor(lb8);

		// Each width is fixed at 530 so wrapping breaks the rule's lines within the space right of
		// its icon.
		lb2.setWidth(530);
		lb2.setWrap(true);
		lb3.setWidth(530);
		lb3.setWrap(true);
		lb4.setWidth(530);
		lb4.setWrap(true);
		lb5.setWidth(530);
		lb5.setWrap(true);
		lb6.setWidth(530);
		lb6.setWrap(true);
		lb7.setWidth(530);
		lb7.setWrap(true);
		lb8.setWidth(530);
		lb8.setWrap(true);

		img[0] = new Image(uiAtlas.findRegion("board_square_white"));
		helpGroup.addActor(img[0]);
		img[0].setPosition(helpGroup.getX() + 50, helpGroup.getY() + 1070);

		img[7] = new Image(uiAtlas.findRegion("board_square_4_pink"));
		// Scaled to 0.8 and shifted 6 units right of the white square, then placed 50 units above
		// it beside the Lock rule.
		img[7].setScale(0.8f);
		helpGroup.addActor(img[7]);
		img[7].setPosition(helpGroup.getX() + 56, helpGroup.getY() + 1120);

		img[1] = new Image(uiAtlas.findRegion("item_petard"));
		// Item icons are enlarged (1.5, boxing 1.4, ice 1.1). Their y values follow their rule
		// label's y, 10 units lower for the first three.
		img[1].setScale(1.5f);
		helpGroup.addActor(img[1]);
		img[1].setPosition(helpGroup.getX() + 40, helpGroup.getY() + 950);

		img[2] = new Image(uiAtlas.findRegion("item_spider_web"));
		img[2].setScale(1.5f);
		helpGroup.addActor(img[2]);
		img[2].setPosition(helpGroup.getX() + 40, helpGroup.getY() + 790);

		img[3] = new Image(uiAtlas.findRegion("item_lucky_star"));
		img[3].setScale(1.5f);
		helpGroup.addActor(img[3]);
		img[3].setPosition(helpGroup.getX() + 40, helpGroup.getY() + 630);

		img[4] = new Image(uiAtlas.findRegion("item_flower"));
		img[4].setScale(1.5f);
		helpGroup.addActor(img[4]);
		img[4].setPosition(helpGroup.getX() + 40, helpGroup.getY() + 480);

		img[5] = new Image(uiAtlas.findRegion("item_boxing"));
		img[5].setScale(1.4f);
		helpGroup.addActor(img[5]);
		img[5].setPosition(helpGroup.getX() + 40, helpGroup.getY() + 280);

		img[6] = new Image(uiAtlas.findRegion("item_ice"));
		img[6].setScale(1.1f);
		helpGroup.addActor(img[6]);
		img[6].setPosition(helpGroup.getX() + 30, helpGroup.getY() + 50);

		// touchDown returns true so scene2d delivers the matching touchUp to this listener. The
		// press enlarges the button and the release restores it before navigating.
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
				// A fresh MenuScreen or Resume is created on each exit, while this screen stays
				// cached in instance.
				if (type == 0) {
					game.showAds(null);
					game.setScreen(new MenuScreen());
				} else if (type == 1) {
					game.showAds(null);
					game.setScreen(new Resume());
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// quản lý âm thanh
		game.sound.soundtrack_menu.stop();
		game.sound.soundtrack_gameplay.stop();
		// QC
		game.showAdmob(true);
		game.changeAdmob(false);
	}

	/**
	 * Creates the shared screen on the first call, so the constructor runs then and needs the UI
	 * atlas already loaded.
	 */
	public static Screen getInstance() {
		if (instance == null) {
			instance = new HelpScreen();
		}
		return instance;
	}

	@Override
	public MyStage getStage() {
		return stage;
	}
}
