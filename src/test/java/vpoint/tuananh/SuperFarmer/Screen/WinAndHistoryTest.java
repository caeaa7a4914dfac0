/*
 * Plays games to a win through the shared headless helpers and checks what a win leaves behind: a
 * stored game record, the history rows built from it, and the win popup's share, replay and close
 * buttons.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

import org.junit.Test;

import vpoint.tuananh.SuperFarmer.Game.PlatformAction;
import vpoint.tuananh.SuperFarmer.Logic.GameRecord;

public class WinAndHistoryTest extends HeadlessGame {

    @Test
    public void aWonGameIsKeptAndListedInHistory() throws Exception {
        // Counting first lets the test run over whatever history is already stored; the new record
        // is expected at the front of the list.
        int before = game.getGameRecord().size;
        game.setScreen(new MenuScreen());
        tap(button("btn_new"));
        tap(button("btn_start"));
        assertTrue(screen() instanceof PlayGame);

        PlayGame.player[0].setVitri(60);
        long start = System.currentTimeMillis();
        roll(3);
        tap(button("dice1"));
        advance(4);
        assertEquals(63, PlayGame.player[0].getVitri());

        Array<GameRecord> records = game.getGameRecord();
        assertEquals(before + 1, records.size);
        GameRecord won = records.first();
        assertEquals("1", won.getWinner());
        assertEquals(1, won.getIdwinner());
        assertEquals("Easy", won.getDifficult());
        // dateEnd holds epoch milliseconds as text, so it must fall between the time taken before
        // the roll and now.
        long end = Long.parseLong(won.getDateEnd());
        assertTrue(end >= start && end <= System.currentTimeMillis());
        // A fresh PlatformAction reading back the same dateEnd shows the record got past the
        // game's in-memory list.
        assertEquals(won.getDateEnd(), new PlatformAction().getGameRecord().first().getDateEnd());

        // Waiting just over a second is what lets the time label below read "1 second".
        Thread.sleep(1100);
        HistoryScreen history = new HistoryScreen();
        game.setScreen(history);
        assertEquals("Play 1", history.lbWinner[0].getText().toString());
        assertEquals("Easy", history.lbDifficult[0].getText().toString());
        assertEquals("1 second", history.lbTime[0].getText().toString());
    }

    @Test
    public void theWinPopupSharesPlaysAgainAndCloses() {
        PlayGame play = twoHumans();
        PlayGame.player[1].setVitri(20);
        // 61 is two short of 63, the square the first test wins on.
        PlayGame.player[0].setVitri(61);
        rollDice(play, 2, 4);
        advance(1);
        // Cleared so that only the two share taps are compared, in the order they were made.
        calls.clear();
        tap(button("btn_facebook"));
        tap(button("btn_twit"));
        assertEquals(Arrays.asList("face", "twit"), calls);

        tap(button("btn_play_again"));
        Resume again = (Resume) screen();
        assertEquals(2, Resume.NumberPlayer);
        assertEquals(0, Resume.player[0].getVitri());
        assertEquals(0, Resume.player[1].getVitri());
        assertEquals(1, Resume.nextTurn);

        int before = game.getGameRecord().size;
        Resume.player[0].setVitri(60);
        roll(3);
        tap(again.sucsac);
        advance(5);
        assertEquals(before + 1, game.getGameRecord().size);
        assertEquals("Easy", game.getGameRecord().first().getDifficult());
        tap(button("btn_close"));
        assertTrue(screen() instanceof MenuScreen);
    }
}
