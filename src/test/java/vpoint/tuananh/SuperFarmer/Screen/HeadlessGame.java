package vpoint.tuananh.SuperFarmer.Screen;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.junit.BeforeClass;

import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.PlatformAction;

/**
 * Runs the real game on libGDX's headless backend, in a 576x768 window, with a GL that compiles
 * every shader, and drives its screens the way a player does: taps and swipes through the stage,
 * and time through render. The dice is loaded: a roll queued with roll() comes up next.
 */
public abstract class HeadlessGame {
    protected static MyGame game;
    private static final Queue<Integer> rolls = new ArrayDeque<Integer>();
    /** The sharing and rating calls that reached the platform. */
    protected static final List<String> calls = new ArrayList<String>();

    @BeforeClass
    public static void startGame() {
        // The game is built once per JVM and shared by every test class, so tests must not rely on
        // a fresh game.
        if (game != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // -1 stops the headless loop from rendering on its own, so frames run only when a test
        // calls render or advance.
        config.updatesPerSecond = -1;
        // Preferences go to a test directory and are cleared below, so records and settings from
        // earlier runs don't leak in.
        config.preferencesDirectory = ".prefs-test/";
        // An empty listener: the headless app only supplies Gdx.app, files and preferences, and
        // the game runs from the test's own calls.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // A fixed 576x768 screen keeps the stage-to-screen mapping in swipe the same on every run.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 576;
            }

            @Override
            public int getHeight() {
                return 768;
            }
        };
        // Every GL call returns defaults, except that shader and program creation return handle 1
        // and compile and link status report success, so building a shader doesn't fail.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            switch (invocation.getMethod().getName()) {
                case "glCreateShader":
                case "glCreateProgram":
                    return 1;
                case "glGetShaderiv":
                case "glGetProgramiv":
                    int pname = invocation.getArgument(1);
                    if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                        ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                    }
                    return null;
                default:
                    return RETURNS_DEFAULTS.answer(invocation);
            }
        });
        MathUtils.random = new RandomXS128() {
            @Override
            public int nextInt(int bound) {
                // nextInt(6) yields 0..5, so a queued 4 is returned as 3. Other bounds and an
                // empty queue use the real random.
                return bound == 6 && !rolls.isEmpty() ? rolls.poll() - 1 : super.nextInt(bound);
            }
        };
        // Cleared before the game is made, so its settings and saved games start empty.
        Gdx.app.getPreferences(PlatformAction.PREFS_NAME).clear();
        game = MyGame.getInstance();
        game.setAction(new PlatformAction() {
            @Override
            public void face() {
                calls.add("face");
            }

            @Override
            public void twit() {
                calls.add("twit");
            }

            @Override
            public void rate() {
                calls.add("rate");
            }
        });
        // create is called by hand because the headless app runs the empty listener; render is
        // then pumped until the menu shows, looping forever if it never does.
        game.create();
        while (!(game.getScreen() instanceof MenuScreen)) game.render();
    }

    protected static AbstractScreen screen() {
        return (AbstractScreen) game.getScreen();
    }

    /** A fresh menu with its New Game popup open. */
    protected static MenuScreen openNewGame() {
        MenuScreen menu = new MenuScreen();
        game.setScreen(menu);
        tap(menu.mNewGame);
        return menu;
    }

    /** Swipes across the popup's level row: right (1) or left (-1). */
    protected static void swipeLevel(int direction) {
        // Stage points are in design units. Direction 1 goes from x 304 to 464 and -1 from 464 to
        // 304, at y about 780.
        swipe(screen().getStage(), 384 - direction * 80, 780, 384 + direction * 80, 790);
    }

    /** Chooses a player slot and swipes across the player area: right (1) or left (-1). */
    protected static void swipeSlot(MenuScreen menu, int slot, int direction) {
        tap(menu.Human[slot]);
        // The same 160-unit swipe, at y about 400; it acts on the slot tapped just before.
        swipe(screen().getStage(), 384 - direction * 80, 400, 384 + direction * 80, 410);
    }

    /** An Easy game of two humans: the first slot's and Human 4. */
    protected static PlayGame twoHumans() {
        return twoHumans(0);
    }

    /** A game of two humans, the level stepped up from Easy by the given swipes. */
    protected static PlayGame twoHumans(int levelSwipes) {
        MenuScreen menu = openNewGame();
        for (int i = 0; i < levelSwipes; i++) swipeLevel(1);
        // Order matters, because each swipe acts on the slot tapped just before it.
        swipeSlot(menu, 1, -1);
        swipeSlot(menu, 1, -1);
        swipeSlot(menu, 2, 1);
        tap(menu.Start);
        return (PlayGame) screen();
    }

    /** Rolls the dice for the player to move and waits until the move and its tile are done. */
    protected static void rollDice(PlayGame play, int value, float seconds) {
        // Queued before the tap, since the tap draws the roll.
        roll(value);
        tap(play.sucsac);
        advance(seconds);
    }

    /** The next dice rolls, in order. */
    protected static void roll(Integer... values) {
        // Any unused rolls from before are dropped.
        rolls.clear();
        for (Integer value : values) rolls.add(value);
    }

    /** The visible picture, on the current screen, that shows the named atlas region. */
    protected static Image button(String region) {
        Array<Actor> found = showing(region);
        if (found.isEmpty()) throw new AssertionError("nothing on screen shows " + region);
        // peek gives the last one found in child order, which is the one drawn on top.
        return (Image) found.peek();
    }

    /** Every visible picture, on the current screen, that shows the named atlas region. */
    protected static Array<Actor> showing(String region) {
        TextureAtlas atlas = game.manager.get("data/graphics/ui.atlas", TextureAtlas.class);
        Array<Actor> found = new Array<Actor>();
        collect(screen().getStage().getRoot(), atlas.findRegion(region), found);
        return found;
    }

    private static void collect(Group group, Object region, Array<Actor> found) {
        // A hidden group hides all its children, so it is not searched.
        if (!group.isVisible()) return;
        // Regions are compared by identity, relying on the atlas handing out the same region
        // object each time.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Group) collect((Group) actor, region, found);
            else if (actor.isVisible() && actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) found.add(actor);
        }
    }

    /** Runs the current screen's stage for the given seconds, then draws a frame. */
    protected static void advance(float seconds) {
        // Steps of 0.05 s, so 1 s is about 20 acts; render gets 0, so it adds no time.
        for (float t = 0; t < seconds; t += 0.05f) screen().getStage().act(0.05f);
        screen().render(0);
    }

    /** A finger down and up again on the middle of the actor. */
    protected static void tap(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Down and up at the same point makes a tap.
        swipe(actor.getStage(), at.x, at.y, at.x, at.y);
    }

    /** A finger down at one stage point and up at another. */
    protected static void swipe(Stage stage, float fromX, float fromY, float toX, float toY) {
        Vector2 from = stage.stageToScreenCoordinates(new Vector2(fromX, fromY));
        Vector2 to = stage.stageToScreenCoordinates(new Vector2(toX, toY));
        // No drag between down and up; pointer 0, button 0.
        stage.touchDown((int) from.x, (int) from.y, 0, 0);
        stage.touchUp((int) to.x, (int) to.y, 0, 0);
    }
}
