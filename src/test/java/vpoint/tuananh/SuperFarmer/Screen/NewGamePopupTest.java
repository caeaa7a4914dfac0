/*
 * Tests MenuScreen's New Game popup. Level swipes step through Easy, Medium and Hard and stop at
 * the ends. Slot swipes and arrows change MenuScreen.iconPlayer. Start builds a PlayGame whose
 * board size, players and human or CPU flags follow those choices, with icon 8 in a slot leaving
 * no player.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class NewGamePopupTest extends HeadlessGame {

    @Test
    public void swipesChooseTheLevelAndThePlayersThenStartBuildsThatBoard() {
        MenuScreen menu = openNewGame();
        swipeLevel(1);
        swipeLevel(1);
        // Two right swipes from Easy reach Hard, a third stays there, and one left goes back to
        // Medium.
        assertEquals("Hard", menu.lb1.getText().toString());
        swipeLevel(1);
        assertEquals("Hard", menu.lb1.getText().toString());
        swipeLevel(-1);
        assertEquals("Medium", menu.lb1.getText().toString());

        swipeSlot(menu, 1, -1);
        assertEquals(5, menu.Human[1].getIcon());
        assertEquals("CPU", menu.lbHumanorCPU[1].getText().toString());
        tap(menu.Start);

        PlayGame play = (PlayGame) screen();
        // Medium gives typeGame 2 and a 77-tile board; the Hard game built below has 90 tiles.
        assertEquals(2, PlayGame.typeGame);
        assertEquals(77, play.row);
        assertEquals(77, PlayGame.board.field.length);
        assertEquals(3, PlayGame.NumberPlayer);
        // Three players: slot 0's icon 1, the CPU 5 chosen in slot 1, and slot 2's default 7.
        assertArrayEquals(new int[]{1, 5, 7}, new int[]{PlayGame.player[0].getIcon(),
                PlayGame.player[1].getIcon(), PlayGame.player[2].getIcon()});

        twoHumans(2);
        assertEquals(90, PlayGame.board.field.length);
        assertEquals(0, PlayGame.board.field[75].getFieldType());
    }

    @Test
    public void theSlotArrowsStepTheChosenSlotWhateverWasSwipedLast() {
        MenuScreen menu = openNewGame();
        tap(menu.Next[0]);
        // Next takes slot 0 from 1 to 2, and Back returns it to 1 even after a level swipe in
        // between; that swipe still takes effect.
        assertEquals(2, MenuScreen.iconPlayer[0]);
        swipeLevel(1);
        tap(menu.Back[0]);
        assertEquals(1, MenuScreen.iconPlayer[0]);
        assertEquals("Medium", menu.lb1.getText().toString());
    }

    @Test
    public void theSecondSlotStopsAtTheLastCpu() {
        MenuScreen menu = openNewGame();
        swipeSlot(menu, 2, 1);
        swipeSlot(menu, 1, 1);
        swipeSlot(menu, 1, 1);
        // Slot 1 stops at 7 after two right swipes, and with 8 in slots 2 and 3 only two players
        // start.
        assertArrayEquals(new int[]{1, 7, 8, 8}, MenuScreen.iconPlayer);
        tap(menu.Start);
        assertEquals(2, PlayGame.NumberPlayer);
    }

    @Test
    public void anEmptySlotBeforeACpuLeavesNoGap() {
        MenuScreen menu = openNewGame();
        swipeSlot(menu, 1, -1);
        swipeSlot(menu, 3, -1);
        swipeSlot(menu, 2, 1);
        // Slot 2 is empty (8) between CPUs, so Start packs the players: slot 3's CPU 6 becomes
        // player 2, and it is not human.
        assertArrayEquals(new int[]{1, 5, 8, 6}, MenuScreen.iconPlayer);
        tap(menu.Start);

        assertEquals(3, PlayGame.NumberPlayer);
        assertEquals(6, PlayGame.iconPlayer[2]);
        assertEquals(6, PlayGame.player[2].getIcon());
        assertFalse(PlayGame.Human[2]);
    }

    @Test
    public void reopeningThePopupStartsItsDefaultPlayers() {
        MenuScreen menu = openNewGame();
        swipeSlot(menu, 2, 1);
        // Closing and reopening the popup resets the slots, so Start gives the default three
        // players.
        assertEquals(2, MenuScreen.PlayNumer);
        tap(button("btn_close"));
        tap(menu.mNewGame);
        tap(menu.Start);
        assertEquals(3, PlayGame.NumberPlayer);
    }
}
