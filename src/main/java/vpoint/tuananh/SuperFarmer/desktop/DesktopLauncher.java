package vpoint.tuananh.SuperFarmer.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.PlatformAction;

/**
 * Starts the game on the desktop in a portrait window of the design's 3:4 aspect.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Super Farmer");
        // 576x768 is 3:4, the same screen size HeadlessGame gives the tests.
        config.setWindowedMode(576, 768);
        // The action is set before the application starts the game.
        MyGame.getInstance().setAction(new PlatformAction());
        new Lwjgl3Application(MyGame.getInstance(), config);
    }
}
