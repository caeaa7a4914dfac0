package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayTest extends HeadlessGame {

    @Test
    public void aLockTileHoldsThePieceUntilAOneOrASix() {
        PlayGame play = twoHumans();
        int lock = PlayGame.mLookTile[0];
        PlayGame.player[0].setVitri(lock - 2);
        rollDice(play, 2, 4);
        assertEquals(lock, PlayGame.player[0].getVitri());
        rollDice(play, 4, 5);

        rollDice(play, 3, 5);
        assertEquals(lock, PlayGame.player[0].getVitri());
        assertEquals(2, PlayGame.nextTurn);
        rollDice(play, 1, 4);

        rollDice(play, 1, 4);
        assertEquals(lock + 1, PlayGame.player[0].getVitri());
    }
}
