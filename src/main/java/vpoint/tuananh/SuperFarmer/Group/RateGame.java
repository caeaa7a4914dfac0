/*
 * Shows a rate-the-game popup, using the same slide-in panel as the quit popup, inside an inner
 * grRate group that is added straight to the stage. show() clears grRate and rebuilds it through
 * Share(), which animates the panel and then calls shareG() to add the message and buttons. Rate
 * now stores true through setRateGame and calls game.rate() while leaving the popup up. Later and
 * close store false, hide the popup and switch to MenuScreen. QuitGame reads the stored flag to
 * decide whether to open this popup again.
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

public class RateGame extends Group {

    MyGame game = MyGame.getInstance();
    TextureAtlas uiAtlas;
    MyStage stage;
    Label.LabelStyle style;
    Group grRate;
    /**
     * These offsets centre the 700 by 400 panel on the stage.
     */
    float lech_x, lech_y;

    public RateGame(MyStage stage, TextureAtlas uiAtlas, Label.LabelStyle style) {
        this.uiAtlas = uiAtlas;
        this.stage = stage;
        this.style = style;
        grRate = new Group();
        stage.addActor(grRate);
    }

    /**
     * The panel enters from x -700 and slides to 50 px past centre in 0.4 s, then back to centre
     * in 0.1 s. On a stage 1280 wide that means 340, then 290. Only then does it add its contents.
     */
    public void Share() {
        Image khung_mo = new Image(uiAtlas.findRegion("khung_mo"));
        khung_mo.setFillParent(true);
        grRate.addActor(khung_mo);
        final Image bgShare = new Image(uiAtlas.createPatch("bg_popup1"));
        bgShare.setSize(700, 400);
        lech_x = (stage.getWidth() - bgShare.getWidth()) / 2f;
        lech_y = (stage.getHeight() - bgShare.getHeight()) / 2f;
        bgShare.setPosition(-bgShare.getWidth(), lech_y);
        grRate.addActor(bgShare);
        bgShare.addAction(Actions.sequence(Actions.moveTo(lech_x + 50, bgShare.getY(), 0.4f), Actions.moveTo(lech_x, bgShare.getY(), 0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                shareG(bgShare);
            }

        })));
    }

    public void shareG(final Image bgShare) {
        // Wrapping at 550 px, starting 100 px in, keeps the text 50 px inside the panel's right
        // edge.
        Label lb1 = new Label("If you enjoy playing this game, please take a moment to rate it. Thanks for your support.", style);
        lb1.setWidth(550);
        lb1.setWrap(true);
        lb1.setPosition(bgShare.getX() + 100, bgShare.getY() + 250);
        grRate.addActor(lb1);

        final Image close = new Image(uiAtlas.findRegion("btn_close"));
        close.setOrigin(Align.center);
        // The close button overhangs the panel's top-right corner by 10 px on each side.
        close.setPosition(bgShare.getX() + bgShare.getWidth() - close.getWidth() + 10, bgShare.getY() + bgShare.getHeight() - close.getHeight() + 10);
        grRate.addActor(close);

        final Image btnRateNow = new Image(uiAtlas.findRegion("rate"));
        btnRateNow.setPosition(bgShare.getX() + 90, bgShare.getY() + 70);
        grRate.addActor(btnRateNow);
        btnRateNow.setOrigin(btnRateNow.getWidth() / 2, btnRateNow.getHeight() / 2);

        final Image btnLater = new Image(uiAtlas.findRegion("later"));
        btnLater.setPosition(btnRateNow.getX() + 330, btnRateNow.getY());
        grRate.addActor(btnLater);
        btnLater.setOrigin(btnLater.getWidth() / 2, btnLater.getHeight() / 2);

        // Rate now leaves the popup on screen and the screen unchanged; it only records the choice
        // and calls game.rate().
        btnRateNow.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                btnRateNow.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.button.play();
                }
                btnRateNow.setScale(1f);
                game.setRateGame(true);
                game.rate();
            }
        });
        btnLater.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                btnLater.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (game.checkSound) {
                    game.sound.button.play();
                }
                btnLater.setScale(1f);
                grRate.setVisible(false);
                // Storing false keeps the rate popup eligible at QuitGame's next multiple-of-five
                // check.
                game.setRateGame(false);
                game.setScreen(new MenuScreen());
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
                grRate.setVisible(false);
                game.setRateGame(false);
                game.setScreen(new MenuScreen());
            }
        });
    }

    /**
     * Clearing grRate first drops the widgets from any earlier showing before Share() rebuilds
     * them.
     */
    public void show() {
        setVisible(true);
        grRate.setVisible(true);
        grRate.clear();
        Share();
    }
}
