/*
 * Shows a quit-confirmation popup over the stage and, when the player confirms, copies the running
 * match into the shared RecordGame before leaving. show() clears the inner quitGame group and
 * rebuilds it through quitGame(), which slides the panel in and only then calls quitG() to add the
 * label and buttons. The type1 field chooses whether RecordGame() reads match state from PlayGame
 * (1) or Resume (any other value). RecordGame() must run before checkFrozen() or getVitriNew(),
 * because it assigns recordGame and fills vitricu, toP, from, cannonJump and webBack, which they
 * read. After Yes, a counter kept by the game decides between a share popup, a rate popup or the
 * menu.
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
import vpoint.tuananh.SuperFarmer.Screen.MenuScreen;
import vpoint.tuananh.SuperFarmer.Screen.PlayGame;
import vpoint.tuananh.SuperFarmer.Screen.Resume;

public class QuitGame extends Group {

    /**
     * The game singleton is looked up once, when this object is built.
     */
    MyGame game = MyGame.getInstance();
    TextureAtlas uiAtlas;
    MyStage stage;
    Label.LabelStyle style;
    /**
     * The popup container is added straight to the stage, not to this group, so its visibility is
     * switched separately from this actor's.
     */
    Group quitGame;
    /**
     * When 0, quitGame() builds the confirmation popup; any other value makes it switch to
     * MenuScreen at once.
     */
    public int type;
    /**
     * 1 selects PlayGame as the source of match state; 2 selects Resume for the share and rate
     * branches in quitG().
     */
    public int type1;
    /**
     * These offsets centre the 700 by 400 panel on the stage.
     */
    float lech_bgQuit_x, lech_bgQuit_y;
    RecordGame recordGame;
    /**
     * Holds one recorded position per player in four slots; each is -1 until RecordGame() fills
     * it.
     */
    public int[] vitricu = new int[4];
    public int typecheck;

    /**
     * Index i of each copy lines up with PlayGame.mCannon[i] and PlayGame.mSpiderWeb[i] in
     * getVitriNew().
     */
    public int[] cannonJump = new int[9];
    public int[] webBack = new int[10];
    public int toP;
    public int from;

    public QuitGame(MyStage stage, TextureAtlas uiAtlas, Label.LabelStyle style) {
        this.uiAtlas = uiAtlas;
        this.stage = stage;
        this.style = style;
        quitGame = new Group();
        stage.addActor(quitGame);
        // Sizing the group to the stage lets the fill-parent khung_mo image cover the whole
        // screen.
        quitGame.setSize(stage.getWidth(), stage.getHeight());
        quitGame.setVisible(false);
        type = 0;
        vitricu[0] = -1;
        vitricu[1] = -1;
        vitricu[2] = -1;
        vitricu[3] = -1;

    }

    public void setTypeQuit(int type) {
        this.type = type;

    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    /**
     * Clearing before rebuilding drops the widgets from the previous showing, so repeated calls
     * don't stack copies.
     */
    public void show() {
        setVisible(true);
        quitGame.setVisible(true);
        quitGame.clear();
        quitGame();
    }

    /**
     * Leaves this actor visible and only hides and empties the popup group.
     */
    public void notshow() {
        setVisible(true);
        quitGame.setVisible(false);
        quitGame.clear();
    }

    /**
     * Builds a snapshot of the current match in the game's shared RecordGame, reading turn, move
     * value, toP, from[0] and both shift tables from PlayGame or Resume according to type1, and
     * keeps its own copies for getVitriNew().
     */
    public void RecordGame() {
        recordGame = game.getRecordGame();
        recordGame.setTypeGame(PlayGame.typeGame);
        if (type1 == 1) {
            recordGame.setTurn(PlayGame.nextTurn);
            // checkRecord stores 1 for a PlayGame snapshot and 2 for a Resume snapshot.
            RecordGame.checkRecord = 1;
            toP = PlayGame.toP;
            from = PlayGame.from[0];
            for (int i = 0; i < 9; i++) {
                cannonJump[i] = PlayGame.cannonJump[i];
            }
            for (int i = 0; i < 10; i++) {
                webBack[i] = PlayGame.webBack[i];
            }
            recordGame.setKcDichuyen(PlayGame.kcDichuyen);
        } else {
            recordGame.setTurn(Resume.nextTurn);
            RecordGame.checkRecord = 2;
            toP = Resume.toP;
            from = Resume.from[0];
            for (int i = 0; i < 9; i++) {
                cannonJump[i] = Resume.cannonJump[i];
            }
            for (int i = 0; i < 10; i++) {
                webBack[i] = Resume.webBack[i];
            }
            recordGame.setKcDichuyen(Resume.kcDichuyen);
        }
        // The player count and the icons always come from PlayGame, whatever type1 is.
        recordGame.setPlayNumber(PlayGame.NumberPlayer);

        for (int i = 0; i < PlayGame.NumberPlayer; i++) {
            recordGame.setIconPlayer(i, PlayGame.iconPlayer[i]);
        }
        if (type1 == 1) {
            for (int i = 0; i < PlayGame.NumberPlayer; i++) {
                recordGame.setVitri(i, PlayGame.player[i].getVitri());
                // vitricu keeps each player's recorded position, which getVitriNew() falls back
                // on.
                vitricu[i] = recordGame.getVitri(i);
            }
        } else {
            for (int i = 0; i < Resume.NumberPlayer; i++) {
                recordGame.setVitri(i, Resume.player[i].getVitri());
                vitricu[i] = recordGame.getVitri(i);
            }
        }

        // Effect tile positions are always read from PlayGame.
        recordGame.setmCannon(PlayGame.mCannon);
        recordGame.setmBoxingHand(PlayGame.mBoxingHand);
        recordGame.setmFlower(PlayGame.mFlower);
        recordGame.setmFrozen(PlayGame.mFrozen);
        recordGame.setmSpiderWeb(PlayGame.mSpiderWeb);
        recordGame.setmStar(PlayGame.mStar);
        recordGame.setmLookTile(PlayGame.mLookTile);
    }

    /**
     * Counts the PlayGame players who stand on the frozen tile. It always returns 0 when type1
     * isn't 1, so getVitriNew() then treats the frozen tile as unoccupied.
     */
    public int checkFrozen() {
        int soluong = 0;
        if (type1 == 1) {
            for (int i = 0; i < PlayGame.NumberPlayer; i++) {
                if (PlayGame.player[i].getVitri() == recordGame.getmFrozen()) {
                    soluong++;
                }
            }
            return soluong;
        } else {
            return soluong;
        }

    }

    /**
     * Works out where the player whose turn it is ends up after the pending move, and advances the
     * recorded turn. Turns count from 1, so turn 2 reads vitricu[1]. When getKcDichuyen() is 0 it
     * returns that old position and leaves the turn alone. A value of 6 keeps the turn on the same
     * player in every branch that would otherwise advance it.
     */
    public int getVitriNew() {
        int vitri;
        vitri = vitricu[recordGame.getTurn() - 1];

        if (type1 == 1) {
            // The destination tile's type, read from the chosen board, selects the rule below.
            typecheck = PlayGame.board.field[toP].getFieldType();
        } else {
            typecheck = Resume.board.field[toP].getFieldType();

        }
        if (recordGame.getKcDichuyen() != 0) {
            switch (typecheck) {
                case 2: //Cannon
                    for (int i = 0; i < 9; i++) {
                        // Cannon shift cannonJump[i] is added for the matching cannon, e.g. toP 10 with
                        // cannonJump[i] 5 gives 15.
                        if (toP == PlayGame.mCannon[i]) {
                            vitri = toP + cannonJump[i];

                            if (recordGame.getKcDichuyen() != 6) {
                                recordGame.setTurn(recordGame.getTurn() + 1);
                            }
                        }
                    }
                    break;
                case 3: //SpiderWeb
                    for (int i = 0; i < 10; i++) {
                        if (toP == PlayGame.mSpiderWeb[i]) {
                            // Spider web shift webBack[i] is subtracted, sending the player back.
                            vitri = toP - webBack[i];
                            if (recordGame.getKcDichuyen() != 6) {
                                recordGame.setTurn(recordGame.getTurn() + 1);
                            }
                        }
                    }
                    break;
                // On a type 4 tile the player reaches toP only when the value is 6. Otherwise they
                // keep their old position and the turn passes on.
                case 4:
                    if (recordGame.getKcDichuyen() == 6) {
                        vitri = toP;
                    }
                    if (recordGame.getKcDichuyen() != 6) {
                        recordGame.setTurn(recordGame.getTurn() + 1);
                    }
                    break;
                // On a type 7 tile the player moves to toP and the turn is left as it is, whatever
                // the value.
                case 7:
                    vitri = toP;
                    recordGame.setTurn(recordGame.getTurn());
                    break;
                // On a type 8 tile the player goes back to position 0.
                case 8:
                    vitri = 0;
                    if (recordGame.getKcDichuyen() != 6) {
                        recordGame.setTurn(recordGame.getTurn() + 1);
                    }
                    break;
                // A plain tile becomes a barrier once somebody stands on the frozen tile. With
                // mFrozen 42, moving from 40 to 45 crosses it and keeps the old position. Moving
                // from 40 to 42 lands on 42, and moving from 44 to 47 lands on 47. With from
                // exactly 42 and toP 45, no branch matches, so vitri keeps the value set at the
                // top.
                default:
                    if (checkFrozen() >= 1) {
                        if (toP <= recordGame.getmFrozen()) {
                            vitri = toP;
                        } else if (from > recordGame.getmFrozen()) {
                            vitri = toP;
                        } else if (toP > recordGame.getmFrozen() && from < recordGame.getmFrozen()) {
                            vitri = vitricu[recordGame.getTurn() - 1];
                        }
                    } else {
                        vitri = toP;
                    }
                    if (recordGame.getKcDichuyen() != 6) {
                        recordGame.setTurn(recordGame.getTurn() + 1);
                    }
                    break;
            }
        }
        return vitri;
    }

    /**
     * The 700 by 400 panel starts just off the left edge at x -700. It slides to 50 px past centre
     * in 0.4 s, then springs back to centre in 0.1 s. For example, on a stage 1280 wide
     * lech_bgQuit_x is 290, so the panel moves to 340 and then to 290. The contents are added only
     * after this, so their positions come from the settled panel.
     */
    public void quitGame() {
        if (type == 0) {
            Image khung_mo = new Image(uiAtlas.findRegion("khung_mo"));
            khung_mo.setFillParent(true);
            quitGame.addActor(khung_mo);
            final Image bgQuit = new Image(uiAtlas.createPatch("bg_popup1"));
            bgQuit.setSize(700, 400);
            lech_bgQuit_x = (stage.getWidth() - bgQuit.getWidth()) / 2f;
            lech_bgQuit_y = (stage.getHeight() - bgQuit.getHeight()) / 2f;
            bgQuit.setPosition(-bgQuit.getWidth(), lech_bgQuit_y);
            quitGame.addActor(bgQuit);
            bgQuit.addAction(Actions.sequence(Actions.moveTo(lech_bgQuit_x + 50, bgQuit.getY(), 0.4f), Actions.moveTo(lech_bgQuit_x, bgQuit.getY(), 0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    quitG(bgQuit);
                }

            })));
        } else {
            game.setScreen(new MenuScreen());
        }
    }

    /**
     * Lays out the message and buttons relative to bgQuit's final position and wires their touch
     * handlers.
     */
    public void quitG(final Image bgQuit) {
        Label lb1 = new Label("Do you want to quit game ?", style);
        lb1.setPosition(bgQuit.getX() + 140, bgQuit.getY() + 250);
        quitGame.addActor(lb1);

        final Image close = new Image(uiAtlas.findRegion("btn_close"));
        close.setOrigin(Align.center);
        // The close button sits on the panel's top-right corner, overhanging each edge by 10 px.
        close.setPosition(bgQuit.getX() + bgQuit.getWidth() - close.getWidth() + 10, bgQuit.getY() + bgQuit.getHeight() - close.getHeight() + 10);
        quitGame.addActor(close);

        final Image btnYes = new Image(uiAtlas.findRegion("btn_yes"));
        btnYes.setPosition(bgQuit.getX() + 50, bgQuit.getY() + 60);
        quitGame.addActor(btnYes);
        btnYes.setOrigin(btnYes.getWidth() / 2, btnYes.getHeight() / 2);

        final Image btnNo = new Image(uiAtlas.findRegion("btn_no"));
        btnNo.setPosition(btnYes.getX() + 380, btnYes.getY());
        quitGame.addActor(btnNo);
        btnNo.setOrigin(btnNo.getWidth() / 2, btnNo.getHeight() / 2);

        // Each touchDown returns true so that touchUp is delivered to the same listener. The 1.2
        // scale is press feedback and is reset on release.
        btnYes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                btnYes.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.button.play();
                }
                // The match is recorded before anything else, so the popups and the menu see the
                // snapshot.
                RecordGame();
                btnYes.setScale(1f);
                quitGame.setVisible(false);
                // With a counter of 0, 6 or 12 the share popup opens. At 10, 15, 20 or 25 the rate
                // popup opens if the game is not yet rated. At 30 the multiple-of-six test wins
                // first. Adding 1 moves the counter off the multiple it just matched.
                if (game.getNewBack() % 6 == 0) {
                    game.changeAdmob(false);
                    System.err.println("aaaa vao roi");
                    game.setNewBack(game.getNewBack() + 1);
                    // A type1 other than 1 or 2 opens neither popup here.
                    if (type1 == 1) {
                        PlayGame.shareGame.show();
                    } else if (type1 == 2) {
                        Resume.shareGame.show();
                    }
                } else if (game.getNewBack() >= 10 && game.getNewBack() % 5 == 0) {
                    if (!game.getRateGame()) {
                        game.changeAdmob(false);
                        System.err.println("bbbb vao roi");
                        game.setNewBack(game.getNewBack() + 1);
                        if (type1 == 1) {
                            PlayGame.rateGame.show();
                        } else if (type1 == 2) {
                            Resume.rateGame.show();
                        }
                    } else {
                        // Once the game is rated, this branch goes straight to the menu and an ad.
                        game.setScreen(new MenuScreen());
                        game.showAds(null);
                    }
                } else {
                    game.setScreen(new MenuScreen());
                    game.showAds(null);
                }
            }
        });
        btnNo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                btnNo.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.button.play();
                }
                btnNo.setScale(1f);
                // No and close only hide the group; its widgets stay in place until the next
                // show() clears them.
                quitGame.setVisible(false);

            }
        });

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
                close.setScale(1f);
                quitGame.setVisible(false);

            }
        });
    }

}
