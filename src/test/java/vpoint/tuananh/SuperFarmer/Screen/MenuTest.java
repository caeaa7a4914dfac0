/*
 * Drives the menu by taps. The dog button slides the settings bar open and shut, and the music and
 * sound buttons flip MyGame's flags and swap their pictures. Statistic and help open their
 * screens, and each back button returns to a menu.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends HeadlessGame {

    @Test
    public void theSettingsBarSlidesOpenAndTogglesMusicAndSound() {
        MenuScreen menu = new MenuScreen();
        game.setScreen(menu);
        tap(menu.mDog);
        advance(1);
        // After one second of actions the open bar has grSetting1 at x 260 and grSetting2 at -300;
        // closing puts both back at 0.
        assertEquals(260, menu.grSetting1.getX(), 0.01f);
        assertEquals(-300, menu.grSetting2.getX(), 0.01f);

        boolean music = game.checkMusic;
        tap(menu.mMusic);
        assertEquals(!music, game.checkMusic);
        // button() throws when no visible picture shows the region, so this checks that the icon
        // follows the new flag.
        button(music ? "btn_music_off" : "btn_music");
        tap(menu.mMusic);
        assertEquals(music, game.checkMusic);

        boolean sound = game.checkSound;
        tap(menu.mSound);
        assertEquals(!sound, game.checkSound);
        button(sound ? "btn_sound_off" : "btn_sound");
        tap(menu.mSound);
        assertEquals(sound, game.checkSound);

        tap(menu.mDog);
        advance(1);
        assertEquals(0, menu.grSetting1.getX(), 0.01f);
        assertEquals(0, menu.grSetting2.getX(), 0.01f);
    }

    @Test
    public void historyAndHelpOpenFromTheMenuAndLeadBack() {
        MenuScreen menu = new MenuScreen();
        game.setScreen(menu);
        tap(menu.mDog);
        advance(1);
        tap(menu.mStatistic);
        assertTrue(screen() instanceof HistoryScreen);
        tap(((HistoryScreen) screen()).mBack);
        assertTrue(screen() instanceof MenuScreen);

        menu = (MenuScreen) screen();
        tap(menu.mDog);
        advance(1);
        tap(menu.mHelp);
        assertTrue(screen() instanceof HelpScreen);
        assertEquals(0, HelpScreen.type);
        tap(((HelpScreen) screen()).mBack);
        assertTrue(screen() instanceof MenuScreen);
        // menu now holds the menu made on the way back from history, so this shows that help
        // returns to a newly made MenuScreen.
        assertFalse(screen() == menu);
    }
}
