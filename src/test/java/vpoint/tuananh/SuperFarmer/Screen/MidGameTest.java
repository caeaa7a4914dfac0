package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MidGameTest extends HeadlessGame {

    @Test
    public void helpComesBackIntoTheGameAndNobodyMovesUntilARoll() {
        PlayGame play = twoHumans();
        rollDice(play, 4, 5);
        assertEquals(4, PlayGame.player[0].getVitri());

        tap(play.mHelp);
        assertTrue(screen() instanceof HelpScreen);
        tap(((HelpScreen) screen()).mBack);
        assertTrue(screen() instanceof Resume);
        advance(8);
        assertEquals(4, Resume.player[0].getVitri());
        assertEquals(0, Resume.player[1].getVitri());
        assertEquals(2, Resume.nextTurn);

        roll(5);
        tap(((Resume) screen()).sucsac);
        advance(6);
        assertEquals(5, Resume.player[1].getVitri());
    }
}
