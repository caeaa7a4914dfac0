/*
 * Builds the game's main menu on a scene2d stage: a background with New Game and Resume buttons,
 * plus two settings panels that the mDog toggle slides in and out together with those buttons. New
 * Game reveals grSetting, which Setting() rebuilds each time it opens with a level row (id 0 to 2)
 * and four player slots held in iconPlayer. Arrow taps and swipes change these values; swipes go
 * through checkDirection to touchDragToLeft and touchDragToRight. Each slot change goes through
 * setHuman, which steps the value with checkDiff or checkDiff1, refreshes the slot's icon and
 * label, updates the arrow images through checkNextBack and recounts PlayNumer. The chosen level,
 * slots and player count stay in public static fields when Start switches to PlayGame, and
 * getInstance keeps one shared menu.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vpoint.tuananh.SuperFarmer.Actor.IconButton;
import vpoint.tuananh.SuperFarmer.Actor.Picese;
import vpoint.tuananh.SuperFarmer.Game.MyStage;
import vpoint.tuananh.SuperFarmer.Logic.Direction;
import vpoint.tuananh.SuperFarmer.Logic.RecordGame;

public class MenuScreen extends AbstractScreen {


    /**
     * Number of slots in iconPlayer not set to 8; Setting() resets it to 3 for the default slots
     * and setHuman recounts it after every slot change.
     */
    public static int PlayNumer;
    /**
     * Selected level index, kept between 0 and 2 by the arrow and swipe handlers; 0 shows Easy, 1
     * Medium and 2 Hard.
     */
    public static int id;
    // Player slot selection: 1-4 human, 5-7 CPU, 8 none
    public static int[] iconPlayer = new int[4];
    /**
     * Cached screen returned by getInstance; null until the first call.
     */
    public static MenuScreen instance = null;


    /**
     * Slot backgrounds, indexed 0 to 3 like iconPlayer; the icon, label and arrows of a slot are
     * all laid out relative to the img of that slot.
     */
    Image[] img = new Image[4];
    /**
     * Arrows per slot; only the arrows of the selected slot are visible at any time, see getCheck
     * and setUnCheck.
     */
    Image[] Back = new Image[4];
    Image[] Next = new Image[4];
    Label[] lbHumanorCPU = new Label[4];
    /**
     * Slot that arrow taps and player-area swipes change; set by getCheck, and -1 only until
     * Setting() first runs.
     */
    int checkID = -1;
    /**
     * Which area the next step acts on: chose[0] is the level row, chose[1] the player slots.
     * Every writer clears both through choseK before setting one, so at most one is true; with
     * neither true, a swipe changes nothing.
     */
    boolean[] chose = new boolean[2];
    /**
     * Slot icons; each also takes taps that select its own slot.
     */
    Picese[] Human = new Picese[4];

    TextureRegionDrawable mbg;
    Image mchicken;
    /**
     * Arrows and value label of the level row, created in Setting().
     */
    Image Back1;
    Image Next1;
    Image Start;
    Label lb1;
    /**
     * Anchor label of the level row; lb1 is laid out again against it whenever its text changes.
     */
    Label lbLevel;
    /**
     * Last swipe direction from checkDirection; it keeps its old value when an angle falls exactly
     * on a sector edge.
     */
    Direction direction;

    /**
     * Stage holding every actor of this menu; returned by getStage.
     */
    private MyStage stage = new MyStage(game);
    /**
     * Open state of the sliding panels toggled by mDog: 1 after moveNext was started, 0 after
     * moveBack.
     */
    int index = 0;
    /**
     * Set true when the moveNext animation finishes and false when moveBack finishes.
     */
    boolean check;

    TextureAtlas uiAtlas;
    private BitmapFont text30;
    private LabelStyle lbtext30;
    private BitmapFont text38;
    private LabelStyle lbtext38;
    private BitmapFont fontTtitle;
    private LabelStyle lbfontTtitle;
    /**
     * Arrow drawables. In the level row and the slots, mBack1 and mNext1 go on an arrow whose step
     * cannot change the value, mBack2 and mNext2 on one that can; for example Back1 shows mBack1
     * only when id is 0 and Next1 shows mNext1 only when id is 2.
     */
    TextureRegionDrawable mBack1;
    TextureRegionDrawable mBack2;
    TextureRegionDrawable mNext1;
    TextureRegionDrawable mNext2;
    TextureRegionDrawable mbgIcon;
    /**
     * mDog shows mDog2 while the panels are in and mDog1 while they are out.
     */
    TextureRegionDrawable mDog1;
    TextureRegionDrawable mDog2;
    Image mboy;
    TextureRegionDrawable Hum1;
    TextureRegionDrawable Hum2;
    TextureRegionDrawable Hum3;
    TextureRegionDrawable Hum4;
    TextureRegionDrawable Hum5;
    Image mNewGame;
    Image mResume;
    /**
     * Left panel holding mDog, music and sound; grSetting2 is the right panel with statistics and
     * help. Both groups move by fixed offsets in moveNext and moveBack.
     */
    Group grSetting1;
    Image mBg1;
    Image mDog;
    IconButton mMusic;
    IconButton mSound;
    Group grSetting2;
    Image mBg2;
    IconButton mStatistic;
    IconButton mHelp;
    /**
     * Popup holding the level and player setup; rebuilt by Setting() and shown above the rest of
     * the menu.
     */
    Group grSetting;
    /**
     * Touch-down point of a swipe in grSetting, turned into the swipe vector on touch-up.
     */
    Vector2 drag;


    /**
     * Builds the whole menu in one pass; getInstance reuses the result, so these steps run again
     * only when another MenuScreen is constructed.
     */
    public MenuScreen() {
        // Reset the shared static choices, since static fields outlive any one screen object.
        id = 0;
        PlayNumer = 3;
        check = false;
        ///(Draw back_ground)
        game.setNewBack(game.getNewBack()+1);
        System.err.println("dem="+game.getNewBack());
        // The atlas must already be loaded by the asset manager; AssetManager.get throws if it is
        // not.
        uiAtlas = game.manager.get("data/graphics/ui.atlas", TextureAtlas.class);
        Image bg = new Image(uiAtlas.findRegion("bg_home"));
        bg.setFillParent(true);
        stage.addActor(bg);
        ///init font
        Color c = new Color(88f / 255f, 35f / 255f, 3f / 255f, 1);
        // Each font reads its glyph page from a region of the same UI atlas, so no separate font
        // texture is loaded here.
        text30 = new BitmapFont(Gdx.files.internal("data/font/text30.fnt"), uiAtlas.findRegion("text30"), false);
        lbtext30 = new LabelStyle(text30, c);
        text38 = new BitmapFont(Gdx.files.internal("data/font/text38.fnt"), uiAtlas.findRegion("text38"), false);
        lbtext38 = new LabelStyle(text38, c);
        fontTtitle = new BitmapFont(Gdx.files.internal("data/font/font_title_game-export.fnt"), uiAtlas.findRegion("font_title_game-export"), false);
        lbfontTtitle = new LabelStyle(fontTtitle, Color.YELLOW);
        ///find texture
        mBack1 = new TextureRegionDrawable(uiAtlas.findRegion("btn_back_normal"));
        mBack2 = new TextureRegionDrawable(uiAtlas.findRegion("btn_back_press"));
        mNext1 = new TextureRegionDrawable(uiAtlas.findRegion("btn_next_normal"));
        mNext2 = new TextureRegionDrawable(uiAtlas.findRegion("btn_next_press"));
        mbgIcon = new TextureRegionDrawable(uiAtlas.findRegion("bg_icon"));
        mDog1 = new TextureRegionDrawable(uiAtlas.findRegion("bg_btn_sound"));
        mDog2 = new TextureRegionDrawable(uiAtlas.findRegion("bg_btn_sound_open"));
        mboy = new Image(uiAtlas.findRegion("boy"));
        Hum1 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human1"));
        Hum2 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human2"));
        Hum3 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human3"));
        Hum4 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human4"));
        Hum5 = new TextureRegionDrawable(uiAtlas.findRegion("icon_none"));

        ///New Game , Resume

        layout(mboy, stage, null, 5, 80, 0, 0, 50);
        stage.addActor(mboy);

        mNewGame = new Image(uiAtlas.findRegion("btn_new"));
        layout(mNewGame, stage, mboy, 5, 300, 0, 0, 70);
        mNewGame.setOrigin(Align.center);
        stage.addActor(mNewGame);

        mResume = new Image(uiAtlas.findRegion("btn_resume"));
        mResume.setOrigin(Align.center);
        layout(mResume, stage, mboy, 5, 240, 0, 0, 280);
        stage.addActor(mResume);

        // Resume is offered only when a saved record exists, that is when checkRecord is nonzero.
        if (RecordGame.checkRecord == 0) {
            mResume.setVisible(false);
        } else {
            mResume.setVisible(true);
        }

        ///setttings
        grSetting1 = new Group();
        stage.addActor(grSetting1);
        grSetting1.setVisible(true);
        // A nine-patch, so setting the width to 400 stretches the panel without distorting its
        // borders.
        mBg1 = new Image(uiAtlas.createPatch("setting"));
        mBg1.setSize(400, mBg1.getHeight());
        layout(mBg1, stage, bg, 5, -mBg1.getWidth() + 50, 0, 0, 20);
        grSetting1.addActor(mBg1);

        mDog = new Image(mDog2);
        layout(mDog, stage, mBg1, 5, mBg1.getWidth() - 50, 0, 0, 0);
        grSetting1.addActor(mDog);

        // The second argument of setIcon is 0 when the option is on and 1 when it is off, here and
        // in every toggle handler below.
        mMusic = new IconButton(uiAtlas, 1);
        mMusic.setOrigin(Align.center);
        if (game.checkMusic) {
            mMusic.setIcon(1, 0);
        } else {
            mMusic.setIcon(1, 1);
        }

        layout(mMusic, stage, mBg1, 5, 120, 0, 0, 10);
        grSetting1.addActor(mMusic);

        mSound = new IconButton(uiAtlas, 2);
        mSound.setOrigin(Align.center);
        if (game.checkSound) {
            mSound.setIcon(2, 0);
        } else {
            mSound.setIcon(2, 1);
        }

        layout(mSound, stage, mBg1, 5, 260, 0, 0, 10);
        grSetting1.addActor(mSound);

        grSetting2 = new Group();
        stage.addActor(grSetting2);
        mBg2 = new Image(uiAtlas.createPatch("setting"));
        mBg2.setSize(400, mBg2.getHeight());
        layout(mBg2, stage, bg, 5, stage.getWidth(), 0, 0, 20);
        grSetting2.addActor(mBg2);

        mStatistic = new IconButton(uiAtlas, 3);
        layout(mStatistic, stage, mBg2, 5, 50, 0, 0, 10);
        grSetting2.addActor(mStatistic);

        mHelp = new IconButton(uiAtlas, 4);
        layout(mHelp, stage, mBg2, 5, 190, 0, 0, 10);
        grSetting2.addActor(mHelp);

        mStatistic.setOrigin(Align.center);
        mHelp.setOrigin(Align.center);
        // Added after both panels, so the popup draws above them; it stays hidden until New Game
        // is released.
        grSetting = new Group();
        stage.addActor(grSetting);
        grSetting.setVisible(false);

        // Neither area is selected until a swipe or an arrow tap picks one.
        for (int i = 0; i < 2; i++) {
            chose[i] = false;
        }

        ///Listener

        mDog.addListener(new InputListener() {

            // Returning true from touchDown is what makes scene2d deliver the matching touchUp to
            // this listener; every button listener below relies on the same rule.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (game.checkSound) {
                    // Plays the click only when sound is enabled; each button handler does the
                    // same check.
                    game.sound.button.play();
                }
                // index flips between 0 and 1, so successive taps alternate between sliding the
                // panels out and back in.
                if (index == 0) {
                    index = 1;
                } else {
                    index = 0;
                }
                if (index == 1) {
                    moveNext();
                } else {
                    moveBack();
                }

            }
        });


        drag = new Vector2();
        ///Listener New Game

        mNewGame.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pressing one main button locks the other until release, so New Game and Resume
                // cannot both fire from a multi-touch.
                mNewGame.setScale(1.2f);
                mResume.setTouchable(Touchable.disabled);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (game.checkSound) {
                    game.sound.button.play();
                }
                mResume.setTouchable(Touchable.enabled);
                mNewGame.setScale(1.0f);
                // Setting() is called only while the popup is hidden; each call rebuilds it and
                // resets the level and every slot to their defaults.
                if (!grSetting.isVisible()) {
                    grSetting.setVisible(true);
                    Setting();
                }


            }
        });


        ///Listener Resume
        mResume.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mResume.setScale(1.2f);
                mNewGame.setTouchable(Touchable.disabled);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (game.checkSound) {
                    game.sound.button.play();
                }
                mNewGame.setTouchable(Touchable.enabled);
                mResume.setScale(1.0f);
                // A new Resume screen is constructed on every release.
                game.setScreen(new Resume());
            }
        });

        ///Listener Music
        mMusic.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mMusic.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // The click is played under the current flags, before the music toggle below.
                if (game.checkSound) {
                    game.sound.button.play();
                }
                mMusic.setScale(1.0f);
                // Flip the flag through the game's setter; checkMusic() then updates the icon and
                // starts or stops the menu track to match.
                if (game.checkMusic) {
                    game.setCheckMusic(false);
                } else {
                    game.setCheckMusic(true);
                }

                checkMusic();
            }
        });

        ///Listener Sound
        mSound.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mSound.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The click uses the sound flag before it is flipped: switching sound off still
                // plays it, switching sound on does not.
                if (game.checkSound) {
                    game.sound.button.play();
                }
                mSound.setScale(1.0f);
                if (game.checkSound) {
                    game.setCheckSound(false);
                } else {
                    game.setCheckSound(true);
                }

                if (game.checkSound) {
                    mSound.setIcon(2, 0);

                } else {
                    mSound.setIcon(2, 1);
                }
            }
        });

        ///Listener Statistic
        mStatistic.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mStatistic.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (game.checkSound) {
                    game.sound.button.play();
                }
                mStatistic.setScale(1.0f);
                game.setScreen(new HistoryScreen());

            }
        });


        ///Listener Help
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
                mHelp.setScale(1.0f);
                // The static type is set before the help screen is constructed.
                HelpScreen.type = 0;
                game.setScreen(new HelpScreen());

            }
        });


    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Passing true recentres the camera on the new viewport, so the menu stays centred after a
        // resize.
        stage.getViewport().update(width, height, true);
    }


    /**
     * Slides the panels and main buttons out as one animation driven by actions on mDog. mDog
     * stays untouchable until the final step, which runs after the 0.7 s delay, longer than the
     * 0.4 s panel moves and 0.5 s button moves. Since each moveTo target is computed from the
     * current x and y when its step runs, a move started mid-animation would end at a shifted
     * place; the lock prevents that.
     */
    public void moveNext() {

        mDog.setTouchable(Touchable.disabled);
        mDog.setDrawable(mDog1);
        // Each custom Action returns true on its first call, so it fires once and the sequence
        // goes on to the next step.
        mDog.addAction(Actions.sequence(new Action() {

            @Override
            public boolean act(float delta) {
                // The left panel moves right by 260 and the right panel left by 300; moveBack
                // applies the same amounts in reverse, so a full toggle returns both groups to
                // where they started.
                grSetting1.addAction(Actions.sequence(Actions.moveTo(grSetting1.getX() + 260, grSetting1.getY(), 0.4f)));
                grSetting2.addAction(Actions.sequence(Actions.moveTo(grSetting2.getX() - 300, grSetting2.getY(), 0.4f)));
                return true;
            }
        }, new Action() {

            @Override
            public boolean act(float delta) {
                // New Game moves by (-50, +70) and Resume by (-30, +60); moveBack undoes both
                // offsets.
                mNewGame.addAction(Actions.sequence(Actions.moveTo(mNewGame.getX() - 50, mNewGame.getY() + 70, 0.5f)));
                mResume.addAction(Actions.sequence(Actions.moveTo(mResume.getX() - 30, mResume.getY() + 60, 0.5f)));
                return true;
            }
        }, Actions.delay(0.7f), new Action() {

            @Override
            public boolean act(float delta) {
                check = true;
                mDog.setTouchable(Touchable.enabled);

                return true;
            }
        }));

    }


    /**
     * Reverse of moveNext with opposite offsets and the mDog2 image, under the same touch lock on
     * mDog.
     */
    public void moveBack() {

        mDog.setTouchable(Touchable.disabled);
        mDog.setDrawable(mDog2);
        mDog.addAction(Actions.sequence(new Action() {

            @Override
            public boolean act(float delta) {
                grSetting1.addAction(Actions.sequence(Actions.moveTo(grSetting1.getX() - 260, grSetting1.getY(), 0.4f)));
                grSetting2.addAction(Actions.sequence(Actions.moveTo(grSetting2.getX() + 300, grSetting2.getY(), 0.4f)));
                return true;
            }
        }, new Action() {

            @Override
            public boolean act(float delta) {
                mNewGame.addAction(Actions.sequence(Actions.moveTo(mNewGame.getX() + 50, mNewGame.getY() - 70, 0.5f)));
                mResume.addAction(Actions.sequence(Actions.moveTo(mResume.getX() + 30, mResume.getY() - 60, 0.5f)));
                return true;
            }
        }, Actions.delay(0.7f), new Action() {

            @Override
            public boolean act(float delta) {
                check = false;
                mDog.setTouchable(Touchable.enabled);


                return true;
            }
        }));

    }

    /**
     * Clears both area flags; callers then set the one area the next step should act on.
     */
    public void choseK() {
        for (int i = 0; i < 2; i++) {
            chose[i] = false;
        }
    }

    /**
     * Moves slot k one step down to the next value no other slot holds. If no free value remains
     * above 0, the slot keeps its old value. For example, with iconPlayer = {3, 2, 1, 8}, case 0 tries 2
     * (taken), then 1 (taken), reaches 0 and restores 3. The result is also returned, and
     * setHuman() writes it back into iconPlayer[k].
     */
    public int checkDiff(int k) {
        int tmp;
        int mdiff = -1;
        boolean check = true;
        switch (k) {
            case 0:

                // A slot already at 1 has no lower value, so it is returned unchanged.
                if (iconPlayer[0] > 1) {
                    tmp = iconPlayer[0];
                    iconPlayer[0] = iconPlayer[0] - 1;
                    while (check && (iconPlayer[0] == iconPlayer[1] || iconPlayer[0] == iconPlayer[2] || iconPlayer[0] == iconPlayer[3])) {
                        iconPlayer[0] = iconPlayer[0] - 1;
                        if (iconPlayer[0] == 0) {
                            iconPlayer[0] = tmp;
                            check = false;
                        }
                    }
                }
                mdiff = iconPlayer[0];
                break;
            case 1:
                if (iconPlayer[1] > 1) {
                    tmp = iconPlayer[1];
                    iconPlayer[1] = iconPlayer[1] - 1;
                    while (check && (iconPlayer[1] == iconPlayer[0] || iconPlayer[1] == iconPlayer[2] || iconPlayer[1] == iconPlayer[3])) {
                        iconPlayer[1] = iconPlayer[1] - 1;
                        if (iconPlayer[1] == 0) {
                            iconPlayer[1] = tmp;
                            check = false;
                        }
                    }
                }
                mdiff = iconPlayer[1];
                break;
            case 2:
                if (iconPlayer[2] > 1) {
                    tmp = iconPlayer[2];
                    iconPlayer[2] = iconPlayer[2] - 1;
                    while (check && (iconPlayer[2] == iconPlayer[0] || iconPlayer[2] == iconPlayer[1] || iconPlayer[2] == iconPlayer[3])) {
                        iconPlayer[2] = iconPlayer[2] - 1;
                        if (iconPlayer[2] == 0) {
                            iconPlayer[2] = tmp;
                            check = false;
                        }
                    }
                }
                mdiff = iconPlayer[2];
                break;
            case 3:
                if (iconPlayer[3] > 1) {
                    tmp = iconPlayer[3];
                    iconPlayer[3] = iconPlayer[3] - 1;
                    while (check && (iconPlayer[3] == iconPlayer[0] || iconPlayer[3] == iconPlayer[1] || iconPlayer[3] == iconPlayer[2])) {
                        iconPlayer[3] = iconPlayer[3] - 1;
                        if (iconPlayer[3] == 0) {
                            iconPlayer[3] = tmp;
                            check = false;
                        }
                    }
                }
                mdiff = iconPlayer[3];
                break;
            // Any k outside 0 to 3 leaves the array alone and returns -1.
            default:
                break;
        }
        return mdiff;

    }

    /**
     * Moves slot k one step up to the next value no other slot holds, with a ceiling per slot:
     * slot 0 stays within 1 to 4, slot 1 within 1 to 7, and slots 2 and 3 may reach 8. When the
     * search passes the ceiling, the old value is restored. The result is returned and written
     * back by setHuman; with iconPlayer = {1, 6, 7, 8}, checkDiff1(0) gives 2 because 2 is free.
     */
    public int checkDiff1(int k) {
        int mdiff = -1;
        boolean check = true;
        int tmp;
        switch (k) {
            case 0:

                // At the ceiling value the slot is returned unchanged.
                if (iconPlayer[0] < 4) {
                    tmp = iconPlayer[0];
                    iconPlayer[0] = iconPlayer[0] + 1;
                    while (check && iconPlayer[0] == iconPlayer[1] || iconPlayer[0] == iconPlayer[2] || iconPlayer[0] == iconPlayer[3]) {
                        iconPlayer[0] = iconPlayer[0] + 1;
                        if (iconPlayer[0] == 5) {
                            iconPlayer[0] = tmp;
                            check = false;
                        }
                    }
                }
                mdiff = iconPlayer[0];
                break;
            case 1:
                if (iconPlayer[1] < 7) {
                    tmp = iconPlayer[1];
                    iconPlayer[1] = iconPlayer[1] + 1;

                    while (check && iconPlayer[1] == iconPlayer[0] || iconPlayer[1] == iconPlayer[2] || iconPlayer[1] == iconPlayer[3]) {
                        iconPlayer[1] = iconPlayer[1] + 1;
                        if (iconPlayer[1] == 8) {
                            iconPlayer[1] = tmp;
                            check = false;
                        }
                    }


                }
                mdiff = iconPlayer[1];
                break;
            case 2:
                // When slot 3 already holds 8 it is left out of the comparison, so slots 2 and 3
                // may both hold 8. With {1, 6, 7, 8}, checkDiff1(2) steps 7 to 8 and keeps it,
                // leaving two players.
                if (iconPlayer[3] != 8) {
                    if (iconPlayer[2] < 8) {
                        tmp = iconPlayer[2];
                        iconPlayer[2] = iconPlayer[2] + 1;
                        while (check && iconPlayer[2] == iconPlayer[0] || iconPlayer[2] == iconPlayer[1] || iconPlayer[2] == iconPlayer[3]) {
                            iconPlayer[2] = iconPlayer[2] + 1;
                            if (iconPlayer[2] == 9) {
                                iconPlayer[2] = tmp;
                                check = false;
                            }
                        }
                    }
                } else {
                    if (iconPlayer[2] < 8) {
                        tmp = iconPlayer[2];
                        iconPlayer[2] = iconPlayer[2] + 1;
                        while (check && iconPlayer[2] == iconPlayer[0] || iconPlayer[2] == iconPlayer[1]) {
                            iconPlayer[2] = iconPlayer[2] + 1;
                            if (iconPlayer[2] == 9) {
                                iconPlayer[2] = tmp;
                                check = false;
                            }
                        }
                    }
                }
                mdiff = iconPlayer[2];
                break;
            case 3:
                // Same rule for slot 3, leaving slot 2 out of the comparison when it holds 8.
                if (iconPlayer[2] != 8) {

                    if (iconPlayer[3] < 8) {
                        tmp = iconPlayer[3];
                        iconPlayer[3] = iconPlayer[3] + 1;
                        while (check && iconPlayer[3] == iconPlayer[0] || iconPlayer[3] == iconPlayer[1] || iconPlayer[3] == iconPlayer[2]) {
                            iconPlayer[3] = iconPlayer[3] + 1;
                            if (iconPlayer[3] == 9) {
                                iconPlayer[3] = tmp;
                                check = false;
                            }
                        }
                    }
                } else {
                    if (iconPlayer[3] < 8) {
                        tmp = iconPlayer[3];
                        iconPlayer[3] = iconPlayer[3] + 1;
                        while (check && iconPlayer[3] == iconPlayer[0] || iconPlayer[3] == iconPlayer[1]) {
                            iconPlayer[3] = iconPlayer[3] + 1;
                            if (iconPlayer[3] == 9) {
                                iconPlayer[3] = tmp;
                                check = false;
                            }
                        }
                    }
                }

                mdiff = iconPlayer[3];
                break;
            // Any k outside 0 to 3 returns -1 and changes nothing.
            default:
                break;
        }
        return mdiff;
    }

    /**
     * Applies one step to slot k, with kx 1 stepping down through checkDiff and kx 2 stepping up
     * through checkDiff1, then shows the result: icon, label, arrow images through checkNextBack,
     * and the new PlayNumer. Any other kx only refreshes the display of slot k.
     */
    public void setHuman(int k, int kx) {
        switch (kx) {
            case 1:
                iconPlayer[k] = checkDiff(k);
                break;
            case 2:
                iconPlayer[k] = checkDiff1(k);
                break;
            default:
                break;
        }


        // Values 1 to 4 label the slot Human, 5 to 7 CPU and 8 None, and the icon takes the same
        // number; each label is laid out again because its text width changes.
        if (iconPlayer[k] == 1) {
            Human[k].setIcon(1);
            lbHumanorCPU[k].setText("Human");
            layout(lbHumanorCPU[k], stage, img[k], 9, 20, 140, 0, 0);
        } else if (iconPlayer[k] == 2) {
            Human[k].setIcon(2);
            lbHumanorCPU[k].setText("Human");
            layout(lbHumanorCPU[k], stage, img[k], 9, 20, 140, 0, 0);
        } else if (iconPlayer[k] == 3) {
            Human[k].setIcon(3);
            lbHumanorCPU[k].setText("Human");
            layout(lbHumanorCPU[k], stage, img[k], 9, 20, 140, 0, 0);

        } else if (iconPlayer[k] == 4) {
            Human[k].setIcon(4);
            lbHumanorCPU[k].setText("Human");
            layout(lbHumanorCPU[k], stage, img[k], 9, 20, 140, 0, 0);
            // Values 4 to 7 undo the half-size placement that getIcon gives a None icon. A slot
            // leaving 8 can only land here: stepping down from 8 skips at most the three values
            // held by other slots, so with 7, 6 and 5 taken it stops at 4.
            Human[k].setScale(1.0f);
            layout(Human[k], stage, img[k], 5, -17, 0, 0, 20);
        } else if (iconPlayer[k] == 5) {
            Human[k].setIcon(5);
            lbHumanorCPU[k].setText("CPU");
            layout(lbHumanorCPU[k], stage, img[k], 9, 40, 140, 0, 0);
            Human[k].setScale(1.0f);
            layout(Human[k], stage, img[k], 5, -17, 0, 0, 20);
        } else if (iconPlayer[k] == 6) {
            Human[k].setIcon(6);
            lbHumanorCPU[k].setText("CPU");
            layout(lbHumanorCPU[k], stage, img[k], 9, 40, 140, 0, 0);
            Human[k].setScale(1.0f);
            layout(Human[k], stage, img[k], 5, -17, 0, 0, 20);
        } else if (iconPlayer[k] == 7) {
            Human[k].setIcon(7);
            lbHumanorCPU[k].setText("CPU");
            layout(lbHumanorCPU[k], stage, img[k], 9, 40, 140, 0, 0);
            Human[k].setScale(1.0f);
            layout(Human[k], stage, img[k], 5, -17, 0, 0, 20);
        } else if (iconPlayer[k] == 8) {
            Human[k].setIcon(8);
            lbHumanorCPU[k].setText("None");
            layout(lbHumanorCPU[k], stage, img[k], 9, 30, 140, 0, 0);
            // Shrinks and moves the icon for the None value.
            getIcon(k);
        }
        checkNextBack();
        // Counts the slots not set to 8; with {1, 6, 8, 8} PlayNumer becomes 2.
        int soluong = 0;
        for (int i = 0; i < 4; i++) {
            if (iconPlayer[i] != 8) {
                soluong++;
            }
        }

        PlayNumer = soluong;
    }

    /**
     * Sets the image of each slot's two arrows from the whole iconPlayer array, giving mBack1 or
     * mNext1 to an arrow whose step in checkDiff or checkDiff1 is blocked, by the slot's range
     * limit or by values the other slots hold, and mBack2 or mNext2 otherwise. With {2, 1, 6, 8},
     * slot 0 cannot go down because slot 1 holds 1, so Back[0] gets mBack1, while 3 is free above,
     * so Next[0] gets mNext2.
     */
    public void checkNextBack() {

        if (iconPlayer[0] == 1) {
            Back[0].setDrawable(mBack1);
            // Slot 0 tops out at 4, so from 1 it is blocked upward when the other three slots hold
            // distinct values of 4 or below, that is exactly 2, 3 and 4.
            if (iconPlayer[1] <= 4 && iconPlayer[2] <= 4 && iconPlayer[3] <= 4) {
                Next[0].setDrawable(mNext1);
            } else {
                Next[0].setDrawable(mNext2);
            }
        } else if (iconPlayer[0] == 2) {
            // All other slots above 4 means 1 is free below 2, so the back arrow can move.
            if (iconPlayer[1] > 4 && iconPlayer[2] > 4 && iconPlayer[3] > 4) {
                Back[0].setDrawable(mBack2);
            } else {
                if (iconPlayer[1] == 1 || iconPlayer[2] == 1 || iconPlayer[3] == 1) {
                    Back[0].setDrawable(mBack1);
                } else {
                    Back[0].setDrawable(mBack2);
                }
            }


            // Going up from 2 is blocked only when both 3 and 4 are taken by other slots.
            if (iconPlayer[1] > 4 && iconPlayer[2] > 4 && iconPlayer[3] > 4) {
                Next[0].setDrawable(mNext2);
            } else {
                if (iconPlayer[1] == 3 || iconPlayer[2] == 3 || iconPlayer[3] == 3) {
                    if (iconPlayer[1] == 4 || iconPlayer[2] == 4 || iconPlayer[3] == 4) {
                        Next[0].setDrawable(mNext1);
                    } else {
                        Next[0].setDrawable(mNext2);
                    }
                } else {
                    Next[0].setDrawable(mNext2);
                }
            }

        } else if (iconPlayer[0] == 3) {
            if (iconPlayer[1] > 4 && iconPlayer[2] > 4 && iconPlayer[3] > 4) {
                Back[0].setDrawable(mBack2);
            } else {
                if (iconPlayer[1] == 1 || iconPlayer[2] == 1 || iconPlayer[3] == 1) {
                    if (iconPlayer[1] == 2 || iconPlayer[2] == 2 || iconPlayer[3] == 2) {
                        Back[0].setDrawable(mBack1);
                    } else {
                        Back[0].setDrawable(mBack2);
                    }
                } else {
                    Back[0].setDrawable(mBack2);
                }
            }


            if (iconPlayer[1] > 4 && iconPlayer[2] > 4 && iconPlayer[3] > 4) {
                Next[0].setDrawable(mNext2);
            } else {
                if (iconPlayer[1] == 4 || iconPlayer[2] == 4 || iconPlayer[3] == 4) {
                    Next[0].setDrawable(mNext1);
                } else {
                    Next[0].setDrawable(mNext2);
                }
            }
        } else if (iconPlayer[0] == 4) {
            if (iconPlayer[1] <= 4 && iconPlayer[2] <= 4 && iconPlayer[3] <= 4) {
                Back[0].setDrawable(mBack1);
            } else {
                Back[0].setDrawable(mBack2);
            }
            // 4 is the ceiling for slot 0, so its next arrow always shows as blocked there.
            Next[0].setDrawable(mNext1);
        }
        if (iconPlayer[1] == 1) {
            Back[1].setDrawable(mBack1);
            Next[1].setDrawable(mNext2);
        } else if (iconPlayer[1] == 2) {
            if (iconPlayer[0] == 1 || iconPlayer[2] == 1 || iconPlayer[3] == 1) {
                Back[1].setDrawable(mBack1);
            } else {
                Back[1].setDrawable(mBack2);
            }
            Next[1].setDrawable(mNext2);
        } else if (iconPlayer[1] == 3) {
            if (iconPlayer[0] == 1 || iconPlayer[2] == 1 || iconPlayer[3] == 1) {
                if (iconPlayer[0] == 2 || iconPlayer[2] == 2 || iconPlayer[3] == 2) {
                    Back[1].setDrawable(mBack1);
                } else {
                    Back[1].setDrawable(mBack2);
                }
            } else {
                Back[1].setDrawable(mBack2);
            }
            Next[1].setDrawable(mNext2);
        } else if (iconPlayer[1] == 4) {
            if (iconPlayer[0] == 1 || iconPlayer[2] == 1 || iconPlayer[3] == 1) {
                if (iconPlayer[0] == 2 || iconPlayer[2] == 2 || iconPlayer[3] == 2) {
                    if (iconPlayer[0] == 3 || iconPlayer[2] == 3 || iconPlayer[3] == 3) {
                        Back[1].setDrawable(mBack1);
                    } else {
                        Back[1].setDrawable(mBack2);
                    }
                } else {
                    Back[1].setDrawable(mBack2);
                }
            } else {
                Back[1].setDrawable(mBack2);
            }


            Next[1].setDrawable(mNext2);
        } else if (iconPlayer[1] == 5) {
            // Slot 1 at 5 always has a free value below, since the three other slots cannot hold
            // all of 1 to 4.
            Back[1].setDrawable(mBack2);
            // Going up from 5 is blocked only when slots 2 and 3 hold 6 and 7; slot 0 never goes
            // above 4.
            if (iconPlayer[2] == 6 || iconPlayer[3] == 6) {

                if (iconPlayer[2] == 7 || iconPlayer[3] == 7) {
                    Next[1].setDrawable(mNext1);
                } else {
                    Next[1].setDrawable(mNext2);
                }

            } else {
                Next[1].setDrawable(mNext2);
            }
        } else if (iconPlayer[1] == 6) {
            Back[1].setDrawable(mBack2);
            if (iconPlayer[2] == 7 || iconPlayer[3] == 7) {

                Next[1].setDrawable(mNext1);
            } else {

                Next[1].setDrawable(mNext2);
            }
        } else if (iconPlayer[1] == 7) {
            Back[1].setDrawable(mBack2);

            // 7 is the ceiling for slot 1, so its next arrow shows as blocked.
            Next[1].setDrawable(mNext1);

        }
        if (iconPlayer[2] == 1) {
            Back[2].setDrawable(mBack1);
            Next[2].setDrawable(mNext2);
        } else if (iconPlayer[2] == 2) {
            if (iconPlayer[0] == 1 || iconPlayer[1] == 1 || iconPlayer[3] == 1) {
                Back[2].setDrawable(mBack1);
            } else {
                Back[2].setDrawable(mBack2);
            }
            Next[2].setDrawable(mNext2);
        } else if (iconPlayer[2] == 3) {
            if (iconPlayer[0] == 1 || iconPlayer[1] == 1 || iconPlayer[3] == 1) {
                if (iconPlayer[0] == 2 || iconPlayer[1] == 2 || iconPlayer[3] == 2) {
                    Back[2].setDrawable(mBack1);
                } else {
                    Back[2].setDrawable(mBack2);
                }
            } else {
                Back[2].setDrawable(mBack2);
            }
            Next[2].setDrawable(mNext2);
        } else if (iconPlayer[2] == 4) {
            if (iconPlayer[0] == 1 || iconPlayer[1] == 1 || iconPlayer[3] == 1) {
                if (iconPlayer[0] == 2 || iconPlayer[1] == 2 || iconPlayer[3] == 2) {
                    if (iconPlayer[0] == 3 || iconPlayer[1] == 3 || iconPlayer[3] == 3) {
                        Back[2].setDrawable(mBack1);
                    } else {
                        Back[2].setDrawable(mBack2);
                    }
                } else {
                    Back[2].setDrawable(mBack2);
                }
            } else {
                Back[2].setDrawable(mBack2);
            }


            Next[2].setDrawable(mNext2);
        } else if (iconPlayer[2] > 4 && iconPlayer[2] != 8) {
            // A CPU value in slot 2 always has a free value below and can still reach 8 above.
            Back[2].setDrawable(mBack2);

            Next[2].setDrawable(mNext2);

        } else if (iconPlayer[2] == 8) {
            // 8 is the ceiling for slots 2 and 3, so at None only the back arrow can move.
            Back[2].setDrawable(mBack2);
            Next[2].setDrawable(mNext1);
        }
        if (iconPlayer[3] == 1) {
            Back[3].setDrawable(mBack1);
            Next[3].setDrawable(mNext2);
        } else if (iconPlayer[3] == 2) {
            if (iconPlayer[0] == 1 || iconPlayer[1] == 1 || iconPlayer[2] == 1) {
                Back[3].setDrawable(mBack1);
            } else {
                Back[3].setDrawable(mBack2);
            }
            Next[3].setDrawable(mNext2);
        } else if (iconPlayer[3] == 3) {
            if (iconPlayer[0] == 1 || iconPlayer[1] == 1 || iconPlayer[2] == 1) {
                if (iconPlayer[0] == 2 || iconPlayer[1] == 2 || iconPlayer[2] == 2) {
                    Back[3].setDrawable(mBack1);
                } else {
                    Back[3].setDrawable(mBack2);
                }
            } else {
                Back[3].setDrawable(mBack2);
            }
            Next[3].setDrawable(mNext2);
        } else if (iconPlayer[3] == 4) {
            if (iconPlayer[0] == 1 || iconPlayer[1] == 1 || iconPlayer[2] == 1) {
                if (iconPlayer[0] == 2 || iconPlayer[1] == 2 || iconPlayer[2] == 2) {
                    if (iconPlayer[0] == 3 || iconPlayer[1] == 3 || iconPlayer[2] == 3) {
                        Back[3].setDrawable(mBack1);
                    } else {
                        Back[3].setDrawable(mBack2);
                    }
                } else {
                    Back[3].setDrawable(mBack2);
                }
            } else {
                Back[3].setDrawable(mBack2);
            }


            Next[3].setDrawable(mNext2);
        } else if (iconPlayer[3] > 4 && iconPlayer[3] != 8) {
            Back[3].setDrawable(mBack2);

            Next[3].setDrawable(mNext2);


        } else if (iconPlayer[3] == 8) {
            Back[3].setDrawable(mBack2);
            Next[3].setDrawable(mNext1);
        }

    }

    /**
     * Swipe-left handler: lowers the level by one, not below 0, when the level row is active, or
     * steps the selected slot down when the player area is active. Only id 0 and 1 need labels
     * here, since a decrement cannot leave id at 2.
     */
    public void touchDragToLeft() {
        if (chose[0]) {
            if (id > 0) {
                id--;
            }
            if (id == 0) {
                lb1.setText("Easy");
                layout(lb1, stage, lbLevel, 5, 245, 0, 0, 0);
                Next1.setDrawable(mNext2);
                Back1.setDrawable(mBack1);
            } else if (id == 1) {
                lb1.setText("Medium");
                // Easy and Hard share one offset and Medium uses another, matching their different
                // text widths.
                layout(lb1, stage, lbLevel, 5, 220, 0, 0, 0);
                Next1.setDrawable(mNext2);
                Back1.setDrawable(mBack2);
            }
        } else if (chose[1]) {
            setHuman(checkID, 1);

        }
    }

    /**
     * Swipe-right counterpart: raises the level by one, not above 2, or steps the selected slot
     * up; only id 1 and 2 can result from an increment.
     */
    public void touchDragToRight() {
        if (chose[0]) {
            if (id < 2) {
                id++;
            }
            if (id == 1) {
                lb1.setText("Medium");
                layout(lb1, stage, lbLevel, 5, 220, 0, 0, 0);
                Next1.setDrawable(mNext2);
                Back1.setDrawable(mBack2);
            } else if (id == 2) {
                lb1.setText("Hard");
                layout(lb1, stage, lbLevel, 5, 245, 0, 0, 0);
                Next1.setDrawable(mNext1);
                Back1.setDrawable(mBack2);
            }
        } else if (chose[1]) {
            setHuman(checkID, 2);
        }
    }

    public void touchDragToDown() {

    }

    public void touchDragToUp() {
    }

    /**
     * Maps the swipe vector's angle, in degrees counter-clockwise from the positive x axis, to a
     * direction sector. A drag of (-150, 10) is about 176 degrees, so LEFT. An angle of exactly
     * 45, 135, 225 or 305 matches no branch and keeps the previous direction.
     */
    private void checkDirection() {
        if (drag.angle() > 45 && drag.angle() < 135) {
            direction = Direction.UP;
        } else if (drag.angle() > 135 && drag.angle() < 225) {
            direction = Direction.LEFT;
        } else if (drag.angle() > 225 && drag.angle() < 305) {
            direction = Direction.DOWN;
        } else if (drag.angle() > 305 || drag.angle() < 45) {
            direction = Direction.RIGHT;
        }
    }

    /**
     * Shows the music flag on the music button and starts or stops the menu soundtrack to match;
     * called after each music toggle.
     */
    public void checkMusic() {
        if (game.checkMusic) {
            mMusic.setIcon(1, 0);

        } else {
            mMusic.setIcon(1, 1);
        }

        if (game.checkMusic) {
            game.sound.soundtrack_menu.play();
        } else {
            game.sound.soundtrack_menu.stop();
        }
        System.err.println("checkMusic=" + game.checkMusic);
    }

    /**
     * Rebuilds the new-game popup from scratch each time it opens: it resets the level to Easy,
     * the slots to {1, 6, 7, 8} with three players and slot 0 selected, creates the arrows with
     * their listeners, and adds the swipe listener. While the popup is open the menu buttons
     * beneath it are untouchable; close and Start give their touch back.
     */
    public void Setting() {

        // Group.clear() removes the previous children together with the group's own listeners and
        // actions, so reopening does not stack a second swipe listener on grSetting.
        grSetting.clear();
        mDog.setTouchable(Touchable.disabled);
        mMusic.setTouchable(Touchable.disabled);
        mSound.setTouchable(Touchable.disabled);

        mStatistic.setTouchable(Touchable.disabled);
        mHelp.setTouchable(Touchable.disabled);

        Image bg = new Image(uiAtlas.createPatch("bg_popup1"));
        bg.setSize(700, 900);
        layout(bg, stage, null, 528, 0, 0, 0, 0);
        grSetting.addActor(bg);
        //close
        final Image close = new Image(uiAtlas.findRegion("btn_close"));
        close.setOrigin(Align.center);
        layout(close, stage, bg, 5, bg.getWidth() - close.getWidth() + 10, 0, 0, bg.getHeight() - close.getHeight() + 10);
        grSetting.addActor(close);
        //Setting
        Label lbSetting = new Label("Setting", lbfontTtitle);
        layout(lbSetting, stage, bg, 24, 0, 0, 0, 0);
        grSetting.addActor(lbSetting);
        // Level
        lbLevel = new Label("Level", lbtext38);
        layout(lbLevel, stage, bg, 9, 100, 150, 0, 0);
        grSetting.addActor(lbLevel);

        Back1 = new Image(mBack1);
        layout(Back1, stage, lbLevel, 9, 150, 20, 0, 0);
        grSetting.addActor(Back1);
        //Easy
        lb1 = new Label("Easy", lbtext38);
        layout(lb1, stage, lbLevel, 5, 245, 0, 0, 0);
        grSetting.addActor(lb1);
        //Next
        Next1 = new Image(mNext2);
        layout(Next1, stage, Back1, 5, 240, 0, 0, 0);
        grSetting.addActor(Next1);
        //Player
        Label lbPlayer = new Label("Player", lbtext38);
        layout(lbPlayer, stage, lbLevel, 9, 0, 100, 0, 0);
        grSetting.addActor(lbPlayer);
        //4img
        id = 0;
        for (int i = 0; i < 4; i++) {
            img[i] = new Image(mbgIcon);
            grSetting.addActor(img[i]);
        }
        layout(img[0], stage, lbPlayer, 9, 30, 100, 0, 0);
        layout(img[1], stage, img[0], 9, 300, 0, 0, 0);

        layout(img[2], stage, img[0], 9, 0, 200, 0, 0);

        layout(img[3], stage, img[1], 9, 0, 200, 0, 0);

        for (int i = 0; i < 4; i++) {
            Human[i] = new Picese(uiAtlas);
            grSetting.addActor(Human[i]);
            layout(Human[i], stage, img[i], 5, -17, 0, 0, 20);

            lbHumanorCPU[i] = new Label("Human", lbtext38);
            grSetting.addActor(lbHumanorCPU[i]);

        }

        lbHumanorCPU[0].setText("Human");
        lbHumanorCPU[1].setText("CPU");
        lbHumanorCPU[2].setText("CPU");
        lbHumanorCPU[3].setText("None");
        layout(lbHumanorCPU[0], stage, img[0], 9, 20, 140, 0, 0);
        layout(lbHumanorCPU[1], stage, img[1], 9, 40, 140, 0, 0);
        layout(lbHumanorCPU[2], stage, img[2], 9, 40, 140, 0, 0);
        layout(lbHumanorCPU[3], stage, img[3], 9, 30, 140, 0, 0);


        Human[0].setIcon(1);

        Human[1].setIcon(6);

        Human[2].setIcon(7);

        Human[3].setIcon(8);

        // iconPlayer must match the icons set above. The arrow and label logic reads iconPlayer, not the icons.
        iconPlayer[0] = 1;
        iconPlayer[1] = 6;
        iconPlayer[2] = 7;
        iconPlayer[3] = 8;
        // Three of the default slots differ from 8.
        PlayNumer = 3;

        ClickListener[] clickNext = new ClickListener[4];
        ClickListener[] clickBack = new ClickListener[4];


        for (int i = 0; i < 4; i++) {
            Back[i] = new Image(mBack1);
            Next[i] = new Image(mNext2);
            grSetting.addActor(Next[i]);
            grSetting.addActor(Back[i]);
            layout(Back[i], stage, img[i], 36, 0, 0, 20, 60);
            layout(Next[i], stage, img[i], 260, 20, 0, 0, 60);
        }
        // Slot 3 starts at None, the top of its range, so its next arrow starts blocked and its
        // back arrow open.
        Next[3].setDrawable(mNext1);
        Back[3].setDrawable(mBack2);
        // Only slot 0's arrows are visible at first, and checkID points to slot 0.
        setUnCheck();
        getCheck(0);
        // Shrinks the None icon that slot 3 starts with.
        for (int i = 0; i < 4; i++) {
            getIcon(i);
        }


        for (int i = 0; i < 4; i++) {
            // A final copy of i for the listener, so each icon selects its own slot.
            final int k = i;
            Human[i].addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);


                    // Hide every slot's arrows, then show the tapped slot's arrows and make it the
                    // target of later steps.
                    setUnCheck();
                    getCheck(k);
                }
            });
        }


        for (int i = 0; i < 4; i++) {

            // Each slot's arrow steps the slot named by checkID rather than i; only that slot's
            // arrows are visible and scene2d does not hit invisible actors, so the two match.
            clickBack[i] = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A slot arrow always acts on the player area, whichever area was swiped last.
                    choseK();
                    chose[1] = true;
                    if (chose[0]) {
                        if (id > 0) {
                            id--;
                        }
                        if (id == 0) {
                            lb1.setText("Easy");
                            layout(lb1, stage, lbLevel, 5, 245, 0, 0, 0);
                            Next1.setDrawable(mNext2);
                            Back1.setDrawable(mBack1);
                        } else if (id == 1) {
                            lb1.setText("Medium");
                            layout(lb1, stage, lbLevel, 5, 220, 0, 0, 0);
                            Next1.setDrawable(mNext2);
                            Back1.setDrawable(mBack2);
                        }
                    } else if (chose[1]) {
                        setHuman(checkID, 1);

                    }
                }
            };
        }
        for (int i = 0; i < 4; i++) {

            clickNext[i] = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A slot arrow always acts on the player area, whichever area was swiped last.
                    choseK();
                    chose[1] = true;
                    if (chose[0]) {
                        if (id < 2) {
                            id++;
                        }

                        if (id == 1) {
                            lb1.setText("Medium");
                            layout(lb1, stage, lbLevel, 5, 220, 0, 0, 0);
                            Next1.setDrawable(mNext2);
                            Back1.setDrawable(mBack2);
                        } else if (id == 2) {
                            lb1.setText("Hard");
                            layout(lb1, stage, lbLevel, 5, 245, 0, 0, 0);
                            Next1.setDrawable(mNext1);
                            Back1.setDrawable(mBack2);
                        }
                    } else if (chose[1]) {
                        setHuman(checkID, 2);
                    }
                }
            };
        }


        for (int i = 0; i < 4; i++) {
            Back[i].addListener(clickBack[i]);
            Next[i].addListener(clickNext[i]);
        }


        Start = new Image(uiAtlas.findRegion("btn_start"));
        Start.setOrigin(Align.center);
        layout(Start, stage, img[2], 9, 130, 220, 0, 0);
        grSetting.addActor(Start);

        close.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                close.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (game.checkSound) {
                    game.sound.button.play();
                }

                close.setScale(1.0f);
                mDog.setTouchable(Touchable.enabled);
                mSound.setTouchable(Touchable.enabled);
                mMusic.setTouchable(Touchable.enabled);

                mStatistic.setTouchable(Touchable.enabled);
                mHelp.setTouchable(Touchable.enabled);
                // Hides the popup; its actors stay in grSetting until the next Setting() clears
                // them.
                if (grSetting.isVisible()) {
                    mDog.setTouchable(Touchable.enabled);
                    grSetting.setVisible(false);
                }
            }
        });


        Start.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Start.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (game.checkSound) {
                    game.sound.button.play();
                }
                Start.setScale(1.0f);
                mDog.setTouchable(Touchable.enabled);
                mSound.setTouchable(Touchable.enabled);
                mMusic.setTouchable(Touchable.enabled);

                mStatistic.setTouchable(Touchable.enabled);
                mHelp.setTouchable(Touchable.enabled);
                // Hidden before leaving, so a cached menu comes back without the popup open.
                grSetting.setVisible(false);

                // The chosen level and slots remain in the static id, iconPlayer and PlayNumer
                // fields when the game screen is constructed.
                game.setScreen(new PlayGame());
            }
        });

        // Swipe detection for the whole popup; grSetting itself is never moved, so x and y here
        // are also stage coordinates.
        grSetting.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only touches inside the stage width and below its top 200 px start a swipe;
                // elsewhere the default InputListener result, false, is returned, so no touchUp
                // follows for that touch.
                if ((0 <= x) && x <= stage.getWidth() && (0 <= y) && y <= stage.getHeight() - 200) {
                    drag.set(x, y);
                    return true;
                } else {


                    return super.touchDown(event, x, y, pointer, button);
                }
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // A release at exactly the touch-down point counts as a tap and changes nothing
                // here.
                if ((x != drag.x) || (y != drag.y)) {

                    if (game.checkSound) {
                        game.sound.swipe.play();
                    }
                    // sub then scl(-1) turn drag into release minus press: press (100, 300) and
                    // release (300, 320) give (200, 20), which checkDirection reads as RIGHT.
                    drag.sub(x, y);
                    drag.scl(-1);
                    // Swipe area decides whether the level row or the player slots are changed
                    if (x > 200 && y > 650) {
                        // The area is judged at the release point: a swipe ending at (400, 700)
                        // selects the level row, one ending at (400, 400) the player slots, and
                        // ending anywhere else keeps the previous area.
                        choseK();
                        chose[0] = true;
                    } else if (x > 50 && y > 200 && y < 650) {
                        choseK();
                        chose[1] = true;
                    }
                    checkDirection();
                    if (direction == Direction.LEFT) {
                        touchDragToLeft();
                    } else if (direction == Direction.RIGHT) {
                        touchDragToRight();
                    } else if (direction == Direction.DOWN) {
                        touchDragToDown();
                    } else if (direction == Direction.UP) {
                        touchDragToUp();
                    }

                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Shrinks slot i's icon to half scale and lays it out again when it shows value 8; other
     * values are left as they are, and setHuman restores full scale for values 4 to 7.
     */
    public void getIcon(int i) {
        if ((Human[i]).getIcon() == (8)) {
            (Human[i]).setScale(0.5f);
            layout(Human[i], stage, img[i], 5, 35, 0, 0, 50);
        }
    }

    /**
     * Selects slot k: shows its arrows and makes it the target of arrow taps and player-area
     * swipes. Callers hide the other arrows first with setUnCheck.
     */
    public void getCheck(int k) {
        Next[k].setVisible(true);
        Back[k].setVisible(true);
        checkID = k;
    }

    public void setUnCheck() {
        for (int i = 0; i < 4; i++) {
            Next[i].setVisible(false);
            Back[i].setVisible(false);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Runs each time this menu becomes the current screen: stops the gameplay soundtrack and, when
     * music is on, loops the menu soundtrack.
     */
    @Override
    public void show() {
        super.show();
        game.sound.soundtrack_gameplay.stop();
        if (game.checkMusic) {
            game.sound.soundtrack_menu.play();
            game.sound.soundtrack_menu.setLooping(true);
        }
        game.showAdmob(true);
        game.changeAdmob(true);
    }

    @Override
    public MyStage getStage() {
        return stage;
    }

    /**
     * Creates the shared menu on first use and returns the same instance afterwards. Its fields
     * and static iconPlayer persist between visits.
     */
    public static Screen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();

        }
        return instance;
    }

    /**
     * The back key ends the whole process through System.exit rather than going to another screen.
     */
    @Override
    protected void onBackKeyPress() {
        System.exit(0);
    }
}
