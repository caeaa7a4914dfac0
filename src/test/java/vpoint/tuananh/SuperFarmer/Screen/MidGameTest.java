/*
 * Covers leaving and returning to a game in progress. Quitting through back saves it and the
 * menu's resume rebuilds it. Reset starts the same board again, and a trip to help comes back as a
 * Resume screen. Leaving can also open a share or rate popup. Each test starts from twoHumans,
 * with dice values queued by rollDice.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MidGameTest extends HeadlessGame {

    @Test
    public void quittingSavesTheGameAndTheMenuResumesIt() {
        PlayGame play = twoHumans();
        // Five seconds covers a move and its tile. After these two rolls player 0 is on 4, player
        // 1 is on 5, and the turn is back with the first player (nextTurn 1).
        rollDice(play, 4, 5);
        rollDice(play, 5, 5);
        // The item positions are copied now, so the resumed game can be checked against the same
        // board.
        int[] cannons = PlayGame.mCannon.clone();
        int[] webs = PlayGame.mSpiderWeb.clone();
        int[] stars = PlayGame.mStar.clone();

        tap(play.mBack);
        advance(1);
        // Answering no closes the dialog and leaves the same PlayGame on screen.
        tap(button("btn_no"));
        assertTrue(showing("btn_no").isEmpty());
        assertTrue(screen() == play);

        tap(play.mBack);
        advance(1);
        // With setNewBack(1), yes goes straight to the menu, which then offers resume.
        game.setNewBack(1);
        tap(button("btn_yes"));
        MenuScreen menu = (MenuScreen) screen();
        assertTrue(menu.mResume.isVisible());

        tap(menu.mResume);
        assertTrue(screen() instanceof Resume);
        assertEquals(4, Resume.player[0].getVitri());
        assertEquals(5, Resume.player[1].getVitri());
        assertEquals(1, Resume.nextTurn);
        assertArrayEquals(cannons, Resume.mCannon);
        assertArrayEquals(webs, Resume.mSpiderWeb);
        assertArrayEquals(stars, Resume.mStar);
        // The frozen tile still has field type 5 after resuming.
        assertEquals(5, Resume.board.field[PlayGame.mFrozen].getFieldType());
    }

    @Test
    public void resetStartsTheSameBoardAgain() {
        PlayGame play = twoHumans();
        rollDice(play, 4, 5);
        int[] cannons = PlayGame.mCannon.clone();
        tap(play.mReset);
        advance(1);
        tap(button("btn_yes"));
        // Reset comes back as a Resume screen with both pieces at 0 and the same cannon tiles.
        assertTrue(screen() instanceof Resume);
        assertEquals(0, Resume.player[0].getVitri());
        assertEquals(0, Resume.player[1].getVitri());
        assertEquals(1, Resume.nextTurn);
        assertArrayEquals(cannons, Resume.mCannon);
    }

    @Test
    public void helpComesBackIntoTheGameAndNobodyMovesUntilARoll() {
        PlayGame play = twoHumans();
        rollDice(play, 4, 5);
        assertEquals(4, PlayGame.player[0].getVitri());

        tap(play.mHelp);
        assertTrue(screen() instanceof HelpScreen);
        tap(((HelpScreen) screen()).mBack);
        assertTrue(screen() instanceof Resume);
        // Eight seconds without a roll: nobody moves, and the turn stays with the second player.
        advance(8);
        assertEquals(4, Resume.player[0].getVitri());
        assertEquals(0, Resume.player[1].getVitri());
        assertEquals(2, Resume.nextTurn);

        roll(5);
        tap(((Resume) screen()).sucsac);
        advance(6);
        assertEquals(5, Resume.player[1].getVitri());
    }

    @Test
    public void aPieceLeftOnTheFlowerOnlyGoesBackToTheStart() {
        PlayGame play = twoHumans(1);
        int flower = PlayGame.mFlower[0];
        PlayGame.player[0].setVitri(flower - 1);
        // A roll of 1 lands on the flower, and 2.5 s ends before its effect moves the piece.
        rollDice(play, 1, 2.5f);
        assertEquals(flower, PlayGame.player[0].getVitri());

        tap(play.mHelp);
        tap(((HelpScreen) screen()).mBack);
        // After help, the flower's effect is finished once: the piece goes to 0 and the turn
        // passes to player 2.
        advance(15);
        assertEquals(0, Resume.player[0].getVitri());
        assertEquals(2, Resume.nextTurn);
    }

    @Test
    public void leavingSometimesAsksToShareOrToRate() {
        PlayGame play = twoHumans();
        tap(play.mBack);
        advance(1);
        // With setNewBack(6), leaving opens the share popup; its face and twitter buttons reach
        // the platform as face and twit.
        game.setNewBack(6);
        tap(button("btn_yes"));
        advance(1);
        calls.clear();
        tap(button("face"));
        tap(button("twitter"));
        assertEquals(Arrays.asList("face", "twit"), calls);
        tap(button("btn_close"));
        assertTrue(screen() instanceof MenuScreen);

        play = twoHumans();
        tap(play.mBack);
        advance(1);
        game.setNewBack(10);
        // With setNewBack(10) and rating not yet done, leaving opens the rate popup, and tapping
        // rate sets getRateGame.
        game.setRateGame(false);
        tap(button("btn_yes"));
        advance(1);
        calls.clear();
        tap(button("rate"));
        assertEquals(Arrays.asList("rate"), calls);
        assertTrue(game.getRateGame());
        tap(button("later"));
        assertTrue(screen() instanceof MenuScreen);
    }
}
